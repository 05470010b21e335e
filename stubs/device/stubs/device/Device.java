package stubs.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Stand-in for the phone: the start command's main. It starts the backend replacement
 * (stubs.backend.BackendServer) on 127.0.0.1, points the app's hosts at it through the settings,
 * then runs {@link DeviceSession} under Robolectric, which starts the app from its manifest and
 * takes a person's typed commands from standard input.
 */
public class Device {
    public static void main(String[] args) throws Exception {
        int port = stubs.backend.BackendServer.start(Integer.getInteger("kid.backend.port", 0));
        String host = "http://127.0.0.1:" + port;
        for (String key : new String[]{"kid.api.host", "kid.account.host", "kid.log.host"}) {
            if (System.getProperty(key) == null) {
                System.setProperty(key, host);
            }
        }
        if (System.getProperty("kid.push.host") == null) {
            System.setProperty("kid.push.host", "http://127.0.0.1:" + stubs.backend.PushServer.port());
        }
        System.out.println("backend on " + host);
        Result result = JUnitCore.runClasses(DeviceSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
