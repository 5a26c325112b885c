package com.app.bean.score;

public class StudentResultbean {
}
