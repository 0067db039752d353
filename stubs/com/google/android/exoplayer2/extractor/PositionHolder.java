// Stand-in for ExoPlayer's PositionHolder: where an extractor asks to seek (unused here).
package com.google.android.exoplayer2.extractor;

/**
 * Empty here; ExoPlayer's PositionHolder has a public position that an extractor sets to ask for a
 * seek.
 */
public final class PositionHolder {
}
