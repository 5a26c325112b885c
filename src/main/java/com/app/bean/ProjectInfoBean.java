package com.app.bean;

public class ProjectInfoBean {
}
