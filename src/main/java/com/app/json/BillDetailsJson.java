/*
 * Response holder carrying one bill detail record with the inherited status fields; data stays
 * null until set.
 */
package com.app.json;

import com.app.bean.withholder.BillDetailsBean;

public class BillDetailsJson extends DefaultJson {
	private BillDetailsBean data;
	
	public BillDetailsBean getData() {
		return data;
	}
	public void setData(BillDetailsBean data) {
		this.data = data;
	}
	
}
