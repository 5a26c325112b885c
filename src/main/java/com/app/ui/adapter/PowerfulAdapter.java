/*
 * Adapter that hands the row count and row creation to an OnPowerfulItemListener, so callers
 * define rows without subclassing. getItem and getItemId return the index itself.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.interfaces.OnPowerfulItemListener;

public class PowerfulAdapter extends BaseAdapter {
	private Context context;
	private OnPowerfulItemListener powerfulItemListener;

	public PowerfulAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		// Without a listener, the list is empty.
		return powerfulItemListener != null?powerfulItemListener.getCount():0;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View resultView = null;
		if(powerfulItemListener != null){
			// Passes the recycled view so the listener can reuse it.
			resultView = powerfulItemListener.setView(i, view);
		}else{
			// A blank wrap-content view is returned when no listener is set.
			resultView = new View(context);
			resultView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return resultView;
	}

	public void setPowerfulItemListener(OnPowerfulItemListener powerfulItemListener) {
		this.powerfulItemListener = powerfulItemListener;
	}
}
