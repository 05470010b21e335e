/*
 * Renders MemberTask items from the list held by ListDataAdapter into rows showing a 1-based
 * index, the title, the reward amount and unit, and an action button. The untyped RecyclerView
 * overrides cast the holder and forward to the typed methods below. Finished tasks get a dimmed,
 * unclickable button with a done label. Unfinished tasks get a click handler that logs the task
 * type and passes the task schema to AdsAppActivity.isSchemeOpenable. For schemas containing
 * baby_info with a day reward, the handler also sets KidInfoModule's tab index to the reward
 * amount.
 */
package com.torravan.android.business.account.vip;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ListDataAdapter;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.entity.reward.MemberTask;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.modules.kidinfo.KidInfoModule;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.uilibrary.display.UIUtils;

public class VipTaskAdapter extends ListDataAdapter {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Used to inflate rows and to resolve colors and strings. VipTaskActivity passes itself.
     */
    final Context context;

    @Override
    protected boolean shouldSkipAttach(RecyclerView.ViewHolder holder) {
        return isValidTaskHolder((VipTaskViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((VipTaskViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        return createTaskViewHolder(group, i);
    }

    public VipTaskAdapter(Context context) {
        this.context = context;
    }

    /**
     * The view type is ignored: every row is inflated from the same layout, without attaching it
     * to the parent.
     */
    public VipTaskViewHolder createTaskViewHolder(ViewGroup parent, int i) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult obj = iFixer.fix("a",
                    "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/account/vip/a$a;", this, new Object[]{parent, Integer.valueOf(i)});
            if (obj != null) {
                return (VipTaskViewHolder) obj.value;
            }
        }
        return new VipTaskViewHolder(LayoutInflater.from(context).inflate(R.layout.d3, parent, false));
    }

    public void bindViewHolder(VipTaskViewHolder viewHolder, final int position) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a",
                "(Lcom/torravan/android/business/account/vip/a$a;I)V", this, new Object[]{viewHolder, Integer.valueOf(position)}) ==
                null) {
            // A null item leaves the row untouched.
            final MemberTask task = (MemberTask) getItem(position);
            if (task != null) {
                if (!(viewHolder.itemContainer == null)) {
                    // Rows alternate in color: position 0 gets bu, position 1 gets bv, and so on.
                    if (position % 2 == 0) {
                        viewHolder.itemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.bu));
                    } else {
                        viewHolder.itemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.bv));
                    }
                }
                // Shows a 1-based number, so position 0 displays 1.
                ViewUtils.setText(viewHolder.indexText, String.valueOf(position + 1));
                ViewUtils.setText(viewHolder.taskTitleText, task.title);
                ViewUtils.setText(viewHolder.actionButton, task.schemaTitle);
                // The unit set here is kept only when the amount is positive. Otherwise the else
                // branch replaces it with a fixed string.
                ViewUtils.setText(viewHolder.descText, task.reward != null ? task.reward.getUnit() : "");
                // With a positive amount, the badge shows the number and the description shrinks
                // to 13. With a missing reward or an amount of zero or less, the badge is hidden
                // and the description grows to 18.
                if (task.reward != null && task.reward.getAmount() > 0) {
                    ViewUtils.setText(viewHolder.badgeText, String.valueOf(task.reward.getAmount()));
                    ViewUtils.setViewVisibility(viewHolder.badgeText, 0);
                    if (viewHolder.descText != null) {
                        viewHolder.descText.setTextSize(13.0f);
                    }
                } else {
                    ViewUtils.setText(viewHolder.descText, context.getString(R.string.qc));
                    ViewUtils.setViewVisibility(viewHolder.badgeText, 8);
                    if (viewHolder.descText != null) {
                        viewHolder.descText.setTextSize(18.0f);
                    }
                }
                if (viewHolder.actionButton != null) {
                    // Finished tasks get an alpha of 76 out of 255, about 30 percent, and cannot
                    // be clicked. Open tasks are fully opaque.
                    viewHolder.actionButton.setClickable(!task.finished);
                    UIUtils.setBackgroundAlpha(viewHolder.actionButton,
                            task.finished ? 76 : 255);
                    if (!task.finished) {
                        viewHolder.actionButton.setOnClickListener(new BaseClickListener() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onViewClick(View view) {
                                IFixer iFixer = __fixer_ly06__;
                                if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this,
                                        new Object[]{view}) == null) {
                                    AppLog2.logParams("click_member_task", "task_type", String.valueOf(task.taskType));
                                    if (context != null) {
                                        AdsAppActivity.isSchemeOpenable(context, task.schema);
                                    }
                                    // The tab index is set only for a schema containing baby_info
                                    // whose reward has days. It reuses the reward amount as the
                                    // index.
                                    if (task.schema != null && task.schema.contains("baby_info") && task.reward != null
                                            && task.reward.hasDays) {
                                        ServiceContainer.getService(KidInfoModule.class, new Object[0]).setTabIndex(task.reward.getAmount());
                                    }
                                }

                            }
                        });
                    } else {
                        // Replaces the schema title set earlier with the finished label.
                        ViewUtils.setText(viewHolder.actionButton, context.getString(R.string.qw));
                    }
                }
            }
        }
    }

    /**
     * Returns true unless the hook supplies a different value.
     */
    protected boolean isValidTaskHolder(VipTaskViewHolder viewHolder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult obj = iFixer.fix("a", "(Lcom/torravan/android/business/account/vip/a$a;)Z",
                    this, new Object[]{viewHolder});
            if (obj != null) {
                return (Boolean) obj.value;
            }
        }
        return true;
    }

    /**
     * Caches the row's views once per inflation. Any of them may be null if the layout lacks the
     * id, which is why binding checks the container, the action button and the description.
     */
    public class VipTaskViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        KidFontTextView indexText;
        KidFontTextView taskTitleText;
        KidFontTextView actionButton;
        KidFontTextView descText;
        KidFontTextView badgeText;

        public VipTaskViewHolder(View itemView) {
            super(itemView);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.oa);
            indexText = (KidFontTextView) itemView.findViewById(R.id.ob);
            taskTitleText = (KidFontTextView) itemView.findViewById(R.id.oc);
            actionButton = (KidFontTextView) itemView.findViewById(R.id.od);
            descText = (KidFontTextView) itemView.findViewById(R.id.oe);
            badgeText = (KidFontTextView) itemView.findViewById(R.id.of);
        }
    }
}
