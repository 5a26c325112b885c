package com.app.bean;

public class VideoPermissionBean {
}
