/*
 * Serializes UShortArray values as primitive arrays, with UShortSerializer as the element
 * serializer. Writing encodes each element through an inline encoder, and reading appends decoded
 * shorts to a growable builder, which the base class turns back into an array. toBuilder and empty
 * give the starting points for reading into an existing value or from nothing.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class UShortArraySerializer extends PrimitiveArraySerializer {
    @NotNull
    public static final UShortArraySerializer INSTANCE;

    public UShortArraySerializer() {
        // UShortSerializer supplies the element descriptor that the inline encode and decode calls
        // below use.
        super(UShortSerializer.INSTANCE);
    }
    static {
        // One shared instance is made when the class loads and exposed as INSTANCE.
        UShortArraySerializer serializer = new UShortArraySerializer();
        INSTANCE = serializer;
    }
    @Override
    public final int collectionSize(Object value) {
        // The size is the length of the backing short array, so an empty array gives 0.
        short[] storage = ((UShortArray) value).storage;
        KotlinIntrinsics.checkNotNullParameter(storage, "$this$collectionSize");
        return storage.length;
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
        UShortArrayBuilder arrayBuilder = (UShortArrayBuilder) builder;
        KotlinIntrinsics.checkNotNullParameter(arrayBuilder, "builder");
        short element = decoder.decodeInlineElement(this.descriptor, index).decodeShort();
        // Capacity is grown before the write, so appending past the current buffer cannot go out
        // of bounds.
        PrimitiveArrayBuilder.ensureCapacityDefault(arrayBuilder);
        short[] buffer = arrayBuilder.buffer;
        // The post-increment stores at the old position and moves the builder on, so three reads
        // fill slots 0, 1 and 2.
        int position = arrayBuilder.position++;
        buffer[position] = element;
    }

    @Override
    public final Object toBuilder(Object value) {
        short[] storage = ((UShortArray) value).storage;
        KotlinIntrinsics.checkNotNullParameter(storage, "$this$toBuilder");
        // The builder starts from the value's backing storage, so decoding into an existing value
        // begins with its current elements.
        return new UShortArrayBuilder(storage);
    }

    @Override
    public final Object empty() {
        // A zero-length array is the starting value when nothing has been decoded yet.
        short[] storage = new short[0];
        return new UShortArray(storage);
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object value, int size) {
        short[] content = ((UShortArray) value).storage;
        KotlinIntrinsics.checkNotNullParameter(encoder, "encoder");
        KotlinIntrinsics.checkNotNullParameter(content, "content");

        // Only the first size elements are written, so size must not exceed the storage length.
        for(int i = 0; i < size; ++i) {
            // Each element goes through an inline encoder for its own descriptor index, as the raw
            // short from the backing storage.
            encoder.encodeInlineElement(this.descriptor, i).encodeShort(content[i]);
        }

    }
}
