// Stand-in for ExoPlayer's ParsableByteArray (P = setPosition, d = getData).
package com.google.android.exoplayer2.util;

public final class ParsableByteArray {
    private final byte[] data;
    private int position;

    public ParsableByteArray(int limit) {
        data = new byte[limit];
    }

    public void P(int position) {
        if (position < 0 || position > data.length) {
            throw new IllegalArgumentException("position " + position);
        }
        this.position = position;
    }

    public byte[] d() {
        return data;
    }
}
