package com.app.bean.child;

public class MyChildBean {
}
