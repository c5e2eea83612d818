/*
 * Shows a privacy-consent dialog until the user has agreed once, remembering agreement as "show" =
 * 1 in the "license" preferences. The tip text links the user and privacy agreement titles to
 * local asset pages, opened in WebViewActivity with the page title as an extra. Agreeing saves the
 * flag, closes the dialog and runs app initialization on the host Activity. Declining goes through
 * cancel, which closes the dialog and finishes the host Activity with result 1. The context passed
 * to show must be an Activity, because both buttons cast it.
 */
package com.example.nulladtest.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import com.road.MainApplication;
import com.syy.jymnq.R;
import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polybridge.SDKBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LicenseService {
    /**
     * Set true once the dialog is shown, and reset by either button, cancel and destroy.
     */
    static boolean isDialogExists = false;
    /**
     * Filled on the first call to show; the agree button writes through it, so it relies on show
     * having run first.
     */
    static SharedPreferences mSpf = null;

    private static final String webViewActivity = "com.example.nulladtest.activity.WebViewActivity";

    private static final String mText = "我们会遵循隐私政策收集、使用信息、但不会仅因同意本隐私政策而采用强制捆绑的方式收集信息。\n" +
            "本游戏需要获取 读写设备上储存"+"（用于读取和写入游戏进度）"+"、读取手机状态信息"+"（用于获取IMEI码以保证游戏奖励正常发放）"+"等权限。" +
            "\n上述权限均不会默认开启．只有经过您的同意才会在为实现功能或服务时使用。" +
            "\n请您认真阅读《用户隐私协议》的全部条款，点击“同意”，将视为您接受完整内容。";
    private static final String mTitle = "用户隐私协议概要";



    /**
     * Returns true only when the user agreed earlier. It returns false both after showing the
     * dialog and after an exception, so false means consent is still pending.
     */
    public static boolean show(final Context context) {
        try {
            if (mSpf == null) {
                mSpf = context.getSharedPreferences("license", Context.MODE_PRIVATE);
            }
            int licenseFlag = mSpf.getInt("show", 0);
            if (licenseFlag == 1)
                return true;

            // 链接设置和点击效果监听
            List<Link> links = new ArrayList<Link>();

            Map<String, Object> privacyPage = new HashMap<>();
            privacyPage.put("key", "《隐私协议》");
            privacyPage.put("url", "file:///android_asset/dhprivacy.html");
            privacyPage.put("title", "隐私协议");
            List<Map<String, Object>> listData = new ArrayList<>();
            listData.add(privacyPage);

            Map<String, Object> userPage = new HashMap<>();
            userPage.put("key", "《用户协议》");
            userPage.put("url", "file:///android_asset/dhuser.html");
            userPage.put("title", "用户协议");
            listData.add(userPage);

            // Each entry becomes one clickable Link. LinkBuilder matches by text, so every "key"
            // must appear word for word in tipText, as both bracketed titles do.
            for (int j = 0; j < listData.size(); j++) {
                Map<String, Object> map = listData.get(j);
                String key = (String) map.get("key");
                final String url = (String) map.get("url");
                final String title = (String) map.get("title");

                links.add(new Link(key).setBold(true).setUnderlined(false)
                        .setOnClickListener(new Link.OnClickListener() {
                            @Override
                            public void onClick(String clickedText) {

                                Intent intent = new Intent();
                                // The activity is addressed by its class name string, so the
                                // intent carries the asset URL as data and the title as an extra.
                                intent.setClassName(context.getPackageName(), webViewActivity);
                                intent.setData(Uri.parse(url));
                                intent.putExtra("title", title);
                                context.startActivity(intent);

                            }
                        }));
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The dialog cannot be dismissed by back or an outside touch, so the user must press
            // one of the two buttons.
            builder.setCancelable(false);
            final RelativeLayout dialog_layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_select, null);

            TextView txt_dialog_tip = dialog_layout.findViewById(R.id.txt_dialog_tip);
            TextView btn_selectNegative = dialog_layout.findViewById(R.id.btn_selectNegative);
            TextView btn_selectPositive = dialog_layout.findViewById(R.id.btn_selectPositive);

            String tipText = "我们会遵循隐私政策收集、使用信息、但不会仅因同意本隐私政策而采用强制捆绑的方式收集信息。\n" +
                    "本应用需要获取读写设备上储存"+"（用于读取和保存信息）"+"、读取手机状态信息"+"（用于获取IMEI码以保证奖励正常发放）"+"等权限。" +
                    "\n上述权限均不会默认开启．只有经过您的同意才会在为实现功能或服务时使用。" +
                    "\n请您认真阅读《用户协议》《隐私协议》的全部条款，点击“同意”，将视为您接受完整内容。";

            txt_dialog_tip.setText(tipText);

            LinkBuilder.on(txt_dialog_tip)
                    .addLinks(links)
                    .build();

            // The dialog is created before the listeners are set so they can capture it as a final
            // variable.
            final AlertDialog dialog = builder.create();

            btn_selectNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 0 makes cancel also finish the host Activity.
                    LicenseService.cancel(context, dialog, 0);
                }
            });

            btn_selectPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is written with apply, so it is saved in the background and the
                    // next show call returns true at once.
                    dialog.dismiss();

                    isDialogExists = false;

                    // 保存已同意标识
                    SharedPreferences.Editor editor = mSpf.edit();
                    editor.putInt("show", 1);
                    // 提交文件
                    editor.apply();

                    // 显示同意按钮流程
                    Activity thisActivity = (Activity)context;
                    // Initialization runs only after agreement is stored, so declining never
                    // starts it.
                    MainApplication.initkeys();
                    SDKBridge.pushAgent_onAppStart(thisActivity);
                    InitUtils.startInitActivity(thisActivity, "");
                }
            });

            dialog.show();
            // The custom layout replaces the window content after show, because AlertDialog
            // installs its own content while it is first being shown and would overwrite an
            // earlier replacement.
            dialog.getWindow().setContentView(dialog_layout);

            isDialogExists = true;

        }catch (Exception e) {
            // Any failure is only logged, and show then returns false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Only mode 0 sets result 1 and finishes the Activity; any other mode just cancels the dialog.
     * Exceptions are swallowed.
     */
    public static void cancel(Context context, Dialog dialog, int mode){
        try{
            dialog.cancel();
            isDialogExists = false;

            // 取消按钮流程
            if(mode == 0){
                Activity thisActivity = (Activity)context;
                thisActivity.setResult(1);
                thisActivity.finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only resets the flag; it does not dismiss a dialog that is still showing.
     */
    public static void destroy(){
        isDialogExists = false;
    }
}
