/*
 * Asks a view to redraw itself, and quietly skips a null view.
 */
package unnamed;

import android.view.View;

public class ViewHelper {

    public static void updateView(View view) {
        if (view != null) {
            view.invalidate();
        }
    }
}
