/*
 * Describes one payable project: its ID, names, description, an example format and image, quota
 * limits and a list of sub-items. All scalar values are strings stored unchanged, and the object
 * can be Java-serialized.
 */
package com.app.bean.fee;

import java.io.Serializable;
import java.util.List;

public class CampusinnFreeObectBean implements Serializable {

	private String LivepayProjectID;
	public String getLivepayProjectID(){return LivepayProjectID;}
	public void setLivepayProjectID(String LivepayProjectID){this.LivepayProjectID=LivepayProjectID;}

	private String ProjectName;
	public String getProjectName(){return ProjectName;}
	 public void setProjectName(String ProjectName){this.ProjectName=ProjectName;}

	private String PhysicsName;
	public String getPhysicsName(){return PhysicsName;}
	public void setPhysicsName(String PhysicsName){this.PhysicsName=PhysicsName;}
	
	private String ProjectDesc;
	public String getProjectDesc(){return ProjectDesc;}
	public void setProjectDesc(String ProjectDesc){this.ProjectDesc=ProjectDesc;}

	/**
	 * The example format and image are kept as text only; no input is matched against the format
	 * here.
	 */
	private String ExampleFormat;
	public String getExampleFormat(){return ExampleFormat;}
	public void setExampleFormat(String ExampleFormat){this.ExampleFormat=ExampleFormat;}
	

	private String ExampleImage;
	public String getExampleImage(){return ExampleImage;}
	public void setExampleImage(String ExampleImage){this.ExampleImage=ExampleImage;}


	/**
	 * MinQuota, MaxQuota and CountQuota are strings, and nothing here parses them or checks that
	 * the minimum is no greater than the maximum.
	 */
	private String MinQuota;
	public String getMinQuota(){return MinQuota;}
	public void setMinQuota(String MinQuota){this.MinQuota=MinQuota;}

	private String MaxQuota;
	public String getMaxQuota(){return MaxQuota;}
	 public void setMaxQuota(String MaxQuota){this.MaxQuota=MaxQuota;}

	private String CountQuota;
	 public String getCountQuota(){return CountQuota;}
	 public void setCountQuota(String CountQuota){this.CountQuota=CountQuota;}

	 /**
	  * Sub-items start as null; the setter keeps the list reference passed in, so later changes to
	  * that list show through getSubitems().
	  */
	 private List<CitySubitemsBean> Subitems;
	 public List<CitySubitemsBean> getSubitems() {
		  return Subitems;
		 }

	 public void setSubitems(List<CitySubitemsBean> subitems) {
		  Subitems = subitems;
		 }

	
	
}
