// Stand-in for ExoPlayer's Util (b = areEqual, i = castNonNull).
package com.google.android.exoplayer2.util;

public final class k0 {

    public static boolean b(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    public static <T> T i(T value) {
        return value;
    }
}
