// Stand-in for ExoPlayer's TrackOutput: receives a track's sample data and sample times.
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.util.ParsableByteArray;

public interface TrackOutput {
    void sampleData(ParsableByteArray data, int length);

    /**
     * Takes no offset or crypto data, unlike ExoPlayer's sampleMetadata.
     */
    void sampleMetadata(long timeUs, int flags, int size);
}
