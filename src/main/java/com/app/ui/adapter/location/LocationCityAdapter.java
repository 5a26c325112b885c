/*
 * Feeds a city list whose rows show the city name, with a letter heading only where a row's sort
 * letter differs from the row above, so a list already sorted by that letter gets one heading per
 * group. getPositionForSection lets an index bar jump to a group by matching the upper-cased first
 * character of each sort letter. A tap writes the city into a serialized history of at most three
 * entries through saveHistory, then opens LocationSchoolActivity with the city's id, its name and
 * the type set by setType.
 */
package com.app.ui.adapter.location;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.loaction.CityBean;
import com.app.ui.activity.loaction.LocationSchoolActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.AppConfig;
import com.app.utils.SerializeUtil;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Cities sorted by pinyin, a letter heading over the first city of each letter. Tapping a city
 * puts it in the recent-cities history and opens its shops, passing on the screen's flag.
 */
public class LocationCityAdapter extends MyBaseAdapter<CityBean> {
    /**
     * Passed on unchanged as the "flag" extra of every tap; it stays 0 until setType is called.
     */
    private int mType;

    public LocationCityAdapter(Context context) {
        super(context);
    }

    public void setType(int type) {
        mType = type;
    }

    public void setListData(List<CityBean> list) {
        updateListView(list);
    }

    public void updateListView(List<CityBean> list) {
        // A null list becomes an empty one, so getPositionForSection and getView never index a
        // null list.
        mData = list == null ? new ArrayList<CityBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * The position of the first city filed under the letter, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            String letter = mData.get(i).getSortLetters();
            // The section is compared as a char code: a sort letter "b" upper-cases to 'B' and
            // matches section 66.
            if (letter != null && letter.length() > 0 && letter.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_location_city, parent, false);
        }
        final CityBean city = mData.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.city_catalog);
        String letter = city.getSortLetters();
        // A heading shows when the row is first, has no sort letter, or has a letter different
        // from the previous row's; for letters A, A, B, rows 0 and 2 show it.
        boolean first = position == 0 || letter == null || !letter.equals(mData.get(position - 1).getSortLetters());
        catalog.setVisibility(first ? View.VISIBLE : View.GONE);
        // The letter is set even when the heading is hidden, so a recycled row never keeps another
        // row's letter.
        catalog.setText(letter);
        ((TextView) convertView.findViewById(R.id.city_name)).setText(city.getAreaName());
        // A new listener on every bind captures this row's city, so a recycled view never opens
        // the city it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveHistory(city);
                Intent in = new Intent();
                in.putExtra("id", city.getAreaID());
                in.putExtra("title", city.getAreaName());
                in.putExtra("flag", mType);
                startMyActivity(in, LocationSchoolActivity.class);
            }
        });
        return convertView;
    }

    /**
     * Keeps the three most recent cities, oldest first, without repeats.
     */
    private void saveHistory(CityBean city) {
        SerializeUtil<List<CityBean>> su = new SerializeUtil<List<CityBean>>();
        List<CityBean> his = su.readyDataToFile(AppConfig.hisCityData);
        if (his == null) {
            his = new ArrayList<CityBean>();
        }
        // Walks backwards so a removal doesn't shift entries not yet checked; duplicates are
        // matched by name, not id.
        for (int i = his.size() - 1; i >= 0; i--) {
            if (his.get(i).getAreaName().equals(city.getAreaName())) {
                his.remove(i);
            }
        }
        // The stored copy keeps only id and name, with an empty sort letter, and is appended last
        // as the newest entry.
        his.add(new CityBean(city.getAreaID(), city.getAreaName(), ""));
        // Drops from the front, the oldest end: with A, B, C stored and D tapped, the list becomes
        // B, C, D.
        while (his.size() > 3) {
            his.remove(0);
        }
        // The whole list is rewritten on every tap.
        su.writeDataToFile(his, AppConfig.hisCityData);
    }
}
