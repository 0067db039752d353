// Stand-in for ExoPlayer's Assertions (i = checkStateNotNull).
package com.google.android.exoplayer2.util;

public final class e {

    public static <T> T i(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }
}
