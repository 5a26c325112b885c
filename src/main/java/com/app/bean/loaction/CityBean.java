package com.app.bean.loaction;

public class CityBean {
}
