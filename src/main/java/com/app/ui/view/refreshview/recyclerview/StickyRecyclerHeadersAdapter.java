package com.app.ui.view.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter会生成与它数据匹配的headerView
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * 返回访问的LayoutManager的header的ID。headerId为负，则认为是没有header。
     *
     * @param position RecyclerView中项目的位置
     * @return header 项目的Id
     */
    long getHeaderId(int position);

    /**
     * 创建一个可以被传递给RecyclerView.onBindViewHolder的 ViewHolder对象
     *
     * @param parent RecyclerView
     * @return 一个新创建的ViewHolder对象
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * header的ViewType。除了布局属性，
     * 恢复ViewHolder的主要步骤是提供一切必要的操作,
     * 在列表中的项目的内容替换显示。
     *
     * 这是您的adapter 设置视图适当的内容项的地方.类似于ListView中的数据绑定。
     *
     * @param holder   ViewHolder
     * @param position RecyclerView中项目的位置
     */
    void onBindHeaderViewHolder(VH holder, int position);

    /**
     * 返回数据集合中的item数量
     */
    int getItemCount();

}
