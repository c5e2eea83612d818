/*
 * Sets up the ad SDK by setting its channel from InitManager and its network debug logging,
 * running the integration check on the application context, and then calling ATSDK.init with
 * compId and appId.
 */
package com.yb.adsdk.topon;

import android.content.Context;

import androidx.annotation.Keep;

import com.anythink.core.api.ATSDK;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;

// Topon初始化类
@Keep
public class Interface {
	// 初始化Topon
	public static void init(Context context, boolean isDebug, String compId, String appId, String appKey) {
		ATSDK.setChannel(InitManager.um_app_channel);
		LogUtil.d("topnon init");
		ATSDK.setNetworkLogDebug(isDebug);
		ATSDK.integrationChecking(context.getApplicationContext());
		ATSDK.init(context, compId, appId);
	}
}
