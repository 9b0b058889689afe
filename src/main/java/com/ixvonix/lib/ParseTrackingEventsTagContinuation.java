/*
 * Holds the suspended state of a coroutine that parses a tracking-events tag: the collected
 * events, the last resumed result and a label for the resume point. On resume, invokeSuspend
 * stores the result, sets the label's top bit to flag a resumption, and calls the parse function
 * again with this object.
 */
package com.ixvonix.lib;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastParserKt", f = "VastParser.kt", l = {941}, m = "parseTrackingEventsTag")
public final class ParseTrackingEventsTagContinuation extends ContinuationImpl {
    public ArrayList events;
    public Object result;
    public int label;

    public ParseTrackingEventsTagContinuation(Continuation<? super ParseTrackingEventsTagContinuation> completion) {
        super((Continuation) completion);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return VastParserFunctions.parseTrackingEventsTag(null, this);
    }
}
