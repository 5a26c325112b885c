package com.app.bean;

public class ReadImgToBinary2 {
}
