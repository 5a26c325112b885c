// Stand-in for org.xclcharts.chart.BarData (XCL-Charts, not served): one bar series: its name, its
// values and its colour.
package org.xclcharts.chart;

import java.util.List;

public class BarData {
    private final String mKey;
    private final List<Double> mDataSet;
    private final Integer mColor;

    public BarData(String key, List<Double> dataSet, Integer color) {
        mKey = key;
        mDataSet = dataSet;
        mColor = color;
    }

    public String getKey() {
        return mKey;
    }

    public List<Double> getDataSet() {
        return mDataSet;
    }

    public Integer getColor() {
        return mColor;
    }
}
