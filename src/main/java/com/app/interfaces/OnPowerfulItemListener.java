/*
 * Supplies an item count and builds or fills the view for each position, in the way an adapter
 * does.
 */
package com.app.interfaces;

import android.view.View;

public interface OnPowerfulItemListener {
    int getCount();
    View setView(int position, View mView);
}
