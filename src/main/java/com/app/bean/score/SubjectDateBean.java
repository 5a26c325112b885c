package com.app.bean.score;

import java.io.Serializable;

/**
 * One item of a subject's result: a label (e.g. 评语, 试卷分析) and its value.
 */
public class SubjectDateBean implements Serializable {
    /**
     * No serialVersionUID is declared, so changing these fields breaks reading back earlier
     * serialized copies.
     */
    private String dataItem;
    private String dataValue;

    public String getDataItem() {
        return dataItem;
    }

    public void setDataItem(String dataItem) {
        this.dataItem = dataItem;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }
}
