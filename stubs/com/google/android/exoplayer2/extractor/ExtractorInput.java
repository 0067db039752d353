// Stand-in for ExoPlayer's ExtractorInput (r = peekFully, g = resetPeekPosition).
package com.google.android.exoplayer2.extractor;

import java.io.IOException;

public interface ExtractorInput {
    void readFully(byte[] target, int offset, int length) throws IOException;

    void r(byte[] target, int offset, int length) throws IOException;

    void g();
}
