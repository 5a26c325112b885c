package com.app.bean.score;

public class SubjectBean {
}
