/*
 * Response holder that adds a single activity record to the shared status fields inherited from
 * DefaultJson.
 */
package com.app.json;

import com.app.entity.ActivityEntity;

public class ActivityDetailsJson extends DefaultJson {

	private ActivityEntity data;

	public ActivityEntity getData() {
		return data;
	}

	public void setData(ActivityEntity data) {
		this.data = data;
	}

}
