/*
 * Screen for changing item sizes in a box. It takes the box bean, item list, clothes-suit id and
 * box index from the intent extras, shows the box picture, name and price, and lists the items
 * through ChangeSizeAdapter. The size chart is fetched by POST for the clothes-suit id and copied
 * into the list the adapter already holds, and the adapter is then notified. The confirm text only
 * shows a toast and closes; it sends nothing.
 */
package com.app.ui.activity;

import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.BoxDataBean;
import com.app.bean.BoxItem;
import com.app.bean.OrderClothDetailedBean;
import com.app.bean.SpectableDataBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.adapter.ChangeSizeAdapter;
import com.app.ui.view.NestListView;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ChangeSize extends MyBaseActivity {
    private NestListView changesize_list;
    private ImageView img_box;
    private TextView tv_box_title;
    private TextView tv_box_p;
    private BoxDataBean boxDataBean;
    private List<SpectableDataBean> beanList = new ArrayList<>();

    @Override
    protected int getActivitylayout() {
        return R.layout.changesize;
    }

    @Override
    protected String getTitleText() {
        return "尺寸修改";
    }

    private ChangeSizeAdapter changeSizeAdapter;
    private List<BoxItem> boxList = new ArrayList<>();
    private TextView change_ok;
    private String clothesSuitID = "";
    /**
     * Falls back to 999 when no "boxIdex" extra is given, both here and as the getInt default.
     */
    private int boxIdex = 999;
    private Toolbar toolbar;

    @Override
    protected void init() {
        // getExtras() has to be present; the screen expects the "entity1", "entity" and
        // "clothesSuitID" extras when it starts.
        boxDataBean = (BoxDataBean) getIntent().getExtras().getSerializable("entity1");
        clothesSuitID = getIntent().getExtras().getString("clothesSuitID");
        boxList = (List<BoxItem>) getIntent().getExtras().getSerializable("entity");
        boxIdex = getIntent().getExtras().getInt("boxIdex", 999);
        toolbar = (Toolbar) findView(R.id.toolbar);
        changesize_list = (NestListView) findViewById(R.id.changesize_list);
        img_box = (ImageView) findViewById(R.id.img_box);
        tv_box_title = (TextView) findViewById(R.id.tv_box_title);
        tv_box_p = (TextView) findViewById(R.id.tv_box_p);
        change_ok = (TextView) findView(R.id.change_ok);
        change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ChangeSize.this,"修改成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        // The adapter gets beanList by reference, so the later clear and addAll in the chart
        // callback change what it shows; it also receives the toolbar and box index.
        changeSizeAdapter = new ChangeSizeAdapter(this, boxList, beanList,boxIdex,toolbar);
        changesize_list.setAdapter(changeSizeAdapter);
        bindData();
        getClothesSpectable(clothesSuitID);
    }

    private void bindData() {
        if (boxDataBean != null) {
            // The image URL is the host prefix plus the bean's relative path, and the price gets a
            // yuan sign.
            Glide.with(this).load("http://api.campus-app.example"+boxDataBean.getImageUrl()).placeholder(R.drawable.default_loading_bg).error(R.drawable.default_loading_bg).into(img_box);
            tv_box_title.setText(boxDataBean.getBoxName());
            tv_box_p.setText("￥" + boxDataBean.getSalePrice());
        }
    }

    /**
     * 获取尺寸表
     */
    private void getClothesSpectable(String clothesSuitID) {
        HttpRequestTool<BaseModel<List<SpectableDataBean>>> http = new HttpRequestTool<>();
        TypeToken<BaseModel<List<SpectableDataBean>>> token = new TypeToken<BaseModel<List<SpectableDataBean>>>() {
        };
        http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<SpectableDataBean>>>() {
            @Override
            public void success(BaseModel<List<SpectableDataBean>> data) {
                dissmisCustomProgressDialog();
                // Only a non-empty chart replaces the list; an empty one leaves what is shown.
                if (data != null) {
                    if (data.getData().size() > 0) {
                        beanList.clear();
                        beanList.addAll(data.getData());
                        changeSizeAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void requestType(String Type) {

            }

            @Override
            public void failed(VolleyError error) {
                // Failures are only logged, and the chart list stays as it was.
                Log.e("error", "" + error.getMessage());
            }
        });
        // An empty OrderClothDetailedBean is sent as the body; the id travels in the query string,
        // and the request is tagged "orderSing".
        OrderClothDetailedBean bean = new OrderClothDetailedBean();
        http.setBodyData(bean);
        http.cloneRequest(Request.Method.POST, "https://api.campus-app.example/api/common.ashx?action=getClothesSpectable&clothesSuitID=" + clothesSuitID, token, "orderSing");
    }
}
