/*
 * Bound service that keeps an ongoing foreground notification for sound-only playback. onBind
 * reads cover_url, title and sub_title extras; loadCover fetches the cover through Fresco, and the
 * fetch callback, setTitles and setIconRes each rebuild the notification through showNotification.
 * showNotification chooses between a decorated collapsed and expanded layout pair and a single
 * legacy layout, wires buttons to broadcasts, and opens OnlySoundActivity on tap. Bound clients
 * reach the instance through LocalBinder. title, subTitle, iconResId, coverBitmap and coverUrl are
 * state written by the setters and read on every rebuild.
 */
package com.torravan.android.business.detail.onlysound;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.dratafen.base.crash.util.RomUtils;

public class OnlySoundService extends Service {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Remembered so a recycled coverBitmap can be fetched again during a rebuild.
     */
    String coverUrl;
    /**
     * Created in onCreate and returned by every onBind call.
     */
    private LocalBinder binder;
    private String title;
    private String subTitle;
    /**
     * Written by the Fresco callback on the UI thread executor; a recycled bitmap is never drawn.
     */
    Bitmap coverBitmap;
    /**
     * 0 means no icon is set; only values above zero reach the views.
     */
    private int iconResId;

    /**
     * Lets in-process clients call setTitles, setIconRes and the other methods directly after
     * binding.
     */
    public class LocalBinder extends Binder {
        public OnlySoundService getService() {
            return OnlySoundService.this;
        }
    }

    @Override
    public void onCreate() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onCreate", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onCreate();
        this.binder = new LocalBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("onBind", "(Landroid/content/Intent;)Landroid/os/IBinder;", this,
                    new Object[]{intent});
            if (fix != null) {
                return (IBinder) fix.value;
            }
        }
        // Missing or empty extras are skipped, leaving earlier state unchanged.
        String coverUrlExtra = intent.getStringExtra("cover_url");
        if (coverUrlExtra != null && !coverUrlExtra.isEmpty()) {
            loadCover(coverUrlExtra);
        }
        String titleExtra = intent.getStringExtra("title");
        String subTitleExtra = intent.getStringExtra("sub_title");
        if (titleExtra != null && !titleExtra.isEmpty()) {
            // A null sub_title is allowed; setTitles then falls back to the title.
            setTitles(titleExtra, subTitleExtra);
        }
        return this.binder;
    }

    @Override
    public void onDestroy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDestroy", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onDestroy();
        // Passing true also removes the notification.
        stopForeground(true);
    }

    public void showNotification() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        // Separate request codes and actions keep the four broadcasts as distinct PendingIntents;
        // flags 0 reuse any existing matching one.
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 1, new Intent("com.dratafen.ACTION_ONLY_SOUND_PLAY_PRE"), 0);
        PendingIntent broadcast2 = PendingIntent.getBroadcast(this, 2, new Intent("com.dratafen.ACTION_ONLY_SOUND_PLAY_CUR"), 0);
        PendingIntent broadcast3 = PendingIntent.getBroadcast(this, 3, new Intent("com.dratafen.ACTION_ONLY_SOUND_PLAY_NEXT"), 0);
        PendingIntent broadcast4 = PendingIntent.getBroadcast(this, 4, new Intent("com.dratafen.ACTION_ONLY_SOUND_CLOSE"), 0);
        PendingIntent activity = PendingIntent.getActivity(this, 5, new Intent(this, OnlySoundActivity.class), 0);
        RemoteViews expandedViews;
        RemoteViews collapsedViews;
        RemoteViews legacyViews;
        // Decorated custom views need API 24; other devices get a single plain layout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !RomUtils.isMiui()) {
            // MIUI devices take the legacy branch even on API 24 and above.
            expandedViews = new RemoteViews(getPackageName(), R.layout.ef);
            expandedViews.setOnClickPendingIntent(R.id.tm, broadcast);
            expandedViews.setOnClickPendingIntent(R.id.tn, broadcast2);
            expandedViews.setOnClickPendingIntent(R.id.to, broadcast3);
            expandedViews.setOnClickPendingIntent(R.id.tj, broadcast4);
            // The collapsed layout gets only the first three broadcasts; the fourth is wired on
            // the expanded layout only.
            collapsedViews = new RemoteViews(getPackageName(), R.layout.eh);
            collapsedViews.setOnClickPendingIntent(R.id.tm, broadcast);
            collapsedViews.setOnClickPendingIntent(R.id.tn, broadcast2);
            collapsedViews.setOnClickPendingIntent(R.id.to, broadcast3);
            if (this.title != null && !this.title.isEmpty()) {
                expandedViews.setTextViewText(R.id.tk, this.title);
                collapsedViews.setTextViewText(R.id.tk, this.title);
            }
            if (this.subTitle != null && !this.subTitle.isEmpty()) {
                // The subtitle appears only in the expanded layout.
                expandedViews.setTextViewText(R.id.tl, this.subTitle);
            }
            if (this.iconResId > 0) {
                expandedViews.setImageViewResource(R.id.tn, this.iconResId);
                collapsedViews.setImageViewResource(R.id.tn, this.iconResId);
            }
            // A recycled bitmap cannot be drawn, so a known URL is fetched again; the callback
            // then calls showNotification, and this pass shows no cover. A null bitmap starts no
            // fetch.
            if (this.coverBitmap != null && !this.coverBitmap.isRecycled()) {
                expandedViews.setImageViewBitmap(R.id.fa, this.coverBitmap);
                collapsedViews.setImageViewBitmap(R.id.fa, this.coverBitmap);
            } else if (this.coverBitmap != null && this.coverBitmap.isRecycled() && this.coverUrl != null && !this.coverUrl.isEmpty()) {
                loadCover(this.coverUrl);
            }
            legacyViews = null;
        } else {
            legacyViews = new RemoteViews(getPackageName(), R.layout.eg);
            legacyViews.setOnClickPendingIntent(R.id.tm, broadcast);
            legacyViews.setOnClickPendingIntent(R.id.tn, broadcast2);
            legacyViews.setOnClickPendingIntent(R.id.to, broadcast3);
            legacyViews.setOnClickPendingIntent(R.id.tj, broadcast4);
            if (this.title != null && !this.title.isEmpty()) {
                legacyViews.setTextViewText(R.id.tk, this.title);
            }
            if (this.iconResId > 0) {
                legacyViews.setImageViewResource(R.id.tn, this.iconResId);
            }
            if (this.coverBitmap != null && !this.coverBitmap.isRecycled()) {
                legacyViews.setImageViewBitmap(R.id.fa, this.coverBitmap);
            } else if (this.coverBitmap != null && this.coverBitmap.isRecycled() && this.coverUrl != null && !this.coverUrl.isEmpty()) {
                loadCover(this.coverUrl);
            }
            collapsedViews = null;
            expandedViews = null;
        }
        Notification notification;
        // Must match the view branch condition, since each branch leaves the other's views null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !RomUtils.isMiui()) {
            notification = new Notification.Builder(this).setSmallIcon(R.drawable.lf).setOngoing(true).setContentIntent(activity).setCustomContentView(collapsedViews).setCustomBigContentView(expandedViews).setStyle(new Notification.DecoratedCustomViewStyle()).build();
        } else {
            notification = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.lf).setContentIntent(activity).setOngoing(true).setContent(legacyViews).build();
        }
        if (notification != null) {
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            if (notificationManager != null) {
                // Sharing id 10000 with startForeground makes later rebuilds replace this
                // notification rather than add a second.
                notificationManager.notify(10000, notification);
            }
            // Runs on every rebuild, so each setter call re-posts the foreground notification.
            startForeground(10000, notification);
        }
    }

    public void loadCover(String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{url}) != null) {
            return;
        }
        // Stored before fetching so a later rebuild can reload the cover if the bitmap gets
        // recycled.
        this.coverUrl = url;
        ImageRequest request = ImageRequest.fromUri(Uri.parse(url));
        // Results come back on the UI thread executor, so the bitmap write and the rebuild run on
        // the main thread.
        Fresco.getImagePipeline().fetchDecodedImage(request, this).subscribe(new BaseBitmapDataSubscriber() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Landroid/graphics/Bitmap;)V", this, new Object[]{bitmap}) != null) {
                    return;
                }
                OnlySoundService.this.coverBitmap = bitmap;
                // Each successful load rebuilds the whole notification with the new cover.
                OnlySoundService.this.showNotification();
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("f", "(Lcom/facebook/datasource/b;)V", this, new Object[]{dataSource}) != null) {
                    return;
                }
                // On failure only the data source is closed; the previous cover stays in use.
                dataSource.close();
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    public void setIconRes(int resId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{resId}) != null) {
            return;
        }
        this.iconResId = resId;
        showNotification();
    }

    public void setTitles(String newTitle, String newSubTitle) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{newTitle, newSubTitle}) != null) {
            return;
        }
        // A null title ignores the call entirely, subtitle included; an empty title is still
        // accepted.
        if (newTitle == null) {
            return;
        }
        this.title = newTitle;
        if (newSubTitle != null && !newSubTitle.isEmpty()) {
            this.subTitle = newSubTitle;
        } else {
            // For example, setTitles("Song", "") stores "Song" as both title and subTitle.
            this.subTitle = newTitle;
        }
        showNotification();
    }

    public void hideNotification() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // Drops foreground status and removes the notification, while title, icon and cover state
        // remain for the next showNotification.
        stopForeground(true);
    }
}
