/* Stand-in for the Kuaishou plugin loader's request: its state as the listener moves it. */
package com.kwai.sodler.lib;

public class PluginRequest {
    public static final int STATE_NEW = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_CANCELED = 2;
    public int state = STATE_NEW;
}
