package stubs.device;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands for the phone's notification shade. The shade shows the notifications
 * the app has posted and not cancelled, each from its own layout (its custom views, or its title,
 * text and action buttons); a tap sends the PendingIntent of what was tapped, as the shade does.
 */
final class NotificationShade {
    private NotificationShade() {
    }

    /** Prints the shade: each notification's number, texts and the [id] of its buttons. */
    static void show(Context app) {
        // the shade draws with the app's package context (no screen's view factory)
        Context context = app.getApplicationContext();
        List<Notification> notifications = notifications(context);
        if (notifications.isEmpty()) return;
        System.out.println("notifications:");
        for (int i = 0; i < notifications.size(); i++) {
            Notification notification = notifications.get(i);
            StringBuilder line = new StringBuilder("  [" + (i + 1) + "]");
            RemoteViews views = views(notification);
            if (views != null) {
                List<View> shown = new ArrayList<>();
                collect(views.apply(context, new FrameLayout(context)), shown);
                for (View view : shown) {
                    if (view.isClickable() && idName(view) != null) line.append(" [").append(idName(view)).append("]");
                    if (view instanceof TextView && ((TextView) view).getText().length() > 0) line.append(" \"").append(((TextView) view).getText()).append('"');
                }
            } else {
                for (String key : new String[]{Notification.EXTRA_TITLE, Notification.EXTRA_TEXT}) {
                    CharSequence text = notification.extras.getCharSequence(key);
                    if (text != null) line.append(" \"").append(text).append('"');
                }
                if (notification.actions != null) {
                    for (Notification.Action action : notification.actions) line.append(" [").append(action.title).append("]");
                }
            }
            System.out.println(line);
        }
    }

    /** Taps notification "N" (its content), or "N ID-OR-TEXT" one of its buttons. */
    static void tap(Context app, String arg) throws Exception {
        Context context = app.getApplicationContext();
        String[] parts = arg.split("\\s+", 2);
        List<Notification> notifications = notifications(context);
        int number = Integer.parseInt(parts[0]);
        if (number < 1 || number > notifications.size()) throw new IllegalArgumentException("no notification " + number);
        Notification notification = notifications.get(number - 1);
        if (parts.length == 1) {
            if (notification.contentIntent == null) System.out.println("tap did nothing");
            else notification.contentIntent.send();
            // an auto-cancel notification leaves the shade once tapped
            if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                for (StatusBarNotification posted : manager.getActiveNotifications()) {
                    if (posted.getNotification() == notification) manager.cancel(posted.getTag(), posted.getId());
                }
            }
            return;
        }
        String key = parts[1];
        RemoteViews views = views(notification);
        if (views != null) {
            List<PendingIntent> sent = new ArrayList<>();
            List<View> shown = new ArrayList<>();
            collect(views.apply(context, new FrameLayout(context), (view, pendingIntent, response) -> sent.add(pendingIntent)), shown);
            for (View view : shown) {
                if (key.equals(idName(view)) || view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
                    view.performClick();
                    if (sent.isEmpty()) System.out.println("tap did nothing");
                    for (PendingIntent pendingIntent : sent) pendingIntent.send();
                    return;
                }
            }
        } else if (notification.actions != null) {
            for (Notification.Action action : notification.actions) {
                if (key.contentEquals(action.title)) {
                    action.actionIntent.send();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("notification " + number + " has no " + key);
    }

    private static List<Notification> notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The custom views the shade shows, expanded where the notification has them. */
    private static RemoteViews views(Notification notification) {
        return notification.bigContentView != null ? notification.bigContentView : notification.contentView;
    }

    private static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }
}
