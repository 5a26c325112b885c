package com.app.bean.work;

public class SubjectBean {
}
