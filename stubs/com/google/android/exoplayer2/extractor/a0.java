// Stand-in for ExoPlayer's SeekMap (g = isSeekable, e = getSeekPoints, h = getDurationUs).
package com.google.android.exoplayer2.extractor;

public interface a0 {
    boolean g();

    a e(long timeUs);

    long h();

    // SeekPoints: the seek points either side of a time.
    final class a {
        public final b0 a;
        public final b0 b;

        public a(b0 a, b0 b) {
            this.a = a;
            this.b = b;
        }
    }
}
