package com.torravan.android.business.feedback;

/**
 * One feedback the user submits: the text, how to reach them and an optional picture file.
 */
public class FeedbackPayload {
    public String appKey;
    public String content;
    public String contact;
    public String imagePath;
}
