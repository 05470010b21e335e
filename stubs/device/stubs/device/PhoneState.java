package stubs.device;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands for the phone's storage and network: its storage is mounted and has free space (16 GB of
 * 32 GB on every volume), and it is on Wi-Fi. {@link #network} switches to mobile data (4G) and
 * back, and the phone tells the apps with the connectivity broadcast, as a phone does. Services
 * bind as on a phone: the bound service is created and its binder handed over (Robolectric's
 * real bound services).
 */
final class PhoneState {
    private PhoneState() {
    }

    static void start(Context context) {
        System.setProperty("robolectric.bindRealServices", "true");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 8388608, 4194304, 4194304);
        network(context, "wifi");
    }

    /** Joins the network of that type: wifi or mobile. */
    static void network(Context context, String type) {
        if (!type.equals("wifi") && !type.equals("mobile")) throw new IllegalArgumentException("network wifi | mobile");
        boolean wifi = type.equals("wifi");
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE,
                wifi ? 0 : TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        System.out.println("network: " + (wifi ? "Wi-Fi" : "mobile data (4G)"));
    }
}
