// Part of the KuaiShou SDK stand-in (not served): the view an ad is drawn in, a text of the ad that tells
// when it is on screen and when it is clicked.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.core.response.model.AdInfo;

final class AdView {
    static TextView create(Context context, AdInfo info, Runnable onShown, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("ad " + info.posId);
        view.setOnClickListener(onClick);
        whenShown(view, onShown);
        return view;
    }

    static void whenShown(View view, Runnable onShown) {
        if (view.isAttachedToWindow()) {
            onShown.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
