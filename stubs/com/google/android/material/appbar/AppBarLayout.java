// Stand-in for Material's AppBarLayout: a vertical bar whose whole height scrolls away; it keeps its
// offset listeners and tells them its offset (0 at the top, -height fully scrolled) each time it moves.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private int offset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final int getTotalScrollRange() {
        // This is the whole height here; Material's adds up the scroll ranges of the children
        // flagged to scroll, so it can be smaller.
        return getHeight();
    }

    @Override
    public void offsetTopAndBottom(int delta) {
        super.offsetTopAndBottom(delta);
        offset += delta;
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, offset);
        }
    }
}
