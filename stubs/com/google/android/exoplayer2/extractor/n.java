// Stand-in for ExoPlayer's ExtractorOutput under its scrambled name (f = track, s = endTracks, g = seekMap).
package com.google.android.exoplayer2.extractor;

public interface n {
    TrackOutput f(int id, int type);

    void s();

    void g(a0 seekMap);
}
