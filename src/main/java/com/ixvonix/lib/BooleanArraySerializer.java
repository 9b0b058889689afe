/*
 * kotlinx.serialization serializer for boolean[] built on PrimitiveArraySerializer, where the base
 * class runs encoding and decoding and this class fills in the per-element steps. While decoding,
 * toBuilder turns an existing array into a growable BooleanArrayBuilder and each readElement call
 * appends one decoded value. While encoding, writeContent writes the first size entries, and
 * collectionSize and empty give the length and the zero-length result.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.BooleanArrayBuilder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

import org.jetbrains.annotations.NotNull;

public final class BooleanArraySerializer extends PrimitiveArraySerializer<Boolean, boolean[], BooleanArrayBuilder> {

    /**
     * Shared instance; the class keeps no state of its own.
     */
    @NotNull
    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer();

    public BooleanArraySerializer() {
        // BooleanSerializer fixes the element type of the descriptor that getDescriptor() returns
        // for every element read and write.
        super(BooleanSerializer.INSTANCE);
    }

    @Override // kotlinx.serialization.internal.PrimitiveArraySerializer
    public final void readElement(CompositeDecoder decoder, int index, BooleanArrayBuilder builderObject, boolean checkIndex) {
        BooleanArrayBuilder builder = (BooleanArrayBuilder) builderObject;
        Intrinsics.checkNotNullParameter(builder, "builder");
        boolean value = decoder.decodeBooleanElement(getDescriptor(), index);
        // Capacity must reach position + 1 before append. For example, at position 3 the builder
        // needs room for at least 4 values.
        builder.ensureCapacity$kotlinx_serialization_core(builder.getPosition$kotlinx_serialization_core() + 1);
        builder.append$kotlinx_serialization_core(value);
    }

    @Override // kotlinx.serialization.internal.PrimitiveArraySerializer
    public final boolean[] empty() {
        return new boolean[0];
    }

    @Override // kotlinx.serialization.internal.PrimitiveArraySerializer
    public final void writeContent(CompositeEncoder encoder, boolean[] content, int size) {
        boolean[] array = (boolean[]) content;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(array, "content");
        // Indices from size upward are not written, so any tail of a longer backing array is left
        // out.
        for (int i = 0; i < size; i++) {
            encoder.encodeBooleanElement(getDescriptor(), i, array[i]);
        }
    }

    @Override // kotlinx.serialization.internal.PrimitiveArraySerializer
    public final BooleanArrayBuilder toBuilder(boolean[] arrayObject) {
        boolean[] array = (boolean[]) arrayObject;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return new BooleanArrayBuilder(array);
    }

    @Override // kotlinx.serialization.internal.PrimitiveArraySerializer
    public final int collectionSize(boolean[] arrayObject) {
        boolean[] array = (boolean[]) arrayObject;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }
}
