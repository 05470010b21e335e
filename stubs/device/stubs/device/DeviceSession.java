package stubs.device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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
@Config(application = DeviceSession.InstalledApp.class, qualifiers = DeviceSession.SCREEN, shadows = {ShadowNativeMemoryChunk.class, DeviceSession.FinishingActivity.class, UploaderPlugin.class, PhoneDisplay.class, PhoneDisplay.Vsync.class, PhoneCamera.class, PhoneCamera.FaceFinder.class})
public class DeviceSession {
    /** The phone's screen: 1920 x 1080 pixels at 480 dpi, held sideways as the app's screens are laid out for. */
    static final String SCREEN = "w640dp-h360dp-land-xxhdpi";
    /** The app's task, top first. Only its bottom activity is the task root. */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /** The phone's own permission dialog answered last; a newer request of the app shows until answered. */
    private Object answered;
    /** The short messages (toasts) already listed by show. */
    private int toastsSeen;
    /** The screen's picture, drawn at each frame, and the windows (the screen's and its dialog's) last drawn. */
    private Bitmap frame;
    private final View[] drawn = new View[2];

    /** An activity of the task: its controller, the intent that started it and who asked for its result. */
    private static final class Screen {
        static final int CREATED = 0, STOPPED = 1, PAUSED = 2, RESUMED = 3;
        final ActivityController<? extends Activity> controller;
        final Intent requested;
        final int requestCode;
        final Screen caller;
        int state = CREATED;
        boolean shown, resultSent;
        final List<Runnable> pendingResults = new ArrayList<>();

        Screen(ActivityController<? extends Activity> controller, Intent requested, int requestCode, Screen caller) {
            this.controller = controller;
            this.requested = requested;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        Activity activity() {
            return controller.get();
        }

        boolean translucent() {
            TypedArray attrs = activity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
            try {
                return attrs.getBoolean(0, false);
            } finally {
                attrs.recycle();
            }
        }
    }

    /** An activity's result is what it had set when it called finish(), as on a phone. */
    @Implements(Activity.class)
    public static class FinishingActivity extends ShadowActivity {
        int finishedCode;
        Intent finishedData;

        @Implementation
        @Override
        protected void finish() {
            if (!realActivity.isFinishing()) {
                finishedCode = getResultCode();
                finishedData = getResultIntent();
            }
            super.finish();
        }
    }

    /**
     * The app as this phone's installer leaves it, with the phone's external storage mounted in a
     * folder of its own (target/sdcard), which stays from one start to the next, as does the app's
     * own data (target/appdata: its files, shared preferences and databases) with the permissions
     * its user allowed (target/appdata/permissions).
     */
    public static class InstalledApp extends PhoneApplication {
        static final Path PERMISSIONS = Paths.get("target", "appdata", "permissions").toAbsolutePath();

        @Override
        public void attachBaseContext(Context base) {
            // Robolectric's new, empty data folder becomes a link to the kept one
            Path data = Paths.get(base.getApplicationInfo().dataDir), kept = Paths.get("target", "appdata").toAbsolutePath();
            try {
                Files.createDirectories(kept);
                Files.delete(data);
                Files.createSymbolicLink(data, kept);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.attachBaseContext(base);
        }

        @Override
        public void onCreate() {
            Path storage = Paths.get("target", "sdcard").toAbsolutePath();
            try {
                Files.createDirectories(storage);
                if (Files.exists(PERMISSIONS)) shadowOf(this).grantPermissions(Files.readAllLines(PERMISSIONS).toArray(new String[0]));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            ShadowEnvironment.setExternalStorageDirectory(storage);
            ShadowEnvironment.setExternalStoragePublicDirectory(storage);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            PhoneState.start(this);
            super.onCreate();
        }
    }

    @Test
    public void run() throws Exception {
        PhoneDisplay.start();
        PhoneCamera.install();
        launch();
        settle(2000);
        System.out.println("commands: show | tap TEXT-OR-ID (Allow / Deny on the phone's permission dialog) | hold TEXT-OR-ID | swipe [TEXT-OR-ID] left|right|up|down | type ID TEXT | back | open LINK | wait MS | shot FILE.png | notification N [ID-OR-TEXT] | home | app | network wifi|mobile|off | face WIDTH | quit");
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
                    case "hold": hold(arg); break;
                    case "swipe": swipe(arg); break;
                    case "type": type(arg); break;
                    case "back": back(); break;
                    case "open": open(arg); break;
                    case "wait": settle(Long.parseLong(arg)); break;
                    case "shot": shot(arg); break;
                    case "notification": NotificationShade.tap(RuntimeEnvironment.getApplication(), arg); break;
                    case "home": home(); break;
                    case "app": if (stack.isEmpty()) launch(); else reconcile(); break;
                    case "face": PhoneCamera.face(arg); break;
                    case "network": PhoneState.network(RuntimeEnvironment.getApplication(), arg); break;
                    case "quit": return;
                    default: System.out.println("unknown command: " + parts[0]); continue;
                }
                settle(500);
                if (!parts[0].equals("shot")) show();
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static final String END = new String("end of input");

    private String nextLine(BlockingQueue<String> lines) throws InterruptedException {
        String line;
        while ((line = lines.poll()) == null) settle(0);
        return line == null ? END : line;
    }

    /**
     * Lays out the windows whose views changed (after a command, or while the phone waits for a
     * line: a result that came in the background), as a phone's next frame would, without moving
     * the clock: the main looper's messages wait behind such a layout, and the app's ANR watchdog
     * for them.
     */
    private static void layOut() {
        Object windows = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(DeviceSession.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        for (Object root : new ArrayList<>((List<?>) ReflectionHelpers.getField(windows, "mRoots"))) {
            if (ReflectionHelpers.<Boolean>getField(root, "mTraversalScheduled")) ReflectionHelpers.callInstanceMethod(root, "doTraversal");
        }
    }

    /** The app's icon on the phone's home screen: the launcher intent, in a new task when the app has none. */
    private void launch() {
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** A link followed in a browser or another app: the phone delivers a VIEW intent, as for any link. */
    private void open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(intent);
    }

    /**
     * Starts what an activity asked for, in the app's task, as a phone's activity manager does:
     * an implicit intent goes to the activity whose manifest intent filter takes it; the task's
     * flags and the activity's launch mode decide between a new activity and one already there.
     */
    private void open(Intent requested, int requestCode, Screen caller) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(requested);
        if ("application/vnd.android.package-archive".equals(intent.getType())) {
            // the phone's package installer, which asks its user before it installs
            System.out.println("the package installer got " + intent.getData().getPath() + " (" + new java.io.File(intent.getData().getPath()).length() + " bytes)");
            return;
        }
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("no app on this phone opens " + requested.toUri(0));
                return;
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        ActivityInfo info;
        Class<? extends Activity> type;
        try {
            info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            System.out.println("no activity " + intent.getComponent().getClassName());
            return;
        }
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen screen : stack) screen.activity().finish();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (singleTop && !stack.isEmpty() && stack.peek().activity().getClass() == type)) {
            Screen found = null;
            for (Screen screen : stack) {
                if (screen.activity().getClass() == type && !screen.activity().isFinishing()) { found = screen; break; }
            }
            if (found != null && (singleTop || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
                for (Screen screen : stack) {
                    if (screen == found) break;
                    screen.activity().finish();
                }
                if (singleTop) {
                    pauseTop();
                    found.controller.newIntent(intent);
                    reconcile();
                    return;
                }
                found.activity().finish();
            }
        }
        pauseTop();
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), requested, requestCode, caller);
        stack.push(screen);
        markRoots();
        screen.controller.create();
        reconcile();
    }

    private void pauseTop() {
        for (Screen screen : stack) {
            if (screen.state == Screen.RESUMED) {
                screen.controller.pause();
                screen.state = Screen.PAUSED;
            }
        }
    }

    /** Only the first activity of the task is its root. */
    private void markRoots() {
        Screen root = null;
        for (Screen screen : stack) if (!screen.activity().isFinishing()) root = screen;
        for (Screen screen : stack) shadowOf(screen.activity()).setIsTaskRoot(screen == root);
    }

    /**
     * Brings each activity to the state a phone gives it, in a phone's order: the one that leaves
     * the top pauses, the new top starts (or restarts), gets its results and resumes, those that no
     * longer show stop, finished ones are destroyed. An activity under a translucent one stays visible.
     */
    private void reconcile() {
        List<Screen> live = new ArrayList<>(), gone = new ArrayList<>();
        for (Screen screen : stack) (screen.activity().isFinishing() ? gone : live).add(screen);
        for (Screen screen : gone) {
            if (!screen.resultSent && screen.requestCode >= 0 && screen.caller != null && live.contains(screen.caller)) {
                FinishingActivity finished = Shadow.extract(screen.activity());
                int code = finished.finishedCode;
                Intent data = finished.finishedData;
                Screen caller = screen.caller;
                caller.pendingResults.add(() -> shadowOf(caller.activity()).receiveResult(screen.requested, code, data));
            }
            screen.resultSent = true;
        }
        for (Screen screen : stack) {
            if (screen.state == Screen.RESUMED && (live.isEmpty() || screen != live.get(0))) {
                screen.controller.pause();
                screen.state = Screen.PAUSED;
            }
        }
        boolean visible = true;
        for (int i = 0; i < live.size(); i++) {
            Screen screen = live.get(i);
            if (visible) start(screen);
            if (i == 0 && screen.state != Screen.RESUMED && !screen.activity().isFinishing()) {
                for (Runnable result : screen.pendingResults) result.run();
                screen.pendingResults.clear();
                screen.controller.resume();
                if (!screen.shown) screen.controller.visible();
                screen.shown = true;
                screen.state = Screen.RESUMED;
            }
            if (!visible) stop(screen);
            visible = visible && screen.translucent();
        }
        for (Screen screen : gone) {
            stop(screen);
            screen.controller.destroy();
            stack.remove(screen);
        }
        markRoots();
    }

    private void start(Screen screen) {
        if (screen.state == Screen.CREATED) {
            screen.controller.start().postCreate(null);
        } else if (screen.state == Screen.STOPPED) {
            screen.controller.restart();
            screen.activity().getWindow().getDecorView().setVisibility(View.VISIBLE);
        } else {
            return;
        }
        screen.state = Screen.PAUSED;
    }

    /** The home button: the app's screens pause and stop; the app's icon (reconcile) brings them back. */
    private void home() {
        if (stack.isEmpty()) return;
        if (stack.peek().state == Screen.RESUMED) stack.peek().controller.userLeaving();
        pauseTop();
        for (Screen screen : stack) stop(screen);
    }

    private void stop(Screen screen) {
        if (screen.state == Screen.PAUSED) {
            screen.controller.stop();
            screen.activity().getWindow().getDecorView().setVisibility(View.INVISIBLE);
            screen.state = Screen.STOPPED;
        }
    }

    private Activity current() {
        if (stack.isEmpty()) throw new IllegalStateException("the app is closed");
        return stack.peek().activity();
    }

    /** Runs the main looper and lets the clock go on by ms, no faster than background work's. */
    private void settle(long ms) throws InterruptedException {
        long start = System.currentTimeMillis(), moved = 0;
        do {
            Thread.sleep(20);
            long step = Math.min(ms, System.currentTimeMillis() - start) - moved;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            moved += step;
            PhoneServices.run(RuntimeEnvironment.getApplication());
            follow();
            if (!stack.isEmpty()) PhoneDisplay.handSurfaces(current().getWindow().getDecorView());
            // a frame: the window is drawn while the clock runs (a scroller ends in computeScroll)
            if (step > 0 && !stack.isEmpty() && frameDue()) draw();
        } while (moved < ms);
        // the clock stops with the windows laid out that a frame's drawing asked for
        layOut();
    }

    /** Opens the activities the app started (in the order started) and closes those that finished. */
    private void follow() {
        Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // the phone's record gives the last started first
        for (ShadowActivity.IntentForResult next; (next = app.getNextStartedActivityForResult()) != null; ) started.push(next);
        app.clearNextStartedActivities();
        for (ShadowActivity.IntentForResult next : started) {
            // the phone's own permission dialog (see pendingPermission)
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) continue;
            open(next.intent, next.requestCode, next.requestCode >= 0 ? stack.peek() : null);
        }
        boolean finishing = false;
        for (Screen screen : stack) finishing |= screen.activity().isFinishing();
        if (finishing) reconcile();
    }

    /** The topmost dialog of the current screen that is still showing (a dialog shown later lies over one shown earlier). */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null && owner(dialog) == current()) return dialog;
        }
        return null;
    }

    private static Activity owner(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : dialog.getOwnerActivity();
    }

    private View root() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** The permission request of the current screen that the phone's dialog still asks about. */
    private ShadowActivity.PermissionsRequest pendingPermission() {
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        return request != null && request != answered ? request : null;
    }

    private void show() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) System.out.println("toast: " + toastText(toasts.get(toastsSeen)));
        NotificationShade.show(RuntimeEnvironment.getApplication());
        if (stack.isEmpty()) { System.out.println("screen: the phone's home screen (the app has closed)"); return; }
        if (!current().isResumed()) { System.out.println("screen: the phone's home screen (the app is in the background)"); return; }
        System.out.println("screen: " + current().getClass().getName());
        ShadowActivity.PermissionsRequest request = pendingPermission();
        if (request != null) {
            System.out.println("  phone asks: allow " + String.join(", ", request.requestedPermissions) + "?  [Allow] [Deny]");
            return;
        }
        Dialog dialog = topDialog();
        if (dialog != null) System.out.println("dialog: " + dialog.getClass().getName());
        List<View> views = new ArrayList<>();
        collect(root(), views);
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            StringBuilder line = new StringBuilder("  ");
            // a clickable view without an id is named by its place on the screen
            String id = idName(view) != null ? idName(view) : view.isClickable() ? "#" + i : null;
            if (view instanceof EditText) line.append("[field ").append(id).append("] ");
            else if (view.isClickable() && id != null) line.append("[").append(id).append("] ");
            if (view instanceof Checkable) line.append(((Checkable) view).isChecked() ? "(on) " : "(off) ");
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append('"').append(((TextView) view).getText()).append('"');
            }
            if (line.length() > 2) System.out.println(line);
        }
    }

    /** A toast's text: a plain one's message, or the texts of its own view. */
    private static String toastText(Toast toast) {
        String text = ReflectionHelpers.getField(shadowOf(toast), "text");
        if (text != null || toast.getView() == null) return text;
        List<String> texts = new ArrayList<>();
        for (View view : all(toast.getView())) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        }
        return String.join(" ", texts);
    }

    private static List<View> all(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The views a person sees: shown, with a size, and lying (at least in part) on the screen. */
    private void collect(View view, List<View> out) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(new Rect())) return;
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

    private void tap(String key) throws IOException, InterruptedException {
        ShadowActivity.PermissionsRequest request = pendingPermission();
        if (request != null && (key.equals("Allow") || key.equals("Deny"))) {
            answered = request;
            int[] results = new int[request.requestedPermissions.length];
            if (key.equals("Allow")) {
                shadowOf(current().getApplication()).grantPermissions(request.requestedPermissions);
                Files.write(InstalledApp.PERMISSIONS, java.util.Arrays.asList(request.requestedPermissions), java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
            } else java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
            current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return;
        }
        press(key, 0);
    }

    /** A long press: the finger stays a second. */
    private void hold(String key) throws InterruptedException {
        press(key, 1000);
    }

    /** A finger put down on the middle of the view's visible part, kept there so long, and lifted: what lies on top there takes it. */
    private void press(String key, long ms) throws InterruptedException {
        Rect area = new Rect();
        find(key).getGlobalVisibleRect(area);
        View root = root();
        long down = SystemClock.uptimeMillis();
        boolean taken = touch(root, down, MotionEvent.ACTION_DOWN, area.exactCenterX(), area.exactCenterY());
        if (ms > 0) settle(ms);
        touch(root, down, MotionEvent.ACTION_UP, area.exactCenterX(), area.exactCenterY());
        if (!taken) System.out.println((ms > 0 ? "hold" : "tap") + " did nothing");
    }

    /** A finger put on the middle of the view (or of the screen) that moves a quarter of the screen in a direction, a move each frame, and lets go. */
    private void swipe(String arg) throws InterruptedException {
        String direction = arg.substring(arg.lastIndexOf(' ') + 1);
        int dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        int dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        if (dx == 0 && dy == 0) throw new IllegalArgumentException("swipe left, right, up or down");
        View root = root();
        Rect area = new Rect();
        (arg.contains(" ") ? find(arg.substring(0, arg.lastIndexOf(' ')).trim()) : root).getGlobalVisibleRect(area);
        float x = area.exactCenterX(), y = area.exactCenterY();
        float moveX = dx * root.getResources().getDisplayMetrics().widthPixels / 4f, moveY = dy * root.getResources().getDisplayMetrics().heightPixels / 4f;
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            settle(16);
            touch(root, down, MotionEvent.ACTION_MOVE, x + moveX * i / 10, y + moveY * i / 10);
        }
        touch(root, down, MotionEvent.ACTION_UP, x + moveX, y + moveY);
    }

    private static boolean touch(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        boolean taken = root.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }

    /** Types into the field (which takes the focus, as a tap on it gives) and ends with the keyboard's Done. */
    private void type(String arg) {
        String[] parts = arg.split("\\s+", 2);
        View view = find(parts[0]);
        if (!(view instanceof TextView)) throw new IllegalArgumentException(parts[0] + " takes no text");
        // a person taps into the field before typing: it takes the focus
        view.requestFocus();
        ((TextView) view).setText(parts.length > 1 ? parts[1] : "");
        ((TextView) view).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private void back() {
        Dialog dialog = topDialog();
        if (dialog != null) dialog.onBackPressed();
        else current().onBackPressed();
    }

    /** Whether the screen has a window not yet drawn, or one changed (invalidated) since it was drawn, as a phone's renderer draws. */
    private boolean frameDue() {
        View screen = current().getWindow().getDecorView();
        Dialog dialog = topDialog();
        View over = dialog != null ? dialog.getWindow().getDecorView() : null;
        return screen.isShown() && screen.getWidth() > 0
                && (screen != drawn[0] || over != drawn[1] || screen.isDirty() || over != null && over.isDirty());
    }

    /** Saves the screen as it shows. */
    private void shot(String file) throws Exception {
        Bitmap bitmap = draw();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /** Draws the screen: the current activity, with its topmost dialog in its place over it. */
    private Bitmap draw() {
        View screen = current().getWindow().getDecorView();
        if (frame == null || frame.getWidth() != screen.getWidth() || frame.getHeight() != screen.getHeight()) {
            frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        }
        frame.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(frame);
        frameTime(screen);
        screen.draw(canvas);
        Dialog dialog = topDialog();
        drawn[0] = screen;
        drawn[1] = dialog != null ? dialog.getWindow().getDecorView() : null;
        if (dialog != null) {
            View view = dialog.getWindow().getDecorView();
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            canvas.translate(at[0], at[1]);
            frameTime(view);
            view.draw(canvas);
        }
        return frame;
    }

    /** The frame's drawing time, which a window's view root sets before it draws (a view's animation runs on it). */
    private static void frameTime(View window) {
        Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
        if (attachInfo != null) ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
    }
}
