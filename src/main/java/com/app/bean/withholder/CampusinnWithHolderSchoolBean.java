package com.app.bean.withholder;

public class CampusinnWithHolderSchoolBean {
}
