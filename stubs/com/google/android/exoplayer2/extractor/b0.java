// Stand-in for ExoPlayer's SeekPoint: a time (b) and its byte position (c).
package com.google.android.exoplayer2.extractor;

public final class b0 {
    public final long b;
    public final long c;

    public b0(long b, long c) {
        this.b = b;
        this.c = c;
    }
}
