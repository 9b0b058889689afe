package com.ixvonix.lib;

import org.tukaani.xz.CorruptedInputException;

public final class ByteArrayRangeDecoder extends RangeDecoderBase
{
    public final byte[] buffer;
    public int position;

    /**
     * Position starts at the buffer's end, so the first normalize fails until the caller refills
     * the buffer and resets position.
     */
    public ByteArrayRangeDecoder()
    {
        buffer = new byte[65531];
        position = buffer.length;
    }

    // Shifts in the next input byte once the top byte of the range has run empty.
    @Override
    public final void normalize() throws CorruptedInputException
    {
        if ((range & ~0xFFFFFF) == 0)
        {
            try
            {
                // Reading past the buffer end surfaces as CorruptedInputException rather than an index
                // error.
                code = (code << 8) | (buffer[position++] & 0xFF);
                range <<= 8;
            } catch (ArrayIndexOutOfBoundsException e)
            {
                throw new CorruptedInputException();
            }
        }
    }
}
