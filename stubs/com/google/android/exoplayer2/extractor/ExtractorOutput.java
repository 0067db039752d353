// Stand-in for ExoPlayer's ExtractorOutput: receives the tracks and the seek map an extractor finds.
package com.google.android.exoplayer2.extractor;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekMap seekMap);
}
