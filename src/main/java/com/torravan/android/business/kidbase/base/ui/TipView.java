/*
 * Inflates a tip layout into this LinearLayout and keeps references to its content container,
 * icon, title and action. Callers then wire the action's click and choose a variant by type
 * through configure.
 */
package com.torravan.android.business.kidbase.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;

public class TipView extends LinearLayout {
   private static volatile IFixer __fixer_ly06__;
   private Context context;
   private View contentView;
   private ImageView icon;
   private TextView title;
   private TextView action;

   public TipView(Context context) {
      super(context);
      this.initView(context);
   }

   private void initView(Context context) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("a", "(Landroid/content/Context;)V", this, new Object[]{context}) == null) {
         this.context = context;
         // Inflating with this as root attaches the layout to the view. tip_content is looked up
         // in the returned hierarchy, and the other views are found inside it.
         this.contentView = LayoutInflater.from(context).inflate(R.layout.view_tip, this).findViewById(R.id.tip_content);
         this.icon = (ImageView)this.contentView.findViewById(R.id.tip_icon);
         this.title = (TextView)this.contentView.findViewById(R.id.tip_title);
         this.action = (TextView)this.contentView.findViewById(R.id.tip_action);
         // The title and the action get the custom typeface, while the icon is left as inflated.
         TextFontUtils.applyCustomTypeface(this.title);
         TextFontUtils.applyCustomTypeface(this.action);
      }
   }

   public void configure(int type, View.OnClickListener listener) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("a", "(ILandroid/view/View$OnClickListener;)V", this, new Object[]{type, listener}) == null) {
         if (this.action != null) {
            this.action.setOnClickListener(listener);
         }

         // Only type 1025 changes the view, setting the content's top padding to 30 dp converted
         // to pixels. Type 1024 and any other value keep the inflated padding, and the listener is
         // set either way.
         if (type != 1024) {
            if (type == 1025) {
               this.contentView.setPadding(this.contentView.getPaddingLeft(), (int)ViewUtils.dip2Px(this.context, 30.0F), this.contentView.getPaddingRight(), this.contentView.getPaddingBottom());
            }
         }

      }
   }
}
