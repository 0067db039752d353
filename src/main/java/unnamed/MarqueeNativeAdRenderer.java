/*
 * Binds a native ad to a fixed layout that contains a marquee view, handing NativeAdBinder the
 * views it looks up from rootView. The constructor styles the marquee once if the layout contains
 * one, and each visibility change refreshes it through ViewHelper.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.polestar.core.R;
import com.polestar.core.adcore.ad.view.AdMarqueeView;

public class MarqueeNativeAdRenderer extends NativeAdBinder {

    /**
     * Looked up once in the constructor. It may be null, in which case no styling is applied and
     * null is still passed to ViewHelper.updateView.
     */
    private final View marqueeView;

    public MarqueeNativeAdRenderer(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            AdMarqueeView adMarqueeView = (AdMarqueeView) marqueeView;
            adMarqueeView.setAdMarqueeViewStyle(3);
            adMarqueeView.setGradientColors(new int[]{-12919553, -569857, -11927743}, new int[]{-42663, -786638, -11796484});
        }
    }

    // 获取广告布局
    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_28;
    }

    // 广告图标Id
    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.tv_ad_icon);
    }

    // 广告标题Id
    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    // 行动按钮文字Id
    @Override
    public TextView getActionText() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    // 广告描述Id
    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.tv_ad_desc);
    }

    // 广告横幅大图ViewGroupId
    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    // 广告主图Id
    @Override
    public ImageView getPortraitImage() {
        // This layout has no portrait image view, so null is returned.
        return null;
    }

    // 广告行动按钮Id
    @NonNull
    @Override
    public View getActionView() {
        // Same view as getActionText, so the one button both shows the action text and receives
        // the action.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    // 广告标签Id
    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected void onReleaseResources() {

    }

    /**
     * Base handling runs first, then the marquee view is refreshed.
     */
    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        ViewHelper.updateView(marqueeView);
    }
}
