/*
 * Watches the SMS content provider and, after each change, reads the newest unread inbox message
 * whose body matches a fixed pattern, then pulls a four-digit code out of it for a listener.
 * onChange collapses bursts of change notifications into one message 1 on a weak handler, and
 * onMessage turns that message into readLatestSms. readLatestSms queries on the io scheduler and
 * delivers the message id and code on the main thread. The id last delivered is kept so the same
 * SMS is not reported twice. Every subscription is collected so clearSubscriptions can cancel
 * reads still pending.
 */
package com.torravan.android.business.account.mobile;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.sdk.account.utils.WeakHandler;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.Subscription;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsObserver extends ContentObserver implements WeakHandler.MessageListener {

    /**
     * Hook checked at the start of each method; when it is set and its fix call returns non-null,
     * the method returns at once, using that result's value if it has a return type.
     */
    private static volatile IFixer __fixer_ly06__;
    Activity activity = null;
    /**
     * Id of the SMS last handed to the callback; onNext compares against it so repeated change
     * notifications for the same message do not fire the listener again.
     */
    volatile String lastMessage = "";//此刻收到的短信
    SmsCodeListener callback;
    /**
     * The WeakHandler calls back into onMessage and carries the debounced read signal posted by
     * onChange.
     */
    private WeakHandler handler = new WeakHandler(this);
    /**
     * Every subscription from readLatestSms is appended here; the shown code never removes
     * entries, it only unsubscribes them in clearSubscriptions.
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    /**
     * The Handler given here goes to ContentObserver and decides which thread onChange runs on;
     * the internal WeakHandler is separate from it.
     */
    public SmsObserver(Activity activity, Handler handler, SmsCodeListener callback) {
        super(handler);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onChange", "(Z)V", this, new Object[]{selfChange}) != null) {
            return;
        }
        super.onChange(selfChange);
        Logger.d("SmsObserver", "sms database change at " + System.currentTimeMillis());
        // Removing any pending message 1 before posting a new one collapses a burst of changes,
        // e.g. changes at 0, 40 and 90 ms lead to a single read at about 190 ms.
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(1, 100L);
    }

    /**
     * Cancels each read still in progress so no result reaches the callback afterwards;
     * subscriptions already finished are skipped and the list itself is kept.
     */
    public void clearSubscriptions() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        if (!this.subscriptions.isEmpty()) {
            for (Subscription subscription : this.subscriptions) {
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/os/Message;)V", this, new Object[]{msg}) != null) {
            return;
        }
        // Only message 1, the debounced change signal, starts a read; other codes are ignored.
        if (msg.what == 1) {
            this.readLatestSms();
        }
    }


    /**
     * Builds a one-shot observable that queries the inbox off the main thread and emits a
     * two-element array of message id and code, either of which may be null; the result is handled
     * on the main thread. The subscription is recorded before being returned.
     */
    private Subscription readLatestSms() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Lcom/selrenia/lightrx/f;", this, new Object[0]);
            if (result != null) {
                return (Subscription) result.value;
            }
        }
        Subscription subscription = Observable.create(new Observable.OnSubscribe() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Object o) {
                readInbox((Subscriber) o);
            }

            public void readInbox(Subscriber<? super String[]> emitter) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{emitter}) != null) {
                    return;
                }
                String messageId = null;
                String messageBody = null;
                // newest unread inbox message mentioning the app name
                Cursor cursor = SmsObserver.this.activity.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[]{"_id", "address", "body", "read", "date"}, "body like ? and read = ?", new String[]{"%示例应用%", "0"}, "date desc");

                // Rows are sorted newest first, so only the first row is read; a null cursor or an
                // empty result leaves both id and code null.
                if (cursor != null && cursor.moveToFirst()) {
                    String address = cursor.getString(cursor.getColumnIndex("address"));
                    String smsbody = cursor.getString(cursor.getColumnIndex("body"));
                    String read = cursor.getString(cursor.getColumnIndex("read"));
                    long date = cursor.getLong(cursor.getColumnIndex("date"));
                    messageId = cursor.getString(cursor.getColumnIndex("_id"));
                    Logger.d("SmsObserver", "id = " + messageId + "  address = " + address + "  read  = " + read + "   date  " + date);

                    // Messages older than 30000 ms count as stale: the id is still emitted but the
                    // code stays null, e.g. a message dated 45000 ms ago yields [id, null].
                    if (System.currentTimeMillis() - date > 30000L) {
                        Logger.d("SmsObserver", "SMS overdue");
                    } else {
                        // Takes the first run of four digits; a body containing 12345 gives 1234,
                        // and a body without four consecutive digits gives a null code.
                        Pattern pattern = Pattern.compile("(\\d{4})");
                        Matcher matcher = pattern.matcher(smsbody.toString());
                        if (matcher.find()) {
                            messageBody = matcher.group(0);
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Exactly one array is emitted and the stream completes, whether or not a message
                // was found.
                emitter.onNext(new String[]{messageId, messageBody});
                emitter.onCompleted();
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String[]>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String[] value) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "([Ljava/lang/String;)V", this, new Object[]{value}) != null) {
                    return;
                }
                // Requires a callback and the two-element array built by readInbox.
                if (SmsObserver.this.callback != null && value != null && value.length == 2) {
                    String messageId = value[0];
                    String messageBody = value[1];
                    if (messageId == null) {
                        Logger.d("SmsObserver", "Read No Message");
                    } else if (SmsObserver.this.lastMessage != null && StringUtils.equal(messageId, SmsObserver.this.lastMessage)) {
                        Logger.d("SmsObserver", "Read Same Message");
                    } else {
                        // The id is recorded before notifying so the same message is not delivered
                        // twice; the code passed on may be null when the message was stale or had
                        // no four-digit run.
                        SmsObserver.this.lastMessage = messageId;
                        SmsObserver.this.callback.onSmsCodeFound(messageBody);
                    }

                }
            }

            @Override
            public void onCompleted() {

            }
        });
        this.subscriptions.add(subscription);
        return subscription;
    }


    /**
     * Receives the extracted code on the main thread; it may be null.
     */
    public interface SmsCodeListener {
        void onSmsCodeFound(String smsCode);
    }

}
