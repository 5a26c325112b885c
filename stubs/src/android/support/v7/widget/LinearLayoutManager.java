// Stand-in for android.support.v7.widget.LinearLayoutManager (recyclerview-v7, not served): puts
// the RecyclerView's items one after another in a column (or a row when HORIZONTAL).
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    int mOrientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        // Any value is kept; the real one throws IllegalArgumentException for anything but
        // HORIZONTAL or VERTICAL.
        mOrientation = orientation;
    }

    /** The stand-in scrolls as one view, whose scrollbar already follows the pixels. */
    public void setSmoothScrollbarEnabled(boolean enabled) {
    }

    @Override
    void arrange(LinearLayout content, List<RecyclerView.ViewHolder> items) {
        content.setOrientation(mOrientation);
        for (RecyclerView.ViewHolder h : items) {
            content.addView(h.itemView, params(h, false));
        }
    }
}
