package com.gl.android.saveu.plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载请求 <br/>
 * 
 */
public class PluginDownloadRequest {
	private String url;

	private String fileName;

	private String directory;

	private boolean wifiOnly;

	private List<SkipCondition> conditions = new ArrayList<>();

	private DownloadListener2 listener;

	private int maxSize;

	public PluginDownloadRequest(Builder builder) {
		this.url = builder.url;
		this.fileName = builder.fileName;
		this.directory = builder.directory;
		this.wifiOnly = builder.wifiOnly;
		if (builder.conditions != null) {
			this.conditions.addAll(builder.conditions);
		}
		listener = builder.listener;
		this.maxSize = builder.maxSize;
	}

	public String getUrl() {
		return url;
	}

	public String getFileName() {
		return fileName;
	}

	public String getDirectory() {
		return directory;
	}

	public boolean isWifiOnly() {
		return wifiOnly;
	}

	public List<SkipCondition> getConditions() {
		return conditions;
	}

	public DownloadListener2 getListener() {
		return listener;
	}

	public static class Builder {
		String url;
		String fileName;
		String directory;
		boolean wifiOnly;
		int maxSize;
		List<SkipCondition> conditions;
		DownloadListener2 listener;

		public Builder setUrl(final String url) {
			this.url = url;
			return this;
		}

		public Builder setFileName(final String fileName) {
			this.fileName = fileName;
			return this;
		}

		public Builder addCondition(final SkipCondition condition) {
			if (conditions == null) {
				conditions = new ArrayList<>();
			}
			conditions.add(condition);
			return this;
		}

		public Builder setListener(final DownloadListener2 listener) {
			this.listener = listener;
			return this;
		}

		public Builder setDirectory(final String directory) {
			this.directory = directory;
			return this;
		}

		public Builder setWifiOnly(final boolean wifiOnly) {
			this.wifiOnly = wifiOnly;
			return this;

		}

		public PluginDownloadRequest build() {
			return new PluginDownloadRequest(this);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		PluginDownloadRequest request = (PluginDownloadRequest) o;

		if (url != null ? !url.equals(request.url) : request.url != null)
			return false;
		return directory != null ? directory.equals(request.directory)
				: request.directory == null;

	}

	@Override
	public int hashCode() {
		int result = url != null ? url.hashCode() : 0;
		result = 31 * result + (directory != null ? directory.hashCode() : 0);
		return result;
	}
}
