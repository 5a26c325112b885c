package com.app.bean;

public class JiaJianBean {
}
