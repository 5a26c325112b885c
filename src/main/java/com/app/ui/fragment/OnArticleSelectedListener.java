/*
 * Callback for a chosen position with optional extra string arguments.
 */
package com.app.ui.fragment;

public interface OnArticleSelectedListener {
    public void onArticleSelected(int position, String... args);
}
