package com.torravan.android.common.uilibrary.widget.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torravan.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.device.PhoneApplication;

/**
 * The title bar of the app's web pages, as a layout configures it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class CommonTitleBarTest {

    @Test
    public void titleMaxLengthFromAnIntegerResourceCapsTheTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ct_title_max_length, "@integer/design_snackbar_text_max_lines")
                .build();
        CommonTitleBar titleBar = new CommonTitleBar(activity, attrs);

        titleBar.setTitle("Parent centre");

        int maxLength = activity.getResources().getInteger(R.integer.design_snackbar_text_max_lines);
        assertEquals("Parent centre".substring(0, maxLength), ((TextView) titleBar.findViewById(R.id.ae)).getText().toString());
    }
}
