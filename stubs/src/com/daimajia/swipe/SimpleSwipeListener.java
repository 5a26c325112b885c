// Stand-in for com.daimajia.swipe.SimpleSwipeListener (AndroidSwipeLayout, not served): a
// SwipeListener that does nothing, for overriding only what is needed.
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
