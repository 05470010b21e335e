/*
 * Backs a list of feedback messages: replaceFeedbacks fills the item list and notifies the list
 * view, which then calls getCount, getItem and getView to draw each row. getView inflates a row
 * layout once, caches its child views in a ViewHolder stored as the view's tag, and on every call
 * rebinds all of them. Type 0 rows put the bubble on the right, and every other type puts it on
 * the left. Most methods first read the static hook field, and when it is set and returns a
 * result, that result replaces the method's own work. The image width, date format and text colors
 * computed in the constructor are shared by every row.
 */
package com.torravan.android.business.feedback;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedbackModel;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.common.businesslib.service.CommonService;
import com.torravan.android.foundation.image.AsyncImageView;
import com.torravan.android.foundation.image.Image;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class FeedbackAdapter extends BaseAdapter {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Width in pixels that images are scaled to: the screen width minus a dimension resource
     * offset, computed once at construction and not recomputed afterwards.
     */
    private int contentWidth;
    /**
     * Formats as month-day hour:minute in the default locale, for example 03-07 14:05, and is
     * shared by all rows.
     */
    private SimpleDateFormat dateFormat;
    private LayoutInflater inflater;
    /**
     * Rows in display order; only replaceFeedbacks replaces them, and every position the list view
     * passes indexes into this list.
     */
    private List<FeedbackModel> items = new ArrayList();
    private int peerTextColor;
    private int selfTextColor;

    FeedbackAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        Resources resources = context.getResources();
        this.contentWidth = resources.getDisplayMetrics().widthPixels - resources.getDimensionPixelOffset(R.dimen.fv);
        this.selfTextColor = ContextCompat.getColor(context, R.color.bf);
        this.peerTextColor = ContextCompat.getColor(context, R.color.bf);
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getCount() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getCount", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return this.items.size();
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public Object getItem(int position) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getItem", "(I)Ljava/lang/Object;", this, new Object[]{Integer.valueOf(position)});
            if (fix != null) {
                return fix.value;
            }
        }
        // Out-of-range positions give null rather than throwing.
        if (position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public long getItemId(int position) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getItemId", "(I)J", this, new Object[]{Integer.valueOf(position)});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        // Gives -1 for positions outside the list; otherwise it gives the model's item_id, so ids
        // come from the data rather than the position.
        if (position < 0 || position >= this.items.size()) {
            return -1;
        }
        return this.items.get(position).item_id;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getView", "(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;", this, new Object[]{Integer.valueOf(position), view, viewGroup});
            if (fix != null) {
                return (View) fix.value;
            }
        }
        // A null view means no recycled row is available, so the layout is inflated and its
        // children are looked up once and cached in the tag; later calls reuse them without
        // findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.bq, viewGroup, false);
            viewHolder.selfAvatar = (AsyncImageView) view.findViewById(R.id.jd);
            viewHolder.otherAvatar = (AsyncImageView) view.findViewById(R.id.j7);
            viewHolder.imageView = (AsyncImageView) view.findViewById(R.id.ja);
            viewHolder.contentText = (KidFontTextView) view.findViewById(R.id.j_);
            viewHolder.timeText = (KidFontTextView) view.findViewById(R.id.jb);
            viewHolder.bubbleLayout = (LinearLayout) view.findViewById(R.id.j9);
            viewHolder.otherMark = view.findViewById(R.id.jc);
            viewHolder.selfMark = view.findViewById(R.id.j8);
            viewHolder.topDivider = view.findViewById(R.id.j6);
            viewHolder.bottomDivider = view.findViewById(R.id.je);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The top divider shows only on the first row and the bottom divider only on the last, so
        // a one-item list shows both.
        viewHolder.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.bottomDivider.setVisibility(position == this.items.size() - 1 ? View.VISIBLE : View.GONE);
        // Unlike getItem, nothing here checks bounds, so position must lie in [0, getCount()).
        FeedbackModel feedbackModel = this.items.get(position);
        // bind must run for every row so the shared image click listener reads this row's model
        // rather than one left over from a recycled row.
        viewHolder.bind(feedbackModel);
        bindContent(viewHolder, feedbackModel);
        // Timestamps are in seconds, and zero or negative values hide the time line.
        if (feedbackModel.timestamp <= 0) {
            viewHolder.timeText.setVisibility(View.GONE);
        } else {
            viewHolder.timeText.setVisibility(View.VISIBLE);
            // The value is widened to long before multiplying by 1000 so millisecond values such
            // as 1,700,000,000,000 do not overflow int.
            viewHolder.timeText.setText(this.dateFormat.format(new Date(((long) feedbackModel.timestamp) * 1000)));
        }
        LinearLayout.LayoutParams timeParams = (LinearLayout.LayoutParams) viewHolder.timeText.getLayoutParams();
        LinearLayout.LayoutParams bubbleParams = (LinearLayout.LayoutParams) viewHolder.bubbleLayout.getLayoutParams();
        // INVISIBLE keeps the space of the unused avatar.
        if (feedbackModel.type == 0) {
            viewHolder.bubbleLayout.setBackgroundResource(R.drawable.jw);
            viewHolder.bubbleLayout.setGravity(Gravity.RIGHT);
            viewHolder.selfAvatar.setVisibility(View.VISIBLE);
            viewHolder.otherAvatar.setVisibility(View.INVISIBLE);
            viewHolder.contentText.setTextColor(this.selfTextColor);
            viewHolder.timeText.setTextColor(this.selfTextColor);
            // The avatar drawable is chosen only by whether the stored gender value is greater
            // than 1.
            int gender = UserInfoStore.getGender();
            viewHolder.selfAvatar.setImageResource(gender > 1 ? R.drawable.hv : R.drawable.h9);
            viewHolder.otherMark.setVisibility(View.GONE);
            viewHolder.selfMark.setVisibility(View.VISIBLE);
            // Null params are skipped, which leaves the current gravity in place.
            if (timeParams != null) {
                timeParams.gravity = Gravity.RIGHT;
            }
            if (bubbleParams != null) {
                bubbleParams.gravity = Gravity.RIGHT;
            }
        } else {
            viewHolder.bubbleLayout.setBackgroundResource(R.drawable.jv);
            viewHolder.bubbleLayout.setGravity(Gravity.LEFT);
            viewHolder.selfAvatar.setVisibility(View.INVISIBLE);
            viewHolder.otherAvatar.setVisibility(View.VISIBLE);
            viewHolder.otherAvatar.setImageResource(R.drawable.mq);
            viewHolder.contentText.setTextColor(this.peerTextColor);
            viewHolder.timeText.setTextColor(this.peerTextColor);
            viewHolder.otherMark.setVisibility(View.VISIBLE);
            viewHolder.selfMark.setVisibility(View.GONE);
            if (timeParams != null) {
                timeParams.gravity = Gravity.LEFT;
            }
            if (bubbleParams != null) {
                bubbleParams.gravity = Gravity.LEFT;
            }
        }
        // The gravity was changed on the layout params objects in place, so a layout pass is
        // requested for the change to apply.
        viewHolder.bubbleLayout.requestLayout();
        // The image shows only with a non-empty URL and positive width and height; the size check
        // also keeps the division below from dividing by zero.
        if (StringUtils.isEmpty(feedbackModel.image_url) || feedbackModel.width <= 0 || feedbackModel.height <= 0) {
            viewHolder.imageView.setVisibility(View.GONE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            // Keeps the aspect ratio at contentWidth: a 400x300 image with contentWidth 1000 gets
            // a height of 300*1000/400 = 750, and integer division truncates any fraction.
            int imageHeight = (feedbackModel.height * this.contentWidth) / feedbackModel.width;
            ViewGroup.LayoutParams imageParams = viewHolder.imageView.getLayoutParams();
            imageParams.height = imageHeight;
            imageParams.width = this.contentWidth;
            viewHolder.imageView.setLayoutParams(imageParams);
            viewHolder.imageView.setImage(new Image(feedbackModel.image_url));
        }
        return view;
    }

    /**
     * Sets the message text, returning without touching the view when the holder, its text view,
     * the model or its content is null.
     */
    private void bindContent(ViewHolder viewHolder, FeedbackModel feedbackModel) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/feedback/f$a;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedbackModel;)V", this, new Object[]{viewHolder, feedbackModel}) == null) {
            if (viewHolder == null || viewHolder.contentText == null || feedbackModel == null || feedbackModel.content == null) {
                return;
            }
            viewHolder.contentText.setText(feedbackModel.content);
        }
    }

    /**
     * Rebuilds items as all of the second list followed by all of the first; null or empty lists
     * add nothing, and notifyDataSetChanged still runs, so passing two nulls clears the view.
     */
    void replaceFeedbacks(List<FeedbackModel> list, List<FeedbackModel> list2) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;Ljava/util/List;)V", this, new Object[]{list, list2}) == null) {
            this.items.clear();
            if (list2 != null && list2.size() > 0) {
                this.items.addAll(list2);
            }
            if (list != null && list.size() > 0) {
                this.items.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Caches one row's child views together with the model the row currently shows.
     */
    public static class ViewHolder {
        private static volatile IFixer __fixer_ly06__;
        AsyncImageView otherAvatar;
        AsyncImageView selfAvatar;
        AsyncImageView imageView;
        KidFontTextView contentText;
        KidFontTextView timeText;
        LinearLayout bubbleLayout;
        View otherMark;
        View selfMark;
        View topDivider;
        View bottomDivider;
        /**
         * The current row's model, which bind replaces on each getView so the shared click
         * listener acts on what the row shows now.
         */
        FeedbackModel feedback;
        /**
         * Created once per holder and reused across rebinds; a click wraps the current model's
         * image_url in a one-element list and passes it, with 0 and an empty string, to
         * CommonService.showDialog.
         */
        private View.OnClickListener imageClickListener = new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View view) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                    if (ViewHolder.this.feedback != null && ViewHolder.this.imageView != null) {
                        ArrayList images = new ArrayList();
                        images.add(new Image(ViewHolder.this.feedback.image_url));
                        CommonService commonService = ServiceContainer.getService(CommonService.class, new Object[0]);
                        // When the service lookup yields null, the click does nothing.
                        if (commonService != null) {
                            commonService.showDialog(ViewHolder.this.imageView.getContext(), images, 0, "");
                        }
                    }
                }
            }
        };

        /**
         * Stores the model and sets the holder's single listener on the image view again, so each
         * rebind points clicks at the new model.
         */
        void bind(FeedbackModel feedbackModel) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedbackModel;)V", this, new Object[]{feedbackModel}) == null) {
                this.feedback = feedbackModel;
                if (this.imageView != null) {
                    this.imageView.setOnClickListener(this.imageClickListener);
                }
            }
        }
    }
}
