/*
 * Lets the user pick a city. It loads the city list from the server, tags each city with the
 * uppercase first letter of its pinyin spelling, sorts the list, and shows it with a letter side
 * bar and a search box in the list header. The header also shows the located city and up to three
 * recent cities, read from a serialized file on every resume and rewritten when the located city
 * is tapped. A tap on any city opens LocationSchoolActivity with the city id, the city name as
 * title, and this screen's own flag.
 */
package com.app.ui.activity.loaction;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.loaction.CityBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.location.LocationCityAdapter;
import com.app.utils.AppConfig;
import com.app.utils.CharacterParser;
import com.app.utils.ClearEditText;
import com.app.utils.PinyinComparator;
import com.app.utils.SerializeUtil;
import com.app.utils.SideBar;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择界面
 */
public class LoactionCityActivity extends MyBaseActivity<BaseModel<List<CityBean>>> implements View.OnClickListener {

    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private LocationCityAdapter adapter;
    private ClearEditText mClearEditText;

    private CharacterParser characterParser;
    /**
     * Full sorted city list from the last successful response, and the source every search filters
     * from; null until that response arrives.
     */
    private List<CityBean> SourceDateList;
    private TextView tv_city;

    private PinyinComparator pinyinComparator;
    private TextView city1, city2, city3;
    /**
     * Recent cities shown in the three header slots, kept in the file at AppConfig.hisCityData.
     */
    private List<CityBean> hisList;
    /**
     * Refreshed from preferences on every resume; while empty, the back control is hidden and the
     * back key does not finish this screen.
     */
    private String shopid;
    /**
     * The "flag" extra this screen was started with, passed on unchanged to the adapter and to the
     * school screen.
     */
    private int mType;
    private LinearLayout linear_his;

    @Override
    protected int getActivitylayout() {
        return R.layout.location_city_layout;
    }

    @Override
    protected String getTitleText() {
        return "选择城市";
    }

    @Override
    protected void init() {
        mType = getIntent().getIntExtra("flag", 0);
        findViewById(R.id.city_title_back_root).setOnClickListener(this);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        adapter = new LocationCityAdapter(this);
        adapter.setType(mType);
        initHeaderView();

        sortListView.setAdapter(adapter);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        initLocation();
        requestData();
        isVisableView(3);
        allListener();
    }

    @Override
    protected void emptyLayoutClick() {
        requestData();
        isVisableView(3);
        super.emptyLayoutClick();
    }

    /**
     * Inflates the list header holding the located city, three recent-city slots and the search
     * box; every text change re-filters the list through filterData.
     */
    private void initHeaderView() {
        View v = LayoutInflater.from(this).inflate(R.layout.location_city_head_layout, null);
        sortListView.addHeaderView(v);
        tv_city = (TextView) v.findViewById(R.id.location_city);
        tv_city.setOnClickListener(this);
        city1 = (TextView) v.findViewById(R.id.city_rember1);
        city1.setOnClickListener(this);
        city2 = (TextView) v.findViewById(R.id.city_rember2);
        city2.setOnClickListener(this);
        city3 = (TextView) v.findViewById(R.id.city_rember3);
        city3.setOnClickListener(this);

        mClearEditText = (ClearEditText) v.findViewById(R.id.filter_edit);
        linear_his = (LinearLayout) v.findViewById(R.id.linear_city_his);
        // 根据输入框输入的内容进行过滤
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        shopid = SharedPreferencesUtil.getInstance().getShopID();
        if (StringUtil.isEmptyString(shopid)) {
            findViewById(R.id.city_title_back_root).setVisibility(View.GONE);
        } else {
            findViewById(R.id.city_title_back_root).setVisibility(View.VISIBLE);
        }
        readMainData();
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        finish();
        super.onNewIntent(intent);
    }

    /**
     * Only when no area is known yet, registers a one-shot application callback that writes the
     * located area into the header and then unregisters itself.
     */
    private void initLocation() {
        if (StringUtil.isEmptyString(ThisAppApplication.mAppArea)) {
            ThisAppApplication.getInstance().setcallAppLocation(new ThisAppApplication.callAppLocation() {
                @Override
                public void calLocal(String lon) {
                    tv_city.setText(ThisAppApplication.mAppArea);
                    ThisAppApplication.getInstance().setcallAppLocation(null);
                }
            });
        }
    }

    /**
     * Fills slots from the front of the list, with the id in the tag and the name in the text.
     * Unused slots get empty text and a gray background, and onClick ignores empty slots. Example:
     * two entries fill slots 1 and 2 and blank slot 3. An empty list shows the section with the
     * slots unchanged.
     */
    private void setHisCityData(List<CityBean> data) {
        int size = data.size();
        linear_his.setVisibility(View.VISIBLE);
        if (size >= 3) {
            city1.setTag(data.get(0).getAreaID());
            city2.setTag(data.get(1).getAreaID());
            city3.setTag(data.get(2).getAreaID());
            city1.setText(data.get(0).getAreaName());
            city2.setText(data.get(1).getAreaName());
            city3.setText(data.get(2).getAreaName());
            city3.setBackgroundResource(R.drawable.shape_kuang_hollow_gray);
            city2.setBackgroundResource(R.drawable.shape_kuang_hollow_gray);
            city1.setBackgroundResource(R.drawable.shape_kuang_hollow_gray);
        } else if (size == 2) {
            city1.setTag(data.get(0).getAreaID());
            city2.setTag(data.get(1).getAreaID());
            city1.setText(data.get(0).getAreaName());
            city2.setText(data.get(1).getAreaName());
            city3.setText("");
            city3.setBackgroundResource(R.color.bg_gray);
            city2.setBackgroundResource(R.drawable.shape_kuang_hollow_gray);
            city1.setBackgroundResource(R.drawable.shape_kuang_hollow_gray);
        } else if (size == 1) {
            city1.setTag(data.get(0).getAreaID());
            city3.setText("");
            city2.setText("");
            city3.setBackgroundResource(R.color.bg_gray);
            city2.setBackgroundResource(R.color.bg_gray);
            city1.setBackgroundResource(R.drawable.shape_kuang_hollow_gray);
            city1.setText(data.get(0).getAreaName());
        }
    }

    private void saveMainData(List<CityBean> data) {
        SerializeUtil<List<CityBean>> su = new SerializeUtil<List<CityBean>>();
        su.writeDataToFile(data, AppConfig.hisCityData);
    }

    /**
     * A null read leaves an empty history so that onClick can append to it, and hides the recent
     * section.
     */
    private void readMainData() {
        SerializeUtil<List<CityBean>> su = new SerializeUtil<List<CityBean>>();
        hisList = su.readyDataToFile(AppConfig.hisCityData);
        if (hisList != null) {
            setHisCityData(hisList);
        } else {
            hisList = new ArrayList<CityBean>();
            linear_his.setVisibility(View.GONE);
        }
    }

    /**
     * Jumps to the first city of the touched letter; a -1 position leaves the list where it is.
     */
    private void allListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
    }

    @Override
    protected void requestData() {
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<BaseModel<List<CityBean>>>();
            mTypeToken = new TypeToken<BaseModel<List<CityBean>>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        mHttpRequestTool.cloneRequest(0, "https://api.campus.example/api/common.ashx?action=getCity", mTypeToken, "City");
    }

    @Override
    public void success(BaseModel<List<CityBean>> data) {
        if (data != null) {
            isVisableView(0);
            int size = data.getData().size();
            for (int i = 0; i < size; i++) {
                if (data.getData().get(i).getAreaName().toString().equals(ThisAppApplication.mAppArea)) {
                    SharedPreferencesUtil.getInstance().setCityId(data.getData().get(i).getAreaID());
                    tv_city.setTag(data.getData().get(i).getAreaID());
                    tv_city.setText(ThisAppApplication.mAppArea);
                    break;
                }
            }
            SourceDateList = filledData(data.getData());
            Collections.sort(SourceDateList, pinyinComparator);
            adapter.setListData(SourceDateList);
            super.success(data);
        } else {
            isVisableView(1);
        }
    }

    @Override
    public void failed(VolleyError error) {
        isVisableView(2);
        super.failed(error);
    }

    /**
     * Each city's sort letter is the first character of its pinyin spelling, uppercased; anything
     * outside A–Z becomes "#". Example: a spelling starting with "s" gives "S". The beans are
     * changed in place and returned in a new list in the same order.
     */
    private List<CityBean> filledData(List<CityBean> data) {
        List<CityBean> mSortList = new ArrayList<CityBean>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            String sortString = characterParser.getSelling(data.get(i).getAreaName()).substring(0, 1)
                    .toUpperCase();
            if (sortString.matches("[A-Z]")) {
                data.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                data.get(i).setSortLetters("#");
            }
            mSortList.add(data.get(i));
        }
        return mSortList;
    }

    /**
     * An empty query restores the full list. Otherwise it first keeps cities whose name contains
     * the query or whose spelling starts with it. Only if none match does it fall back to sort
     * letters. Example: a query "S" that hits no name lists every city in the "S" section.
     */
    private void filterData(String filterStr) {
        List<CityBean> filterDateList = new ArrayList<CityBean>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            boolean s = false;
            for (CityBean sortModel : SourceDateList) {
                String name = sortModel.getAreaName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                    s = true;
                }
            }
            if (!s) {
                for (CityBean sortModel1 : SourceDateList) {
                    String letter = sortModel1.getSortLetters();
                    if (letter.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(letter).startsWith(filterStr.toString())) {
                        filterDateList.add(sortModel1);
                    }
                }
            }
        }
        // With an empty query this sorts SourceDateList itself, since filterDateList then refers
        // to it.
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    /**
     * Compares every pair by area name, walking back from the end. It scans a snapshot copy, so
     * its indices stay fixed while entries are removed from hisList.
     */
    private void removeRepeartData() {
        int size = hisList.size();
        List<CityBean> list = new ArrayList<CityBean>();
        list.addAll(hisList);
        for (int i = 0; i < size - 1; i++) {
            for (int j = size - 1; j > i; j--) {
                if (list.get(j).getAreaName().equals(list.get(i).getAreaName())) {
                    hisList.remove(list.get(j));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every city tap builds the same intent, with "id" taken from the view's tag and "title"
        // from its text.
        Intent in = new Intent(this, LocationSchoolActivity.class);
        switch (v.getId()) {
            case R.id.location_city:
                in.putExtra("id", (String) tv_city.getTag());
                in.putExtra("title", tv_city.getText().toString());
                // Only a tap on the located city records history.
                hisList.add(new CityBean((String) tv_city.getTag(), tv_city.getText().toString(), ""));
                // Example: history [A, B, C] plus D has four entries, so A is dropped, giving [B,
                // C, D].
                if (hisList.size() > 3) {
                    hisList.remove(0);
                }
                // Duplicates are removed after trimming, so the saved history can hold fewer than
                // three entries.
                removeRepeartData();
                saveMainData(hisList);
                break;
            case R.id.city_rember1:
                if (!StringUtil.isEmptyString(city1.getText().toString())) {
                    in.putExtra("id", (String) city1.getTag());
                    in.putExtra("title", city1.getText().toString());
                } else {
                    return;
                }
                break;
            case R.id.city_rember2:
                if (!StringUtil.isEmptyString(city2.getText().toString())) {
                    in.putExtra("id", (String) city2.getTag());
                    in.putExtra("title", city2.getText().toString());
                } else {
                    return;
                }
                break;
            case R.id.city_rember3:
                if (!StringUtil.isEmptyString(city3.getText().toString())) {
                    in.putExtra("id", (String) city3.getTag());
                    in.putExtra("title", city3.getText().toString());
                } else {
                    return;
                }
                break;
            case R.id.city_title_back_root:
                finish();
                return;
            default:
                break;

        }
        // Any other clicked view also reaches this point and opens the school screen without id or
        // title.
        in.putExtra("flag",mType);
        startMyActivity(in);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (StringUtil.isEmptyString(shopid)) {
                return false;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
