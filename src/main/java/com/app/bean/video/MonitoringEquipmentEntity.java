package com.app.bean.video;

public class MonitoringEquipmentEntity {
}
