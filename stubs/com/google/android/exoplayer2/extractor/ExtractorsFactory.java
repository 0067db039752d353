// Stand-in for ExoPlayer's ExtractorsFactory: makes extractors.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
