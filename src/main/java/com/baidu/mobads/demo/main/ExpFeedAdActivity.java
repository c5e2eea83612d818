/*
 * Loads Baidu template (express) feed ads and shows them in a centered full-screen overlay on an
 * activity, with delayed main-thread tasks driving each reload and display. loadFeedAd saves the
 * activity in a static field and requests ads. A successful load fills nrAdList and schedules
 * showFeedAd, while a load failure, no-fill, video download failure or dislike schedules a fresh
 * load. delayRun is the one scheduler: it counts its delay in 100 ms units and picks the action
 * from a type code, 0 to load and 1 to show. All state is static and shared, so only one activity
 * and one displayed ad are tracked at a time.
 */
package com.baidu.mobads.demo.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.yb.adsdk.polysdk.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class ExpFeedAdActivity {

    private static final String TAG = ExpFeedAdActivity.class.getSimpleName(); 

    private static BaiduNativeManager mBaiduNativeManager;
    /**
     * Compared with getStyleType() in showFeedAd; a response of this style gets the narrower
     * three-quarter-width layout instead of full width.
     */
    public final static int VERTICAL_VIDEO_STYLE = 41;
    private static View nativeExpressView;
    private static LinearLayout container;

    /**
     * Holds the latest non-empty batch from onNativeLoad, and showFeedAd only ever reads index 0.
     */
    private static List<ExpressResponse> nrAdList = new ArrayList<ExpressResponse>();
    /**
     * Saved by loadFeedAd; showFeedAd draws on this activity rather than its own parameter, and
     * delayRun sets it to null once the activity is finishing or destroyed.
     */
    private static Activity context;
    /**
     * Bound to the main looper, so the delayed tasks run on the UI thread, where the view work in
     * showFeedAd must happen.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts the shows scheduled through delayShow; the first two (values 0 and 1) get the shorter
     * delay.
     */
    private static int cool = 0;

    public static void loadFeedAd(Activity activity) {

        context = activity;

        // 初始化Native广告，PlacementID 不存在或为空时，会导致无法请求到广告
        mBaiduNativeManager = new BaiduNativeManager(activity, getPid());

        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1).build();

        BaiduNativeManager.ExpressAdListener listener = new BaiduNativeManager.ExpressAdListener() {

            @Override
            public void onNativeLoad(List<ExpressResponse> nativeResponses) {
                // A null or empty result leaves the previous list untouched, but the show below is
                // still scheduled, so the earlier ad can be displayed again.
                if (nativeResponses != null) {
                    if (nativeResponses.size() > 0) {
                        nrAdList.clear();
                        nrAdList.addAll(nativeResponses);
                    }
                }
                delayShow(context);

            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // Retries after 80 × 100 ms = 8 s, with type 0 meaning load.
                delayLoad(context, 0);
            }

            @Override
            public void onNoAd(int code, String message) {
                delayLoad(context, 0);
            }

            @Override
            public void onVideoDownloadFailed() {
                delayLoad(context, 0);
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onLpClosed() {
            }

        };

        mBaiduNativeManager.loadExpressAd(requestParameters, listener);
    }

    private static void renderExpressResponses(final ExpressResponse expressResponse) {

        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {

            @Override
            public void onAdExposed() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdUnionClick() {
            }

            /**
             * 模版广告的渲染状态回调
             *
             * @param adView    广告View
             * @param width     广告容器宽度
             * @param height    广告容器高度
             */
            @Override
            public void onAdRenderSuccess(View adView, float width, float height) {
                // 模板广告渲染成功会回调此方法
            }

            @Override
            public void onAdRenderFail(View view, String reason, int code) {
                // 模板广告渲染失败会回调此方法
            }
        });

        // 设置dislike的监听
        expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {

            @Override
            public void onDislikeWindowShow() {
                // dislike弹窗已展现
            }

            @Override
            public void onDislikeWindowClose() {
                // dislike弹窗关闭
            }

            @Override
            public void onDislikeItemClick(String reason) {
                // dislike item选择：移除广告View并重新加载
                if (nativeExpressView != null) {

                    if (nativeExpressView.getParent() != null) {
                        ((ViewGroup) nativeExpressView.getParent()).removeView(nativeExpressView);
                    }
                }
                // Cleared so that a later showFeedAd takes its view from the new response.
                nativeExpressView = null;

                delayLoad(context, 0);
            }
        });

        expressResponse.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {

            @Override
            public void adDownloadWindowShow() {
                // 下载样式弹窗展示
            }

            @Override
            public void adDownloadWindowClose() {
                // 下载样式弹窗消失
            }

            @Override
            public void onADPermissionShow() {
                // 权限弹窗已展现
            }

            @Override
            public void onADPermissionClose() {
                // 权限弹窗关闭
            }

            @Override
            public void onADPrivacyClick() {
                // 隐私点击
            }
        });
        // 渲染广告
        expressResponse.render();
    }

    /**
     * Uses the real display size, decorations included, on API 17+, and returns the shorter side;
     * e.g. a landscape 2340×1080 screen gives 1080.
     */
    private static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        } else {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        }
        // 始终按竖屏计算，返回较短的一边
        if (dm.widthPixels > dm.heightPixels) {

            return dm.heightPixels;
        } else {

            return dm.widthPixels;
        }
    }

    public static void showFeedAd(Activity activity) {

        // Without a saved activity, or after delayRun has cleared one that finished, nothing is
        // shown.
        if (context == null) {
            return;
        }
        Activity adActivity = context;

        if (nrAdList.size() == 0) {
            return;
        }
        final ExpressResponse expressResponse = nrAdList.get(0);

        renderExpressResponses(expressResponse);

        expressResponse.switchTheme(0);
        expressResponse.bindInteractionActivity(context);

        // 获取模板广告View，可以添加到视图中
        nativeExpressView = expressResponse.getExpressAdView();

        // 将广告View加到居中的container中展示
        // The previous container is taken off first, so only one is ever on screen.
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container = new LinearLayout(adActivity);
        container.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // The new full-screen container goes on top of the activity's content.
        adActivity.addContentView(container, containerParams);

        // 视频模式广告宽度为屏幕3/4；此处可以根据app需求自己设置宽高
        if (nativeExpressView != null) {
            // addView throws IllegalStateException for a view that already has a parent, so it is
            // detached first.
            if (nativeExpressView.getParent() != null) {
                ((ViewGroup) nativeExpressView.getParent()).removeView(nativeExpressView);
            }

            ViewGroup.LayoutParams lp;
            if (expressResponse.getStyleType() == VERTICAL_VIDEO_STYLE) {

                // E.g. a shorter side of 1080 px gives 1080 * 3 / 4 = 810 px width, with height
                // left to the content.
                lp = new ViewGroup.LayoutParams(getScreenWidth(adActivity) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {

                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            nativeExpressView.setBackgroundColor(Color.WHITE);
            container.addView(nativeExpressView, lp);
            // Raises the new overlay above any views added to the content after it.
            container.bringToFront();
        }
    }

    public static String getPid() {

        String[] ids = new String[]{
                "8712962",
                "8712962"
        };

        // Math.random() lies in [0, 1), so with two ids the index is 0 below 0.5 and 1 from 0.5
        // up; e.g. 0.7 rounds to 1.
        int index = (int) Math.round(Math.random() * (ids.length - 1));

        return ids[index];
    }

    /**
     * Passes types through unchanged, so a caller could schedule a show with it; the delay is
     * fixed at 8 s.
     */
    public static void delayLoad(Object back, int types) {

        delayRun(back, 80, types);
    }

    /**
     * Always a load (type 0) after 30 × 100 ms = 3 s.
     */
    public static void delayLoad(Object back) {

        delayRun(back, 30, 0);
    }

    public static void delayShow(Object back) {

        if (RemoteConfig.RM_ENABLE) {

            // The first two shows wait 57.6 s and later ones 105.6 s; when RM_ENABLE is false
            // nothing is scheduled, so a loaded ad is never shown.
            int delTime = cool < 2 ? 576 : 1056;
            delayRun(back, delTime, 1);
            cool++;
        }
    }

    public static void delayRun(final Object back, final int delTime, final int types) {
        // delTime is in 100 ms units; e.g. 80 becomes 8000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing is loaded or shown for a finished activity, and the saved one is let go.
                if (context != null && (context.isFinishing() || context.isDestroyed())) {
                    context = null;
                }
                // back is cast to Activity in the switch below, so callers pass an Activity; a
                // finished one stops the load or show here.
                if (back instanceof Activity && (((Activity) back).isFinishing() || ((Activity) back).isDestroyed())) {
                    return;
                }
                switch (types) {
                    case 0:
                        loadFeedAd((Activity) back);
                        break;
                    case 1:
                        showFeedAd((Activity) back);
                        break;
                    default:
                        break;
                }
            }
        }, delTime * 100);
    }
}
