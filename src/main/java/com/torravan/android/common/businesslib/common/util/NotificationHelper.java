/*
 * Builds progress notifications on a NotificationCompat.Builder the caller supplies. The ongoing
 * variant stamps icon, ticker, current time, ongoing flag and tap intent onto the builder, then
 * hands off to the progress variant. That variant sets title, info text and a 0–100 bar on API 14
 * and later, or attaches a custom RemoteViews layout on older platforms. Both change the builder
 * they receive, so reusing one builder across updates carries earlier settings forward.
 */
package com.torravan.android.common.businesslib.common.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class NotificationHelper {
    /**
     * When set and returning a non-null result, this hook's Notification is returned in place of
     * the one built here.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Only builds and returns the Notification; the caller must post it through a notification
     * manager.
     */
    public static Notification buildOngoingNotification(Context context, NotificationCompat.Builder builder, int smallIcon, Bitmap largeBitmap, String ticker, String title, String content, int progress, PendingIntent pendingIntent) {
        FixerResult result = null;
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "(Landroid/content/Context;Landroid/support/v4/app/NotificationCompat$Builder;ILandroid/graphics/Bitmap;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ILandroid/app/PendingIntent;)Landroid/app/Notification;", null, new Object[]{context, builder, Integer.valueOf(smallIcon), largeBitmap, ticker, title, content, Integer.valueOf(progress), pendingIntent}) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }

        if (result != null) {
            return (Notification) result.value;
        } else {
            // setWhen reads the clock on each call, so rebuilding for a progress update also
            // refreshes the timestamp shown.
            builder.setSmallIcon(smallIcon).setTicker(ticker).setWhen(System.currentTimeMillis()).setOngoing(true).setContentIntent(pendingIntent);
            return buildProgressNotification(context, builder, title, content, progress);
        }
    }

    public static Notification buildProgressNotification(Context context, NotificationCompat.Builder contextBuilder, String title, String content, int progress) {
        FixerResult result = null;
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "(Landroid/content/Context;Landroid/support/v4/app/NotificationCompat$Builder;Ljava/lang/String;Ljava/lang/String;I)Landroid/app/Notification;", null, new Object[]{context, contextBuilder, title, content, Integer.valueOf(progress)}) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }

        if (result != null) {
            return (Notification) result.value;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // content goes into the content-info slot rather than the main text. With a max of
                // 100, progress is a percentage, so 45 fills 45% of the bar.
                contextBuilder.setContentTitle(title).setContentInfo(content).setProgress(100, progress, false);
            }

            // Building first lets the older-platform branch replace contentView on the finished
            // Notification.
            Notification notification = contextBuilder.build();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Older platforms get a custom progress layout instead of the builder's progress bar
                RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.fz);
                contentView.setProgressBar(R.id.ei, 100, progress, false);
                contentView.setTextViewText(R.id.y3, content);
                contentView.setTextViewText(R.id.ae, title);
                notification.contentView = contentView;
            }

            return notification;
        }
    }
}
