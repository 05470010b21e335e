package com.torravan.android.main;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/**
 * The home screen's layout inflates from the app's resources with the views KidMainActivity
 * looks up by id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KidMainLayoutTest {

    @Test
    public void homeLayoutHoldsTitleTabsPagerAndParentButton() {
        // as at the app's start: the image views need the image pipeline, whose native loader
        // wants the app's native library folder, which the host leaves unset
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        Fresco.initialize(app);
        ContextThemeWrapper context = new ContextThemeWrapper(app, R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.ab, null);

        assertTrue(root.findViewById(R.id.fi) instanceof KidFontTextView);
        assertTrue(root.findViewById(R.id.fk) instanceof LinearLayout);
        assertTrue(root.findViewById(R.id.fs) instanceof ViewPager);
        assertTrue(root.findViewById(R.id.fo) instanceof ImageView);
        assertTrue(root.findViewById(R.id.fq) != null);
    }
}
