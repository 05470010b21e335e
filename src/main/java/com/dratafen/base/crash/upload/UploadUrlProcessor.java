/*
 * Lets CrashUploader.post rewrite a request URL, given that URL and the body, before connecting.
 */
package com.dratafen.base.crash.upload;

public interface UploadUrlProcessor {
    String transformUrl(String url, byte[] body);
}
