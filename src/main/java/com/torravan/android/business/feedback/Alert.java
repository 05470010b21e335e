package com.torravan.android.business.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;

import com.dratafen.base.common.utility.StringUtils;

import org.json.JSONObject;

/**
 * One notice the server asks the app to show at a given server time: a title, a text, an
 * optional picture and a button that opens a link.
 */
public class Alert {
    private long id;
    private String title;
    private String message;
    private String imageUrl;
    private String buttonText;
    private String openUrl;
    /**
     * Server time, in seconds, from which the alert may be shown.
     */
    private int showTime;
    private volatile boolean imageReady;

    static Alert fromJson(JSONObject json) {
        Alert alert = new Alert();
        alert.id = json.optLong("id");
        alert.title = json.optString("title");
        alert.message = json.optString("message");
        alert.imageUrl = json.optString("image_url");
        alert.buttonText = json.optString("button_text");
        alert.openUrl = json.optString("open_url");
        alert.showTime = json.optInt("show_time");
        return alert;
    }

    public long getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getShowTime() {
        return this.showTime;
    }

    public boolean isImageReady() {
        return this.imageReady;
    }

    public void setImageReady(boolean imageReady) {
        this.imageReady = imageReady;
    }

    /**
     * An alert needs an id and something to show.
     */
    public boolean isValid() {
        return this.id > 0 && (!StringUtils.isEmpty(this.title) || !StringUtils.isEmpty(this.message));
    }

    /**
     * Shows the alert over activity; its button opens the alert's link when it has one.
     */
    public Dialog showDialog(final Activity activity, LayoutInflater inflater) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!StringUtils.isEmpty(this.title)) {
            builder.setTitle(this.title);
        }
        if (!StringUtils.isEmpty(this.message)) {
            builder.setMessage(this.message);
        }
        String button = StringUtils.isEmpty(this.buttonText) ? activity.getString(android.R.string.ok) : this.buttonText;
        builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!StringUtils.isEmpty(Alert.this.openUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Alert.this.openUrl));
                    intent.setPackage(activity.getPackageName());
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                }
            }
        });
        return builder.show();
    }
}
