/*
 * Sends crash data to the server over HttpURLConnection. JSON goes through sendJson to
 * uploadCompressed, which gzips bodies over 128 bytes and can encrypt them with TTEncryptUtils.
 * uploadCompressed then calls post, which may rewrite the URL through the interceptor, signs it
 * with UrlSigner when asked, sends the body and counts only an HTTP 200 as success. uploadFiles
 * sends JSON plus one file as a multipart request, and the URL builders join a base URL from
 * CrashConfig with encoded query parameters. Each method declared directly in CrashUploader first
 * offers its call to the __fixer_ly06__ hook and returns that result when it is non-null.
 */
package com.dratafen.base.crash.upload;

import android.text.TextUtils;
import android.util.Pair;

import com.dratafen.base.crash.CrashConfig;
import com.dratafen.base.frameworks.core.encrypt.TTEncryptUtils;
import com.dratafen.base.frameworks.core.encrypt.UrlSigner;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CrashUploader {
    private static volatile IFixer __fixer_ly06__;
    public static boolean enabled;
    /**
     * When set, post passes every URL and body through it before opening the connection.
     */
    private static UploadUrlProcessor interceptor;

    /**
     * uploadCompressed compares these constants directly; the numeric codes are only stored in
     * nativeInt.
     */
    public enum CompressType {
        NONE(0), GZIP(1), DEFLATER(2);

        private static volatile IFixer __fixer_ly06__;
        final int nativeInt;

        private CompressType(int i) {
            this.nativeInt = i;
        }
    }

    public enum NetworkType {
        NONE(0), MOBILE(1), MOBILE_2G(2), MOBILE_3G(3), WIFI(4), MOBILE_4G(5);

        private static volatile IFixer __fixer_ly06__;
        final int nativeInt;

        private NetworkType(int i) {
            this.nativeInt = i;
        }

        /**
         * Returns the numeric code given to the constant, e.g. 4 for WIFI.
         */
        public int getValue() {
            return this.nativeInt;
        }
    }

    /**
     * Returns false for a null URL, turns null data into an empty body, and otherwise returns
     * post's result. Compression happens before encryption, so the encrypted bytes are the
     * compressed ones.
     */
    private static boolean uploadCompressed(long sizeLimit, String url, byte[] data, CompressType compressType, String contentType, boolean encrypt) throws IOException {
        byte[] payload;
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(JLjava/lang/String;[BLcom/dratafen/base/crash/upload/CrashUploader$CompressType;Ljava/lang/String;Z)Z", null, new Object[]{Long.valueOf(sizeLimit), url, data, compressType, contentType, Boolean.valueOf(encrypt)});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (url == null) {
            return false;
        }
        if (data == null) {
            payload = new byte[0];
        } else {
            payload = data;
        }
        // With NONE, or with a body of 128 bytes or fewer, the payload goes out as is and
        // contentEncoding stays null, so no Content-Encoding header is sent; a 500-byte body with
        // GZIP is gzipped and labelled "gzip".
        int length = payload.length;
        String contentEncoding = null;
        // Only bodies larger than 128 bytes are compressed
        if (CompressType.GZIP == compressType && length > 128) {
            payload = gzip(payload);
            contentEncoding = "gzip";
        } else if (CompressType.DEFLATER == compressType && length > 128) {
            payload = deflate(payload);
            contentEncoding = "deflate";
        }
        // gzip returns null when writing fails, which ends the upload here.
        if (payload == null) {
            return false;
        }
        if (encrypt) {
            String requestContentType = contentType;
            byte[] requestBody = TTEncryptUtils.encrypt(payload, payload.length);
            if (requestBody != null) {
                // The query marker and the octet-stream content type are set only when encryption
                // produced bytes, so the server sees them only on an encrypted body.
                url += "&tt_data=a";
                requestContentType = "application/octet-stream;tt-data=a";
            } else {
                // Encryption failed, send the plain body
                requestBody = payload;
            }
            // Only this encrypted path asks post to sign the URL; the plain path below passes
            // false.
            return post(url, requestBody, requestContentType, contentEncoding, "POST", true, true);
        }
        return post(url, payload, contentType, contentEncoding, "POST", true, false);
    }

    /**
     * Deflates in 8192-byte chunks until the deflater reports finished, then end() releases the
     * deflater's native memory.
     */
    private static byte[] deflate(byte[] data) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "([B)[B", null, new Object[]{data});
            if (result != null) {
                return (byte[]) result.value;
            }
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(8192);
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            byteArrayOutputStream.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * The finally block closes the gzip stream before the bytes are read, which writes the gzip
     * trailer; without it the output would be incomplete. A failed write returns null, but the
     * close still runs.
     */
    private static byte[] gzip(byte[] data) throws IOException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "([B)[B", null, new Object[]{data});
            if (result != null) {
                return (byte[]) result.value;
            }
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(8192);
        GZIPOutputStream gzipStream = new GZIPOutputStream(byteArrayOutputStream);
        try {
            gzipStream.write(data);
        } catch (Throwable t) {
            return null;
        } finally {
            gzipStream.close();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns true only when the server answers 200 and its response has been read through; any
     * exception, including a null method, yields false. The connection is disconnected in every
     * case.
     */
    private static boolean post(String url, byte[] body, String contentType, String contentEncoding, String method, boolean doOutput, boolean signed) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;[BLjava/lang/String;Ljava/lang/String;Ljava/lang/String;ZZ)Z", null, new Object[]{url, body, contentType, contentEncoding, method, doOutput, signed});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        HttpURLConnection connection = null;
        try {
            if (interceptor != null) {
                url = interceptor.transformUrl(url, body);
            }
            // Filled by the signer with extra request headers
            List headers = new LinkedList<>();
            // signUrl returns the URL to use and may add Pair entries to headers, which become
            // request headers below; null entries are skipped.
            connection = (HttpURLConnection) (signed
                    ? new URL(UrlSigner.signUrl(url, headers)) : new URL(url)).openConnection();
            if (signed && !headers.isEmpty()) {
                for (Pair pair : (List<Pair>) headers) {
                    if (pair == null) {
                        continue;
                    }
                    connection.setRequestProperty((String) pair.first, (String) pair.second);
                }
            }
            if (doOutput) {
                connection.setDoOutput(true);
            } else {
                connection.setDoOutput(false);
            }
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (contentEncoding != null) {
                connection.setRequestProperty("Content-Encoding", contentEncoding);
            }
            // Because gzip is accepted, the response is unwrapped with GZIPInputStream whenever
            // the server marks it as gzip.
            connection.setRequestProperty("Accept-Encoding", "gzip");
            if (method == null) {
                throw new IllegalArgumentException("request method is not null");
            }
            connection.setRequestMethod(method);
            // A null or empty body opens no output stream, so nothing is written.
            if (body != null && body.length > 0) {
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.write(body);
                outputStream.flush();
                outputStream.close();
            }
            // Any other status, including other 2xx codes, counts as failure.
            if (connection.getResponseCode() == 200) {
                InputStream inputStream = connection.getInputStream();
                if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                    GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
                    // The response bytes are read fully and discarded; only the 200 status decides
                    // the result.
                    readStream(gzipInputStream);
                    gzipInputStream.close();
                } else {
                    readStream(inputStream);
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                return true;
            }
            return false;
        } catch (Throwable t) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static boolean uploadJson(String url, String json) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)Z", null, new Object[]{url, json});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Sends the JSON unencrypted and unsigned.
        return sendJson(url, json, false);
    }

    public static boolean uploadJsonEncrypted(String url, String json) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;Ljava/lang/String;)Z", null, new Object[]{url, json});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Sends the JSON encrypted and with a signed URL.
        return sendJson(url, json, true);
    }

    /**
     * Posts the JSON as form field "json" and the file as part "file". Success means finish()
     * returned without an IOException, whatever the response text says. Other throwables reach the
     * caller.
     */
    public static boolean uploadFiles(String url, String json, String filePath) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z", null, new Object[]{url, json, filePath});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        try {
            MultipartUploader multipartUploader = new MultipartUploader(url, "UTF-8", true);
            multipartUploader.addFormField("json", json);
            multipartUploader.addFilePart("file", new File(filePath));
            List<String> responses = multipartUploader.finish();
            StringBuilder prefix = new StringBuilder().append("Upload Files Response:::");
            for (String response : responses) {
                new StringBuilder().append(prefix.toString()).append(response).toString();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String buildUploadUrl(Map params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/util/Map;)Ljava/lang/String;", null, new Object[]{params});
            if (result != null) {
                return (String) result.value;
            }
        }
        // Joins the configured upload URL with the given parameters.
        return appendQuery(CrashConfig.getUrlConfig().getUploadUrl(), params);
    }

    public static String buildBackupUrl(Map params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/util/Map;)Ljava/lang/String;", null, new Object[]{params});
            if (result != null) {
                return (String) result.value;
            }
        }
        // Same as buildUploadUrl but based on the configured backup URL.
        return appendQuery(CrashConfig.getUrlConfig().getBackupUploadUrl(), params);
    }

    public static String getUploadKey() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Ljava/lang/String;", null, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        // Returns the configured native upload URL, which CrashReporter uses as the upload target
        // for native crashes.
        return CrashConfig.getUrlConfig().getNativeUploadUrl();
    }

    public static boolean sendJson(String url, String json, boolean encrypt) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Z)Z", null, new Object[]{url, json, Boolean.valueOf(encrypt)});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        try {
            // An empty JSON string or URL skips the upload and returns false.
            if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(url)) {
                // 2097152 is 2 × 1024 × 1024, passed as the size limit, and GZIP compression is
                // always requested.
                return uploadCompressed(2097152, url, json.getBytes(), CompressType.GZIP, "application/json; charset=utf-8", encrypt);
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Appends each non-null entry as key=value, URL-encoded, joined by "&". For example, "/u" with
     * {a=1, b=null, c="x y"} becomes "/u?a=1&c=x+y", and "/u?v=2" with {a=1} becomes "/u?v=2&a=1".
     * Order follows the map's iteration order.
     */
    private static String appendQuery(String url, Map params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;Ljava/util/Map;)Ljava/lang/String;", null, new Object[]{url, params});
            if (result != null) {
                return (String) result.value;
            }
        }
        // A URL made only of digits, or null params, is returned as given.
        if (TextUtils.isDigitsOnly(url) || params == null) {
            return url;
        }
        if (!url.contains("?")) {
            url = url + "?";
        }
        int size = params.size();
        String fullUrl = url;
        // An empty map still leaves the added "?", so "/u" becomes "/u?".
        if (size > 0) {
            Iterator it = params.entrySet().iterator();
            StringBuilder sb = new StringBuilder(url);
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (params.get(entry.getKey()) != null) {
                    if (sb.toString().endsWith("?")) {
                        sb.append(urlEncode(entry.getKey().toString(), "UTF-8"));
                        sb.append("=");
                        sb.append(urlEncode(params.get(entry.getKey()).toString(), "UTF-8"));
                    } else {
                        sb.append("&");
                        sb.append(urlEncode(entry.getKey().toString(), "UTF-8"));
                        sb.append("=");
                        sb.append(urlEncode(params.get(entry.getKey()).toString(), "UTF-8"));
                    }
                }
            }
            fullUrl = sb.toString();
        }
        return fullUrl;
    }

    /**
     * A null charset falls back to UTF-8, and an unsupported one is rethrown as
     * IllegalArgumentException.
     */
    private static String urlEncode(String value, String charset) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{value, charset});
            if (result != null) {
                return (String) result.value;
            }
        }
        try {
            return URLEncoder.encode(value, charset == null ? "UTF-8" : charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Reads 8192-byte chunks until end of stream, closes the stream, then returns everything read.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/io/InputStream;)[B", null, new Object[]{inputStream});
            if (result != null) {
                return (byte[]) result.value;
            }
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (true) {
            int read = inputStream.read(buffer);
            if (-1 == read) {
                inputStream.close();
                return byteArrayOutputStream.toByteArray();
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
    }
}
