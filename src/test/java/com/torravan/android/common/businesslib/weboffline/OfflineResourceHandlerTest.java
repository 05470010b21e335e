package com.torravan.android.common.businesslib.weboffline;

import static org.junit.Assert.assertNotNull;

import com.dratafen.base.ies.weboffline.OfflineDirRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * The offline handler answers a web page's request from the folder registered for its pattern.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OfflineResourceHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void checkerJudgesTheRegisteredFolderItReads() throws Exception {
        File base = folder.newFolder("base");
        File channel = folder.newFolder("channel");
        File resource = new File(channel, "resource");
        resource.mkdirs();
        Files.write(new File(resource, "app.js").toPath(), "var a = 1;".getBytes("UTF-8"));
        final String channelDir = channel.getPath() + "/";
        Pattern pattern = Pattern.compile("https://page\\.example/static/");
        OfflineDirRegistry.getInstance().registerDir(pattern.toString(), channelDir);

        // only the channel's folder is ready
        OfflineResourceHandler handler = OfflineResourceHandler.create(base.getPath())
                .setPatterns(Collections.singletonList(pattern))
                .setAccessChecker(dir -> dir.startsWith(channelDir));

        assertNotNull(handler.handleRequest("https://page.example/static/app.js"));
    }
}
