/*
 * Builds a settings screen with a version label and three clickable rows that open a help page or
 * RulesActivity. It also binds two DualSwitchController pairs to saved AppSettings flags and fills
 * a list of diagnostic key/value rows that a long press on the version label makes visible.
 * onViewInflated finds the views and creates the switch controllers, then calls bindSwitches,
 * which needs them. Last, it refills infoItems and attaches an adapter that reads that list. Each
 * method, apart from the view holder's constructor, first asks its class's own static IFixer, and
 * a non-null result replaces the method's own body.
 */
package com.torravan.android.business.parentcenter.impl.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.clipboard.ClipboardUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.applog.AppLog;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.modules.offline.OfflineService;
import com.torravan.android.business.parentcenter.impl.switchpair.DualSwitchController;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.service.FeedbackService;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.widget.view.NewSwitchButton;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendLinearLayoutManager;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendRecyclerView;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends BaseFragment {
    private static volatile IFixer fixerRef = null;

    /**
     * Set to VISIBLE by the long press on versionText; its starting visibility comes from the
     * layout.
     */
    ExtendRecyclerView recyclerView;
    /**
     * Backing data for the adapter: each pair is a label (first) and a value (second). A row shows
     * "first: second", and a tap copies only second.
     */
    final ArrayList<Pair<String, String>> infoItems = new ArrayList<>();
    /**
     * Shared by the rows l2, l3 and l4; the action is chosen by the clicked view's id.
     */
    private BaseClickListener clickListener = new BaseClickListener() {
        private static volatile IFixer fixerRef;

        @Override
        public void onViewClick(View v) {
            IFixer fixer = fixerRef;
            if (fixer != null && fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.l2) {
                openHelpPage();
            } else if (id == R.id.l3) {
                // RulesActivity reads "UserProtocol"; true selects its user-agreement title and
                // URL.
                Intent intent = new Intent(getContext(), RulesActivity.class);
                intent.putExtra("UserProtocol", true);
                startActivity(intent);
            } else if (id == R.id.l4) {
                Intent privacyIntent = new Intent(getContext(), RulesActivity.class);
                // false selects the privacy-policy title and URL in RulesActivity.
                privacyIntent.putExtra("UserProtocol", false);
                startActivity(privacyIntent);
            }
        }
    };

    private TextView versionText;
    /**
     * Wraps the l1/l0 button pair; bindSwitches ties it to AppSettings.kidVoiceLocalToggle.
     */
    private DualSwitchController voiceSwitchGroup;
    /**
     * Wraps the kz/ky button pair; bindSwitches ties it to AppSettings.kidMobileDownloadToggle.
     */
    private DualSwitchController privacySwitchGroup;

    @Override
    public void onViewInflated(View view) {
        IFixer fixerRef = SettingFragment.fixerRef;
        if (fixerRef != null && fixerRef.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
            return;
        }
        this.versionText = (TextView) findView(view, R.id.l5);
        this.recyclerView = (ExtendRecyclerView) findView(view, R.id.l6);
        // Both controllers must exist before bindSwitches runs below, since it calls methods on
        // each.
        this.privacySwitchGroup = new DualSwitchController((NewSwitchButton) findView(view, R.id.kz), (NewSwitchButton) findView(view, R.id.ky));
        this.voiceSwitchGroup = new DualSwitchController((NewSwitchButton) findView(view, R.id.l1), (NewSwitchButton) findView(view, R.id.l0));
        findView(view, R.id.l2).setOnClickListener(this.clickListener);
        findView(view, R.id.l3).setOnClickListener(this.clickListener);
        findView(view, R.id.l4).setOnClickListener(this.clickListener);
        this.versionText.setText(getVersionText());
        this.recyclerView.setLayoutManager(new ExtendLinearLayoutManager(getActivity()));
        // Fixed size tells the RecyclerView that adapter content changes do not change its own
        // size.
        this.recyclerView.setHasFixedSize(true);
        // Long-pressing the version text reveals the info list
        this.versionText.setOnLongClickListener(new View.OnLongClickListener() {
            private static volatile IFixer fixerRef;

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no plain click follows it.
                IFixer fixer = fixerRef;
                if (fixer != null) {
                    FixerResult fix = fixer.fix("onLongClick", "(Landroid/view/View;)Z", this, new Object[]{v});
                    if (fix != null) {
                        return ((Boolean) fix.value).booleanValue();
                    }
                }
                // Returning true consumes the long press, so no plain click
                // follows it.
                ViewUtils.setViewVisibility(SettingFragment.this.recyclerView, View.VISIBLE);
                return true;
            }
        });
        // Must come after the controllers are built above; called earlier it would dereference
        // null fields.
        bindSwitches();
        // Clearing first keeps exactly three rows if the same fragment instance is inflated again,
        // instead of appending duplicates.
        infoItems.clear();
        infoItems.add(new Pair<>("device_id", AppLog.getDeviceId()));
        infoItems.add(new Pair<>("渠道号", BaseApplication.getInstance().getChannel()));
        infoItems.add(new Pair<>("build_id", "7581fbe"));
        this.recyclerView.setAdapter(new RecyclerView.Adapter() {
            private static volatile IFixer fixerRef;

            @Override
            public int getItemCount() {
                IFixer fixer = fixerRef;
                if (fixer != null) {
                    FixerResult fix = fixer.fix("getItemCount", "()I", this, new Object[0]);
                    if (fix != null) {
                        return ((Integer) fix.value).intValue();
                    }
                }
                // Follows infoItems, which holds three entries once onViewInflated has filled it.
                return SettingFragment.this.infoItems.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                IFixer fixer = fixerRef;
                if (fixer != null) {
                    FixerResult fix = fixer.fix("onCreateViewHolder", "(Landroid/view/ViewGroup;I)Landroid/support/v7/widget/RecyclerView$ViewHolder;", this, new Object[]{parent, Integer.valueOf(viewType)});
                    if (fix != null) {
                        return (RecyclerView.ViewHolder) fix.value;
                    }
                }
                // attachToRoot is false because the RecyclerView attaches item views itself. The
                // holder finds its text view once, in its constructor.
                return new ItemViewHolder(LayoutInflater.from(SettingFragment.this.getActivity()).inflate(R.layout.fg, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                IFixer fixer = fixerRef;
                if (fixer == null || fixer.fix("onBindViewHolder", "(Landroid/support/v7/widget/RecyclerView$ViewHolder;I)V", this, new Object[]{holder, Integer.valueOf(position)}) == null) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // Example: the pair ("device_id", id) shows as "device_id: " followed by the
                    // id.
                    itemViewHolder.textView.setText(((String) SettingFragment.this.infoItems.get(position).first) + ": " + ((String) SettingFragment.this.infoItems.get(position).second));
                    // A new listener is set on every bind, replacing the one left from the row's
                    // earlier binding.
                    itemViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                        private static volatile IFixer fixerRef;

                        public void onClick(View v) {
                            IFixer fixer = fixerRef;
                            if (fixer == null || fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                                // Looks up the item by holder.getAdapterPosition() at click time,
                                // not by the bound position, so the row's current place in the
                                // list is used. Only the pair's second value is copied.
                                ClipboardUtils.copyText(SettingFragment.this.getActivity(), "", (String) SettingFragment.this.infoItems.get(holder.getAdapterPosition()).second);
                                ToastUtils.showTextDefault((Context) SettingFragment.this.getActivity(), "复制成功");
                            }
                        }
                    });
                }
            }
        });
    }

    private void bindSwitches() {
        IFixer fixerRef2 = SettingFragment.fixerRef;
        if (fixerRef2 == null || fixerRef2.fix("d", "()V", this, new Object[0]) == null) {
            // Saves the new state. When the flag is switched off on a network that is not Wi-Fi,
            // it also pauses everything in OfflineService.
            this.privacySwitchGroup.setExternalListener(new CompoundButton.OnCheckedChangeListener() {
                private static volatile IFixer fixerRef;

                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    IFixer fixer = fixerRef;
                    if (fixer == null || fixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{button, Boolean.valueOf(isChecked)}) == null) {
                        AppSettings.getInstance().kidMobileDownloadToggle.setFlag(isChecked);
                        // Only the off state on a non-Wi-Fi network pauses work. For example,
                        // switching off on Wi-Fi just saves false, and switching on never pauses.
                        if (!isChecked && !NetworkStateManager.isWifi()) {
                            OfflineService offlineService = (OfflineService) ServiceContainer.getService(OfflineService.class, new Object[0]);
                            // With no OfflineService (null), the flag is still saved and nothing
                            // is paused.
                            if (offlineService != null) {
                                offlineService.pauseAll();
                            }
                        }
                    }
                }
            });
            // The switch starts from the saved flag, so the screen shows the last stored choice.
            this.privacySwitchGroup.setCheckedImmediately(AppSettings.getInstance().kidMobileDownloadToggle.isEnabled());
            this.voiceSwitchGroup.setExternalListener(new CompoundButton.OnCheckedChangeListener() {
                private static volatile IFixer fixerRef;

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    IFixer fixer = fixerRef;
                    if (fixer == null || fixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{buttonView, Boolean.valueOf(isChecked)}) == null) {
                        // The flag is saved before the log event is built, so a JSON failure
                        // cannot keep the setting from being stored.
                        AppSettings.getInstance().kidVoiceLocalToggle.setFlag(isChecked);
                        try {
                            JSONObject params = new JSONObject();
                            // Status is logged as the string "1" for on and "0" for off.
                            params.put("status", isChecked ? "1" : "0");
                            AppLog2.logJson("click_hint_voice_switch", params);
                        } catch (JSONException e) {
                        }
                    }
                }
            });
            // Starts from the saved voice flag, as the other pair does above.
            this.voiceSwitchGroup.setCheckedImmediately(AppSettings.getInstance().kidVoiceLocalToggle.isEnabled());
        }
    }

    void openHelpPage() {
        IFixer fixerRef = SettingFragment.fixerRef;
        if (fixerRef == null || fixerRef.fix("e", "()V", this, new Object[0]) == null) {
            Activity activity = getActivity();
            // getActivity() is null when the fragment is not attached; the tap is then ignored.
            if (activity != null) {
                // The help screen intent is built by FeedbackService from the current activity.
                activity.startActivity(((FeedbackService) ServiceContainer.getService(FeedbackService.class, new Object[0])).createIntent(activity));
            }
        }
    }

    private String getVersionText() {
        IFixer fixerRef = SettingFragment.fixerRef;
        if (fixerRef != null) {
            FixerResult fix = fixerRef.fix("f", "()Ljava/lang/String;", this, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // Joins the hu string, " v" and the version name. For example, version name 3.1 gives the
        // hu text followed by " v3.1".
        return BaseApplication.getInstance().getString(R.string.hu) + " v" + BaseApplication.getInstance().getVersionName();
    }

    @Override
    public int getLayoutId() {
        IFixer fixerRef = SettingFragment.fixerRef;
        if (fixerRef != null) {
            FixerResult fix = fixerRef.fix("a", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return R.layout.bz;
    }

    /**
     * Holds the row's text view (id x3) so binding does not search the view tree again.
     */
    protected static class ItemViewHolder extends RecyclerView.ViewHolder {
        public KidFontTextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.textView = (KidFontTextView) itemView.findViewById(R.id.x3);
        }
    }
}
