// Stand-in for ExoPlayer's SeekMap: where to seek in a stream for a time.
package com.google.android.exoplayer2.extractor;

public interface SeekMap {
    boolean isSeekable();

    SeekPoints getSeekPoints(long timeUs);

    long getDurationUs();

    // The seek points either side of a time.
    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = first;
            this.second = second;
        }
    }
}
