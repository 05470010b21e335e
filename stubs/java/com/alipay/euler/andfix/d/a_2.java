// A stand-in for AndFix (com.alipay.euler.andfix): its file helper, which copies a patch file.
package com.alipay.euler.andfix.d;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class a_2 {
    public static void a(File source, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
