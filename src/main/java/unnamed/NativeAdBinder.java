/*
 * Base class for native ad view binders. The constructor inflates the layout that the subclass
 * names and attaches it to the given container, so the view is on screen as soon as the binder
 * exists. Subclasses then hand out the pieces of that layout through the abstract getters and free
 * what they hold in onReleaseResources.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class NativeAdBinder {

    protected final View rootView;

    public NativeAdBinder(Context context, ViewGroup container) {
        // getLayoutId runs inside this constructor, before any subclass field initialiser, so it
        // must not read subclass state; inflating with attachToRoot false returns the layout's own
        // root, which addView then attaches.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        container.addView(rootView);
    }

    public abstract int getLayoutId();

    public abstract ImageView getIconView();

    public abstract TextView getTitleView();

    public abstract TextView getActionText();

    public abstract TextView getDescView();

    public abstract ViewGroup getBannerContainer();

    public abstract ImageView getPortraitImage();

    /**
     * Non-null by contract: every subclass must return a view here even when the others may be
     * absent.
     */
    @NonNull
    public abstract View getActionView();

    public abstract ImageView getTagView();

    public abstract View getCloseButton();

    protected abstract void onReleaseResources();

    /**
     * Does nothing by default; subclasses override it to react when the visibility flag changes.
     */
    public void onVisibilityChanged(boolean visibility) {
    }
}
