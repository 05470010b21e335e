/*
 * Renames private directories and databases requested from a process whose name ends in ":ad".
 * getDir and openOrCreateDatabase look up the current process name. When it has that suffix and
 * the requested name is non-empty, they prefix the name with "ad_" before delegating to the base
 * context. As a result, the same name used in another process maps to a different file.
 * getCacheDir passes through unchanged.
 */
package com.torravan.android.common.businesslib.legacy.browser;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.util.AppToolUtils;

import java.io.File;

public class AdContextWrapper extends ContextWrapper {
  private static volatile IFixer __fixer_ly06__;
  public AdContextWrapper(Context base) {
    super(base);
  }

  @Override
  public File getCacheDir() {
    FixerResult fixerResult;
    IFixer fixer = __fixer_ly06__;
    if ((fixer != null) && (fixerResult = fixer.fix("getCacheDir", "()Ljava/io/File;", this, new Object[0])) != null) {
      return (File)(fixerResult.value);
    }

    return super.getCacheDir();
  }

  @Override
  public File getDir(String name, int mode) {
    FixerResult fixerResult;
    IFixer fixer = __fixer_ly06__;
    if ((fixer != null) && (fixerResult = fixer.fix("getDir", "(Ljava/lang/String;I)Ljava/io/File;", this, new Object[] { name, mode })) != null) {
      return (File)(fixerResult.value);
    }

    if (Logger.debug()) {
      Logger.d("AdService", "getDir name = " + name);
    }
    // Example: in process "app:ad", getDir("cache", mode) asks the base context for "ad_cache". In
    // process "app", or with an empty name, the name is passed on as given.
    String processName = AppToolUtils.getProcessName(this);
    String newName;
    if (StringUtils.isEmpty(processName) || (StringUtils.isEmpty(name)) || !processName.endsWith(":ad")) {
      newName = name;
    } else {
      newName = "ad_" + name;
      if (Logger.debug()) {
        Logger.d("AdService", "getDir new name = " + newName);
      }
    }

    return super.getDir(newName, mode);
  }
  @Override
  public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
    FixerResult fixerResult;
    IFixer fixer = __fixer_ly06__;
    if ((fixer != null) && (fixerResult = fixer.fix("openOrCreateDatabase", "(Ljava/lang/String;ILandroid/database/sqlite/SQLiteDatabase$CursorFactory;)Landroid/database/sqlite/SQLiteDatabase;", this, new Object[] { name, mode, factory })) != null) {
      return(SQLiteDatabase)(fixerResult.value);
    }
    if (Logger.debug()) {
      Logger.d("AdService", "openOrCreateDatabase name = " + name);
    }
    // Uses the same renaming rule as getDir, so a database "x.db" opened from the ":ad" process
    // becomes "ad_x.db".
    String processName = AppToolUtils.getProcessName(this);
    String newName;
    if (StringUtils.isEmpty(processName) || (StringUtils.isEmpty(name)) || !processName.endsWith(":ad")) {
      newName = name;
    } else {
      newName = "ad_" + name;
      if (Logger.debug()) {
        Logger.d("AdService", "openOrCreateDatabase new name = " + newName);
      }
    }
    return super.openOrCreateDatabase(newName, mode, factory);
  }
}
