/*
 * Shows the device's storage split as three text labels and a StorageSeekBar: the size of the
 * offline download folder, the rest of the used space, and the free space. initViews inflates the
 * child layout into this vertical LinearLayout and keeps references to the bar and the labels.
 * updateStorage reads device totals and the folder size, formats them through formatSize and
 * passes two fractions to the bar. updateStorage depends on initViews having found all four
 * children.
 */
package com.torravan.android.business.offline.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.utils.StorageUtils;
import com.torravan.android.business.offline.download.OfflineDownloadManager;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.foundation.storage.cache.FileUtils2;

public class StorageView extends LinearLayout {
    /**
     * Static hook checked by each guarded method, keyed by a short name plus the JVM descriptor.
     * When it is set and returns non-null, that result replaces the method's own body or return
     * value.
     */
    private static volatile IFixer __fixer_ly06__;
    private StorageSeekBar seekBar;
    private TextView appUsageText;
    private TextView otherAppsText;
    private TextView freeSpaceText;

    public StorageView(Context context) {
        super(context);
        this.initViews(context);
    }

    public StorageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    private void initViews(Context context) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/content/Context;)V", this, new Object[]{context}) == null) {
            // Inflating with this view as the root adds the layout's children directly to it. That
            // is why findViewById on this finds them immediately afterwards.
            this.inflate(context, R.layout.g0, this);
            this.seekBar = (StorageSeekBar)this.findViewById(R.id.y7);
            this.appUsageText = (TextView)this.findViewById(R.id.y4);
            this.otherAppsText = (TextView)this.findViewById(R.id.y5);
            this.freeSpaceText = (TextView)this.findViewById(R.id.y6);
            this.setOrientation(VERTICAL);
            TextFontUtils.applyCustomTypeface(this.appUsageText);
            TextFontUtils.applyCustomTypeface(this.otherAppsText);
            TextFontUtils.applyCustomTypeface(this.freeSpaceText);
        }
    }

    public void updateStorage() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
            long deviceTotalBytes = StorageUtils.getTotalBytes();
            long deviceFreeBytes = StorageUtils.getAvailableBytes();
            long appUsedBytes = FileUtils2.getFolderSize(OfflineDownloadManager.getInstance().videoDir);
            // This is used space on the device outside the download folder: total minus free
            // minus the folder size.
            long otherAppsBytes = deviceTotalBytes - deviceFreeBytes - appUsedBytes;
            // A zero total would make the fractions below divide by zero. In that case, or when
            // the free count is negative, the labels and the bar keep whatever they showed before.
            if (deviceTotalBytes > 0L && deviceFreeBytes >= 0L) {
                this.appUsageText.setText(String.format("小树苗:%s", this.formatSize(appUsedBytes)));
                this.otherAppsText.setText(String.format("其他应用:%s", this.formatSize(otherAppsBytes)));
                this.freeSpaceText.setText(String.format("剩余空间:%s", this.formatSize(deviceFreeBytes)));
                // Both fractions are of the device total. For example, 2 GiB used of 32 GiB gives
                // 0.0625. StorageSeekBar applies the clamping and minimums. Both bars start at the
                // left edge, so the second one covers all used space, the app's included.
                this.seekBar.setProgress((float)appUsedBytes / (float)deviceTotalBytes, (float)(deviceTotalBytes - deviceFreeBytes) / (float)deviceTotalBytes);
            }
        }
    }

    private String formatSize(long byteSize) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(J)Ljava/lang/String;", this, new Object[]{Long.valueOf(byteSize)});
            if (result != null) {
                return (String)result.value;
            }
        }
        // The unit is chosen by the GiB value. 536870912 bytes is 0.5 GiB, which is under 1, so it
        // prints as 512.00M; 2147483648 bytes prints as 2.00G.
        return this.toGigabytes(byteSize) < 1.0F ? String.format("%.2fM", this.toMegabytes(byteSize)) : String.format("%.2fG", this.toGigabytes(byteSize));
    }

    private float toMegabytes(long byteSize) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(J)F", this, new Object[]{Long.valueOf(byteSize)});
            if (result != null) {
                return ((Float)result.value).floatValue();
            }
        }
        // Binary megabytes: divides by 2^20.
        return (float)byteSize / 1048576.0F;
    }

    private float toGigabytes(long byteSize) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(J)F", this, new Object[]{Long.valueOf(byteSize)});
            if (result != null) {
                return ((Float)result.value).floatValue();
            }
        }
        // Divides by 2^30, so 1073741824 bytes gives 1.0.
        return (float)byteSize / 1.07374184E9F;
    }
}
