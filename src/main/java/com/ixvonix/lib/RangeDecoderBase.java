package com.ixvonix.lib;

import org.tukaani.xz.CorruptedInputException;

/**
 * The LZMA range decoder: bits are decoded against adaptive 11-bit probabilities, and a subclass
 * shifts the next input byte in from normalize(). The served org.tukaani.xz RangeDecoder keeps range
 * and code package-private, so a decoder outside its package extends this one.
 */
public abstract class RangeDecoderBase {
    protected int range = 0;
    protected int code = 0;

    public abstract void normalize() throws CorruptedInputException;

    /**
     * Bit 0 when code is below bound. Its probability then rises by a 32nd of what is left to
     * 2048, e.g. 1024 → 1056. Bit 1 lowers it by a 32nd, e.g. 1024 → 992.
     */
    public int decodeBit(short[] probs, int index) throws CorruptedInputException {
        // Normalize first, so range has its top bits before it is split.
        normalize();
        int prob = probs[index];
        // Probabilities are out of 2048 (11 bits), so range >>> 11 is one probability step.
        int bound = (range >>> 11) * prob;
        // Unsigned compare of code against the bound.
        if ((code ^ 0x80000000) < (bound ^ 0x80000000)) {
            range = bound;
            probs[index] = (short) (prob + ((2048 - prob) >>> 5));
            return 0;
        }
        range -= bound;
        code -= bound;
        probs[index] = (short) (prob - (prob >>> 5));
        return 1;
    }

    /**
     * Reads count bits at even odds, most significant first. count must be at least 1, as the loop
     * runs once before it tests.
     */
    public int decodeDirectBits(int count) throws CorruptedInputException {
        int result = 0;
        do {
            normalize();
            range >>>= 1;
            // bit is 1 when code - range is negative as an int, i.e. the decoded bit is 0.
            int bit = (code - range) >>> 31;
            // bit - 1 is all ones for a decoded 1, so range is taken off code only then.
            code -= range & (bit - 1);
            result = (result << 1) | (1 - bit);
        } while (--count != 0);
        return result;
    }
}
