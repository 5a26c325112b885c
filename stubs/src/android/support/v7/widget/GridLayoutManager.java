// Stand-in for android.support.v7.widget.GridLayoutManager (recyclerview-v7, not served): puts the
// RecyclerView's items in rows of spanCount equal cells.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // A span count below 1 becomes 1 in this stub, unlike recyclerview-v7, which throws
        // IllegalArgumentException.
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    void arrange(LinearLayout content, List<RecyclerView.ViewHolder> items) {
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % mSpanCount == 0) {
                row = new LinearLayout(content.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(mSpanCount);
                content.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            row.addView(items.get(i).itemView, params(items.get(i), true));
        }
    }
}
