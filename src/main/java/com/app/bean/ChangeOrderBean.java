/*
 * Carries the changed BoxItem list for an order. The list starts empty, but setBoxList stores the
 * caller's list itself, so null can be set and later edits to that list show here.
 */
package com.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChangeOrderBean implements Serializable {
    private List<BoxItem> BoxList = new ArrayList<>();

    public List<BoxItem> getBoxList() {
        return BoxList;
    }

    public void setBoxList(List<BoxItem> boxList) {
        BoxList = boxList;
    }
}
