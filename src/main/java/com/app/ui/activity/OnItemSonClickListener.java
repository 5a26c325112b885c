/*
 * Callback for a click on a child view within a list item, carrying that item's position.
 */
package com.app.ui.activity;

import android.view.View;

public interface OnItemSonClickListener {
	// 子项点击回调，传递位置和被点击的视图
	void onItemSonClick(int position, View v);
}
