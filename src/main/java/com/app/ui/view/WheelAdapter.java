package com.app.ui.view;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {

	/**
	 * Gets items count
	 */
	public int getItemsCount();

	/**
	 * Gets a wheel item
	 * 
	 * @param index
	 *            - the item index
	 * @return the wheel item text or null
	 */
	public String getItem(int index);

	/**
	 *
	 * @return the maximum length of items for your adapter
	 * when they count differ.
	 */
	public int getMaximumLength();

}
