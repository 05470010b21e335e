/*
 * A bottom-anchored dialog offers two rows: one picks an image and one takes a photo, and both
 * hand off to ImagePicker using the fragment and values fixed at construction. onCreate inflates
 * the layout, sets the window background and wires a click listener to each row. The first row
 * passes requestType to ImagePicker.pickImage. The second passes requestCode, title and message to
 * ImagePicker.takePhoto. Each click dismisses the dialog after starting its action.
 */
package com.torravan.android.common.uilibrary.widget.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.uilibrary.compat.CompatHelper;
import com.torravan.android.common.uilibrary.display.ImagePicker;
import com.torravan.android.common.uilibrary.util.ResourceMapper;

public class FragmentActionDialog extends BottomDialog {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Target fragment handed to ImagePicker by both actions; its four sibling fields are only read
     * inside the click listeners.
     */
    Fragment fragment;
    String message;
    int requestCode;
    int requestType;
    String title;

    public FragmentActionDialog(Activity activity, Fragment fragment2, int requestType2, int requestCode2, String title2, String message2) {
        super(activity);
        this.fragment = fragment2;
        this.requestType = requestType2;
        this.requestCode = requestCode2;
        this.title = title2;
        this.message = message2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IFixer fixer = __fixer_ly06__;
        // If a fixer hook is installed and returns a non-null result, it replaces this whole
        // setup; otherwise the default body below runs.
        if (fixer == null || fixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            // Without a window the layout and background cannot be applied, so the dialog is
            // dismissed and setup stops before setContentView.
            if (window == null) {
                dismiss();
                return;
            }
            setContentView(R.layout.eu);
            // A tap outside the sheet cancels it, in addition to the two explicit actions.
            setCanceledOnTouchOutside(true);
            // The color id goes through ResourceMapper before use, so the drawn background is
            // whatever id the mapper returns.
            window.setBackgroundDrawableResource(ResourceMapper.mapResourceId(R.color.cg));
            TextView pickFromAlbum = (TextView) findViewById(R.id.v9);
            // The icon is placed at the left of the text at its intrinsic size; no top, right or
            // bottom drawable is set.
            pickFromAlbum.setCompoundDrawablesWithIntrinsicBounds(CompatHelper.getDrawable(getContext(), R.drawable.e1), null, null, null);
            pickFromAlbum.setOnClickListener(new View.OnClickListener() {
                private volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View view) {
                    IFixer fixer = this.__fixer_ly06__;
                    if (fixer == null || fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        // activity is the Activity passed to the SafeDialog constructor, so it is
                        // set here.
                        ImagePicker.pickImage(FragmentActionDialog.this.activity, FragmentActionDialog.this.fragment, FragmentActionDialog.this.requestType);
                        // Dismissing after the call closes the sheet once the picker has been
                        // launched.
                        FragmentActionDialog.this.dismiss();
                    }
                }
            });
            TextView takePhoto = (TextView) findViewById(R.id.v_);
            takePhoto.setCompoundDrawablesWithIntrinsicBounds(CompatHelper.getDrawable(getContext(), R.drawable.dv), null, null, null);
            takePhoto.setOnClickListener(new View.OnClickListener() {
                private volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View view) {
                    IFixer fixer = this.__fixer_ly06__;
                    if (fixer == null || fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        // Unlike the album row, this uses requestCode rather than requestType and
                        // also forwards the title and message strings.
                        ImagePicker.takePhoto(FragmentActionDialog.this.activity, FragmentActionDialog.this.fragment, FragmentActionDialog.this.requestCode, FragmentActionDialog.this.title, FragmentActionDialog.this.message);
                        FragmentActionDialog.this.dismiss();
                    }
                }
            });
        }
    }
}
