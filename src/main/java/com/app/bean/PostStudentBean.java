package com.app.bean;

public class PostStudentBean {
}
