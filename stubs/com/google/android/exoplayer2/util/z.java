// Stand-in for ExoPlayer's ParsableByteArray under its scrambled name (a = bytesLeft, A = readString).
package com.google.android.exoplayer2.util;

import java.nio.charset.StandardCharsets;

public final class z {
    private final byte[] data;
    private int position;

    public z(byte[] data) {
        this.data = data;
    }

    public int a() {
        return data.length - position;
    }

    public String A(int length) {
        String value = new String(data, position, length, StandardCharsets.UTF_8);
        position += length;
        return value;
    }
}
