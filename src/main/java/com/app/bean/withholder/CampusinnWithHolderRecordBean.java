package com.app.bean.withholder;

public class CampusinnWithHolderRecordBean {
}
