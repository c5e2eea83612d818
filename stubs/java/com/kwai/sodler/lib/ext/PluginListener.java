/* Stand-in for the Kuaishou plugin loader's listener; the adapter moves the request's state. */
package com.kwai.sodler.lib.ext;

import com.kwai.sodler.lib.Plugin;
import com.kwai.sodler.lib.PluginRequest;

public interface PluginListener {
    void onStart(PluginRequest request);

    void onFail(PluginRequest request, PluginError error);

    void onSuccess(PluginRequest request, Plugin plugin);

    void onCancel(PluginRequest request);

    class Adapter implements PluginListener {
        @Override
        public void onStart(PluginRequest request) {
            request.state = PluginRequest.STATE_STARTED;
        }

        @Override
        public void onFail(PluginRequest request, PluginError error) {
        }

        @Override
        public void onSuccess(PluginRequest request, Plugin plugin) {
        }

        @Override
        public void onCancel(PluginRequest request) {
            request.state = PluginRequest.STATE_CANCELED;
        }
    }
}
