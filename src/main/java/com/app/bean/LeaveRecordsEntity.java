package com.app.bean;

public class LeaveRecordsEntity {
}
