package ybad;

import android.util.Log;

import com.yb.adsdk.topon.RewardVideoAdAgent;

/**
 * Hands a verified reward to the game through the reward agent's channel listener.
 */
public class RewardGrantor {
    private static final RewardGrantor instance = new RewardGrantor();

    public static RewardGrantor getInstance() {
        return instance;
    }

    public void grantReward() {
        RewardVideoAdAgent agent = RewardVideoAdAgent.instance;
        if (agent != null && agent.mChannelSDKListener != null) {
            agent.mChannelSDKListener.onChannelRewarded(true);
        } else {
            Log.e("RewardGrantor", "mChannelSDKListener is null!!!");
        }
    }
}
