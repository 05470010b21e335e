/*
 * Provides CommonService through getProvider. Image previews go to ThumbPreviewActivity, and the
 * tablet support check adjusts the design width. The font calls go to the FontManager singleton:
 * init starts the download, isEnabled reports whether the font is ready, and getTypeface returns
 * it.
 */
package com.torravan.android.business.kidbase.modules.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.monitor.StartupMonitor;
import com.torravan.android.common.businesslib.service.CommonService;
import com.torravan.android.foundation.image.Image;

import java.util.List;

public class CommonServiceImpl implements CommonService {
    public CommonServiceImpl() {
    }

    public static ModuleFactory<CommonService> getProvider() {
        // The inner factory ignores its arguments and builds a new CommonServiceImpl each time
        // create runs.
        return new SingletonModuleFactory<>(new ModuleFactory<CommonService>() {
            @Override
            public CommonService create(Object... args) {
                return new CommonServiceImpl();
            }

            @Override
            public Class<CommonService> getModuleClass() {
                return CommonService.class;
            }
        });
    }

    @Override
    public void showDialog(Context context, List images, int index, String tag) {
        // Null and empty lists are ignored. Only the first element is checked for being an Image.
        if (images != null && !images.isEmpty() && images.get(0) instanceof Image) {
            ThumbPreviewActivity.launch(context, images, index, tag);
        }
    }

    @Override
    public boolean isSupported(Activity activity) {
        // Returns true only when the network is available, the device is a tablet, and the
        // activity is an EyeProtectActivity. Only in that case is the activity's design width set
        // to 375 before returning.
        if (StartupMonitor.isNetworkAvailable() && DeviceInfo.isTablet()) {
            if (activity instanceof EyeProtectActivity) {
                DeviceInfo.setDesignWidth(activity, 375.0F, false);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void init() {
        FontManager.getInstance().startDownloadIfNeeded();
    }

    @Override
    public boolean isEnabled() {
        return FontManager.getInstance().isFontReady();
    }

    @Override
    public Typeface getTypeface() {
        return FontManager.getInstance().getTypeface();
    }
}
