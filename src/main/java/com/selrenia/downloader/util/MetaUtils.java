/*
 * Reads and writes block metadata files. The first line holds a version number, and the remaining
 * lines are joined into one data string, which MetaData.parseData turns into a BlockInfo.
 * writeMetaData writes the same layout with version 1 through FileUtils2.writeString and replaces
 * the file. Each method first defers to the static fixer field when it gives a result.
 */
package com.selrenia.downloader.util;

import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.downloader.pojo.BlockInfo;
import com.selrenia.downloader.pojo.MetaData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Meta Info utils.
 */
public class MetaUtils {
    private static volatile IFixer __fixer_ly06__;

    /**
     * 读取meta文件的内容
     */
    public static BlockInfo readMetaData(String path) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;)Lcom/selrenia/downloader/pojo/BlockInfo;", null, new Object[] {path});
            if (fixResult != null) {
                return ((BlockInfo)fixResult.value);
            }
        }

        // A missing path or a directory gives null without opening anything.
        if(!FileUtils2.isFile(path)) {
            return null;
        }

        File file = new File(path);

        // 读取Meta源数据
        BufferedReader reader = null;
        MetaData metaData = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            metaData = new MetaData();
            // 读取第一行，版本号
            String firstLine = reader.readLine();
            if (firstLine != null) {
                int version = parseInteger(firstLine);
                metaData.setVersionCode(version);
            }

            StringBuilder content = new StringBuilder();
            String readLine = null;
            // Lines are joined without their line breaks, so everything after the version line
            // reaches parseData as one string. A file with only a version line gives an empty data
            // string.
            while((readLine = reader.readLine()) != null){
                // 将源数据读取出来
                content.append(readLine);
            }
            metaData.setData(content.toString());
        } catch (Throwable e) {
            // If opening the reader fails, metaData stays null and null is returned. A failure
            // after that still parses whatever was set, possibly with no data.
            if(Logger.debug())Logger.d("MetaUtils", "getMetaData", e);
        } finally {
            try {
                if(reader != null)reader.close();
            } catch (IOException e) {
                if(Logger.debug())Logger.d("MetaUtils", "getMetaData", e);
            }
        }

        // 解析数据
        if (metaData != null){
            return metaData.parseData();
        }
        return null;
    }

    /**
     * 更新meta文件的内容
     */
    public static void writeMetaData(String path, BlockInfo blocks) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;Lcom/selrenia/downloader/pojo/BlockInfo;)V", null, new Object[] {path, blocks});
            if (fixResult != null) {
                return;
            }
        }

        if(blocks == null || TextUtils.isEmpty(path)) {
            return;
        }

        // 第一行为版本号，其后为数据
        String string = String.valueOf(1) + "\r\n" + blocks.getString();
        // The version line ends with CRLF, which readLine accepts, so "1" reads back as version 1.
        // With append false, the file is overwritten.
        FileUtils2.writeString(path, string, false);
    }

    private static int parseInteger(String version) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("b", "(Ljava/lang/String;)I", null, new Object[] {version});
            if (fixResult != null) {
                return ((Integer)fixResult.value);
            }
        }

        // Null, empty or non-numeric text, for example "v1" or " 1", becomes version 0.
        if (!TextUtils.isEmpty(version)) {
            try {
                return Integer.parseInt(version);
            } catch (NumberFormatException e) {
                if(Logger.debug()) Logger.d("MetaUtils", "parseInteger", e);
            }
        }
        return 0;
    }

}
