/*
 * Serves WebView requests from an unpacked offline package on disk. handleRequest tries each
 * configured pattern in order: first as a combo URL that concatenates several same-typed files
 * listed after "??", then as a plain URL whose path after the match names one file, looked up
 * under templates/ for HTML and resource/ for everything else. Every file must stay inside its
 * directory and pass the access checker before a FileInputStream is opened, and createResponse
 * wraps the stream with a permissive CORS header. The public status field is overwritten with a
 * reason code on several failure paths and is not reset on success.
 */
package com.torravan.android.common.businesslib.weboffline;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.dratafen.base.ies.weboffline.OfflineAccessChecker;
import com.dratafen.base.ies.weboffline.OfflineDirRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebKit拦截请求时，从离线包中查找资源文件进行响应的处理器
 */

public class OfflineResourceHandler {

    /**
     * Fallback root for patterns with no directory registered in OfflineDirRegistry; setBaseDir
     * keeps it ending in "/".
     */
    private String baseDir;
    /**
     * Checked in list order; the first pattern that yields a response wins, and null entries are
     * skipped.
     */
    private List<Pattern> patterns;
    private OfflineAccessChecker accessChecker;
    private boolean enabled;
    /**
     * Subdirectories appended to the pattern root: templateDir for text/html, resourceDir for
     * every other type.
     */
    private String resourceDir = "resource/";
    private String templateDir = "templates/";
    /**
     * Volatile so other threads can read the latest outcome code without taking the handler's
     * lock.
     */
    public volatile String status;

    /**
     * Starts enabled with a checker that accepts any directory, so until setAccessChecker is
     * called only the inside-directory test limits which files can be opened.
     */
    private OfflineResourceHandler() {
        this.enabled = true;
        this.accessChecker = new OfflineAccessChecker() {
            @Override
            public boolean isAccessible(String baseDir) {
                return true;
            }
        };
        this.status = "unknown";
    }

    /**
     * baseDir must be non-null, because setBaseDir calls endsWith on it.
     */
    public static OfflineResourceHandler create(String baseDir) {
        OfflineResourceHandler handler = new OfflineResourceHandler();
        handler.setBaseDir(baseDir);
        return handler;
    }

    public OfflineResourceHandler setPatterns(List<Pattern> patterns) {
        this.patterns = patterns;
        return this;
    }

    public OfflineResourceHandler setAccessChecker(OfflineAccessChecker checker) {
        accessChecker = checker;
        return this;
    }

    public OfflineResourceHandler setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Returns null with "wrong_parameter" when disabled, unconfigured or given an empty URL, and
     * with "pattern_not_match" when no pattern produced a response.
     */
    public synchronized WebResourceResponse handleRequest(String urlStr) {
        if (patterns == null || !enabled || patterns.isEmpty() || TextUtils.isEmpty(urlStr)) {
            status = "wrong_parameter";
            return null;
        }
        Pattern pattern;
        for (int i = 0; i < patterns.size(); i++) {
            pattern = patterns.get(i);
            if (pattern == null) {
                continue;
            }
            // The combo form is tried first for each pattern, so a URL containing "??" with two or
            // more files is served as one concatenated stream.
            WebResourceResponse response = tryComboResponse(pattern, urlStr);
            if (response != null) {
                return response;
            }
            Matcher matcher = pattern.matcher(urlStr);
            if (matcher.find()) {
                String filePath;
                // Finds where the path ends, at the earlier of '?' and '#'. For "x/a.js#f", index1
                // is -1 and index2 is 6, so min is -1 and max picks 6; for "x/a.js?q#f", min is 6.
                int index1 = urlStr.indexOf("?");
                int index2 = urlStr.indexOf("#");
                int min = Math.min(index1, index2);
                if (min == -1){
                    min = Math.max(index1, index2);
                }
                // A query or fragment that starts before the match end means the pattern matched
                // inside it rather than in the path, so this pattern is skipped.
                if (min != -1 && min < matcher.end()) {
                    continue;
                }
                if (min != -1) {
                    filePath = urlStr.substring(matcher.end(), min);
                } else {
                    filePath = urlStr.substring(matcher.end());
                }
                // A single trailing slash is dropped; an empty remainder means the URL named only
                // the pattern root, and the loop moves on.
                if (filePath.endsWith("/")) {
                    filePath = filePath.substring(0, filePath.length() - 1);
                }
                if (!TextUtils.isEmpty(filePath)) {
                    return buildFileResponse(urlStr, filePath, getPatternDir(pattern));
                }
            }
        }
        status = "pattern_not_match";
        return null;
    }

    /**
     * The registry lookup is keyed by the pattern's string form; an empty or missing entry falls
     * back to baseDir.
     */
    private String getPatternDir(Pattern pattern) {
        String dir = OfflineDirRegistry.getInstance().getDir(pattern.toString());
        return TextUtils.isEmpty(dir) ? baseDir : dir;
    }

    /**
     * Returns null, which lets the plain single-file path run, unless the URL contains "??" and
     * lists at least two files.
     */
    private WebResourceResponse tryComboResponse(Pattern pattern, String urlStr) {
        Matcher comboMatcher = Pattern.compile(pattern.pattern() + "??").matcher(urlStr);
        if (comboMatcher.find()) {
            int beginIdx = urlStr.indexOf("??");
            if (beginIdx > 0) {
                // The base path runs from one character past the combo match up to the "??", and
                // each comma-separated name after "??" is prefixed with it.
                String basePath = urlStr.substring(comboMatcher.end() + 1, beginIdx);
                String filePath = urlStr.substring(beginIdx + 2);
                String[] fileNames = filePath.split(",");
                if (fileNames.length <= 1) {
                    return null;
                }
                fileNames[0] = basePath + fileNames[0];
                String firstMime = getMimeType(fileNames[0]);
                // all files of a combo request must share one mime type
                for (int i = 1; i < fileNames.length; i++) {
                    fileNames[i] = basePath + fileNames[i];
                    String mime = getMimeType(fileNames[i]);
                    if (!TextUtils.equals(mime, firstMime)) {
                        return null;
                    }
                }
                // When any file is rejected or cannot be opened, openComboStream returns null, and
                // so does createResponse.
                return createResponse(firstMime, "", openComboStream(fileNames, getPatternDir(pattern)));
            }
        }
        return null;
    }

    /**
     * Re-entrant: handleRequest already holds the same monitor, so on that path this
     * synchronization adds no waiting.
     */
    private synchronized WebResourceResponse buildFileResponse(String urlStr, String filePath, String patternDir) {
        if (TextUtils.isEmpty(urlStr) || TextUtils.isEmpty(filePath) || !enabled || patternDir == null) {
            status = "wrong_parameter";
            return null;
        }
        String mimeType = getMimeType(filePath);
        // With patternDir "/data/off/" and "index.html", fileDir is "/data/off/templates/", and
        // openFile appends the name to reach "/data/off/templates/index.html"; "app.js" would
        // resolve to "/data/off/resource/app.js".
        String fileDir = patternDir + ("text/html".equals(mimeType) ? templateDir : resourceDir);
        return createResponse(mimeType, "", openFile(filePath, fileDir));
    }

    /**
     * Matches by suffix only and is case-sensitive. An unlisted extension yields "", which still
     * produces a response with an empty MIME type.
     */
    private String getMimeType(String filePath) {
        String mimeType = "";
        if (filePath.endsWith(".js")) {
            mimeType = "application/x-javascript";
        } else if (filePath.endsWith(".css")) {
            mimeType = "text/css";
        } else if (filePath.endsWith(".html")) {
            mimeType = "text/html";
        } else if (filePath.endsWith(".ico")) {
            mimeType = "image/x-icon";
        } else if (filePath.endsWith(".jpeg") || filePath.endsWith(".jpg")) {
            mimeType = "image/jpeg";
        } else if (filePath.endsWith(".png")) {
            mimeType = "image/png";
        } else if (filePath.endsWith(".gif")) {
            mimeType = "image/gif";
        } else if (filePath.endsWith(".woff")){
            mimeType = "font/woff";
        } else if (filePath.endsWith(".svg")) {
            mimeType = "image/svg+xml";
        } else if (filePath.endsWith(".ttf")){
            mimeType = "font/ttf";
        }
        return mimeType;
    }

    private void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
        if (!this.baseDir.endsWith("/")) {
            this.baseDir = this.baseDir + "/";
        }
    }

    /**
     * Every file is checked before any is opened, so a rejected name opens nothing. If one open
     * fails, the streams already opened are closed before returning null.
     */
    private InputStream openComboStream(String[] filePaths, String baseDir) {
        if (filePaths.length <= 1) {
            return null;
        }
        for (int i = 0; i < filePaths.length; i++) {
            if (!checkAccess(baseDir, filePaths[i])) {
                return null;
            }
        }
        List<FileInputStream> isList = new ArrayList<>();
        StringBuilder hitBuilder = new StringBuilder();
        for (int i = 0; i < filePaths.length; i++) {
            String fileName = filePaths[i];
            String file = baseDir + fileName;
            File temp = new File(file);
            hitBuilder.append(file).append(i == filePaths.length - 1 ? "" : ",");
            try {
                isList.add(new FileInputStream(temp));
            } catch (IOException e) {
                for (FileInputStream opened : isList) {
                    try {
                        opened.close();
                    } catch (IOException ignored) {
                    }
                }
                return null;
            }
        }
        String hit = "hit combo file:" + hitBuilder;
        // SequenceInputStream reads the files back to back in the order they were listed.
        return new SequenceInputStream(Collections.enumeration(isList));
    }

    /**
     * Sets "source_unready" when the name escapes baseDir or the checker refuses it, and
     * "file_not_exist" when the file cannot be opened.
     */
    private InputStream openFile(String fileName, String baseDir) {
        String filePath = baseDir + fileName;
        if (!checkAccess(baseDir, fileName)) {
            status = "source_unready";
            return null;
        }
        File temp = new File(filePath);
        try {
            return new FileInputStream(temp);
        } catch (IOException e) {
            status = "file_not_exist";
            return null;
        }
    }

    /**
     * A null stream returns null without touching status, so the code set by openFile stays
     * visible.
     */
    private WebResourceResponse createResponse(String mimeType, String encoding, InputStream is) {
        if (is == null) return null;
        try {
            WebResourceResponse response;
            Map<String, String> responseHeader = new HashMap<>();
            responseHeader.put("Access-Control-Allow-Origin", "*");
            // On API 21 and above, TTF fonts use the full constructor with an explicit 200 "OK"
            // status; other types use the three-argument constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && "font/ttf".equals(mimeType)){
                response = new WebResourceResponse(mimeType, encoding, 200, "OK", responseHeader, is);
            }else {
                response = new WebResourceResponse(mimeType, encoding, is);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    response.setResponseHeaders(responseHeader);
                } else {
                    try {
                        Field field = response.getClass().getDeclaredField("mResponseHeaders");
                        field.setAccessible(true);
                        field.set(response, responseHeader);
                    }catch (Throwable t){

                    }
                }
            }
            return response;
        } catch (Exception e) {
            status = "unknown_exception";
            return null;
        }
    }

    /**
     * Returns false when the file lies outside the directory or when the checker throws; a null
     * checker allows access. The checker receives only the directory, not the file name.
     */
    private boolean checkAccess(String baseDir, String fileName) {
        if (!isInsideDir(baseDir, fileName)) {
            return false;
        }
        if (accessChecker == null) {
            return true;
        }
        try {
            return accessChecker.isAccessible(baseDir);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Compares canonical paths, so "../" segments and symlinks are resolved first. With dir
     * "/data/off/" and "../x.js", the target "/data/x.js" lacks the "/data/off/" prefix and is
     * rejected. The appended separator also rejects a sibling such as "/data/offline".
     */
    private boolean isInsideDir(String dir, String fileName) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir + fileName).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
