// Stand-in for android.support.v7.widget.RecyclerView (recyclerview-v7, not served): a vertical
// scroll container that shows every item of its Adapter, placed by its LayoutManager, and binds
// them again in the layout pass after the adapter calls notifyDataSetChanged().
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub is a ScrollView holding every item view at once, unlike recyclerview-v7, whose
 * RecyclerView is a ViewGroup that lays out only the items that fit on screen and recycles the
 * rest.
 */
public class RecyclerView extends ScrollView {

    private final LinearLayout mContent;
    private Adapter<?> mAdapter;
    private LayoutManager mLayout;
    private List<ViewHolder> mHolders = new ArrayList<ViewHolder>();
    private boolean mDirty;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        markDirty();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.mViews.remove(this);
        }
        mAdapter = adapter;
        mHolders.clear();
        if (adapter != null) {
            adapter.mViews.add(this);
        }
        markDirty();
    }

    /** Like the real one, the items are bound in the next layout pass, not at once. */
    void markDirty() {
        mDirty = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDirty) {
            mDirty = false;
            update();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The flag is ignored in this stub; in recyclerview-v7 it lets adapter content changes skip a
     * full relayout of the RecyclerView itself.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Binds every position (re-using the holder it had when its view type is unchanged) and places the item views. */
    void update() {
        for (ViewHolder h : mHolders) {
            ViewGroup parent = (ViewGroup) h.itemView.getParent();
            if (parent != null) {
                parent.removeView(h.itemView);
            }
        }
        mContent.removeAllViews();
        if (mAdapter == null || mLayout == null) {
            return;
        }
        List<ViewHolder> old = mHolders;
        mHolders = new ArrayList<ViewHolder>();
        // Every position is created and bound on each pass here, visible or not, whereas
        // recyclerview-v7 binds only the positions it shows.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder h = i < old.size() && old.get(i).mViewType == type ? old.get(i) : mAdapter.onCreateViewHolder(this, type);
            if (h.mParams == null) {
                h.mParams = h.itemView.getLayoutParams();
            }
            h.mViewType = type;
            h.mPosition = i;
            mAdapter.bind(h, i);
            mHolders.add(h);
        }
        mLayout.arrange(mContent, mHolders);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> mViews = new ArrayList<RecyclerView>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView v : new ArrayList<RecyclerView>(mViews)) {
                v.markDirty();
            }
        }

        @SuppressWarnings("unchecked")
        void bind(ViewHolder holder, int position) {
            onBindViewHolder((VH) holder, position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;
        int mViewType;
        ViewGroup.LayoutParams mParams;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }
    }

    /** Places the item views in the container; the subclasses give the arrangement. */
    public abstract static class LayoutManager {
        abstract void arrange(LinearLayout content, List<ViewHolder> items);

        /** The item's own layout params (as inflated against the RecyclerView), as LinearLayout ones. */
        static LinearLayout.LayoutParams params(ViewHolder item, boolean weighted) {
            ViewGroup.LayoutParams p = item.mParams;
            LinearLayout.LayoutParams lp;
            if (p instanceof MarginLayoutParams) {
                lp = new LinearLayout.LayoutParams((MarginLayoutParams) p);
            } else if (p != null) {
                lp = new LinearLayout.LayoutParams(p);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            if (weighted) {
                lp.width = 0;
                lp.weight = 1;
            }
            return lp;
        }
    }
}
