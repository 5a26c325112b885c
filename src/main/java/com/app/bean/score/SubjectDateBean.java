package com.app.bean.score;

public class SubjectDateBean {
}
