/*
 * Static registry of ad agents keyed by the TYPE_* constants, filled by MainApplication.initkeys
 * and read through getAgent, plus a running maximum eCPM for the process.
 */
package com.yb.adsdk.polysdk;

import android.util.SparseArray;

/**
 * Keeps the game's ad agents and the constants they share.
 */
public class InitManager {
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_INTER = 1;
    public static final int TYPE_REWARD = 2;
    public static final String um_app_channel = "vivo";
    public static final float T_BANNER_WIDTH = 0.5f;
    public static final float T_BANNER_HEIGHT = 1.0f;
    public static final double DOLLAR_TO_RMB = 7.0;

    private static final SparseArray<AdAgent> agents = new SparseArray<>();
    private static double lifeHighEcpm = 0;

    public static void putAgent(int type, AdAgent agent) {
        // A second put for the same type replaces the earlier agent.
        agents.put(type, agent);
    }

    public static AdAgent getAgent(int type) {
        // Null when no agent has been registered for the type.
        return agents.get(type);
    }

    /**
     * Keeps the highest eCPM seen in this process.
     */
    public static void refreshLifeHighEcpm(double ecpm) {
        // Starts at 0, so zero or negative values never register; 1.5 followed by 1.2 leaves 1.5.
        if (ecpm > lifeHighEcpm) {
            lifeHighEcpm = ecpm;
        }
    }

    public static double getLifeHighEcpm() {
        return lifeHighEcpm;
    }
}
