/*
 * Compresses a single file to gzip at a target path and removes the original once the compressed
 * copy is complete.
 */
package com.dratafen.base.frameworks.core.logstore.helpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class FileCompressor {
    public FileCompressor() {
    }

    public static void gzip(String targetPath, File file) throws IOException {
        // A missing source file makes the call do nothing, without an error.
        if (file.exists()) {
            FileInputStream in = null;
            FileOutputStream fileOutput = null;
            GZIPOutputStream gzipOutput = null;

            try {
                byte buf[];
                int numRead;
                // Copies the source in 1024-byte reads into the gzip stream until read returns -1;
                // the loop body is empty because the write happens in the update clause.
                for (in = new FileInputStream(file), fileOutput = new FileOutputStream(new File(targetPath)), gzipOutput = new GZIPOutputStream(fileOutput), buf = new byte[1024]; (numRead = in.read(buf)) != -1; gzipOutput.write(buf, 0, numRead)) {
                }

                in.close();
                in = null;
                // Closing the gzip stream writes its trailer and closes the underlying file
                // stream, so the source is deleted only after the target is complete; if any step
                // throws, the source is kept and the finally block closes whatever is still open.
                gzipOutput.close();
                gzipOutput = null;
                file.delete();
            } finally {
                if (gzipOutput != null) {
                    gzipOutput.close();
                }

                if (fileOutput != null) {
                    fileOutput.close();
                }

                if (in != null) {
                    in.close();
                }

            }

        }
    }
}
