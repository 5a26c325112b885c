// Stand-in for android.support.v7.widget.StaggeredGridLayoutManager (recyclerview-v7, not served):
// puts the RecyclerView's items in spanCount columns, each item under the previous one of its
// column, so columns keep their own heights.
package android.support.v7.widget;

import android.widget.LinearLayout;

import java.util.List;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final int mSpanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        // The orientation is ignored and columns are always vertical, unlike the real one, which
        // honours HORIZONTAL.
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    void arrange(LinearLayout content, List<RecyclerView.ViewHolder> items) {
        content.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout[] columns = new LinearLayout[mSpanCount];
        for (int c = 0; c < mSpanCount; c++) {
            columns[c] = new LinearLayout(content.getContext());
            columns[c].setOrientation(LinearLayout.VERTICAL);
            content.addView(columns[c], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = 0; i < items.size(); i++) {
            LinearLayout.LayoutParams lp = params(items.get(i), false);
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            columns[i % mSpanCount].addView(items.get(i).itemView, lp);
        }
    }
}
