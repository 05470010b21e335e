/*
 * Service contract annotated with the ServiceContainer name "common": an activity support check,
 * initialization, an enabled flag, a typeface, and a dialog built from scroll times, a start time
 * and JSON.
 */
package com.torravan.android.common.businesslib.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import com.dratafen.base.module.container.ServiceContainer;

import java.util.List;

@ServiceContainer.ServiceInfo(name = "common")
public interface CommonService {
    boolean isSupported(final Activity activity);

    void init();

    boolean isEnabled();

    Typeface getTypeface();

    void showDialog(Context context, List scrollTimes, int startTime, String json);
}
