/*
 * Collects device, network and app details on Android and joins them into ad-request query
 * strings, plus an MD5 signature over a sorted subset of them. getCommon_params and getSign_params
 * pull identifiers from ParmUtil and from helpers here. getIp runs a blocking public-IP lookup
 * through asyncGetLocalInfo and caches a non-empty result in a static field and in the
 * "um_session_id" preferences file, which getDay also uses for per-day session lists. The other
 * methods are standalone helpers for RAM size, serial, screen metrics, assets and closing streams.
 */
package com.test.ad.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkUtils {
    /**
     * Sent as app_id by both getCommon_params and getSign_params.
     */
    public static final String mAppID = "YOUR_APP_ID";
    public static final String mChannelID = "YOUR_CHANNEL_ID";
    // Base64 编码的签名密钥
    public static final String mSecretID = "YOUR_SECRET_ID";

    /**
     * @return 当天保存的多个值，以逗号分隔
     */
    public static String getDay(Context context, String sessionid) {
        // The key is today's date string, so each calendar day gets its own comma-joined list in
        // the shared preferences file.
        String id = getDay(false);

        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences("um_session_id", Context.MODE_PRIVATE);

        String ids = "";
        if (sp != null) {
            ids = sp.getString(id, "");
        }
        // A null sessionid makes this a read-only lookup. Otherwise a comma is always prepended,
        // so the list starts with one: stored "" plus "s1" gives ",s1", then "s2" gives ",s1,s2".
        if (sessionid != null && sp != null) {
            ids = ids + "," + sessionid;
            sp.edit().putString(id, ids).commit();
        }
        return ids;
    }

    /**
     * Calendar.MONTH is zero-based and nothing is zero-padded, so a month index of 2 and day 5
     * append "-2-5" to the year; the dashes keep keys of different days apart. With yesterday true
     * the day is only decremented and does not roll into the previous month, so on day 1 the key
     * ends in 0.
     */
    public static String getDay(boolean yesterday) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        if (yesterday)
            day = day - 1;
        return "" + year + "-" + month + "-" + day;
    }

    /**
     * 得到全局唯一UUID
     */
    public static String getUniquePsuedoID() {
        String serial = null;

        // Seven single digits, each a Build field's length mod 10, follow the fixed prefix; a
        // BRAND of length 6 adds the digit 6.
        String devIdShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10);

        try {
            // Read by reflection so a missing field or a null value lands in the catch below. The
            // prefix hash fills the UUID's high 64 bits and the serial hash its low 64 bits, so
            // the same device gives the same UUID on every call.
            serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(devIdShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            serial = "serial"; // 随便一个初始化，可以是其它值
        }

        return new UUID(devIdShort.hashCode(), serial.hashCode()).toString();
    }

    public static long getSystemRamInfo() {
        String memInfoPath = "/proc/meminfo";
        long ramSize;
        try {
            FileReader fr = new FileReader(memInfoPath);
            BufferedReader reader = new BufferedReader(fr, 8192);
            // Only the first line of /proc/meminfo is read, which holds total memory in kB.
            // Stripping non-digits from "MemTotal: 3882456 kB" gives 3882456, and the division
            // below turns it into 3791 MB. Any read or parse failure yields 0.
            String ramSizeString = reader.readLine();
            ramSizeString = ramSizeString.replaceAll("\\D", "");
            ramSize = Integer.parseInt(ramSizeString, 10);
            reader.close();
        } catch (Exception e) {
            ramSize = 0L;
        }
        return ramSize / 1024;
    }

    /**
     * Process-wide cache for getIp; stays empty until a lookup returns a non-empty address.
     */
    static String ip = null;

    /**
     * 初次请求Ip为空，必须获取ip和cityname
     */
    public static String getIp(Context context) {
        String id = "myip";
        SharedPreferences sp = context.getApplicationContext().
                getSharedPreferences("um_session_id", Context.MODE_PRIVATE);

        if (sp != null) {
            sp.getString(id, "");
        }
        // Only the first successful call pays for the network lookup, and that call blocks until
        // it ends. An empty result is not cached, so the next call tries again.
        if (TextUtils.isEmpty(ip)) {
            Map<String, String> maps = asyncGetLocalInfo();
            ip = maps.get("ip");

            String cityName = maps.get("city");

            if (!TextUtils.isEmpty(cityName)) {
                if (sp != null) {
                    sp.edit().putString("mycity", cityName).commit();
                }
            }
        }

        if (TextUtils.isEmpty(ip)) {
            return "0.0.0.0";
        } else {
            if (sp != null) {
                sp.edit().putString(id, ip).commit();
            }
        }

        return ip;
    }

    static String serialno = "";

    public static String getSerialno() {
        // Cached after the first non-empty read; a null Build.SERIAL becomes "" and is fetched
        // again on the next call.
        if (TextUtils.isEmpty(serialno)) {
            serialno = Build.SERIAL;
            if (serialno == null)
                serialno = "";
        }
        return serialno;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取Os版本和品牌
     */
    public static String getPhoneInfo(Context context) {
        String phoneInfo = "";
        String reldate = Build.VERSION.RELEASE;
        phoneInfo += "ovr=" + reldate;
        phoneInfo += "&os_level=" + Build.VERSION.SDK_INT;
        String brand = Build.BRAND;
        String model = Build.MODEL;
        // Whitespace is removed from the model, so brand "acme" with model "X 10" gives
        // device=acme_X10.
        String manname = brand + "_" + model.replaceAll("\\s", "");
        phoneInfo += "&device=" + manname;
        return phoneInfo;
    }

    /**
     * 获取UserAgent
     */
    public static String getUserAgentString(Context context) {
        try {
            return System.getProperty("http.agent");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 组装common参数
     */
    public static String getCommon_params(Context context, long nonce) {
        // Values go in unencoded except ua, so they must not contain '&' or '='. On its first call
        // getIp may block here on the network.
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("cuid=");
        sBuffer.append(ParmUtil.MD5(ParmUtil.getOaid(context)));
        sBuffer.append("&svr=189");
        sBuffer.append("&pkg=" + context.getPackageName());

        sBuffer.append("&" + getPhoneInfo(context));
        sBuffer.append("&channel_id=" + mChannelID);
        sBuffer.append("&app_id=" + mAppID);
        sBuffer.append("&net_type=" + ParmUtil.getNetworkType(context));

        sBuffer.append("&" + getScreen(context));

        sBuffer.append("&info_ms=" + ParmUtil.getImsi(context));
        sBuffer.append("&client_id=" + ParmUtil.getOaid(context));
        sBuffer.append("&client_ip=" + getIp(context));

        sBuffer.append("&info_la=0&info_ci=0&mcc=0&info_loc=cn");

        sBuffer.append("&os_id=" + getDeviceId(context));

        sBuffer.append("&nonce=" + nonce);

        // The single-argument URLEncoder.encode uses the platform default charset.
        sBuffer.append("&ua=" + URLEncoder.encode(getUserAgentString(context)));
        sBuffer.append("&info_ma=" + ParmUtil.getMac(context));
        sBuffer.append("&bssid=" + ParmUtil.getMac(context));

        sBuffer.append("&serno=" + getSerialno());

        return sBuffer.toString();
    }

    /**
     * 组装获取签名的参数
     */
    public static String getSign_params(Context context, long nonce) {
        // Holds a subset of the common fields, including the same nonce and client_ip, plus an
        // empty reportData entry that still counts in the sort.
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("cuid=");
        sBuffer.append(ParmUtil.MD5(ParmUtil.getOaid(context)));

        sBuffer.append("&channel_id=" + mChannelID);
        sBuffer.append("&app_id=" + mAppID);

        String brand = Build.BRAND;
        String model = Build.MODEL;
        String manname = brand + "_" + model.replaceAll("\\s", "");
        sBuffer.append("&device=" + manname);
        sBuffer.append("&info_ma=" + ParmUtil.getMac(context));
        sBuffer.append("&info_ms=" + ParmUtil.getImsi(context));
        sBuffer.append("&client_id=" + ParmUtil.getOaid(context));
        sBuffer.append("&client_ip=" + getIp(context));
        sBuffer.append("&os_id=" + getDeviceId(context));
        sBuffer.append("&nonce=" + nonce);
        sBuffer.append("&reportData=");
        String s = sBuffer.toString();
        // Whole "key=value" strings are sorted, so "cuid=x&app_id=y" becomes "app_id=y&cuid=x".
        // Changing any field or its spelling changes the hash.
        String[] pas = s.split("&");
        Arrays.sort(pas);
        String signs = "";
        for (String param : pas) {
            if (signs.equals("")) {
                signs += param;
            } else {
                signs += "&" + param;
            }
        }
        // 排序后的参数 + oaid + 包名 + 密钥
        signs += ParmUtil.getOaid(context) + context.getPackageName() + ParmUtil.base64Decode(mSecretID);

        signs = ParmUtil.MD5(signs).toLowerCase();
        return signs;
    }


    /**
     * 获取分辨率
     */
    public static String getScreen(Context context) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            String dpi = displayMetrics.densityDpi + "";
            String resolution = String.valueOf(displayMetrics.widthPixels) + "_"
                    + String.valueOf(displayMetrics.heightPixels);
            // Example result: "dpi=480&resolution=1080_2340", width before height in pixels.
            return "dpi=" + dpi + "&resolution=" + resolution;
        } catch (Exception e) {
            return "dpi=0&resolution=0_0";
        }
    }

    public static boolean isSystemApp(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;//查询包名的信息
        try {
            ai = pm.getApplicationInfo(context.getPackageName(), 0);
            // True when the FLAG_SYSTEM bit is set; a lookup failure for the app's own package
            // returns false.
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {//判断是否是系统应用
                return true;
            } else {
                return false;//表示是用户安装的应用
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Accepts null and swallows close failures, so the finally block in asyncGetLocalInfo can call
     * it on streams that were never opened.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * 获取本地资源文件信息
     */
    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("adms.json");
            // The buffer is sized from available() and filled by a single read, which assumes the
            // whole asset is readable at once. A missing adms.json returns null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * 在线程池中获取公网ip和城市信息，并等待结果
     */
    public static Map<String, String> asyncGetLocalInfo() {
        // A new pool per call runs one task, and take() below blocks the caller until that task
        // finishes.
        ExecutorService threadPool = Executors.newCachedThreadPool();
        final CompletionService<Map<String, String>> cs = new ExecutorCompletionService<Map<String, String>>(threadPool);

        // The task fills this same map, so the fallback return hands back whatever it holds, an
        // empty map if nothing was put.
        final Map<String, String> maps = new HashMap<String, String>();

        cs.submit(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                InputStream inStream = null;
                HttpURLConnection httpConnection = null;
                BufferedReader reader = null;
                try {
                    URL infoUrl = new URL("http://myip.ipip.net");
                    httpConnection = (HttpURLConnection) infoUrl.openConnection();
                    int responseCode = httpConnection.getResponseCode();
                    // A non-200 response leaves the map empty.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        inStream = httpConnection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                        StringBuilder response = new StringBuilder();
                        String line = null;
                        while ((line = reader.readLine()) != null)
                            response.append(line + "\n");
                        inStream.close();
                        inStream = null;
                        // With no braces both indexes are -1, giving substring(0, 0) = "". That
                        // sends parsing to the whitespace-split branch, where token 1, minus its
                        // "IP：" prefix, becomes the IP and token 5 the city.
                        int start = response.indexOf("{");
                        int end = response.indexOf("}");
                        String json = response.substring(start == -1 ? 0 : start, end + 1);
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // JSON replies give the city under "cname" and the address under
                                // "cip", with "" when a key is absent.
                                String city = jsonObject.optString("cname", "");
                                maps.put("city", city);
                                maps.put("ip", jsonObject.optString("cip", ""));
                            } catch (JSONException e) {
                                // ignore
                            }
                        } else {
                            String[] info = response.toString().split("\\s");
                            String city = info.length > 5 ? info[5] : "";
                            maps.put("city", city);
                            String ipTxt = info.length > 2 ? info[1] : "";
                            maps.put("ip", ipTxt.replace("IP：", ""));
                        }

                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(reader);
                    closeQuietly(inStream);
                    if (httpConnection != null) {
                        httpConnection.disconnect();
                    }
                }
                return maps;
            }
        });
        try {
            Map<String, String> ret = cs.take().get();
            // Shutdown happens only on success; interrupt or task failure skips it and returns the
            // shared map.
            threadPool.shutdown();
            return ret;
        } catch (InterruptedException e) {
            // ignore
        } catch (ExecutionException e) {
            // ignore
        }

        return maps;
    }

}
