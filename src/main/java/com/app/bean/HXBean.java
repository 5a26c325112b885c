package com.app.bean;

public class HXBean {
}
