package stubs.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's screen and touch, driven by typed commands: Robolectric is the host; every screen,
 * list and dialog shown is the app's own. Started by {@link Device}; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PhoneApplication.class, shadows = {ShadowNativeMemoryChunk.class, PhoneDisplay.class, PhoneDisplay.Vsync.class})
public class DeviceSession {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The phone's own permission dialog answered last; a newer request of the app shows until answered. */
    private Object answered;

    @Test
    public void run() throws Exception {
        PhoneDisplay.start();
        PhoneState.start(RuntimeEnvironment.getApplication());
        String launcher = "com.torravan.android.main.SplashActivity";
        open(Class.forName(launcher).asSubclass(Activity.class), new Intent());
        settle(2000);
        System.out.println("commands: show | tap TEXT-OR-ID (Allow / Deny on the phone's permission dialog) | type ID TEXT | back | wait MS | shot FILE.png | notification N [ID-OR-TEXT] | home | app | network wifi|mobile | quit");
        show();
        // Typed lines are read off the main thread, which runs on while a person thinks (as a
        // phone's does: the app's ANR watchdog would otherwise restart the splash).
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            try {
                for (String typed; (typed = in.readLine()) != null; ) lines.add(typed);
            } catch (IOException ignored) {
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        for (String line; (line = nextLine(lines)) != END; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            String[] parts = line.split("\\s+", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            try {
                switch (parts[0]) {
                    case "show": break;
                    case "tap": tap(arg); break;
                    case "type": type(arg); break;
                    case "back": back(); break;
                    case "wait": settle(Long.parseLong(arg)); break;
                    case "shot": shot(arg); break;
                    case "notification": NotificationShade.tap(current(), arg); break;
                    case "home": NotificationShade.home(stack.peek()); break;
                    case "app": NotificationShade.launch(stack.peek()); break;
                    case "network": PhoneState.network(current(), arg); break;
                    case "quit": return;
                    default: System.out.println("unknown command: " + parts[0]); continue;
                }
                settle(500);
                if (stack.isEmpty()) { System.out.println("the app has closed"); return; }
                if (!parts[0].equals("shot")) show();
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static final String END = new String("end of input");

    private String nextLine(BlockingQueue<String> lines) throws InterruptedException {
        String line;
        while ((line = lines.poll()) == null && !stack.isEmpty()) settle(0);
        return line == null ? END : line;
    }

    private void open(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.push(controller);
        controller.setup();
    }

    private Activity current() {
        return stack.peek().get();
    }

    /** Runs the main looper and lets the clock go on by ms, no faster than background work's. */
    private void settle(long ms) throws InterruptedException {
        long start = System.currentTimeMillis(), moved = 0;
        do {
            Thread.sleep(20);
            long step = Math.min(ms, System.currentTimeMillis() - start) - moved;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            moved += step;
            follow();
            if (!stack.isEmpty()) PhoneDisplay.handSurfaces(current().getWindow().getDecorView());
        } while (moved < ms && !stack.isEmpty());
    }

    /** Opens the activities the current one started and closes those that finished. */
    private void follow() {
        while (!stack.isEmpty()) {
            Activity top = current();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                } catch (ClassNotFoundException e) {
                    System.out.println("no activity " + next.getComponent().getClassName());
                }
                continue;
            }
            if (top.isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().resume();
                continue;
            }
            return;
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /** The permission request of the current screen that the phone's dialog still asks about. */
    private ShadowActivity.PermissionsRequest pendingPermission() {
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        return request != null && request != answered ? request : null;
    }

    private void show() {
        NotificationShade.show(current());
        if (!current().isResumed()) { System.out.println("screen: the phone's home screen (the app is in the background)"); return; }
        System.out.println("screen: " + current().getClass().getName());
        ShadowActivity.PermissionsRequest request = pendingPermission();
        if (request != null) {
            System.out.println("  phone asks: allow " + String.join(", ", request.requestedPermissions) + "?  [Allow] [Deny]");
            return;
        }
        List<View> views = new ArrayList<>();
        collect(root(), views);
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            StringBuilder line = new StringBuilder("  ");
            // a clickable view without an id is named by its place on the screen
            String id = idName(view) != null ? idName(view) : view.isClickable() ? "#" + i : null;
            if (view instanceof EditText) line.append("[field ").append(id).append("] ");
            else if (view.isClickable() && id != null) line.append("[").append(id).append("] ");
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append('"').append(((TextView) view).getText()).append('"');
            }
            if (line.length() > 2) System.out.println(line);
        }
    }

    private void collect(View view, List<View> out) {
        if (!view.isShown()) return;
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private View find(String key) {
        List<View> views = new ArrayList<>();
        collect(root(), views);
        if (key.matches("#\\d+") && Integer.parseInt(key.substring(1)) < views.size()) return views.get(Integer.parseInt(key.substring(1)));
        for (View view : views) if (key.equals(idName(view))) return view;
        for (View view : views) if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) return view;
        for (View view : views) if (view instanceof TextView && ((TextView) view).getText().toString().contains(key)) return view;
        throw new IllegalArgumentException("nothing on the screen is " + key);
    }

    private void tap(String key) {
        ShadowActivity.PermissionsRequest request = pendingPermission();
        if (request != null && (key.equals("Allow") || key.equals("Deny"))) {
            answered = request;
            int[] results = new int[request.requestedPermissions.length];
            if (key.equals("Allow")) shadowOf(current().getApplication()).grantPermissions(request.requestedPermissions);
            else java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
            current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return;
        }
        View view = find(key);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = parent;
        }
        if (view == null || !view.performClick()) System.out.println("tap did nothing");
    }

    private void type(String arg) {
        String[] parts = arg.split("\\s+", 2);
        View view = find(parts[0]);
        if (!(view instanceof TextView)) throw new IllegalArgumentException(parts[0] + " takes no text");
        ((TextView) view).setText(parts.length > 1 ? parts[1] : "");
    }

    private void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
        else current().onBackPressed();
    }

    private void shot(String file) throws Exception {
        View view = root();
        int width = 1080, height = 1920;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
