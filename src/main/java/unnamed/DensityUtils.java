/*
 * Converts between dp and px using the system display density, read once when the class loads. The
 * density stays 1.0 when no system resources are available, and results are rounded to the nearest
 * integer.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtils {

    private static float density = 1.0f;

    static
    {
        Resources resources = Resources.getSystem();
        if(resources != null)
        {
            DisplayMetrics dm = resources.getDisplayMetrics();
            density = dm.density;
        }

    }

    /**
     * Adding 0.5 before the int cast rounds the result; for example, 10 dp at density 2.75 gives
     * 27.5 + 0.5, which is 28 px.
     */
    public static int dpToPx(float dpValue) {
        final float scale = density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(float pxValue) {
        final float scale = density;
        return (int) (pxValue / scale + 0.5f);
    }
}
