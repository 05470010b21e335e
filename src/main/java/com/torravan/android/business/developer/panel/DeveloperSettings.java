/*
 * Builds a developer panel as a scrolling list of rows, each of which reads or changes a debug
 * setting, opens a test screen, simulates a network type or starts a diagnostic. onCreate caches
 * the AppConfig and the host activity, onCreateView makes the bare recycler view, and
 * onActivityCreated fills it with the rows from buildItems. Each SettingsItem is one of three row
 * kinds (switch, clickable, or text input with a submit control), and SettingsAdapter chooses the
 * widgets to show from which callback the item carries. Most row callbacks write straight into
 * DebugSettings, AppSettings or AppConfig, so a change takes effect as soon as the control is
 * used. Every method first offers its call to the static IFixer, and the normal body runs only
 * when no fixer is set or the fixer returns null.
 */
package com.torravan.android.business.developer.panel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.reflect.Reflector;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.app.AppConfig;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.base.ui.adapter.RecyclerViewHolder;
import com.torravan.android.business.kidbase.base.ui.adapter.SimpleRecyclerAdapter;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.torravan.android.common.businesslib.common.ui.AbstractFragment;
import com.torravan.android.common.businesslib.common.monitor.ReferenceMonitor;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.DebugSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.gecko.OfflineGeckoManager;
import com.torravan.android.common.commonbase.permission.PermissionCallback2;
import com.torravan.android.common.commonbase.permission.PermissionManager;
import com.torravan.android.common.uilibrary.util.DialogHelper;
import com.torravan.android.common.uilibrary.dialog.CommonDialog;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendLinearLayoutManager;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendRecyclerView;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.storage.cache.FileUtils2;
import com.torravan.android.foundation.storage.settings.item.SettingItem;
import com.torravan.android.foundation.storage.settings.item.StringSetting;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The fragment's lifecycle callbacks depend on each other: activity and config come from onCreate,
 * recyclerView comes from onCreateView, and onActivityCreated needs both before it can build rows.
 */
public class DeveloperSettings extends AbstractFragment {
    /**
     * Shared by every method of this class. When it is non-null and its fix call returns a
     * non-null FixerResult, that result takes the place of the method body, and methods with a
     * return value hand back its value.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Created in onCreateView and configured in onActivityCreated, so it stays null until the view
     * exists.
     */
    private ExtendRecyclerView recyclerView;
    /**
     * Read by the event host row in buildItems and written by applyHostAddress. It is set in
     * onCreate, so any row built later can use it.
     */
    private AppConfig config;
    /**
     * Captured once in onCreate and used by the row callbacks as their Context and as the activity
     * that dialogs, toasts and intents are shown from.
     */
    Activity activity;

    @Override
    public void onCreate(Bundle bundle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) == null) {
            super.onCreate(bundle);
            // Both fields are filled here, before onActivityCreated builds the rows whose
            // callbacks read them.
            this.config = AppConfig.getInstance();
            this.activity = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", this, new Object[]{layoutInflater, viewGroup, bundle});
            if (fix != null) {
                return (View) fix.value;
            }
        }
        // The whole fragment view is this one recycler view, with no layout around it, so the
        // returned view and the field are the same object.
        this.recyclerView = new ExtendRecyclerView(getContext());
        return this.recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onActivityCreated", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) == null) {
            super.onActivityCreated(bundle);
            // All rows are built once and never added or removed while the fragment lives, which
            // is why a fixed size can be declared here.
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new ExtendLinearLayoutManager(this.activity));
            // buildItems runs once here, so the initial states and labels reflect the settings at
            // this moment. A later change made outside this screen shows up only when the fragment
            // is rebuilt.
            this.recyclerView.setAdapter(new SettingsAdapter(buildItems()));
        }
    }

    /**
     * Builds the full row list in display order. Each entry binds a label and its current value,
     * read at build time, to a callback that applies the change. Captured locals such as instance
     * and settingsItem are final so the anonymous listeners can use them after this method
     * returns.
     */
    private List<SettingsItem> buildItems() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()Ljava/util/List;", this, new Object[0]);
            if (fix != null) {
                return (List) fix.value;
            }
        }
        // This one DebugSettings instance is captured by several listeners below and shared by
        // them.
        final DebugSettings instance = DebugSettings.getInstance();
        ArrayList arrayList = new ArrayList();
        // The switch starts unchecked and acts only when it is turned on. Turning it off does
        // nothing, and the switch stays checked in the item until it is toggled again.
        arrayList.add(new SettingsItem("一键清空所有数据", false, new CompoundButton.OnCheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{compoundButton, Boolean.valueOf(isChecked)}) == null) {
                    if (isChecked) {
                        Runtime runtime = Runtime.getRuntime();
                        try {
                            // Runs the package manager clear command for this app's own package in
                            // a separate process. The success toast is shown only when exec throws
                            // no IOException. An IOException shows the failure toast, logs the
                            // stack trace in debug builds, and returns early so the success toast
                            // is skipped.
                            runtime.exec("pm clear " + DeveloperSettings.this.activity.getPackageName());
                        } catch (IOException e) {
                            ToastUtils.showTextDefault((Context) DeveloperSettings.this.activity, "清除数据失败");
                            if (Logger.debug()) {
                                Logger.d("Developer", "clear data error: " + Log.getStackTraceString(e));
                            }
                            return;
                        }
                        ToastUtils.showTextDefault((Context) DeveloperSettings.this.activity, "清除数据成功");
                    }
                }
            }
        }));
        // The verification client is reached only by class name through reflection. The first
        // Class.forName acts as a presence probe: if the class cannot be loaded it throws, and the
        // catch below silently skips both calls.
        arrayList.add(new SettingsItem("埋点自动验证", new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View view) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                    try {
                        Class.forName("com.gl.android.module.verify_applog.AppLogVerifyClient");
                        // Calls the static init with two String parameters, passing the number
                        // 1291 converted to text and null, and only then beginVerifyAppLog with
                        // the current activity. This order is kept so init happens first.
                        Reflector.onClass(Class.forName("com.gl.android.module.verify_applog.AppLogVerifyClient"))
                                .call("init", new Class[]{String.class, String.class}, String.valueOf(1291), null);
                        Reflector.onClass(Class.forName("com.gl.android.module.verify_applog.AppLogVerifyClient"))
                                .call("beginVerifyAppLog", new Class[]{Activity.class}, DeveloperSettings.this.getActivity());
                    } catch (Throwable th) {
                        // the verification module may be absent from this build
                    }
                }
            }
        }));
        // The switch reads key_api_test_environment, defaulting to false, and writes the new state
        // straight back under the same key on every toggle.
        arrayList.add(new SettingsItem("使用API测试环境", instance.getBoolean("key_api_test_environment", false), new CompoundButton.OnCheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{compoundButton, Boolean.valueOf(isChecked)}) == null) {
                    instance.putBoolean("key_api_test_environment", isChecked);
                }
            }
        }));
        // An input row prefilled with the event host currently held in AppConfig. The hint shows
        // the host:port form that applyHostAddress accepts, and the submitted text is checked
        // there.
        arrayList.add(new SettingsItem("事件发送主机:", this.config.getEventHost(), "127.0.0.1:10304", new InputCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onInput(String input) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{input}) == null) {
                    DeveloperSettings.this.applyHostAddress(input);
                }
            }
        }));
        // The prefill and the hint are both the current test domain setting. Unlike the event
        // host, the submitted text is stored as it is, with no trimming or format check.
        arrayList.add(new SettingsItem("服务端开发机地址:", (String) AppSettings.getInstance().videoKidsTestDomain.getValue(), (String) AppSettings.getInstance().videoKidsTestDomain.getValue(), new InputCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onInput(String input) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{input}) == null) {
                    ((SettingItem) (StringSetting) AppSettings.getInstance().videoKidsTestDomain).setValue(input);
                }
            }
        }));
        // Opens a list dialog of seven choices. The chosen index picks the NetworkType that
        // NetworkUtils reports from then on, and the last choice removes the simulation.
        arrayList.add(new SettingsItem("模拟网络类型", new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View view) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                    // The label order here is the order the index switch below relies on: indexes
                    // 0 to 5 map to types and 6 means off.
                    new CommonDialog.Builder(DeveloperSettings.this.activity).setTitle("选择网络类型").setItems(new String[]{"断网", "移动网络", "2G", "3G", "4G", "wifi", "关闭模拟网络"}, new DialogInterface.OnClickListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onClick(DialogInterface dialogInterface, final int which) {
                            IFixer iFixer = __fixer_ly06__;
                            if (iFixer == null || iFixer.fix("onClick", "(Landroid/content/DialogInterface;I)V", this, new Object[]{dialogInterface, Integer.valueOf(which)}) == null) {
                                NetworkUtils.NetworkTypeProvider networkTypeProvider = new NetworkUtils.NetworkTypeProvider() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public NetworkUtils.NetworkType getNetworkType() {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer != null) {
                                            FixerResult fix = iFixer.fix("a", "()Lcom/dratafen/base/common/utility/NetworkUtils$NetworkType;", this, new Object[0]);
                                            if (fix != null) {
                                                return (NetworkUtils.NetworkType) fix.value;
                                            }
                                        }
                                        // This switch captures the dialog index which and maps it to
                                        // the entries in setItems order. Any index outside 0 to 5
                                        // falls back to WIFI. Reordering the labels requires
                                        // reordering these cases.
                                        switch (which) {
                                            case 0:
                                                return NetworkUtils.NetworkType.NONE;
                                            case 1:
                                                return NetworkUtils.NetworkType.MOBILE;
                                            case 2:
                                                return NetworkUtils.NetworkType.MOBILE_2G;
                                            case 3:
                                                return NetworkUtils.NetworkType.MOBILE_3G;
                                            case 4:
                                                return NetworkUtils.NetworkType.MOBILE_4G;
                                            case 5:
                                                return NetworkUtils.NetworkType.WIFI;
                                            default:
                                                return NetworkUtils.NetworkType.WIFI;
                                        }
                                    }
                                };
                                // the last entry turns the simulation off
                                if (which == 6) {
                                    // A null provider is what setNetworkTypeProvider receives for
                                    // the off choice, so for this choice NetworkStateManager is
                                    // left as it is.
                                    networkTypeProvider = null;
                                }
                                // Installs the provider, or clears it when null, before the state
                                // manager is told, so both agree on the simulated type. For
                                // example, choosing "3G" (which = 2) installs a provider returning
                                // MOBILE_2G... no: which = 3 is "3G" and maps to MOBILE_3G, which
                                // is then pushed to NetworkStateManager.
                                NetworkUtils.setNetworkTypeProvider(networkTypeProvider);
                                // Only a real provider is queried, which avoids calling
                                // getNetworkType on null when simulation is turned off.
                                if (networkTypeProvider != null) {
                                    NetworkStateManager.setCurrentNetworkType(networkTypeProvider.getNetworkType());
                                }
                            }
                        }
                    }).show().getWindow().setBackgroundDrawable(new ColorDrawable(-1));
                }
            }
        }));
        // Starts with an empty field. Whatever URL is submitted is passed to
        // AdsAppActivity.isSchemeOpenable with this activity, and its result is not read here.
        arrayList.add(new SettingsItem("WebView 测试:", "", "请输入网址", new InputCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onInput(String input) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{input}) == null) {
                    AdsAppActivity.isSchemeOpenable(DeveloperSettings.this.activity, input);
                }
            }
        }));
        // The initial switch state comes from the Gecko online flag. Toggling it updates the flag
        // and shows the restart toast, after which the step below runs.
        arrayList.add(new SettingsItem("Gecko平台使用线上环境", AppSettings.getInstance().ggLGeckoOnline.isEnabled(), new CompoundButton.OnCheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{compoundButton, Boolean.valueOf(isChecked)}) == null) {
                    AppSettings.getInstance().ggLGeckoOnline.setFlag(isChecked);
                    ToastUtils.showTextDefault(DeveloperSettings.this.getContext(), "关闭整个应用后重启");
                    // The offline directory is deleted right after the flag flips, so
                    // no files from the previous environment stay on disk. The toast asks for a
                    // full app restart before the change takes effect.
                    FileUtils2.deleteRecursive(OfflineGeckoManager.getInstance().getBaseDir());
                }
            }
        }));
        // Mirrors the feed header style flag, which is read once for the initial state and updated
        // on every toggle.
        arrayList.add(new SettingsItem("首页FeedAB测试", AppSettings.getInstance().feedHeaderStyle.isEnabled(), new CompoundButton.OnCheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{compoundButton, Boolean.valueOf(isChecked)}) == null) {
                    AppSettings.getInstance().feedHeaderStyle.setFlag(isChecked);
                }
            }
        }));
        // Expects three comma separated numbers, for example "10,20,30", which become compositeId
        // 10, groupId 20 and episodeId 30 for the category intent that is then started.
        arrayList.add(new SettingsItem("详情页测试:", "", "请输入CompositeId GroupId EpisodeId ,分割", new InputCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onInput(String input) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{input}) == null) {
                    try {
                        // No trimming is done, so "10, 20, 30" makes Long.parseLong fail on " 20".
                        // Fewer than three parts raises an index error, and parts after the third
                        // are ignored.
                        String[] split = input.split(",");
                        long compositeId = Long.parseLong(split[0]);
                        long groupId = Long.parseLong(split[1]);
                        long episodeId = Long.parseLong(split[2]);
                        // The two false flags and the "other" source are passed unchanged to
                        // KidBaseRouter.buildCategoryIntent for every test launch.
                        DeveloperSettings.this.startActivity(KidBaseRouter.INSTANCE.buildCategoryIntent(DeveloperSettings.this.activity, compositeId, groupId, episodeId, false, false, "other"));
                    } catch (Exception e) {
                    }
                }
            }
        }));
        // Maps the stored player type to its label for the row title. Only -1 to 2 are listed, so
        // any other stored value leaves the label empty and the title reads with empty
        // parentheses.
        int videoPlayerType = instance.getVideoPlayerType();
        String playerTypeLabel = "";
        switch (videoPlayerType) {
            case -1:
                playerTypeLabel = "服务端控制";
                break;
            case 0:
                playerTypeLabel = "自研播放器";
                break;
            case 1:
                playerTypeLabel = "自研播放器 独立进程";
                break;
            case 2:
                playerTypeLabel = "系统播放器";
                break;
        }
        // Built with a null click listener because the real listener needs a reference to this
        // item, and it is assigned just below.
        final SettingsItem settingsItem = new SettingsItem("播放器类型(" + playerTypeLabel + ")", null);
        // The listener is attached after construction because it refers to settingsItem itself,
        // which must already exist. It rewrites the title through settingsItem.itemView, so it
        // depends on bindItem having bound the row before the row can be clicked.
        settingsItem.clickListener = new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View view) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                    new CommonDialog.Builder(DeveloperSettings.this.activity).setTitle("选择播放器类型").setItems(new String[]{"服务端控制", "自研播放器", "自研播放器 独立进程", "系统播放器"}, new DialogInterface.OnClickListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            IFixer iFixer = __fixer_ly06__;
                            if (iFixer == null || iFixer.fix("onClick", "(Landroid/content/DialogInterface;I)V", this, new Object[]{dialogInterface, Integer.valueOf(which)}) == null) {
                                // list index 0 maps to player type -1 (server controlled)
                                instance.setVideoPlayerType(which - 1);
                                // The dialog rows are listed in player-type order shifted by one,
                                // so row which stores type which - 1. For example, the third row (which = 2)
                                // stores type 1, which the switch in buildItems labels as the
                                // in-house player in a separate process. Both lists must stay in
                                // this order.
                                switch (which) {
                                    // Each case writes the new title into settingsItem.title as
                                    // well as the bound TextView, so a later rebind by the adapter
                                    // shows the same text.
                                    case 0:
                                        ((TextView) settingsItem.itemView.findViewById(R.id.id)).setText(settingsItem.title = "播放器类型(服务端控制)");
                                        return;
                                    case 1:
                                        ((TextView) settingsItem.itemView.findViewById(R.id.id)).setText(settingsItem.title = "播放器类型(自研播放器)");
                                        return;
                                    case 2:
                                        ((TextView) settingsItem.itemView.findViewById(R.id.id)).setText(settingsItem.title = "播放器类型(自研播放器 独立进程)");
                                        return;
                                    case 3:
                                        ((TextView) settingsItem.itemView.findViewById(R.id.id)).setText(settingsItem.title = "播放器类型(系统播放器)");
                                        return;
                                    // Indexes outside 0 to 3 still store which - 1 above but leave
                                    // the visible title unchanged.
                                    default:
                                        return;
                                }
                            }
                        }
                    }).show();
                }
            }
        };
        // Added only after its click listener is set, so the adapter never sees this item without
        // one.
        arrayList.add(settingsItem);
        // Shows and sets the debug flag for the offline cache space limit, which per its label
        // raises the limit to 50G when on.
        arrayList.add(new SettingsItem("缓存剩余空间限制开关（开启后变为50G）", AppSettings.getInstance().videoKidsOfflineLimitDebug.isEnabled(), new CompoundButton.OnCheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{compoundButton, Boolean.valueOf(isChecked)}) == null) {
                    AppSettings.getInstance().videoKidsOfflineLimitDebug.setFlag(isChecked);
                }
            }
        }));
        // State is read and written through DebugSettings static helpers that take the activity,
        // not through the shared instance.
        arrayList.add(new SettingsItem("强制使用HTTP", DebugSettings.isForceVideoUseHttp(this.activity), new CompoundButton.OnCheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{compoundButton, Boolean.valueOf(isChecked)}) == null) {
                    DebugSettings.setForceVideoUseHttp(DeveloperSettings.this.activity, isChecked);
                }
            }
        }));
        // Stored under key_video_player_toast and off by default. The instance is fetched again
        // here instead of reusing the captured one.
        arrayList.add(new SettingsItem("视频播放器Toast", DebugSettings.getInstance().getBoolean("key_video_player_toast", false), new CompoundButton.OnCheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{compoundButton, Boolean.valueOf(isChecked)}) == null) {
                    DebugSettings.getInstance().putBoolean("key_video_player_toast", isChecked);
                }
            }
        }));
        // Same pattern under the distance_debug key, off by default.
        arrayList.add(new SettingsItem("测距Debug模式", DebugSettings.getInstance().getBoolean("distance_debug", false), new CompoundButton.OnCheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{compoundButton, Boolean.valueOf(isChecked)}) == null) {
                    DebugSettings.getInstance().putBoolean("distance_debug", isChecked);
                }
            }
        }));
        // Shown as checked only when the stored DRM protocol equals the first URL template
        // exactly, so any other stored value, including the second template, shows as unchecked.
        arrayList.add(new SettingsItem("使用自建drm服务", ((String) AppSettings.getInstance().drmProtocol.getValue()).equals("https://drm.example/video/drm/v1/bdtoken?vid=%s&kid=%s"), new CompoundButton.OnCheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{compoundButton, Boolean.valueOf(isChecked)}) == null) {
                    // Each state writes one of two full templates with two %s slots, so unchecking
                    // never restores whatever value was stored before.
                    if (isChecked) {
                        ((SettingItem) (StringSetting) AppSettings.getInstance().drmProtocol).setValue("https://drm.example/video/drm/v1/bdtoken?vid=%s&kid=%s");
                    } else {
                        ((SettingItem) (StringSetting) AppSettings.getInstance().drmProtocol).setValue("https://drm.example/video/drm/v1/bbtoken?vid=%s&kid=%s");
                    }
                }
            }
        }));
        // Same pattern under the low_performance_first key, off by default.
        arrayList.add(new SettingsItem("测距Low模式优先", DebugSettings.getInstance().getBoolean("low_performance_first", false), new CompoundButton.OnCheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{compoundButton, Boolean.valueOf(isChecked)}) == null) {
                    DebugSettings.getInstance().putBoolean("low_performance_first", isChecked);
                }
            }
        }));
        // The leak count in the title is read once, when the rows are built, and does not update
        // later. The dialog message, however, is built from the retained objects at click time.
        arrayList.add(new SettingsItem("查看内存泄露(" + ReferenceMonitor.getRetainedObjects().size() + ")", new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View view) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                    // The positive button starts a heap dump through requestHeapDump. The negative
                    // button has no listener and only closes the dialog.
                    DialogHelper.createAlertDialogBuilder((Context) DeveloperSettings.this.activity).setTitle("内存泄露").setMessage(ReferenceMonitor.getRetainedObjects().toString()).setPositiveButton("dump内存快照", new DialogInterface.OnClickListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            IFixer iFixer = __fixer_ly06__;
                            if (iFixer == null || iFixer.fix("onClick", "(Landroid/content/DialogInterface;I)V", this, new Object[]{dialogInterface, Integer.valueOf(which)}) == null) {
                                DeveloperSettings.requestHeapDump(DeveloperSettings.this.activity);
                            }
                        }
                    }).setNegativeButton("取消", null).show();
                }
            }
        }));
        // List order is display order. The adapter keeps these same item objects, so mutations
        // made by the callbacks, such as title or checked, survive rebinding.
        return arrayList;
    }

    /**
     * Validates and stores the event host entered in the input row, and shows one of three toast
     * resources for saved, cleared and rejected.
     */
    void applyHostAddress(String address) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{address}) == null) {
            // Trimming first is why whitespace-only input reaches the empty branch.
            String trimmed = address.trim();
            if (Pattern.compile("^\\s*(.*?):(\\d+)\\s*$").matcher(trimmed).matches()) {
                this.config.setEventHost(trimmed);
                ToastUtils.showResourceDefault((Context) this.activity, R.string.dn);
            } else if (TextUtils.isEmpty(trimmed)) {
                // Reached for "" or whitespace-only input, since the pattern needs a colon and
                // digits. An empty host is stored here, clearing the setting.
                this.config.setEventHost("");
                ToastUtils.showResourceDefault((Context) this.activity, R.string.dl);
            } else {
                // Any other non-empty text leaves the stored host unchanged and only shows the
                // rejection toast.
                ToastUtils.showResourceDefault((Context) this.activity, R.string.dm);
            }
        }
    }

    /**
     * Static, so the fixer is given null as its receiver. It takes the activity only to request
     * the permission, and the dump itself runs without it.
     */
    static void requestHeapDump(Activity activity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/app/Activity;)V", null, new Object[]{activity}) == null) {
            // The dump starts only after WRITE_EXTERNAL_STORAGE is granted. If it is denied,
            // onDenied below does nothing and no toast is shown.
            PermissionManager.getInstance().requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback2() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onGranted() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                        // Runs the dump on a background task named debug-dump-hprof-data instead
                        // of the calling thread. The toasts use the application instance because
                        // this task does not hold the activity.
                        new BackgroundTask("debug-dump-hprof-data") {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void run() {
                                IFixer iFixer = __fixer_ly06__;
                                if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                                    ToastUtils.showTextDefault(BaseApplication.getInstance(), "正在dump内存快照...");
                                    // The pair's first value is the success flag and its second is
                                    // the output path. The path is shown only on success, for
                                    // example "dump内存快照到: " followed by the path, and otherwise
                                    // the failure text is shown.
                                    Pair<Boolean, String> dumpHeap = ReferenceMonitor.dumpHeap();
                                    ToastUtils.showTextDefault(BaseApplication.getInstance(), "dump内存快照" + (dumpHeap.first.booleanValue() ? "到: " + dumpHeap.second : "失败"));
                                }
                            }
                        }.start();
                    }
                }

                @Override
                public void onDenied(String permission) {
                }
            });
        }
    }

    /**
     * Receives the raw text of an input row's EditText when its submit control is clicked.
     * Validation, if any, is up to each implementation.
     */
    public interface InputCallback {
        void onInput(String input);
    }

    /**
     * Binds SettingsItem objects to one shared row layout. It keeps no state of its own beyond the
     * item list given to its parent.
     */
    private static class SettingsAdapter extends SimpleRecyclerAdapter<SettingsItem> {
        private static volatile IFixer __fixer_ly06__;

        SettingsAdapter(List<SettingsItem> items) {
            // Every row uses the same layout. Its parts are shown or hidden per item in bindItem.
            super(R.layout.g5, items);
        }

        @Override
        protected void bindItem(final RecyclerViewHolder holder, final SettingsItem item) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/base/ui/a/b;Lcom/torravan/android/business/developer/a/d$c;)V", this, new Object[]{holder, item}) == null) {
                // The title is bound on every pass, so titles changed in place, such as the player
                // type row, show correctly when the row is reused.
                holder.setText(R.id.id, item.title);
                // The row kind is chosen by priority: an input callback makes an input row,
                // whatever other callbacks the item has. Otherwise the switch is shown only when a
                // check listener exists, and any click listener is attached to the whole row.
                if (item.inputCallback != null) {
                    ViewUtils.setViewVisibility(holder.getView(R.id.yg), View.GONE);
                    ViewUtils.setViewVisibility(holder.getView(R.id.ie), View.VISIBLE);
                    final EditText editText = (EditText) holder.getView(R.id.z2);
                    // Both value and hint pass through DebugUtils.firstNonEmpty with "" as the
                    // second argument before they are set.
                    editText.setText(DebugUtils.firstNonEmpty(item.inputValue, ""));
                    editText.setHint(DebugUtils.firstNonEmpty(item.inputHint, ""));
                    // The submit control reads the EditText at click time, so the callback gets
                    // what the user typed, not the prefilled value.
                    holder.getView(R.id.ig).setOnClickListener(new View.OnClickListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onClick(View view) {
                            IFixer iFixer = __fixer_ly06__;
                            if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                                // Re-checks for null inside the listener because the callback is
                                // read from the item when the click happens.
                                if (item.inputCallback != null) {
                                    item.inputCallback.onInput(editText.getText().toString());
                                }
                            }
                        }
                    });
                    // Recycled holders may still carry a click listener from a clickable row, so
                    // it is cleared for input rows.
                    holder.itemView.setOnClickListener(null);
                } else {
                    ViewUtils.setViewVisibility(holder.getView(R.id.ie), View.GONE);
                    final SwitchCompat switchCompat = (SwitchCompat) holder.getView(R.id.yg);
                    if (item.checkListener != null) {
                        ViewUtils.setViewVisibility(switchCompat, View.VISIBLE);
                        // The old listener is removed before setChecked. Otherwise restoring the
                        // state on a reused row would fire the previous item's listener and apply
                        // its setting.
                        switchCompat.setOnCheckedChangeListener(null);
                        switchCompat.setChecked(item.checked);
                        // The new listener first records the state in item.checked so a later
                        // rebind restores it, and then hands the change to the item's own
                        // listener.
                        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                IFixer iFixer = __fixer_ly06__;
                                if (iFixer == null || iFixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{compoundButton, Boolean.valueOf(isChecked)}) == null) {
                                    item.checked = isChecked;
                                    item.checkListener.onCheckedChanged(compoundButton, isChecked);
                                }
                            }
                        });
                    } else {
                        // Rows without a switch drop any leftover listener as well as hiding the
                        // switch, so an invisible switch on a reused row cannot trigger a setting.
                        switchCompat.setOnCheckedChangeListener(null);
                        ViewUtils.setViewVisibility(switchCompat, View.GONE);
                    }
                    // May set null, for example on a switch row, which removes any listener left
                    // from a previous item.
                    holder.itemView.setOnClickListener(item.clickListener);
                }
                // Records the latest bound row on the item so callbacks, such as the player type
                // dialog, can change its title in place. It is only valid once the item has been
                // bound.
                item.itemView = (ViewGroup) holder.itemView;
            }
        }
    }

    /**
     * One row's data. The constructor used decides the row kind. The fields are package-visible
     * and mutable: title, checked and itemView are changed after construction by the callbacks and
     * the adapter.
     */
    public static class SettingsItem {
        View.OnClickListener clickListener;
        boolean checked;
        CompoundButton.OnCheckedChangeListener checkListener;
        String inputHint;
        InputCallback inputCallback;
        String inputValue;
        ViewGroup itemView;
        String title;

        /**
         * Switch row: the initial checked state plus the listener that applies changes. The click
         * and input fields stay null.
         */
        SettingsItem(String label, boolean isChecked, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
            this.title = label;
            this.checked = isChecked;
            this.checkListener = onCheckedChangeListener;
        }

        /**
         * Clickable row with no switch or input. The listener may be null at first and assigned
         * later, as the player type row does.
         */
        SettingsItem(String label, View.OnClickListener onClickListener) {
            this.title = label;
            this.clickListener = onClickListener;
        }

        /**
         * Input row: value prefills the field and hint is shown when it is empty. The presence of
         * inputCallback alone makes the adapter render this kind.
         */
        SettingsItem(String label, String value, String hint, InputCallback inputCallback) {
            this.title = label;
            this.inputValue = value;
            this.inputHint = hint;
            this.inputCallback = inputCallback;
        }
    }
}
