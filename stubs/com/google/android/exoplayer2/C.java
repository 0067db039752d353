// Stand-in for ExoPlayer's C: the constants the media files use.
package com.google.android.exoplayer2;

public final class C {
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int BUFFER_FLAG_KEY_FRAME = 1;
}
