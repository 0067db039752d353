// Stand-in for the ad core's listener that also takes error and extra reward details (not served).
package com.polestar.core.adcore.core;

import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.core.bean.ExtraRewardInfo;

public interface ExtendedAdListener extends AdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(ExtraRewardInfo extraRewardInfo);
}
