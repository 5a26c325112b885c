/*
 * Response holder carrying a list of beans; unlike ActivityJson, the list has no initial value, so
 * getData returns null until setData runs.
 */
package com.app.json;

import com.app.bean.shop.CampusinnWithHolderListBean;

import java.util.List;

public class CampusinnWithHolderListJson extends DefaultJson {

	private List<CampusinnWithHolderListBean> data;

	public List<CampusinnWithHolderListBean> getData() {
		return data;
	}

	public void setData(List<CampusinnWithHolderListBean> data) {
		this.data = data;
	}

	

}
