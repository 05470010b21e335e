package com.torravan.android.business.account.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.action.KidShareActivity;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.entity.reward.ClaimRewardsResult;
import com.torravan.android.business.kidbase.entity.reward.FinishSharingResult;
import com.torravan.android.business.kidbase.entity.reward.MemberTask;
import com.torravan.android.business.kidbase.entity.reward.MemberTasksResult;
import com.torravan.android.business.kidbase.modules.account2.ProfileLoadListener;
import com.torravan.android.business.kidbase.modules.account2.ProfileUpdateListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.backend.BackendServer;
import stubs.device.PhoneApplication;

/**
 * Member (VIP) tasks through the app's loaders against the backend replacement on 127.0.0.1: the
 * task list, a claim refused while nothing is finished, and a claim taken after the sharing task
 * is finished, which gives no member days, and the sharing task's link opening the share screen. The
 * user is no member unless the test sets one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class VipTaskLoaderTest {
    private Activity activity;
    private Object result;
    private boolean failed;

    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.connectBackend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
        BackendServer.setMember(0, 0);
    }

    @Test
    public void tasksLoadAndClaimGivesNoMemberDays() throws Exception {
        MemberTasksResult tasks = loadTasks();
        assertNotNull(tasks.tasks);
        assertTrue(tasks.tasks.length > 0);
        // not a member: no remaining member time
        assertEquals(0, tasks.remainingTime);
        MemberTask sharing = find(tasks, 2);
        assertNotNull(sharing);

        if (!sharing.finished) {
            if (tasks.needClaimRewards) {
                // the reward of a task finished before (a login, in another test, finishes the login task)
                claim();
            }
            // nothing finished yet: the server refuses the claim and the loader reports failure
            claim();
            assertTrue(failed);

            reset();
            VipRewardLoader.reportSharingFinished(activity, new ProfileUpdateListener() {
                @Override
                public void onUpdated() {
                    failed = true;
                }

                @Override
                public void onProfileUpdated(FinishSharingResult r) {
                    result = r;
                }
            });
            await();
            assertFalse(failed);

            claim();
            assertFalse(failed);
            ClaimRewardsResult claimed = (ClaimRewardsResult) result;
            assertNotNull(claimed.reward);
            // a claim gives no member days: membership is only what the server was set to
            assertEquals(0, claimed.reward.days);
        }

        assertTrue(find(loadTasks(), 2).finished);
    }

    @Test
    public void memberTimeShownOnlyForMember() throws Exception {
        BackendServer.setMember(1, System.currentTimeMillis() / 1000 + 3 * 86400);
        MemberTasksResult tasks = loadTasks();
        assertTrue(tasks.remainingTime > 0);
        assertTrue(tasks.getRemainingDays() >= 2);
    }

    @Test
    public void sharingTaskLinkOpensTheShareScreen() throws Exception {
        // as the task's button opens its link: through the app's link screen
        AdsAppActivity.isSchemeOpenable(activity, find(loadTasks(), 2).schema);
        Activity link = Robolectric.buildActivity(AdsAppActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Intent opened = shadowOf(link).getNextStartedActivity();
        // as the task's root the link screen starts the app, handing the target over
        Intent target = opened.hasExtra("ads_intent_uri") ? Intent.parseUri(opened.getStringExtra("ads_intent_uri"), 0) : opened;
        assertEquals(KidShareActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void loadedTaskScreenStopsItsLoadingView() throws Exception {
        TestPhone.onWifi();
        VipTaskActivity screen = Robolectric.buildActivity(VipTaskActivity.class).setup().get();
        TestPhone.waitFor(() -> screen.adapter.getItemCount() > 0);
        assertTrue(screen.adapter.getItemCount() > 0);
        assertEquals(View.GONE, screen.findViewById(R.id.ei).getVisibility());
    }

    private MemberTasksResult loadTasks() throws InterruptedException {
        reset();
        new VipTaskLoader(new ProfileLoadListener() {
            @Override
            public void onLoaded() {
                failed = true;
            }

            @Override
            public void onProfileLoaded(MemberTasksResult r) {
                result = r;
            }
        }).loadTasks(activity);
        await();
        assertFalse(failed);
        return (MemberTasksResult) result;
    }

    private void claim() throws InterruptedException {
        reset();
        new VipRewardLoader(new VipRewardLoader.VipRewardCallback() {
            @Override
            public void onSuccess(ClaimRewardsResult data) {
                result = data;
            }

            @Override
            public void onFailure() {
                failed = true;
            }
        }).claimMemberTaskRewards(activity);
        await();
    }

    private static MemberTask find(MemberTasksResult tasks, int type) {
        for (MemberTask task : tasks.tasks) {
            if (task.taskType == type) {
                return task;
            }
        }
        return null;
    }

    private void reset() {
        result = null;
        failed = false;
    }

    private void await() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (result == null && !failed && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
