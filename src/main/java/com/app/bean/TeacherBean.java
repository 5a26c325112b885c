package com.app.bean;

public class TeacherBean {
}
