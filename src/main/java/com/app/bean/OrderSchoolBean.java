/*
 * Serializable wrapper around one list of ClothOrderBean entries, null until set.
 */
package com.app.bean;

import java.io.Serializable;
import java.util.List;

public class OrderSchoolBean  implements Serializable {

    List<ClothOrderBean> ClothesOrder;


    public List<ClothOrderBean> getClothesOrder() {
        return ClothesOrder;
    }

    public void setClothesOrder(List<ClothOrderBean> clothesOrder) {
        // The parameter differs from the field only in case, so this unqualified assignment
        // reaches the field.
        ClothesOrder = clothesOrder;
    }
}
