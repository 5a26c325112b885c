package com.app.bean.band;

public class BandIndexSearchStudentBean {
}
