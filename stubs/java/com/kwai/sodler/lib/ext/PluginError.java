/* Stand-in for the Kuaishou plugin loader's error. */
package com.kwai.sodler.lib.ext;

public class PluginError extends Exception {
    public PluginError(String message) {
        super(message);
    }
}
