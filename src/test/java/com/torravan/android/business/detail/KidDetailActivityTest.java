package com.torravan.android.business.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.detail.episodelist.EpisodeAdapter;
import com.torravan.android.business.detail.episodelist.RelatedVideoLoader;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.modules.detail.DetailCallback;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.modules.player.PlayerController;
import com.torravan.android.business.kidbase.shareddata.ShareDataStore;
import com.torravan.android.business.kidbase.shareddata.ShareDataStoreImpl;
import com.torravan.android.business.offline.activity.album.AlbumOfflineActivity;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.business.video.VideoPlayerApi;
import com.torravan.android.common.commonVideo.VideoPlayer;
import com.torravan.avplayerengine.AVPlayerEngine;
import com.torravan.android.business.video.VideoController;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.device.PhoneApplication;

/**
 * The album detail screen: opened with an album id, it loads the album and its episodes from the
 * backend replacement (stubs.backend), lists the episodes under the player and plays the first,
 * and the list highlights the episode that plays; an episode left part way resumes where it was
 * left, and one plays in each of its definitions; a member-only album plays to a non-member only as
 * a preview; its download action opens the download page with each episode's name; its language
 * switch lists the English version's episodes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidDetailActivityTest {
    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.connectBackend();
        // the albums' last episodes and languages, kept from an earlier test's plays
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getStaticField(KidHistoryManager.class, "historyCache"), "clear");
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void albumIdOpensTheAlbumListsItsEpisodesAndPlaysTheFirst() throws Exception {
        // on Wi-Fi, so playback starts without the mobile data warning
        TestPhone.onWifi();
        Intent intent = new Intent();
        intent.putExtra("composite_album_id", 1001L);
        intent.putExtra("category", "subv_kids_all_new");
        intent.putExtra("view_single_id", true);
        intent.putExtra("is_long_video", true);
        KidDetailActivity activity = Robolectric.buildActivity(KidDetailActivity.class, intent).setup().get();

        PagingRecyclerView episodeList = activity.findViewById(R.id.ej);
        List<String> titles = episodeTitles(episodeList);
        long deadline = System.currentTimeMillis() + 20000;
        while (titles.size() < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            titles = episodeTitles(episodeList);
        }

        // the album's three episodes from the catalogue, in rank order
        assertEquals(3, titles.size());
        assertTrue(titles.get(0), titles.get(0).endsWith("迷路的小鸟"));
        assertTrue(titles.get(1), titles.get(1).endsWith("蘑菇雨"));
        assertTrue(titles.get(2), titles.get(2).endsWith("冬眠之前"));

        // the first episode plays: its play info comes from the backend and, once the engine
        // renders, the player shows the episode's title
        TextView playerTitle = activity.findViewById(R.id.vi);
        // no display renders here, so the texture view's surface is handed over as a device would
        TextureView texture = activity.findViewById(R.id.ve);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 160, 90);
        deadline = System.currentTimeMillis() + 20000;
        while (!"迷路的小鸟".contentEquals(playerTitle.getText()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("迷路的小鸟", playerTitle.getText().toString());
    }

    @Test
    public void anEpisodeLeftAtEightSecondsResumesThere() throws Exception {
        TestPhone.onWifi();
        // 小火车 (an album no other test plays) is watched for 8 s and left
        ActivityController<KidDetailActivity> first = Robolectric.buildActivity(KidDetailActivity.class, albumIntent(1007L)).setup();
        play(first.get(), "上车啦");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        first.pause().stop().destroy();

        // opened again, it plays on from the 8th second
        AVPlayerEngine engine = play(Robolectric.buildActivity(KidDetailActivity.class, albumIntent(1007L)).setup().get(), "上车啦");
        int position = engine.getCurrentPlaybackTime();
        assertTrue("position " + position, position >= 8000 && position < 9500);
    }

    @Test
    public void anEpisodeSwitchesBetweenTheDefinitionsOfItsAlbum() throws Exception {
        TestPhone.onWifi();
        KidDetailActivity activity = Robolectric.buildActivity(KidDetailActivity.class, albumIntent(1001L)).setup().get();
        final AVPlayerEngine engine = play(activity, "迷路的小鸟");
        VideoPlayerApi player = ReflectionHelpers.getField(activity, "playerController");
        // the catalogue's definitions of 小熊的森林, the highest playing on Wi-Fi
        assertEquals("{0=360p, 1=480p, 2=720p}", player.getResolutions().toString());
        assertTrue(engine.getCurrentPlayPath(), engine.getCurrentPlayPath().endsWith("definition=720p"));

        player.setResolution("360p");
        TestPhone.waitFor(() -> engine.getCurrentPlayPath().endsWith("definition=360p") && engine.getPlaybackState() == AVPlayerEngine.PLAYBACK_STATE_PLAYING);
        assertTrue(engine.getCurrentPlayPath(), engine.getCurrentPlayPath().endsWith("definition=360p"));
        assertEquals(AVPlayerEngine.PLAYBACK_STATE_PLAYING, engine.getPlaybackState());
    }

    @Test
    public void memberOnlyAlbumPlaysOnlyAsAPreviewForANonMember() throws Exception {
        TestPhone.onWifi();
        KidDetailActivity activity = Robolectric.buildActivity(KidDetailActivity.class, albumIntent(1008L)).setup().get();
        TextView playerTitle = activity.findViewById(R.id.vi);
        TextureView texture = activity.findViewById(R.id.ve);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 160, 90);
        TestPhone.waitFor(() -> "珊瑚".contentEquals(playerTitle.getText()));
        assertEquals("珊瑚", playerTitle.getText().toString());

        // the player's member check: a member-only album, and the user no member, plays as a preview
        assertTrue(((VideoController) ReflectionHelpers.getField(activity, "playerController")).isCompleted2());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
    public void thePictureFillsThePhoneScreenAndATapOnItShowsTheActionsOnTheScreen() throws Exception {
        TestPhone.onWifi();
        KidDetailActivity activity = Robolectric.buildActivity(KidDetailActivity.class, albumIntent(1001L)).setup().get();
        play(activity, "迷路的小鸟");
        // the phone's 1920 x 1080 screen: full screen, the picture covers all of it
        Rect screen = new Rect(0, 0, 1920, 1080);
        View picture = activity.findViewById(R.id.vc);
        Rect shown = new Rect();
        assertTrue(picture.getGlobalVisibleRect(shown));
        assertEquals(screen, shown);

        // a tap on the picture brings back the card, and each of the album's actions lies on the
        // screen
        picture.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup actions = activity.findViewById(R.id.f6);
        assertTrue(actions.getChildCount() > 0);
        for (int i = 0; i < actions.getChildCount(); i++) {
            View action = actions.getChildAt(i);
            assertTrue(action.getGlobalVisibleRect(shown));
            assertTrue(shown.toString(), screen.contains(shown));
        }
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDownloadPageShowsEachEpisodeNameAndItsGuideOnlyOverItsOwnRow() throws Exception {
        TestPhone.onWifi();
        AppSettings.getInstance().gglFirstOfflineGuide.setFlag(true);
        // the store that hands the album to the download page, as the home screen's launch registers it
        ServiceContainer.registerFactory(ShareDataStoreImpl.serviceFactory());
        KidDetailActivity detail = Robolectric.buildActivity(KidDetailActivity.class, albumIntent(1001L)).setup().get();
        TestPhone.waitFor(() -> episodeTitles(detail.findViewById(R.id.ej)).size() == 3);
        ((DetailViewController) ReflectionHelpers.getField(detail, "detailPresenter")).handleDownload();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AlbumOfflineActivity page = Robolectric.buildActivity(AlbumOfflineActivity.class, download).setup().get();
        RecyclerView grid = page.findViewById(R.id.ej);
        List<TextView> names = new ArrayList<>();
        TestPhone.waitFor(() -> {
            names.clear();
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.tg);
                if (name != null && name.length() > 0) {
                    names.add(name);
                }
            }
            return names.size() == 3;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // each episode's name lies whole inside the grid, above the storage bar
        Rect gridRect = new Rect();
        assertTrue(grid.getGlobalVisibleRect(gridRect));
        assertEquals(3, names.size());
        for (TextView name : names) {
            Rect nameRect = new Rect();
            assertTrue(name.getGlobalVisibleRect(nameRect));
            assertTrue(name.getText() + " " + nameRect, name.getHeight() >= name.getLineHeight() && gridRect.contains(nameRect));
        }
        // the first visit's language guide marks the page's own row and puts its OK beside it
        View guide = ((ViewGroup) page.findViewById(R.id.em)).getChildAt(0);
        Rect row = new Rect();
        Rect guideRow = new Rect();
        Rect ok = new Rect();
        page.findViewById(R.id.h5).getGlobalVisibleRect(row);
        guide.findViewById(R.id.h5).getGlobalVisibleRect(guideRow);
        guide.findViewById(R.id.h6).getGlobalVisibleRect(ok);
        assertEquals(row, guideRow);
        assertTrue(ok.toString(), ok.bottom <= gridRect.top);
        AppSettings.getInstance().gglFirstOfflineGuide.setFlag(true);
        ServiceContainer.removeService(ShareDataStore.class);
    }

    @Test
    public void aTappedEpisodeTakesTheStripsHighlight() throws Exception {
        TestPhone.onWifi();
        // 颜色歌, an album no other test plays
        KidDetailActivity activity = Robolectric.buildActivity(KidDetailActivity.class, albumIntent(1005L)).setup().get();
        play(activity, "红色");
        PagingRecyclerView episodeList = activity.findViewById(R.id.ej);
        TestPhone.waitFor(() -> episodeTitles(episodeList).size() == 2);

        // 2. 黄色 is tapped: it plays, and the highlight (a row's background picture) moves from the
        // first row to it
        row(episodeList, 1).performClick();
        TestPhone.waitFor(() -> "黄色".contentEquals(((TextView) activity.findViewById(R.id.vi)).getText()));
        assertTrue(row(episodeList, 0).getBackground() instanceof ColorDrawable);
        assertTrue(row(episodeList, 1).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void theLanguageSwitchListsTheEnglishEpisodesAndLightsThePlayingOne() throws Exception {
        TestPhone.onWifi();
        // 小熊的森林, whose English version is Little Bear's Forest
        KidDetailActivity activity = Robolectric.buildActivity(KidDetailActivity.class, albumIntent(1001L)).setup().get();
        play(activity, "迷路的小鸟");
        PagingRecyclerView episodeList = activity.findViewById(R.id.ej);
        TestPhone.waitFor(() -> episodeTitles(episodeList).size() == 3);
        DetailViewController controller = ReflectionHelpers.getField(activity, "detailPresenter");

        // the switch takes a tap from a second after the detail's start: the English first episode
        // plays, and the strip lists the English episodes with it lit
        Thread.sleep(1000);
        controller.switchLanguage();
        TestPhone.waitFor(() -> "The Lost Bird".contentEquals(((TextView) activity.findViewById(R.id.vi)).getText())
                && episodeTitles(episodeList).size() == 3 && row(episodeList, 0).getBackground() instanceof BitmapDrawable);
        List<String> titles = episodeTitles(episodeList);
        assertTrue(titles.toString(), titles.get(0).endsWith("The Lost Bird") && titles.get(2).endsWith("Before the Winter Sleep"));
        assertTrue(row(episodeList, 0).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void theNextEpisodeFetchedAheadWhileTheFirstsPlayInfoLoadsLeavesTheFirstToPlay() throws Exception {
        TestPhone.onWifi();
        // Space Team (an album no other test plays): the first episode's play info (its album path
        // asked for that episode alone) is held back until the next episode has been fetched ahead
        final CountDownLatch asked = new CountDownLatch(1);
        final CountDownLatch answer = new CountDownLatch(1);
        TestPhone.connectBackend(url -> {
            if (url.contains("episode_id=101301") && !url.contains("category_name")) {
                asked.countDown();
                try {
                    answer.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return url;
        });
        KidDetailActivity activity = Robolectric.buildActivity(KidDetailActivity.class, albumIntent(1013L)).setup().get();
        TextureView texture = activity.findViewById(R.id.ve);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 160, 90);
        DetailViewController detail = ReflectionHelpers.getField(activity, "detailPresenter");
        TestPhone.waitFor(() -> asked.getCount() == 0 && detail.episodeAdapter.getNextEpisode() != null);
        EpisodeModel next = detail.episodeAdapter.getNextEpisode();
        ((PlayerController) ReflectionHelpers.getField(activity, "playerController")).reportPlayEvent(1013L, next.getVideoId(), next.getEpisodeGid());
        answer.countDown();

        // the first episode still plays
        TextView playerTitle = activity.findViewById(R.id.vi);
        TestPhone.waitFor(() -> "To the Moon".contentEquals(playerTitle.getText()));
        assertEquals("To the Moon", playerTitle.getText().toString());
    }

    @Test
    public void anEmptyEpisodesAnswerReachesTheListenerAsAnError() throws Exception {
        // a server that answers the episodes request with 200 and no body
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String empty = "http://127.0.0.1:" + server.getAddress().getPort();
            TestPhone.connectBackend(url -> url.contains("/episodes") ? empty + url.substring(TestPhone.BACKEND.length()) : url);
            final int[] failed = {0};
            new RelatedVideoLoader.Builder(1001L).listener(new DetailCallback() {
                @Override
                public void onEpisodesLoaded(List<EpisodeModel> episodes, int loadType, Map<String, String> prevPaging, Map<String, String> nextPaging) {
                }

                @Override
                public void onError(int direction) {
                    failed[0] = direction;
                }
            }).build().loadRelatedEpisodes(2, 0, 0, 0);
            TestPhone.waitFor(() -> failed[0] == 2);
            assertEquals(2, failed[0]);
        } finally {
            server.stop(0);
        }
    }

    /** The view of episode row i. */
    private static View row(PagingRecyclerView list, int i) {
        return list.findViewHolderForAdapterPosition(list.toAdapterPosition(i)).itemView;
    }

    private static Intent albumIntent(long albumId) {
        Intent intent = new Intent();
        intent.putExtra("composite_album_id", albumId);
        intent.putExtra("category", "subv_kids_all_new");
        intent.putExtra("view_single_id", true);
        intent.putExtra("is_long_video", true);
        return intent;
    }

    /** Hands the detail's player its surface and waits until it plays the episode; its engine. */
    private static AVPlayerEngine play(KidDetailActivity activity, String title) throws Exception {
        final TextView playerTitle = activity.findViewById(R.id.vi);
        TextureView texture = activity.findViewById(R.id.ve);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 160, 90);
        final PlayerController player = ReflectionHelpers.getField(activity, "playerController");
        TestPhone.waitFor(() -> title.contentEquals(playerTitle.getText()) && player.isFullscreen());
        assertEquals(title, playerTitle.getText().toString());
        return ((VideoPlayer) ReflectionHelpers.getField(player, "mPlayer")).getEngine();
    }

    /** The titles shown by the episode rows the list has laid out, in list order. */
    private static List<String> episodeTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof EpisodeAdapter.EpisodeViewHolder) {
                CharSequence title = ((EpisodeAdapter.EpisodeViewHolder) holder).title.getText();
                if (title != null && title.length() > 0) {
                    titles.add(title.toString());
                }
            }
        }
        return titles;
    }
}
