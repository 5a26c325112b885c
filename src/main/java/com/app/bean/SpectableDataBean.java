package com.app.bean;

public class SpectableDataBean {
}
