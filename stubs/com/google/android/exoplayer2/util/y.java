// Stand-in for ExoPlayer's ParsableBitArray, a bit reader (r = skipBits, h = readBits, d = getBytePosition,
// s = skipBytes, l = readBytesAsString, p = setPosition in bits).
package com.google.android.exoplayer2.util;

import java.nio.charset.Charset;

public final class y {
    private final byte[] data;
    private final int limit;
    private int bitPosition;

    public y(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public void r(int numBits) {
        p(bitPosition + numBits);
    }

    public int h(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = (data[bitPosition / 8] >> (7 - bitPosition % 8)) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }

    public int d() {
        return bitPosition / 8;
    }

    public void s(int numBytes) {
        r(numBytes * 8);
    }

    public String l(int length, Charset charset) {
        String value = new String(data, d(), length, charset);
        s(length);
        return value;
    }

    public void p(int position) {
        if (position < 0 || position > limit * 8) {
            throw new IllegalStateException("bit position " + position);
        }
        bitPosition = position;
    }
}
