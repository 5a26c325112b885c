/*
 * Holds one named sub-item with its value and explanation as strings, used as an element of the
 * Subitems list in CampusinnFreeObectBean and serializable along with it.
 */
package com.app.bean.fee;

import java.io.Serializable;

public class CitySubitemsBean implements Serializable {
	private String SubitemName;
	public String getSubitemName(){return SubitemName;}
	public void setSubitemName(String SubitemName){this.SubitemName=SubitemName;}

	private String SubitemValue;
	public String getSubitemValue(){return SubitemValue;}
	public void setSubitemValue(String SubitemValue){this.SubitemValue=SubitemValue;}

	private String SubitemExplain;
	public String getSubitemExplain(){return SubitemExplain;}
	public void setSubitemExplain(String SubitemExplain){this.SubitemExplain=SubitemExplain;}


}
