/*
 * Plugin-load listener that passes start and cancel events to the adapter's default handling. Its
 * success and failure callbacks are empty, so a finished load, whether it succeeded or failed,
 * triggers no action here.
 */
package com.kwad.sdk.glide.kwai;

import com.kwai.sodler.lib.Plugin;
import com.kwai.sodler.lib.PluginRequest;
import com.kwai.sodler.lib.ext.PluginError;
import com.kwai.sodler.lib.ext.PluginListener;

final class PluginLoadListener
        extends PluginListener.Adapter {
    @Override
    public void onStart(PluginRequest request) {
        super.onStart(request);
    }

    @Override
    public void onFail(PluginRequest request, PluginError error) {
    }

    @Override
    public void onSuccess(PluginRequest request, Plugin plugin) {
    }

    @Override
    public void onCancel(PluginRequest request) {
        super.onCancel(request);
    }
}
