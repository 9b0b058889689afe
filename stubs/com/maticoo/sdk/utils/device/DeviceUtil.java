/* Stand-in for the Maticoo SDK (not served): only the members the app's dispatchers call. */
package com.maticoo.sdk.utils.device;

public class DeviceUtil {
    public interface OnGetASIDListener {
        void onGetASID(String asid, int code);
    }

    public interface OnInitDeviceListener {
    }

    public static void a(OnInitDeviceListener listener, String asid, int code) {
    }
}
