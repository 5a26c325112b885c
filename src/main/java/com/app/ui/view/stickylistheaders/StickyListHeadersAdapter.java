package com.app.ui.view.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Extends ListAdapter, so item views still come from getView; this only adds header views and the
 * IDs that group items.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * 为每一种规则获取headerview
     *
     * @param position 用来选择header查看位置根据项目
     * @param convertView
     * @param parent   用于创建新视图
     * @return the header view
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * header id为每行数据获取.具有相同的头部ID在适配器中的所有项目将被归为一组一头。
     *
     * @param position 需要获取头为位置
     * @return int head's id
     */
    long getHeaderId(int position);

}
