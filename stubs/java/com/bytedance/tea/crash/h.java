/* Stand-in for the ByteDance crash SDK's global state: the common params and the device id. */
package com.bytedance.tea.crash;

import java.util.Map;

public final class h {
    public interface CommonParams {
        Map<String, Object> a();
    }

    public interface DeviceId {
        String a();
    }

    private static CommonParams commonParams;
    private static DeviceId deviceId = () -> null;

    public static void a(CommonParams params, DeviceId id) {
        commonParams = params;
        deviceId = id;
    }

    public static CommonParams a() {
        return commonParams;
    }

    public static DeviceId c() {
        return deviceId;
    }
}
