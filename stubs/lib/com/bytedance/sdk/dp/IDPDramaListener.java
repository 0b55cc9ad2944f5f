/* Stand-in for the drama SDK's drama detail listener (com.bytedance.sdk.dp). Before an episode plays the player asks
   isNeedBlock; a blocked episode waits for the Callback that showAdIfNeeded hands over. */
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPDramaListener extends IDPDrawListener {
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) {
        return false;
    }

    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
    }

    public void onDPRequestStart(Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDPSeekTo(int index, long duration) {
    }

    public interface Callback {
        void onDramaRewardArrived();
    }
}
