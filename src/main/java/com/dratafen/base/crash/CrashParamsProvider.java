package com.dratafen.base.crash;

import java.util.List;
import java.util.Map;

/**
 * What the app adds to every crash report: common parameters, ids, plug-in versions and extra
 * lines.
 */
public interface CrashParamsProvider {

    Map<String, Object> getCommonParams();

    String getDeviceId();

    String getUserId();

    Map<String, Integer> getPluginVersions();

    List<String> getExtraInfoList();
}
