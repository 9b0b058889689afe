package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class BooleanArraySerializer extends PrimitiveArraySerializer {

    @NotNull
    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer();

    public BooleanArraySerializer() {
        super(BooleanSerializer.INSTANCE);
    }

    @Override // com.ixvonix.lib.PrimitiveArraySerializer
    public final void readElement(CompositeDecoder decoder, int index, Object builderObject, boolean checkIndex) {
        BooleanArrayBuilder builder = (BooleanArrayBuilder) builderObject;
        Intrinsics.checkNotNullParameter(builder, "builder");
        boolean value = decoder.decodeBooleanElement(descriptor, index);
        qb3.c(builder);
        boolean[] buffer = builder.buffer;
        int position = builder.position;
        builder.position = position + 1;
        buffer[position] = value;
    }

    @Override // com.ixvonix.lib.PrimitiveArraySerializer
    public final Object empty() {
        // Returns a new zero-length array on each call.
        return new boolean[0];
    }

    @Override // com.ixvonix.lib.PrimitiveArraySerializer
    public final void writeContent(CompositeEncoder encoder, Object content, int size) {
        boolean[] array = (boolean[]) content;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(array, "content");
        for (int i = 0; i < size; i++) {
            encoder.encodeBooleanElement(descriptor, i, array[i]);
        }
    }

    @Override // com.ixvonix.lib.PrimitiveArraySerializer
    public final Object toBuilder(Object arrayObject) {
        boolean[] array = (boolean[]) arrayObject;
        Intrinsics.checkNotNullParameter(array, "<this>");
        // The builder starts from the contents of the given array.
        return new BooleanArrayBuilder(array);
    }

    @Override // com.ixvonix.lib.PrimitiveArraySerializer
    public final int collectionSize(Object arrayObject) {
        boolean[] array = (boolean[]) arrayObject;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }
}
