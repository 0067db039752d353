// Stand-in for the ad core's show-state bookkeeping (not served): watches whether an ad's own activity
// really opened for a show, whether the same ad resource is shown again, and where a click happened.
package com.polestar.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.polestar.core.adcore.core.AdCoreSdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShowStateManager implements Application.ActivityLifecycleCallbacks {
    private static final ShowStateManager INSTANCE = new ShowStateManager();

    private final Map<String, List<String>> watched = new HashMap<>();
    private final Set<String> shownWithView = new HashSet<>();
    private final Map<String, String> lastResource = new HashMap<>();
    private String resumedActivity;
    private boolean registered;

    public static ShowStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startShow(String key, List<String> activityNames) {
        if (!registered && AdCoreSdk.getApplication() != null) {
            AdCoreSdk.getApplication().registerActivityLifecycleCallbacks(this);
            registered = true;
        }
        watched.put(key, activityNames);
        shownWithView.remove(key);
    }

    public synchronized boolean consumeShowWithView(String key) {
        watched.remove(key);
        return shownWithView.remove(key);
    }

    public synchronized boolean isSameResource(String type, String resourceId) {
        boolean same = resourceId != null && resourceId.equals(lastResource.get(type));
        lastResource.put(type, resourceId);
        return same;
    }

    public synchronized boolean isClickSame() {
        for (List<String> names : watched.values()) {
            if (names.contains(resumedActivity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String name = activity.getClass().getName();
        for (Map.Entry<String, List<String>> entry : watched.entrySet()) {
            if (entry.getValue().contains(name)) {
                shownWithView.add(entry.getKey());
            }
        }
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumedActivity = activity.getClass().getName();
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
