package com.app.bean;

public class SynonymStudentInfoEntity {
}
