/*
 * When the given view is a CoordinatorLayout, this turns off expanding through the bridge's app
 * bar controller. It then reports, for each direct AppBarLayout child and on every offset change,
 * whether that child is fully expanded or fully collapsed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutHelper {

    public static void setupAppBarListeners(View coordinatorLayout, final LayoutBridge bridge, final OffsetStateListener callback) {
        // Any Throwable, such as one from the bridge or its controller, is swallowed, so a failure
        // leaves the remaining listeners unattached.
        try {
            if (coordinatorLayout instanceof CoordinatorLayout) {
                bridge.getAppBarController().setExpandedEnabled(false);
                attachOffsetListeners((ViewGroup) coordinatorLayout, callback);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void attachOffsetListeners(ViewGroup viewGroup, final OffsetStateListener callback) {
        // Only direct children are scanned, from last to first, so nested AppBarLayouts get no
        // listener.
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout layout, int offset) {
                        boolean atTop = offset >= 0;
                        // The offset is zero when expanded and negative while collapsing: with a
                        // scroll range of 300, an offset of -300 gives 300 + -300 = 0, so atBottom
                        // is true.
                        boolean atBottom = layout.getTotalScrollRange() + offset <= 0;
                        callback.onOffsetState(atTop, atBottom);
                    }
                });
            }
        }
    }
}
