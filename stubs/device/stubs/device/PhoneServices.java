package stubs.device;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's service manager: a service the app starts (by its class, or by an action its
 * manifest lists) runs on the main thread, created once and then given each start in turn.
 * Robolectric itself only records the starts.
 */
final class PhoneServices {
    private static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private static int startId;

    private PhoneServices() {
    }

    /** Runs the starts the app asked for since the last call. */
    static void run(Application app) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                System.out.println("no service for " + intent);
                continue;
            }
            String name = info.serviceInfo.name;
            ServiceController<? extends Service> service = running.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    System.out.println("no service " + name);
                    continue;
                }
                running.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }
}
