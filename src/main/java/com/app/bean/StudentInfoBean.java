package com.app.bean;

public class StudentInfoBean {
}
