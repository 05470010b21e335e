package com.torravan.android.business.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.commonaction.ActionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.device.PhoneApplication;

/**
 * The member-task share screen: with nothing watched yet it shares the album named in the
 * settings, and its share sheet shows that album's title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidShareActivityTest {

    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.connectBackend();
        // nothing watched yet: no history rows and no recent queue (a test before may have played)
        DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().deleteAll();
        KidHistoryManager.getQueueLiveData().setValue(null);
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void withoutHistoryTheSheetSharesTheSettingsAlbum() {
        Robolectric.buildActivity(KidShareActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ActionDialog);
        assertTrue(sheet.isShowing());
        TextView title = sheet.findViewById(R.id.xw);
        assertEquals(AppSettings.getInstance().vipTaskHotShareTitle.get(), title.getText().toString());
    }
}
