/*
 * Response holder carrying one fee submission result; data is public, so it can be read directly
 * as well as through getData.
 */
package com.app.json;

import com.app.bean.withholder.SubmitSchoolFees;

public class SubmitSchoolFeesjson extends DefaultJson {

    public SubmitSchoolFees data;

    public SubmitSchoolFees getData() {
        return data;
    }

    public void setData(SubmitSchoolFees data) {
        this.data = data;
    }
}
