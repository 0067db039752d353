// Stand-in for ExoPlayer's ExtractorInput: reads and peeks an input's bytes.
package com.google.android.exoplayer2.extractor;

import java.io.IOException;

public interface ExtractorInput {
    void readFully(byte[] target, int offset, int length) throws IOException;

    void peekFully(byte[] target, int offset, int length) throws IOException;

    void resetPeekPosition();
}
