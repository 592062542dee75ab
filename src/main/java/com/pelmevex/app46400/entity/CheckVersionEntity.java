/*
 * Holds a result code, message text and a nested data block describing an app version: numeric
 * code, display name, a url and description content. It has only getters and setters and no
 * defaults, so unset strings and data read as null and unset ints read as 0.
 */
package com.pelmevex.app46400.entity;

public class CheckVersionEntity {
	private int ret;

	private String text;

	private DataEntity data;

	public void setRet(int ret) {
		this.ret = ret;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public int getRet() {
		return this.ret;
	}

	public String getText() {
		return this.text;
	}

	public DataEntity getData() {
		return this.data;
	}

	/**
	 * Version details; version_code is an int and can be compared numerically, while version_name
	 * is free text.
	 */
	public static class DataEntity {
		private int version_code;

		private String version_name;

		private String url;

		private String content;
		public void setVersion_code(int version_code) {
			this.version_code = version_code;
		}

		public void setVersion_name(String version_name) {
			this.version_name = version_name;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getVersion_code() {
			return this.version_code;
		}

		public String getVersion_name() {
			return this.version_name;
		}

		public String getUrl() {
			return this.url;
		}

		public String getContent() {
			return this.content;
		}
	}
}
