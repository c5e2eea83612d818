/*
 * Tests ApkUtils and ParmUtil under Robolectric. It covers day keys and per-day session ids in
 * SharedPreferences, device and screen strings, MD5 and Base64, the IP lookup with its caching and
 * failure path, and the common and signed request parameters. A small HTTP server on the loopback
 * interface is set as the JVM's HTTP proxy, so the code's lookup request arrives there. Each test
 * sets status and reply before calling, and lookups counts the requests that arrived.
 */
package com.test.ad.demo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ApkUtilsTest {
    private Application app;
    private ServerSocket lookup;
    /**
     * These three fields are shared with the server thread. The test thread writes status and
     * reply before a call, and the server reads them for each request.
     */
    private final AtomicInteger lookups = new AtomicInteger();
    private volatile int status = 200;
    private volatile String reply = "";

    /** Answers the IP lookup from this machine: the JVM's proxy settings send the code's own address here. */
    @Before
    public void startLookup() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears the cached IP so each test makes its own lookup.
        ReflectionHelpers.setStaticField(ApkUtils.class, "ip", null);
        // Port 0 asks the system for any free port, and binding to loopback keeps the server
        // local.
        lookup = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread server = new Thread(() -> {
            while (!lookup.isClosed()) {
                try (Socket socket = lookup.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // Reads up to the blank line that ends the request head. Any body is left
                    // unread, and every request gets the same reply.
                    for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
                        // read the request head
                    }
                    lookups.incrementAndGet();
                    byte[] body = reply.getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    // Content-Length uses the UTF-8 byte count, not the character count, because
                    // replies hold Chinese text. Connection: close keeps each request on its own
                    // socket, so each one is counted.
                    out.write(("HTTP/1.1 " + status + " X\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(body);
                    out.flush();
                } catch (IOException e) {
                    // closed
                }
            }
        });
        // As a daemon thread, a server left blocked in accept does not keep the JVM alive.
        server.setDaemon(true);
        server.start();
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        // The JDK's HttpURLConnection reads http.proxyHost and http.proxyPort for plain http URLs,
        // which routes the lookup to the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(lookup.getLocalPort()));
    }

    @After
    public void stopLookup() throws IOException {
        // The proxy settings are cleared so later tests in the same JVM do not send traffic to a
        // closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.agent");
        lookup.close();
    }

    private SharedPreferences sessions() {
        return app.getSharedPreferences("um_session_id", 0);
    }

    @Test
    public void getDayKeepsTodaysIdsUnderTheDateKey() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so on 5 March the key reads YEAR-2-5. getDay(true) is
        // expected to lower only the day number, so on the 1st it ends in -0.
        String month = c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-", today = month + c.get(Calendar.DAY_OF_MONTH);
        assertEquals(today, ApkUtils.getDay(false));
        assertEquals(month + (c.get(Calendar.DAY_OF_MONTH) - 1), ApkUtils.getDay(true));

        // Each new id is appended after a comma to the list stored under today's key. null adds
        // nothing and returns the list as it stands.
        assertEquals(",a", ApkUtils.getDay(app, "a"));
        assertEquals(",a,b", ApkUtils.getDay(app, "b"));
        assertEquals(",a,b", ApkUtils.getDay(app, null));
        assertEquals(",a,b", sessions().getString(today, null));
    }

    @Test
    public void deviceFieldsComeFromAndroid() {
        String id = ApkUtils.getUniquePsuedoID();
        // The id must parse as a UUID, print back unchanged, and be the same on a second call.
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, ApkUtils.getUniquePsuedoID());
        // Whitespace is removed from the model, so a model name with spaces becomes a single token
        // after the brand and underscore.
        assertEquals("ovr=" + Build.VERSION.RELEASE + "&os_level=" + Build.VERSION.SDK_INT + "&device="
                + Build.BRAND + "_" + Build.MODEL.replaceAll("\\s", ""), ApkUtils.getPhoneInfo(app));
        android.util.DisplayMetrics dm = app.getResources().getDisplayMetrics();
        assertEquals("dpi=" + dm.densityDpi + "&resolution=" + dm.widthPixels + "_" + dm.heightPixels, ApkUtils.getScreen(app));
        assertTrue(ApkUtils.getSystemRamInfo() > 0);
        assertTrue(ApkUtils.loadJSONFromAsset(app).contains("\"bannerId\""));
    }

    @Test
    public void parmUtilHashesAndDecodes() {
        // MD5 is expected as uppercase hex.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", ParmUtil.MD5("abc"));
        assertEquals("hello", ParmUtil.base64Decode("aGVsbG8="));
    }

    @Test
    public void ipAndCityComeFromTheJsonReplyAndTheIpIsCached() {
        // The JSON sits inside a script assignment. The address is returned, and both city and
        // address are stored in the session preferences. The second getIp is answered from the
        // cache, which is why only one lookup arrives.
        reply = "var returnCitySN = {\"cip\": \"1.2.3.4\", \"cid\": \"110000\", \"cname\": \"北京市\"};";
        assertEquals("1.2.3.4", ApkUtils.getIp(app));
        assertEquals("北京市", sessions().getString("mycity", null));
        assertEquals("1.2.3.4", sessions().getString("myip", null));
        assertEquals("1.2.3.4", ApkUtils.getIp(app));
        assertEquals(1, lookups.get());
    }

    @Test
    public void ipAndCityComeFromThePlainTextReply() {
        // This reply has no JSON, but the test still expects an address and a city to be taken
        // from the text.
        reply = "当前 IP：5.6.7.8  来自于：中国 上海 上海  电信\n";
        assertEquals("5.6.7.8", ApkUtils.getIp(app));
        assertEquals("上海", sessions().getString("mycity", null));
    }

    @Test
    public void aFailedLookupGivesZerosAndIsTriedAgain() {
        // A 500 reply gives the all-zero address, which is not cached, so the next call makes a
        // second request.
        status = 500;
        assertEquals("0.0.0.0", ApkUtils.getIp(app));
        assertEquals("0.0.0.0", ApkUtils.getIp(app));
        assertEquals(2, lookups.get());
    }

    @Test
    public void commonAndSignParamsCarryTheDeviceFields() throws Exception {
        // The reply has no cid field, yet client_ip still comes from cip.
        reply = "{\"cip\": \"9.9.9.9\", \"cname\": \"x\"}";
        // 42 is the nonce, which the sign input below also carries as nonce=42.
        String common = ApkUtils.getCommon_params(app, 42);
        assertTrue(common.startsWith("cuid=" + ParmUtil.MD5(ParmUtil.getOaid(app)) + "&svr=189&pkg=com.syy.jymnq&ovr="));
        assertTrue(common.contains("&client_ip=9.9.9.9&info_la=0&info_ci=0&mcc=0&info_loc=cn"));

        // Builds the expected sign input. The key=value pairs, including the empty reportData=,
        // are split on &, sorted, and joined with & again. The OAID, the package name and the
        // Base64-decoded secret are then appended. The sign is the lowercase MD5 of that string.
        List<String> pairs = new ArrayList<>(Arrays.asList(("cuid=" + ParmUtil.MD5(ParmUtil.getOaid(app))
                + "&channel_id=YOUR_CHANNEL_ID&app_id=YOUR_APP_ID&device=" + Build.BRAND + "_" + Build.MODEL.replaceAll("\\s", "")
                + "&info_ma=" + ParmUtil.getMac(app) + "&info_ms=" + ParmUtil.getImsi(app) + "&client_id=" + ParmUtil.getOaid(app)
                + "&client_ip=9.9.9.9&os_id=" + ApkUtils.getDeviceId(app) + "&nonce=42&reportData=").split("&")));
        // A null comparator means natural String order, so each whole pair sorts as text and keys
        // sharing a prefix order by their following characters.
        pairs.sort(null);
        String expected = String.join("&", pairs) + ParmUtil.getOaid(app) + "com.syy.jymnq"
                + ParmUtil.base64Decode(ApkUtils.mSecretID);
        assertEquals(ParmUtil.MD5(expected).toLowerCase(), ApkUtils.getSign_params(app, 42));
    }
}
