/*
 * Shows a scrollable list of app, account, ab_* and device facts, one text row per fact, and lets
 * the user open a row in a dialog or copy it with a long press. The Android lifecycle orders the
 * work: onCreate caches the AppConfig and host activity, onCreateView creates the RecyclerView,
 * and onActivityCreated builds the lines and attaches an adapter that renders them into R.id.hg.
 * Each method, listener and the nested adapter first consult their own static IFixer, whose
 * non-null result replaces the method's own work.
 */
package com.torravan.android.business.developer.panel;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.clipboard.ClipboardUtils;
import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.applog.AppLog;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.app.AppConfig;
import com.torravan.android.business.kidbase.base.ui.adapter.RecyclerViewHolder;
import com.torravan.android.business.kidbase.base.ui.adapter.SimpleRecyclerAdapter;
import com.torravan.android.common.businesslib.common.ui.AbstractFragment;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.CpuInfo;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.uilibrary.util.DialogHelper;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendLinearLayoutManager;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendRecyclerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppInfoFragment extends AbstractFragment {
    /**
     * While null, every method of this class runs its own body; the anonymous listeners and
     * InfoAdapter each read their own separate hook.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Filled only by initInfoLines; InfoAdapter is created with this same list, so rows appear in
     * the order the lines are added.
     */
    private List<String> infoLines;
    /**
     * Set in onCreate from getActivity() and used by both listeners and by initInfoLines, all of
     * which run later in the lifecycle.
     */
    Activity activity;
    private AppConfig appConfig;
    private ExtendRecyclerView recyclerView;
    private SimpleRecyclerAdapter.OnItemClickListener itemClickListener = new SimpleRecyclerAdapter.OnItemClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onItemClick(View view, int position) {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("a", "(Landroid/view/View;I)V", this, new Object[]{view, Integer.valueOf(position)}) == null) {
                // R.id.hg is the row text view that InfoAdapter.bindItem fills, so the dialog
                // shows exactly the tapped line.
                TextView textView = (TextView)view.findViewById(R.id.hg);
                DialogHelper.createAlertDialogBuilder((Context)AppInfoFragment.this.activity).setMessage(textView.getText()).show();
            }

        }
    };
    private SimpleRecyclerAdapter.OnItemLongClickListener itemLongClickListener = new SimpleRecyclerAdapter.OnItemLongClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public boolean onItemLongClick(View view, int position) {
            IFixer fixer = __fixer_ly06__;
            FixerResult result = null;
            if (fixer != null) {
                result = fixer.fix("a", "(Landroid/view/View;I)Z", this, new Object[]{view, Integer.valueOf(position)});
            }

            if (result != null) {
                return ((Boolean)result.value).booleanValue();
            } else {
                TextView textView = (TextView)view.findViewById(R.id.hg);
                ClipboardUtils.copyText(AppInfoFragment.this.activity, "", textView.getText());
                // Copies the row's full text, including both lines of the CPU row, and confirms
                // with a toast.
                ToastUtils.showTextDefault((Context)AppInfoFragment.this.activity, "已复制到剪切板");
                return true;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IFixer fixer = __fixer_ly06__;
        FixerResult result = null;
        if (fixer != null) {
            result = fixer.fix("onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", this, new Object[]{inflater, container, savedInstanceState});
        }

        // The view is built in code, not inflated, and stored in recyclerView for
        // onActivityCreated to configure.
        return result != null ? (View)result.value : (this.recyclerView = new ExtendRecyclerView(this.getContext()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onActivityCreated", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
            super.onActivityCreated(savedInstanceState);
            // Lines must exist before the adapter is created because InfoAdapter receives the list
            // itself; building them needs activity and appConfig, both set in onCreate, which runs
            // earlier.
            this.initInfoLines();
            // Declares that adapter changes do not alter the RecyclerView's own size, so it can
            // skip relayouts of itself.
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new ExtendLinearLayoutManager(this.activity));
            InfoAdapter adapter = new InfoAdapter(this.infoLines);
            adapter.setOnItemClickListener(this.itemClickListener);
            adapter.setOnItemLongClickListener(this.itemLongClickListener);
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
            super.onCreate(savedInstanceState);
            // Both fields are cached here because initInfoLines and the listeners read them later.
            this.appConfig = AppConfig.getInstance();
            this.activity = this.getActivity();
        }

    }

    private void initInfoLines() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
            // A new list on every call, so calling again does not append duplicate lines.
            this.infoLines = new ArrayList();
            BaseApplication application = BaseApplication.getInstance();
            // Each line is a label plus the value joined by Java string concatenation, so a null
            // value shows as the text null.
            String packageName = this.activity.getApplication().getPackageName();
            this.infoLines.add("应用包名: " + packageName);
            this.infoLines.add("ManifestVersion: " + application.getPackageVersionName());
            this.infoLines.add("SSVersion: " + application.getVersionName());
            this.infoLines.add("UpdateVersion: " + application.getUpdateVersionCode());
            this.infoLines.add("Debuggable: " + DebugUtils.isDebugBuild());
            this.infoLines.add("构建信息: " + this.appConfig.getBuildInfo());
            String signature = AppLog.getAppSignature(this.activity);
            this.infoLines.add("应用签名: " + signature);
            // Case-insensitive compare against a fixed constant; equalsIgnoreCase returns false
            // for a null signature, so a missing signature reports the failure label.
            this.infoLines.add("签名校验: " + ("c55bbeb357f212422f5bb42b6c81bd22".equalsIgnoreCase(signature) ? "成功" : "失败"));
            this.infoLines.add("代码混淆: " + this.isProguarded());
            this.infoLines.add("渠道号: " + application.getChannel());
            // A launch count of 0 or less gives true; for example 0 yields true and 3 yields
            // false.
            this.infoLines.add("新装用户: " + (ActivityHost.getInstance().getLaunchCount() <= 0));
            DisplayMetrics metrics = new DisplayMetrics();
            // getMetrics fills the metrics object in place; its densityDpi and density fields are
            // read further down.
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            HashMap ids = new HashMap();
            // fillIds fills the map that the IID and openudid lookups read; if a key is absent,
            // get returns null and the line ends in null.
            AppLog.fillIds(ids);
            this.infoLines.add("UID: " + AppLog.getUserId());
            this.infoLines.add("IID: " + (String)ids.get("install_id"));
            this.infoLines.add("DID: " + AppLog.getDeviceId());
            this.infoLines.add("AID: " + application.getAppId());
            this.infoLines.add("openudid: " + (String)ids.get("openudid"));
            this.infoLines.add("ab_version: " + application.getAbVersion());
            this.infoLines.add("ab_client: " + application.getExtraText());
            this.infoLines.add("ab_group: " + application.getExtraLabel());
            this.infoLines.add("ab_feature: " + application.getExtraTag());
            this.infoLines.add("abflag: " + application.getExtraValue());
            this.infoLines.add("IMEI: " + application.getAppDeviceId());
            this.infoLines.add("densityDpi: " + String.valueOf(metrics.densityDpi));
            this.infoLines.add("density: " + String.valueOf(metrics.density));
            this.infoLines.add("屏幕像素: " + ViewUtils.getScreenResolution(this.activity));
            this.infoLines.add("SDK版本: " + String.valueOf(Build.VERSION.SDK_INT));
            this.infoLines.add("系统版本: " + Build.VERSION.RELEASE);
            this.infoLines.add("制造厂商: " + Build.MANUFACTURER);
            this.infoLines.add("手机型号: " + Build.MODEL);
            this.infoLines.add("UserAgent: " + NetworkParams.getUserAgent());
            this.infoLines.add("IP 地址: " + DebugUtils.getLocalIpAddress());
            this.infoLines.add("CPU_ABI: " + Build.CPU_ABI);
            CpuInfo cpuInfo = CpuInfo.getInstance();
            // The \r\n splits this entry into two lines inside a single row, processors first and
            // features second.
            this.infoLines.add("CPU 信息: Processor = " + cpuInfo.processors + "\r\n" + "Features = " + cpuInfo.features);
        }

    }

    // Treats the build as obfuscated unless a method named isProguard is found on this class.
    private boolean isProguarded() {
        IFixer fixer = __fixer_ly06__;
        FixerResult result = null;
        if (fixer != null) {
            result = fixer.fix("d", "()Z", this, new Object[0]);
        }

        if (result != null) {
            return ((Boolean)result.value).booleanValue();
        } else {
            // Looks only at methods declared on the runtime class, not inherited ones; the loop
            // returns false on the first name equal to isProguard and true when none match,
            // including when the array is empty.
            Method[] declaredMethods = this.getClass().getDeclaredMethods();
            Method[] methods = declaredMethods;
            int count = declaredMethods.length;

            for(int i = 0; i < count; ++i) {
                Method method = methods[i];
                if (TextUtils.equals(method.getName(), "isProguard")) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Binds each String to R.id.hg inside an R.layout.bi row; the click listeners read that same
     * view id back, so the row layout must keep it.
     */
    static class InfoAdapter extends SimpleRecyclerAdapter<String> {
        private static volatile IFixer __fixer_ly06__;

        InfoAdapter(List<String> lines) {
            super(R.layout.bi, lines);
        }

        @Override
        protected void bindItem(RecyclerViewHolder holder, String line) {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/base/ui/a/b;Ljava/lang/String;)V", this, new Object[]{holder, line}) == null) {
                // Sets the whole line as the row text, with no split into label and value.
                holder.setText(R.id.hg, line);
            }

        }
    }
}
