/*
 * Keeps every item added so far and rebuilds all pages from them whenever the data or the view
 * type changes. Each page is a grid with its own item adapter. The pages are built up front and
 * held in a list, and the PagerAdapter only adds and removes those stored views. The pager
 * measures as tall as its tallest attached page, and the dot indicator appears only when there are
 * at least two pages.
 */
package com.app.ui.view.viewgridview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.ui.adapter.MyBaseAdapter;
import com.app.ui.adapter.main.MainViewPagerGVItemAdapter;
import com.app.ui.adapter.shopping.MainShoppingRecommendAdapter;
import com.app.ui.view.ImagePagerIndicator;
import com.app.ui.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items shown as swipeable pages of a grid, columns by rows per page, with page dots below when
 * there is more than one page. View type 0 shows advert entries (MainViewPagerGVItemAdapter),
 * type 1 recommended products (MainShoppingRecommendAdapter).
 */
public class GridViewGallery<T> extends LinearLayout {

    /**
     * Only used to set the grid's column count; rows matter only through mPageSize.
     */
    private final int mColumns;
    /**
     * Items per page, columns times rows.
     */
    private final int mPageSize;
    private final int mType;
    /**
     * 0 picks the advert item adapter and any other value the recommended-product adapter;
     * changing it rebuilds the pages.
     */
    private int mTypeView;
    /**
     * Grows with every addData until clearAll; every page is built from this list.
     */
    private final List<T> mData = new ArrayList<T>();
    private final List<View> mPages = new ArrayList<View>();
    private final ViewPager mPager;
    private final ImagePagerIndicator mIndicator;

    public GridViewGallery(Context context, int columns, int rows) {
        this(context, columns, rows, 0);
    }

    /**
     * @param type handed to the advert item adapter
     */
    public GridViewGallery(Context context, int columns, int rows, int type) {
        super(context);
        setOrientation(VERTICAL);
        mColumns = columns;
        mPageSize = columns * rows;
        mType = type;
        // Added with WRAP_CONTENT height; WrapHeightPager turns that into the height of its
        // tallest page.
        mPager = new WrapHeightPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // mPagerAdapter is a field initializer, so it is already set before this constructor body
        // runs.
        mPager.setAdapter(mPagerAdapter);
        mIndicator = new ImagePagerIndicator(context);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mIndicator.setViewPager(mPager);
        // Hidden until buildPages finds at least two pages.
        mIndicator.setVisibility(GONE);
    }

    public void setmTypeView(int typeView) {
        mTypeView = typeView;
        buildPages();
    }

    /**
     * Appends rather than replaces; with null the pages are still rebuilt.
     */
    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        buildPages();
    }

    public void clearAll() {
        mData.clear();
        buildPages();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void buildPages() {
        mPages.clear();
        // Ceiling division: 13 items at 6 per page give (13 + 5) / 6 = 3 pages, and no items give
        // 0 pages.
        int pageCount = (mData.size() + mPageSize - 1) / mPageSize;
        for (int i = 0; i < pageCount; i++) {
            MyBaseAdapter adapter;
            if (mTypeView == 0) {
                // This adapter offsets into the whole list by page index.
                adapter = new MainViewPagerGVItemAdapter(getContext(), mType);
                // Gets the whole list; see the note above on how this adapter picks its page.
                adapter.addData(mData);
                ((MainViewPagerGVItemAdapter) adapter).setPageSize(i, mPageSize);
            } else {
                // This one binds from the start of its data, so it gets the page's items only.
                adapter = new MainShoppingRecommendAdapter(getContext());
                // Page i gets items i*size up to the end of the list, such as 12 to 13 for the
                // last of 13 items at 6 per page. The range is copied so the adapter holds its own
                // list rather than a view of mData, which later calls change.
                adapter.addData(new ArrayList<T>(mData.subList(i * mPageSize, Math.min(mData.size(), (i + 1) * mPageSize))));
                ((MainShoppingRecommendAdapter) adapter).setPageSize(0, mPageSize);
            }
            MyGridView grid = new MyGridView(getContext());
            grid.setNumColumns(mColumns);
            grid.setAdapter(adapter);
            mPages.add(grid);
        }
        // Because getItemPosition answers POSITION_NONE, this makes the pager drop its current
        // pages and instantiate the new ones.
        mPagerAdapter.notifyDataSetChanged();
        mIndicator.setVisibility(pageCount > 1 ? VISIBLE : GONE);
        // The pager's height depends on the new pages, so it is measured again.
        mPager.requestLayout();
    }

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are already built; instantiateItem only attaches the stored view and returns
            // it as its own key.
            View page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in mPages and can be attached again if the pager returns to that
            // page.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Any page counts as gone after a change, so the pager rebuilds every page on
            // notifyDataSetChanged.
            return POSITION_NONE;
        }
    };

    /** A ViewPager as tall as its tallest page. */
    private static class WrapHeightPager extends ViewPager {
        WrapHeightPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The first pass gives the width. Each attached page is then measured at that exact
            // width and unbounded height, and the pager is measured again at the tallest page's
            // height. Only pages currently added to the pager are counted.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
