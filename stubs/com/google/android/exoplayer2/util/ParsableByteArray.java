// Stand-in for ExoPlayer's ParsableByteArray: a byte array read from a position.
package com.google.android.exoplayer2.util;

import java.nio.charset.StandardCharsets;

public final class ParsableByteArray {
    private final byte[] data;
    private int position;

    public ParsableByteArray(int limit) {
        data = new byte[limit];
    }

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    /**
     * Counts to the array's end; ExoPlayer counts to a limit settable lower.
     */
    public int bytesLeft() {
        return data.length - position;
    }

    public void setPosition(int position) {
        if (position < 0 || position > data.length) {
            throw new IllegalArgumentException("position " + position);
        }
        this.position = position;
    }

    public byte[] getData() {
        return data;
    }

    public String readString(int length) {
        String value = new String(data, position, length, StandardCharsets.UTF_8);
        position += length;
        return value;
    }
}
