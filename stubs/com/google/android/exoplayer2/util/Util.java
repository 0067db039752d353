// Stand-in for ExoPlayer's Util.
package com.google.android.exoplayer2.util;

public final class Util {

    public static boolean areEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    public static <T> T castNonNull(T value) {
        return value;
    }
}
