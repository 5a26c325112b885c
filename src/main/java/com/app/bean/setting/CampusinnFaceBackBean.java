package com.app.bean.setting;

public class CampusinnFaceBackBean {
}
