// Stand-in for ExoPlayer's Extractor: pulls samples of a container out of an input.
package com.google.android.exoplayer2.extractor;

import java.io.IOException;

public interface Extractor {
    int RESULT_CONTINUE = 0;
    int RESULT_END_OF_INPUT = -1;

    boolean sniff(ExtractorInput input) throws IOException;

    void init(ExtractorOutput output);

    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    void seek(long position, long timeUs);

    void release();
}
