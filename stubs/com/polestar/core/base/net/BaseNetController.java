// Stand-in for the ad core's network controller base (not served).
package com.polestar.core.base.net;

import android.content.Context;

public abstract class BaseNetController {
    protected final Context mContext;

    protected BaseNetController(Context context) {
        mContext = context;
    }

    protected abstract String getFunName();
}
