/*
 * Splash screen that holds the user until a launch stage signals readiness and a splash video
 * reports progress, then opens the next screen exactly once. onResume registers a stage listener
 * with LaunchService; its begin callback waits for a welcome result, and its end callback starts
 * ActivityHost and plays the splash video. Both the welcome result and the video listener post the
 * same timeout message, whose handling in handleMsg calls navigateToNext. The mainStarted and
 * canLaunch flags, shared by all these paths, make the navigation run at most once and never after
 * destruction.
 */
package com.torravan.android.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.ViewStub
import android.widget.ImageView
import com.dratafen.base.common.utility.collection.CollectionHelper
import com.dratafen.base.common.utility.collection.CollectionHelper.CollectionCallback
import com.dratafen.base.module.container.ServiceContainer
import com.torravan.android.R
import com.torravan.android.business.kidbase.base.EyeProtectActivity
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule
import com.torravan.android.business.kidbase.modules.player.PlayerListener.PlayerListenerAdapter
import com.torravan.android.common.businesslib.common.applog.AppLog2
import com.torravan.android.common.businesslib.common.monitor.TimerRegistry
import com.torravan.android.common.businesslib.common.startup.ActivityHost
import com.torravan.android.common.businesslib.common.startup.LaunchService
import com.torravan.android.common.businesslib.legacy.activity.ActivityMarker
import com.torravan.android.common.commonbase.utils.DeviceChecker
import org.json.JSONObject
import java.net.URISyntaxException

class SplashActivity : EyeProtectActivity(), CollectionCallback, ActivityMarker {
    /**
     * Set when the splash video starts; stays 0 until showSplashAd runs.
     */
    private var splashStartTime: Long = 0
    private var viewUpdate = false
    /**
     * True when the launching intent carries the "from_ads" extra, which makes getNextIntent try
     * the "ads_intent_uri" extra first.
     */
    private var fromAds = false
    private var splashAdManager: SplashVideoStub? = null
    /**
     * Becomes true once the video listener reports background or focus events, letting the welcome
     * result navigate without waiting.
     */
    private var adLoaded = false
    /**
     * Set when the welcome result arrives; the video listener only forces navigation after this is
     * true.
     */
    private var materialReady = false
    private var keepSplash = false
    /**
     * Once-only guard for navigateToNext; set before the canLaunch check, so a blocked attempt is
     * never retried.
     */
    private var mainStarted = false
    private var launchPending = false
    /**
     * True while this activity has started ActivityHost, so onPause or navigateToNext knows to
     * stop it.
     */
    private var hasAdPending = false
    /**
     * Records the exit flag from onStageEnd and is exposed through C().
     */
    private var splashDismissed = false

    /**
     * Minimum splash time measured from splashStartTime before the welcome result may navigate on
     * its own.
     */
    private var splashDelayMillis: Long = 3000

    /**
     * Single message code used for every navigation trigger, so removeMessages always cancels any
     * pending one before a new one is sent.
     */
    private val msgSplashTimeout = 100

    /**
     * Built with this activity as its callback; splashHandler exposes this same instance.
     */
    private val handler: Handler = CollectionHelper(this)

    protected fun setSplashDismissed(dismissed: Boolean) {
         splashDismissed = dismissed
    }

    protected val splashHandler: Handler
        get() = handler

    override fun C(): Boolean {
        return splashDismissed
    }

    override fun getLayoutId(): Int {
        return R.layout.fx
    }

    override fun initViews() {

    }

    override fun isImmersiveAllowed(): Boolean {
        return false
    }

    /**
     * Video events that can end the splash early: either of the last two events marks the video as
     * progressed and, if the welcome result is already in, sends the timeout message at once.
     */
    private val adListener: PlayerListenerAdapter = object : PlayerListenerAdapter() {
        override fun onPrepared() {
            super.onPrepared()
            // Preparation alone does not count as progress, so the flag is cleared here.
            adLoaded = false
        }

        override fun onEnterBackground() {
            super.onEnterBackground()
            adLoaded = true
            if (materialReady) {
                this@SplashActivity.splashHandler.removeMessages(msgSplashTimeout)
                this@SplashActivity.splashHandler.sendEmptyMessage(msgSplashTimeout)
            }
        }

        override fun onFocusChanged(hasFocus: Boolean, current: Boolean) {
            super.onFocusChanged(hasFocus, current)
            adLoaded = true
            if (materialReady) {
                this@SplashActivity.splashHandler.removeMessages(msgSplashTimeout)
                this@SplashActivity.splashHandler.sendEmptyMessage(msgSplashTimeout)
            }
        }
    }

    override fun handleMsg(message: Message) {
        if (message.what == msgSplashTimeout) {
            navigateToNext()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TimerRegistry.start(10002)
        TimerRegistry.start(10004)
        super.onCreate(savedInstanceState)
        // Reset per creation so a recreated activity can navigate again.
        canLaunch = true
        mainStarted = false
        launchPending = false
        TimerRegistry.stop(10004)
        // Launched again onto an existing task (brought to front): close this duplicate splash
        if (intent != null && intent.flags and 0x400000 != 0) {
            finish()
            return
        }
        if (intent != null) {
            fromAds = intent.getBooleanExtra("from_ads", false)
        }

    }

    override fun onResume() {
        super.onResume()
        applyScreenBrightness()
        if (isFinishing) {
            return
        }
        // Listener chain: stage begin waits for the welcome result, stage end starts the splash
        // video; the order of these callbacks comes from LaunchService.
        ServiceContainer.getService(
            LaunchService::class.java
        )!!.setStageListener(this, object : LaunchService.StageListener {
            override fun onStageBegin() {
                ServiceContainer.getService(LaunchService::class.java)!!.setWelcomeCallback(
                    this@SplashActivity,
                    object : LaunchService.WelcomeCallback {
                        override fun onWelcomeResult(result: Boolean) {
                            materialReady = true
                            val elapsed = System.currentTimeMillis() - splashStartTime
                            // Example: with elapsed 1200 ms and a 3000 ms delay the message is
                            // posted after 1800 ms; with elapsed 3500 ms, or with splashStartTime
                            // still 0, it is sent immediately.
                            if (adLoaded || elapsed > splashDelayMillis) {
                                splashHandler.removeMessages(msgSplashTimeout)
                                splashHandler.sendEmptyMessage(msgSplashTimeout)
                            } else {
                                splashHandler.removeMessages(msgSplashTimeout)
                                splashHandler.sendEmptyMessageDelayed(
                                    msgSplashTimeout,
                                    splashDelayMillis - elapsed
                                )
                            }
                        }
                    })
            }

            override fun onStageEnd(exit: Boolean) {
                // Starts ActivityHost only if it exists and is not running yet, and notes that
                // this activity must stop it later.
                setSplashDismissed(exit)
                if (ActivityHost.getInstance() != null && !ActivityHost.getInstance().isStarted()) {
                    ActivityHost.getInstance().start(this@SplashActivity)
                    hasAdPending = true
                }
                showSplashAd()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Stops the host started in onStageEnd when the splash leaves the foreground.
        if (hasAdPending) {
            ActivityHost.getInstance().stop(this)
            hasAdPending = false
        }
    }

    /**
     * Picks the settings screen, tagged with the settings title as "position", when the settings
     * report muted; otherwise the kid main screen.
     */
    private fun createLaunchIntent(): Intent {
        val mainIntent: Intent
        if (ServiceContainer.getService(ParentCenterModule::class.java)!!.getSettings().isMuted()) {
            mainIntent = ServiceContainer.getService(ParentCenterModule::class.java)!!.getSettings()
                .createSettingsIntent(this)
            mainIntent.putExtra(
                "position",
                ServiceContainer.getService(ParentCenterModule::class.java)!!.getSettings().getTitle()
            )
        } else {
            mainIntent = Intent(this, KidMainActivity::class.java)
        }
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        return mainIntent
    }

    /**
     * Ad path is taken only when fromAds is set and the URI extra is non-empty; otherwise the
     * default intent gets "view_update" and the original "app_launch_type" copied over and
     * "enter_launch" is logged.
     */
    fun getNextIntent(): Intent {
        if (fromAds) {
            val uri = intent.getStringExtra("ads_intent_uri")
            if (!TextUtils.isEmpty(uri)) {
                // Throws URISyntaxException for a malformed URI; navigateToNext catches it and
                // rebuilds without the ad path.
                val adIntent = Intent.parseUri(uri, 0)
                restrictAdIntent(adIntent)
                adIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    adIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    adIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                if (adIntent.extras != null) {
                    // A null "category" maps to null, which is logged as the label unchanged.
                    logLaunchEvent(mapLaunchLabel(adIntent.extras!!.getString("category")))
                } else {
                    logLaunchEvent("click_schema_other")
                }
                return adIntent
            }
        }
        val mainIntent = createLaunchIntent()
        if (viewUpdate) {
            mainIntent.putExtra("view_update", true)
        }
        var launchType: String? = null
        if (intent != null) {
            launchType = intent.getStringExtra("app_launch_type")
        }
        if (!TextUtils.isEmpty(launchType)) {
            mainIntent.putExtra("app_launch_type", launchType)
        }
        logLaunchEvent("enter_launch")
        return mainIntent
    }

    /**
     * Clears the selector and removes every URI-grant flag; a target outside this package, or with
     * no package at all, loses its explicit component and must be resolvable as a browsable
     * intent.
     */
    private fun restrictAdIntent(adIntent: Intent) {
        adIntent.selector = null
        adIntent.flags = adIntent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
        val targetPackage = adIntent.component?.packageName ?: adIntent.`package`
        if (targetPackage != packageName) {
            adIntent.component = null
            adIntent.addCategory(Intent.CATEGORY_BROWSABLE)
        }
    }

    fun navigateToNext() {
        // Drops any queued trigger so a delayed message cannot call this again.
        handler.removeMessages(msgSplashTimeout)
        TimerRegistry.resume(10002)
        if (mainStarted) {
            return
        }
        mainStarted = true
        if (!canLaunch) {
            return
        }
        if (hasAdPending) {
            ActivityHost.getInstance().stop(this)
            hasAdPending = false
        }
        // Retry with fromAds cleared, so the second call goes straight to the default intent.
        val nextIntent = try {
            getNextIntent()
        } catch (e: URISyntaxException) {
            fromAds = false
            getNextIntent()
        }
        startActivity(nextIntent)
        overridePendingTransition(0, 0)
        // With keepSplash false, the splash finishes right after starting the next activity, with
        // no transition animation.
        if (!keepSplash && !isFinishing) {
            finish()
            // On Samsung devices the splash bitmap is cleared 2000 ms after finishing.
            if (DeviceChecker.isSamsung()) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { clearSplashImage() },
                    2000
                )
            }
        }
    }

    /**
     * Resolved on first use; throws if the view is missing from the layout.
     */
    private val mSplashView: ImageView by lazy { findViewById<ImageView>(R.id.y0)!! }

    fun clearSplashImage() {
        mSplashView.setImageBitmap(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Blocks any later navigateToNext call, such as a delayed message arriving after
        // destruction.
        canLaunch = false
        if (splashAdManager != null) {
            splashAdManager!!.removeListener(adListener)
            splashAdManager!!.stopSplash()
        }
    }

    /**
     * Volatile so writes from onCreate and onDestroy are visible to whichever thread runs
     * navigateToNext.
     */
    @Volatile
    private var canLaunch = true

    override fun onBackPressed() {
        // Resets the launch state before the default back handling closes the splash.
        ServiceContainer.getService(LaunchService::class.java)!!.resetState()
        super.onBackPressed()
    }

    /**
     * Maps "apn" and "banner" to click labels, and "other" or empty to "click_schema_other"; any
     * other value passes through, so "video" stays "video".
     */
    private fun mapLaunchLabel(label: String?): String? {
        var result = label
        if (label != null) {
            if ("apn" == label) {
                result = "click_push_notify"
            } else if ("banner" == label) {
                result = "click_schema_banner"
            } else if ("other" == label || TextUtils.isEmpty(label)) {
                result = "click_schema_other"
            }
        }
        return result
    }

    /**
     * Sends the label as "gd_label" under the "launch_log" event.
     */
    private fun logLaunchEvent(eventName: String?) {
        val params = JSONObject()
        params.put("gd_label", eventName)
        AppLog2.logJson("launch_log", params)
    }


    /**
     * Starts the elapsed-time clock, inflates the video stub and attaches adListener before
     * playing, so early video events are not missed.
     */
    fun showSplashAd() {
        splashStartTime = System.currentTimeMillis()
        val viewStub = findViewById<ViewStub>(R.id.y1)
        splashAdManager = SplashVideoStub(this, viewStub)
        splashAdManager!!.addListener(adListener)
        splashAdManager!!.playSplash()
    }

}
