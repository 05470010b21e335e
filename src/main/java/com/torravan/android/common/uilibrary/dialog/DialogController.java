package com.torravan.android.common.uilibrary.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds and runs the content of a CommonDialog, the way the platform's alert dialogs work: a
 * title, a message (scrolling) or a list of items or a custom view, and up to three buttons
 * (positive, negative, neutral). A button click calls its listener with the button id and then
 * dismisses the dialog; an item click calls the items listener with the item's index and
 * dismisses. The views are made in code.
 */
public class DialogController {
    private final Context context;
    private final DialogInterface dialog;
    private final Window window;

    private CharSequence title;
    private CharSequence message;
    private View view;
    private int viewLayoutResId;
    private CharSequence[] items;
    private DialogInterface.OnClickListener itemsListener;
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

    private TextView titleView;
    private ScrollView scrollView;

    public DialogController(Context context, DialogInterface dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setView(View view) {
        this.view = view;
        this.viewLayoutResId = 0;
    }

    public void setView(int layoutResId) {
        this.view = null;
        this.viewLayoutResId = layoutResId;
    }

    public void setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        this.items = items;
        this.itemsListener = listener;
    }

    /** which is DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        int index = buttonIndex(which);
        if (index < 0) {
            throw new IllegalArgumentException("Button does not exist");
        }
        buttonTexts[index] = text;
        buttonListeners[index] = listener;
    }

    private static int buttonIndex(int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                return 0;
            case DialogInterface.BUTTON_NEGATIVE:
                return 1;
            case DialogInterface.BUTTON_NEUTRAL:
                return 2;
            default:
                return -1;
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** Puts the content into the dialog's window; called from the dialog's onCreate. */
    public void installContent() {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(20);

        titleView = new TextView(context);
        titleView.setPadding(padding, padding, padding, dp(8));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(titleView);
        setTitle(title);

        if (!TextUtils.isEmpty(message)) {
            scrollView = new ScrollView(context);
            TextView messageView = new TextView(context);
            messageView.setPadding(padding, dp(8), padding, dp(8));
            messageView.setText(message);
            scrollView.addView(messageView);
            root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        if (items != null && items.length > 0) {
            ListView listView = new ListView(context);
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    if (itemsListener != null) {
                        itemsListener.onClick(dialog, position);
                    }
                    dialog.dismiss();
                }
            });
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        View custom = view;
        if (custom == null && viewLayoutResId != 0) {
            custom = LayoutInflater.from(context).inflate(viewLayoutResId, root, false);
        }
        if (custom != null) {
            FrameLayout frame = new FrameLayout(context);
            if (custom.getParent() instanceof ViewGroup) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            frame.addView(custom);
            root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setGravity(Gravity.END);
        buttonBar.setPadding(dp(8), dp(4), dp(8), dp(8));
        // Platform order: neutral, negative, positive.
        int[] order = {DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
        boolean hasButton = false;
        for (final int which : order) {
            int index = buttonIndex(which);
            if (TextUtils.isEmpty(buttonTexts[index])) {
                continue;
            }
            hasButton = true;
            Button button = new Button(context);
            button.setText(buttonTexts[index]);
            final DialogInterface.OnClickListener listener = buttonListeners[index];
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            buttonBar.addView(button);
        }
        if (hasButton) {
            root.addView(buttonBar);
        }
        window.setContentView(root);
    }

    /** A long message scrolls with the keys; returns true when the scroll view took the key. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return scrollView != null && scrollView.executeKeyEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return scrollView != null && scrollView.executeKeyEvent(event);
    }

    /** What CommonDialog.Builder collects before the dialog exists. */
    public static class DialogParams {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public CharSequence neutralButtonText;
        public DialogInterface.OnClickListener neutralButtonListener;
        public boolean cancelable = true;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnKeyListener keyListener;
        public CharSequence[] items;
        public DialogInterface.OnClickListener itemsListener;
        public View view;
        public int viewLayoutResId;
        public boolean viewSpacingSpecified;

        public DialogParams(Context context) {
            this.context = context;
        }

        public void apply(DialogController controller) {
            if (title != null) {
                controller.setTitle(title);
            }
            if (message != null) {
                controller.setMessage(message);
            }
            if (positiveButtonText != null) {
                controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
            }
            if (negativeButtonText != null) {
                controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
            }
            if (neutralButtonText != null) {
                controller.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, neutralButtonListener);
            }
            if (items != null) {
                controller.setItems(items, itemsListener);
            }
            if (view != null) {
                controller.setView(view);
            } else if (viewLayoutResId != 0) {
                controller.setView(viewLayoutResId);
            }
        }
    }
}
