/*
 * Loads app configuration once per process. It prefers a JSON channel block read from the
 * installed APK over the bundled app.properties asset. The constructor tries to fill both sources
 * and swallows any failure, so either one may end up null or empty. getString looks a key up
 * through getValue, which consults the JSON alone whenever it was parsed and falls back to the
 * properties only otherwise.
 */
package com.torravan.android.common.businesslib.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.gl.android.usergrowth.ApkUtil;

import java.io.InputStream;
import java.util.Properties;

import org.json.JSONObject;

public class AppProperties {

	private Properties	properties;
	private JSONObject	json;
	private static AppProperties instance;

	/**
	 * Any exception while reading the channel block or the asset leaves the instance with whatever
	 * was loaded so far, and no error reaches the caller.
	 */
	private AppProperties(Context context) {
		properties = new Properties();
		InputStream in = null;
		try {
			// readChannelInfo catches its own errors, so json is set (possibly to null) before the
			// asset is opened, and a missing asset only leaves properties empty.
			json = readChannelInfo(context);
			in = context.getApplicationContext().getAssets()
					.open("app.properties");
			properties.load(in);
		} catch (Exception e) {
			// ignore
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					// ignore
				}
			}
		}
	}

	/**
	 * Double-checked lazy creation. Only the first caller's Context is used; later calls get the
	 * same instance whatever Context they pass.
	 */
	public static AppProperties getInstance(Context context) {
		if (instance == null) {
			synchronized (AppProperties.class) {
				if (instance == null) {
					instance = new AppProperties(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Returns the JSON only if the block value is non-empty, parses, and carries a non-empty
	 * channel entry. An empty value, bad JSON or a missing channel all give null.
	 */
	private JSONObject readChannelInfo(Context context) {
		try {
			String apkPath = getApkPath(context);
			String channelSign = ApkUtil.readBlockValue(apkPath, 1903654775);
			if (Logger.debug()) {
				Logger.d("AppProperties", "apk channel info = " + channelSign);
			}

			if (!TextUtils.isEmpty(channelSign)) {
				JSONObject json = new JSONObject(channelSign);
				if (hasChannel(json)) {
					if (Logger.debug())
						Logger.d("AppProperties", json.toString());
					return json;
				}
			}
		} catch (Throwable e) {
			if (Logger.debug()) Logger.d("AppProperties", e.getMessage(), e);
		}
		return null;
	}

	private boolean hasChannel(JSONObject json) {
		try {
			String channel = json.getString("meta_umeng_channel");
			if (TextUtils.isEmpty(channel))
				return false;
		} catch (Throwable e) {
			if (Logger.debug()) Logger.d("AppProperties", e.getMessage(), e);
			return false;
		}
		return true;
	}

	/**
	 * Once a JSON block exists, a key absent from it yields null even if app.properties defines
	 * it.
	 */
	private Object getValue(String key) {
		try {
			Object value = null;
			if (json != null) {
				value = json.opt(key);
			} else if (properties.containsKey(key)) {
				value = properties.get(key);
			}

			if (Logger.debug()) {
				Logger.d("AppProperties", key + " = " + value);
			}
			return value;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Non-String values, such as a JSON number or boolean, fall back to defaultValue just as a
	 * missing key does.
	 */
	public String getString(String key, String defaultValue) {
		Object value = getValue(key);
		if (!(value instanceof String))
			return defaultValue;
		return (String)value;
	}

	private String getApkPath(Context context) {
		try {
			ApplicationInfo info = context.getApplicationInfo();
			if (info == null) return null;
			return info.sourceDir;
		} catch (Throwable e) {
			// ignore
		}
		return null;
	}
}
