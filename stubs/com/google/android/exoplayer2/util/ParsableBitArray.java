// Stand-in for ExoPlayer's ParsableBitArray: a bit reader over a byte array.
package com.google.android.exoplayer2.util;

import java.nio.charset.Charset;

public final class ParsableBitArray {
    private final byte[] data;
    private final int limit;
    private int bitPosition;

    public ParsableBitArray(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public void skipBits(int numBits) {
        setPosition(bitPosition + numBits);
    }

    /**
     * Nothing stops a read past the limit here, only one past the array's end; ExoPlayer's
     * readBits fails its state check once past the limit.
     */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = (data[bitPosition / 8] >> (7 - bitPosition % 8)) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }

    public int getBytePosition() {
        return bitPosition / 8;
    }

    public void skipBytes(int numBytes) {
        skipBits(numBytes * 8);
    }

    public String readBytesAsString(int length, Charset charset) {
        String value = new String(data, getBytePosition(), length, charset);
        skipBytes(length);
        return value;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit * 8) {
            throw new IllegalStateException("bit position " + position);
        }
        bitPosition = position;
    }
}
