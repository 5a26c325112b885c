/*
 * Response holder carrying an activity identifier and a list of activity records on top of the
 * inherited status fields.
 */
package com.app.json;

import com.app.entity.ActivityEntity;

import java.util.ArrayList;
import java.util.List;

public class KaiYingJson extends DefaultJson {


    /**
     * Defaults to an empty string, following the convention of DefaultJson's fields.
     */
    private String campActivityID = "";

    /**
     * Initialised to an empty list, so getData is non-null before any assignment.
     */
    private List<ActivityEntity> data = new ArrayList<ActivityEntity>();

    public String getCampActivityID() {
        return campActivityID;
    }

    public void setCampActivityID(String campActivityID) {
        this.campActivityID = campActivityID;
    }

    public List<ActivityEntity> getData() {
        return data;
    }

    public void setData(List<ActivityEntity> data) {
        this.data = data;
    }

}
