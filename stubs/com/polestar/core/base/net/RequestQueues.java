// Stand-in for the ad core's shared Volley queue (not served): one queue for the core's requests.
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

final class RequestQueues {
    private static RequestQueue queue;

    static synchronized RequestQueue get(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
