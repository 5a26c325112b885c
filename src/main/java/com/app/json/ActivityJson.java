/*
 * Response holder carrying a list of activity records alongside the inherited status fields.
 */
package com.app.json;

import com.app.entity.ActivityEntity;

import java.util.ArrayList;
import java.util.List;

public class ActivityJson extends DefaultJson {

	/**
	 * Starts as an empty list, so getData returns an empty list until setData replaces it.
	 */
	private List<ActivityEntity> data = new ArrayList<ActivityEntity>();

	public List<ActivityEntity> getData() {
		return data;
	}

	public void setData(List<ActivityEntity> data) {
		this.data = data;
	}

}
