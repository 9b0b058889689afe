/*
 * Encodes twenty probability-coded bits over two alternating contexts, then sixteen direct bits,
 * with xz's range encoder. It loads the output into ByteArrayRangeDecoder as its caller would, and
 * expects the same values back with the buffer fully consumed.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.CorruptedInputException;
import org.tukaani.xz.rangecoder.RangeCoder;
import org.tukaani.xz.rangecoder.RangeEncoderToBuffer;

/** ByteArrayRangeDecoder reads back what the real xz range encoder wrote. */
public class ByteArrayRangeDecoderTest {

    @Test
    public void decodesBitsAndDirectBitsTheXzEncoderWrote() throws Exception {
        int[] bits = {1, 0, 0, 1, 1, 1, 0, 1, 0, 0, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0};
        short[] probs = new short[2];
        RangeCoder.initProbs(probs);
        // 1 << 12 bytes of room is ample for twenty bits plus two bytes of direct bits.
        RangeEncoderToBuffer encoder = new RangeEncoderToBuffer(1 << 12, ArrayCache.getDummyCache());
        for (int i = 0; i < bits.length; i++) {
            encoder.encodeBit(probs, i % 2, bits[i]);
        }
        encoder.encodeDirectBits(0xBEEF, 16);
        encoder.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.write(out);
        byte[] encoded = out.toByteArray();

        // As the caller refills it: a zero byte, the first code word, then the rest at the buffer's end.
        ByteArrayRangeDecoder decoder = new ByteArrayRangeDecoder();
        // The encoder's first byte is expected to be zero. Bytes 1 to 4 become the starting code,
        // and range starts at its maximum.
        assertEquals(0, encoded[0]);
        decoder.code = ((encoded[1] & 0xFF) << 24) | ((encoded[2] & 0xFF) << 16) | ((encoded[3] & 0xFF) << 8) | (encoded[4] & 0xFF);
        decoder.range = 0xFFFFFFFF;
        int rest = encoded.length - 5;
        // The remaining bytes go to the tail of the fixed buffer, so reading should end exactly at
        // buffer.length.
        decoder.position = decoder.buffer.length - rest;
        System.arraycopy(encoded, 5, decoder.buffer, decoder.position, rest);

        short[] decodeProbs = new short[2];
        RangeCoder.initProbs(decodeProbs);
        int[] decoded = new int[bits.length];
        for (int i = 0; i < bits.length; i++) {
            decoded[i] = decoder.decodeBit(decodeProbs, i % 2);
        }
        assertArrayEquals(bits, decoded);
        assertEquals(0xBEEF, decoder.decodeDirectBits(16));
        assertEquals(decoder.buffer.length, decoder.position);
    }

    @Test
    public void readingPastTheBufferEndIsCorruptInput() {
        ByteArrayRangeDecoder decoder = new ByteArrayRangeDecoder();
        // Normalizing a decoder that has no data loaded is expected to report corrupt input.
        assertThrows(CorruptedInputException.class, decoder::normalize);
    }
}
