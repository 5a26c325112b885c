package com.app.ui.activity.course;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The adapter interface for {@link TableFixHeaders}.
 * <pre>{@code
 * (0)---col--col-------(n)
 *  |											
 *  row		item									
 *  |											
 * (m)--------------------
 * <p/>
 * there are m*n rect, which in child's	index is from (0,0) to (m,n)
 * }</pre>
 */
public interface TableAdapter {

    /**
     * Indicate that the item view type is ignored.
     *
     * @see #getItemViewType(int, int)
     */
    public static final int IGNORE_ITEM_VIEW_TYPE = -1;

    /**
     * The total number of columns.
     */
    public int getColumnCount();

    /**
     * The total number of rows.
     */
    public int getRowCount();

    /**
     * The view of index of (row, column).
     *
     * @param row    The request row position.
     * @param column The request column position.
     */
    public View getView(int row, int column, View convertView, ViewGroup parent);

    /**
     * the specified height of provider view.
     */
    public int getHeight(int row);

    /**
     * the specified width of provider view.
     */
    public int getWidth(int column);

    /**
     * Returns the view type of the specified sub-child view for recycling
     * purpose.
     * <pre>
     * (0)---col--col-------(n)
     *  |
     *  row		item
     *  |
     * (m)--------------------
     * </pre>
     *
     * @param row    The row of the view to get the view type from.
     * @param column the column of the view to get the view type from.
     * @return an integer value between 0 and TotalViewTypeCount of that column
     * or row.
     * {@link #IGNORE_ITEM_VIEW_TYPE} if the view should not be
     * recycled.
     */
    public int getItemViewType(int row, int column);

    /**
     * Returns the drawable id resource for the coordinate (row, column).
     *
     * @param row    The row of the drawable to be get.
     * @param column the column of the drawable to be get.
     * @return the drawable resource id for that cell.
     */
    public int getBackgroundResource(int row, int column);

    /**
     * Returns the number of view types.
     */
    public int getViewTypeCount();

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter. this method method should be called for internal usage.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * unregister an observer that is called when changes happen to the data
     * used by this adapter.
     * <p/>
     * this method method should be called for internal usage.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

}
