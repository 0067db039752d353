// Stand-in for the ad core's ad worker (not served): loads a scene's interstitial the plain way, through the
// project's own KuaiShou loaders (AdLoaderFactory, ad type 7, the scene id as the position's code id), and
// passes the loader's events on to the listener. The interstitial is shown in a frame over the activity.
package com.polestar.core.ext;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.AdLoaderParams;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.base.utils.thread.ThreadUtils;

import java.util.UUID;

import unnamed.AdLoaderFactory;
import unnamed.AdRequestConfig;

public class AdWorkerExt {
    private static final int INTERSTITIAL = 7;

    private final Activity activity;
    private final SceneAdRequest request;
    private final AdLoaderParams params;
    private final SimpleAdListenerExt listener;
    private AdLoader loader;
    private boolean ready;
    private boolean loading;

    public AdWorkerExt(Activity activity, SceneAdRequest request, AdLoaderParams params, SimpleAdListenerExt listener) {
        this.activity = activity;
        this.request = request;
        this.params = params != null ? params : new AdLoaderParams(UUID.randomUUID().toString(), request.getSceneId(),
                new FrameLayout(activity), null, null);
        this.listener = listener;
    }

    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        String sceneId = request.getSceneId();
        Events events = new Events();
        loader = AdLoaderFactory.createLoader(activity, new AdRequestConfig("KuaiShou"),
                new PositionConfigBean.PositionConfigItem(sceneId, sceneId, INTERSTITIAL, INTERSTITIAL),
                events, events, activity.getPackageName());
        loader.setRequestParams(params);
        ThreadUtils.runInUIThread(loader::load);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        ViewGroup container = params.getContainer();
        if (container.getParent() == null) {
            activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loader.show(activity);
    }

    public AdInfo getAdInfo() {
        return new AdInfo(loader.getSource().getSourceType(), loader.getEcpm());
    }

    /** What the worker tells of its loaded ad. */
    public static class AdInfo {
        private final String sourceType;
        private final double ecpm;

        AdInfo(String sourceType, double ecpm) {
            this.sourceType = sourceType;
            this.ecpm = ecpm;
        }
    }

    /** The loader's events, passed on to the worker's listener. */
    private class Events implements AdListener, LoaderAdListener {
        @Override
        public void onAdLoaded() {
            loading = false;
            ready = true;
            listener.onAdLoaded();
        }

        @Override
        public void onAdShowed() {
            listener.onAdShowed();
        }

        @Override
        public void onAdClicked() {
            listener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            listener.onAdClosed();
        }

        @Override
        public void onLoadNext(AdLoader failed, String failureMessage) {
            loading = false;
            listener.onAdFailed(failureMessage);
        }

        @Override
        public void onRewardFinish() {
        }

        @Override
        public void onVideoFinish() {
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onStimulateSuccess() {
        }

        @Override
        public void onAdShowFailed() {
        }
    }
}
