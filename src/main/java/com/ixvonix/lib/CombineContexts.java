/*
 * Acts as the fold step when one coroutine context is added to another. Given the context built so
 * far and the next element, it removes any element with the same key so the newcomer replaces it,
 * and keeps any continuation interceptor at the end of the chain. It holds no state, so the single
 * INSTANCE is shared.
 */
package com.ixvonix.lib;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CombineContexts extends Lambda implements Function2 {
    public static final CombineContexts INSTANCE = new CombineContexts();

    public CombineContexts() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineContext acc = (CoroutineContext) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        CoroutineContext minusKey = acc.minusKey(element.getKey());
        // An empty remainder means acc held nothing else, so the element alone is the result.
        if (minusKey == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        // The interceptor is taken out and rewrapped outermost. Example: acc {A, I}, element B
        // gives CombinedContext(CombinedContext(A, B), I).
        ContinuationInterceptor interceptor = minusKey.get(ContinuationInterceptor.Key);
        // With no interceptor, the element is appended after the rest.
        if (interceptor == null) {
            return new CombinedContext(minusKey, element);
        }
        CoroutineContext remaining = minusKey.minusKey(ContinuationInterceptor.Key);
        // When the interceptor was all that remained, the result is just the element followed by
        // the interceptor.
        if (remaining == EmptyCoroutineContext.INSTANCE) {
            return new CombinedContext(element, interceptor);
        }
        return new CombinedContext(new CombinedContext(remaining, element), interceptor);
    }
}
