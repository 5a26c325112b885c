/*
 * Response holder carrying a list of check records; the list is null until setData assigns it.
 */
package com.app.json;

import com.app.bean.CheckRecordEntity;

import java.util.List;

public class HistoricJson extends DefaultJson {

	private List<CheckRecordEntity> data;

	public List<CheckRecordEntity> getData() {
		return data;
	}

	public void setData(List<CheckRecordEntity> data) {
		this.data = data;
	}

}
