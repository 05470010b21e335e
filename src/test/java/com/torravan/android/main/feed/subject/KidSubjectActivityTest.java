package com.torravan.android.main.feed.subject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torravan.android.R;
import com.torravan.android.business.feed.operate.CategoryFeedFragmentTest;
import com.torravan.android.business.kidbase.base.app.ApiPaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * Tapping a subject cell of the home feed opens the subject page, which lists the subject's albums
 * as the backend replacement (stubs.backend) serves them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CategoryFeedFragmentTest.FeedTestApplication.class)
public class KidSubjectActivityTest {
    private static final String BACKEND = "http://127.0.0.1:" + BackendServer.start(0);

    static {
        if (System.getProperty("kid.api.host") == null) {
            System.setProperty("kid.api.host", BACKEND);
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // the covers need the image pipeline, whose native loader wants a library dir
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        Fresco.initialize(app);
        // ApiPaths is built once per sandbox; a host set by an earlier test class is sent here
        final String apiHost = ApiPaths.categoryPath.substring(0, ApiPaths.categoryPath.indexOf("/video/kids/"));
        NetworkParams.setRequestHook(new RequestHook<Object>() {
            @Override
            public String addCommonParams(String url, boolean isStream) {
                return url;
            }

            @Override
            public String filterUrl(String url, boolean isStream, Object... extra) {
                return url.startsWith(apiHost) ? BACKEND + url.substring(apiHost.length()) : url;
            }

            @Override
            public void putCommonParams(Map<String, String> params, boolean isStream) {
            }

            @Override
            public void onApiOk(String url, long duration, Object context) {
            }

            @Override
            public void onApiError(String url, Throwable throwable, long duration, Object context) {
            }

            @Override
            public void initIfNeeded() {
            }
        });
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void subjectPageListsTheSubjectsAlbums() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KidSubjectActivity.class);
        intent.putExtra("subject_id", Long.valueOf(502L));
        intent.putExtra("subject_title", "一起唱");
        intent.putExtra("category", "subv_kids_song_new");
        KidSubjectActivity activity = Robolectric.buildActivity(KidSubjectActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.ej);

        List<String> titles = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 20000;
        while (titles.size() < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            titles.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof SubjectAdapter.SubjectViewHolder) {
                    titles.add(((SubjectAdapter.SubjectViewHolder) holder).getText().getText().toString());
                }
            }
        }
        assertEquals(Arrays.asList("数字儿歌", "颜色歌", "ABC Friends"), titles);
        assertEquals(View.GONE, activity.findViewById(R.id.rd).getVisibility());
    }
}
