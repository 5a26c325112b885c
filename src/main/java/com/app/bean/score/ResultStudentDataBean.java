package com.app.bean.score;

public class ResultStudentDataBean {
}
