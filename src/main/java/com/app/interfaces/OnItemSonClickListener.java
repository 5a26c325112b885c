/*
 * Callback interface reporting a click on a child view within a list item at a given position.
 */
package com.app.interfaces;

import android.view.View;

public interface OnItemSonClickListener {
    void onItemSonClick(int position, View view);
}
