/*
 * Draws, in onDraw only, one row per label, each of equal height. The label is right-aligned in
 * the left 30% of the width, followed by one bar per series stacked inside the row. Each bar's
 * length is its value's share of 100, and its text is written just past its end.
 */
package com.app.ui.view.summarygraph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.xclcharts.chart.BarData;

import java.util.List;

/**
 * A horizontal bar chart of percentages (0 to 100): one row per label, with one bar per data
 * series in the series' colour and its value at the bar's end, over a light grid of 20% steps.
 */
public class BarChart02View extends View {

    /**
     * One label per row; series values beyond the label count are never drawn.
     */
    private final List<String> mLabels;
    private final List<BarData> mData;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart02View(Context context, List<String> labels, List<BarData> data) {
        super(context);
        mLabels = labels;
        mData = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = mLabels.size();
        if (rows == 0 || getWidth() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float textSize = 12 * density;
        float rowH = getHeight() / (float) rows;
        // 40 dp on the right is left free for the value text after a full bar.
        float left = getWidth() * 0.3f, right = getWidth() - 40 * density;
        float chartW = right - left;
        mPaint.setTextSize(textSize);

        mPaint.setColor(0xFFE0E0E0);
        // Six lines, at 0, 20, 40, 60, 80 and 100 percent.
        for (int step = 0; step <= 5; step++) {
            float x = left + chartW * step / 5f;
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        }
        // At least 1 so the division below works with no series. With rowH 100 and 2 series, barH
        // is 30, and the bars start at top+20 and top+50, filling the middle 60%.
        int series = Math.max(1, mData.size());
        for (int r = 0; r < rows; r++) {
            float top = r * rowH;
            mPaint.setColor(0xFF333333);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            String label = mLabels.get(r);
            canvas.drawText(label == null ? "" : label, left - 6 * density, top + rowH / 2 + textSize / 3, mPaint);
            float barH = rowH * 0.6f / series;
            float barTop = top + rowH * 0.2f;
            for (int s = 0; s < mData.size(); s++) {
                BarData bar = mData.get(s);
                List<Double> values = bar.getDataSet();
                // A series with no value for this row leaves its slot empty.
                if (values == null || r >= values.size() || values.get(r) == null) {
                    continue;
                }
                // Clamped only for the bar length; the text shows the value as given.
                double value = Math.max(0, Math.min(100, values.get(r)));
                float y = barTop + s * barH;
                // A series without a colour falls back to a default.
                mPaint.setColor(bar.getColor() == null ? 0xFFFEDB43 : bar.getColor());
                canvas.drawRect(left, y, left + (float) (chartW * value / 100), y + barH, mPaint);
                mPaint.setColor(0xFF666666);
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(formatValue(values.get(r)) + "%", left + (float) (chartW * value / 100) + 4 * density,
                        y + barH / 2 + textSize / 3, mPaint);
            }
        }
    }

    private static String formatValue(double v) {
        // Whole numbers are shown without decimals and others with one: 50.0 gives "50", 12.34
        // gives "12.3".
        return v == Math.floor(v) ? String.valueOf((long) v) : String.format("%.1f", v);
    }
}
