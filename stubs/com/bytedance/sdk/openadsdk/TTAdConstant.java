// Stand-in for the CSJ SDK's constants (not served): the show scenes the files name.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
