package com.app.bean;

public class UserBean {
}
