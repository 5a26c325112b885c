package com.app.bean;

public class OrderClothDetailedBean {
}
