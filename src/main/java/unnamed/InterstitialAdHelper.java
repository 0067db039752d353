/*
 * Wraps an AdWorkerExt for one scene's interstitial and reports its lifecycle to web content
 * through JsBridgeHelper calls named by sceneId with a state argument. load() starts a load only
 * when no ad is ready. show() either shows at once or loads and marks a pending show, which
 * onAdLoaded then fulfils. The helper itself is the worker's listener, so every callback below
 * comes from adWorker.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.ext.AdWorkerExt;
import com.polestar.core.ext.SimpleAdListenerExt;
import com.xmile.hongbao.utils.DebugLog;

public class InterstitialAdHelper extends SimpleAdListenerExt {

    private Activity activity;
    private String sceneId;
    /**
     * Set by show() when no ad is ready and cleared by load(). onAdLoaded shows only while it is
     * set.
     */
    private boolean isWaitingPlay;
    private AdWorkerExt adWorker ;

    public InterstitialAdHelper(Activity activity, String sceneId) {
        this.activity = activity;
        this.sceneId = sceneId;
        // A fresh instance always has a null worker, so a worker is always built here with this
        // helper as its listener.
        if (adWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(sceneId);
            adWorker = new AdWorkerExt(activity, adRequest, null, this);
        }
    }



    public static InterstitialAdHelper create(Activity activity, String sceneId) {
        return new InterstitialAdHelper(activity,sceneId);
    }

    private void showAd() {
        adWorker.show(activity);
    }

    public void load(){
        // When an ad is already ready, nothing is loaded and no 'start' callback reaches JS.
        if (!adWorker.isReady()) {
            JsBridgeHelper.getInstance().callJs("xm_jsbridge_loadinterstitialback_"+sceneId+"('start')");
            adWorker.load();
            // Clearing the flag cancels any earlier pending show, so this load won't auto-play.
            isWaitingPlay = false;
        }
    }

    public void show() {
        DebugLog.log("interstitial show isWaitPlay:"+isWaitingPlay);
        if (adWorker.isReady()) {
            showAd();
        } else {
            isWaitingPlay = true;
            // Unlike load(), this path sends no 'start' callback to JS.
            adWorker.load();
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        DebugLog.log("interstitial onAdClicked");
        JsBridgeHelper.getInstance().callJs("xm_jsbridge_showinterstitialback_"+sceneId+"('click')");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        DebugLog.log("interstitial onAdClosed");
    }

    @Override
    public void onAdFailed(String error) {
        DebugLog.log("interstitial onAdFailed:"+error);
        JsBridgeHelper.getInstance().callJs("xm_jsbridge_loadinterstitialback_"+sceneId+"('fail')");
        super.onAdFailed(error);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        DebugLog.log("interstitial onAdLoaded:" + new Gson().toJson(adWorker.getAdInfo()));
        JsBridgeHelper.getInstance().callJs("xm_jsbridge_loadinterstitialback_"+sceneId+"('success')");
        if (isWaitingPlay) {
            showAd();
        }
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        DebugLog.log("interstitial onAdShowed");
        JsBridgeHelper.getInstance().callJs("xm_jsbridge_showinterstitialback_"+sceneId+"('start')");

    }

}
