package com.app.bean;

public class SchoolSecurityBean {
}
