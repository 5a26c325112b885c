/*
 * Holds one request's tag, cache string, URL, JSON body, string parameters and file entries. The
 * URL is built only in setJsonObject and setMap from the tag at that moment, so setTag must come
 * first; a later tag change leaves the URL stale.
 */
package com.app.okhttp;

import com.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OKHttp  访问实体
 */
public class HttpEntity {
	private String tag = "";
	private String cache = "";
	private String url;
	private String jsonObject;

	//参数
	private Map<String, String> map = new HashMap<>();
	//文件
	private List<FileEntity> files = new ArrayList<>();

	public HttpEntity() {
	}



	public String getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(String jsonObject) {
		this.jsonObject = jsonObject;
		// With tag "user/login" this gives the base path plus "user/login"; if no tag is set, it
		// is the bare base path.
		this.url = "https://api.backend.example/api/" + tag;
	}

	public String getCache() {
		return cache;
	}

	public void setCache(String cache) {
		this.cache = cache;
	}

	public String getUrl() {
		return url;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Map getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		// A null map keeps the current one, but the URL below is still rebuilt.
		if (map != null) {
			this.map = map;
		}
		this.url = "https://api.backend.example/api/" + tag;
	}


	/**getter**/
	public List<FileEntity> getFiles() {
		return this.files;
	}

	public void setFiles(List<FileEntity> files) {
		// Null or empty input leaves the current list untouched rather than clearing it.
		if (!AppUtils.isNullOrEmpty(files)) {
			this.files.clear();
			for (FileEntity f:files) {
				addFile(f);
			}
		}
	}

	public void addFiles(List<FileEntity> files) {
		if (!AppUtils.isNullOrEmpty(files)) {
			for (FileEntity f:files) {
				addFile(f);
			}
		}
	}

	public void addFile(FileEntity file) {
		// Entries that are null or hold no files are dropped without notice.
		if (file != null  && !AppUtils.isNullOrEmpty(file.getFiles())) {
			if (files == null) {
				files = new ArrayList<>();
			}
			files.add(file);
		}
	}
}
