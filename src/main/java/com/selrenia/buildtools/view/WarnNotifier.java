/*
 * Posts a system notification for a BitmapWarnInfo. Tapping the notification opens __InfoActivity
 * with the info attached as the "bitmap_warn_info" extra. Each call takes a fresh id, so warnings
 * pile up instead of replacing one another.
 */
package com.selrenia.buildtools.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.selrenia.buildtools.R;
import com.selrenia.buildtools.__InfoActivity;

public final class WarnNotifier {
    /**
     * Shared by all calls; gives each notification and its PendingIntent a distinct id.
     */
    private static int notificationId;

    public static void showWarning(Context context, BitmapWarnInfo warnInfo) {
        Context appContext = context.getApplicationContext();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
        builder.setTicker("不合理的 Bitmap 使用")
                .setAutoCancel(true);
        builder.setContentTitle("不合理的 Bitmap 使用");
        builder.setContentText(warnInfo.klass);
        // Picks the icon variant for SDK levels above KITKAT_WATCH.
        builder.setSmallIcon(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH ? R.drawable.status_icon_l : R.drawable.status_icon);
        builder.setLights(Color.GREEN, 1000, 2500);
        // 2 is the highest notification priority level.
        builder.setPriority(2);
        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        Intent in = new Intent(appContext, __InfoActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("bitmap_warn_info", warnInfo);

        // Wraps before incrementing so the counter never overflows: at Integer.MAX_VALUE it resets
        // to 0 and the next id is 1.
        if (notificationId >= Integer.MAX_VALUE) {
            notificationId = 0;
        }
        ++notificationId;

        // The id doubles as the request code, so each notification gets its own PendingIntent
        // carrying its own extra rather than sharing one.
        notification.contentIntent = PendingIntent.getActivity(appContext, notificationId, in, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tag and id together identify the notification; reusing an id under this tag would
        // replace the earlier warning.
        manager.notify("BitmapWarnUtil", notificationId, notification);

    }
}
