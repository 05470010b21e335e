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

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands for the phone's storage and network: its storage is mounted and has free space (16 GB of
 * 32 GB on every volume), and it is on Wi-Fi. {@link #network} switches to mobile data (4G), to
 * no network (off, as in flight mode: the apps' connections are refused) and back, and the phone
 * tells the apps with the connectivity broadcast, as a phone does. Services
 * bind as on a phone: the bound service is created and its binder handed over (Robolectric's
 * real bound services).
 */
final class PhoneState {
    private PhoneState() {
    }

    /** No network: every connection the apps open (HTTP, sockets) goes to a proxy that refuses it. */
    private static volatile boolean off;
    private static final List<Proxy> NOWHERE = Collections.singletonList(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 0)));

    static void start(Context context) {
        System.setProperty("robolectric.bindRealServices", "true");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 8388608, 4194304, 4194304);
        // set before the app starts: its HTTP clients keep the selector they found
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return off ? NOWHERE : system.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                if (!off) system.connectFailed(uri, address, e);
            }
        });
        network(context, "wifi");
    }

    /** Joins the network of that type, wifi or mobile, or leaves it (off: no active network). */
    static void network(Context context, String type) {
        if (!type.matches("wifi|mobile|off")) throw new IllegalArgumentException("network wifi | mobile | off");
        boolean wifi = type.equals("wifi");
        off = type.equals("off");
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(off ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE,
                wifi ? 0 : TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        System.out.println("network: " + (off ? "none (flight mode)" : wifi ? "Wi-Fi" : "mobile data (4G)"));
    }
}
