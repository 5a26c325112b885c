/*
 * Shows one ordered uniform item and lets the user assign a size to each individual piece before
 * handing the list back. init reads the item, the selectable sizes and a size-to-count list from
 * the launching intent, expands the counts into one row per piece in SizeList, and binds that list
 * to the adapter. Tapping a row opens a size popup that rewrites that row, and the confirm button
 * returns SizeList with result code 100. SizeList is shared by the adapter, the popup callback and
 * the confirm handler, so it is changed in place rather than replaced.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.bean.ChiMaChooseBean;
import com.app.bean.SpectableDataBean;
import com.app.bean.XiaoFuOrderBean;
import com.app.ui.adapter.ChangeSizeNewAdapter;
import com.app.ui.view.NestListView;
import com.app.utils.AppConact;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.view.SizePopwindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChangeSizeNewActivity extends MyBaseActivity {


    private Toolbar toolbar;
    private NestListView changesize_list;
    private ImageView img_box;
    private TextView tv_box_title, tv_box_p, change_ok;
    private XiaoFuOrderBean xiaoFuOrderBean;
    private List<SpectableDataBean> beanList = new ArrayList<>();
    private List<String> xiaofuList = new ArrayList<>();
    private ChangeSizeNewAdapter changeSizeAdapter;
    private int boxIdex = 999;
    private ChiMaChooseBean chiMaChooseBean;
    private List<SpectableDataBean> SizeList = new ArrayList<>();
    private List<Map<String, Integer>> showList;

    @Override
    protected int getActivitylayout() {
        return R.layout.changesize;
    }

    @Override
    protected String getTitleText() {
        return "尺寸修改";
    }

    @Override
    protected void init() {
        // All four extras come from one bundle; showList is read by the loop below without a null
        // check, so callers must pass AppConact.ShowSizeList.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            xiaofuList = (List<String>) bundle.getSerializable(AppConact.Size);
            xiaoFuOrderBean = (XiaoFuOrderBean) bundle.getSerializable(AppConact.ENEITY);
            chiMaChooseBean = (ChiMaChooseBean) bundle.getSerializable(AppConact.SizeList);
            showList= (List<Map<String, Integer>>) bundle.getSerializable(AppConact.ShowSizeList);
        }

        toolbar = (Toolbar) findView(R.id.toolbar);
        changesize_list = (NestListView) findViewById(R.id.changesize_list);
        img_box = (ImageView) findViewById(R.id.img_box);
        tv_box_title = (TextView) findViewById(R.id.tv_box_title);
        tv_box_p = (TextView) findViewById(R.id.tv_box_p);

        change_ok = (TextView) findView(R.id.change_ok);
        change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ChangeSizeNewActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // The caller receives the sku id under AppConact.ID and the edited rows under
                // AppConact.ENEITY.
                intent.putExtra(AppConact.ID, xiaoFuOrderBean.getSkuId());
                // The list is passed as Serializable, which holds here because SizeList is an
                // ArrayList.
                intent.putExtra(AppConact.ENEITY, (Serializable) SizeList);
                // Result code 100 is set rather than RESULT_OK, so the caller has to match on 100.
                ChangeSizeNewActivity.this.setResult(100, intent);
                ChangeSizeNewActivity.this.finish();
            }
        });


        // The adapter is given SizeList itself; rows are added to it afterwards and the
        // notifyDataSetChanged call after the loop makes them appear.
        changeSizeAdapter = new ChangeSizeNewAdapter(ChangeSizeNewActivity.this, SizeList);
        changesize_list.setAdapter(changeSizeAdapter);

        // Expands counts into rows: each map entry key to count adds count beans with that key as
        // both specModel and projectId. For example, [{S=2}, {M=1}] gives three rows S, S, M, with
        // keys inside one map taken in that map's iteration order.
        for (int i = 0; i < showList.size(); i++) {
            for (String key : showList.get(i).keySet()) {
                Integer count = showList.get(i).get(key);

                for (Integer j = 0; j < count; j ++) {
                    SpectableDataBean bean = new SpectableDataBean();
                    bean.setName(xiaoFuOrderBean.getSkuName());
                    bean.setSpecModel(key);
                    bean.setProjectId(key);
                    SizeList.add(bean);

                }

            }
        }
        changeSizeAdapter.notifyDataSetChanged();


        changesize_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int mposition, long id) {
                // The popup lists chiMaChooseBean's sizes, and the chosen position indexes back
                // into that same list, so the two must stay identical.
                final SizePopwindow sizePopwindow = new SizePopwindow(chiMaChooseBean.getSizeList(), ChangeSizeNewActivity.this);
                sizePopwindow.setOnDialogClickListener(new SizePopwindow.OnDialogClickListener() {
                    @Override
                    public void mOnItemClickListener(View v, String spectableDataBean, int position) {
                        // Only specModel is replaced; projectId keeps the size the row was created
                        // with. mposition is final so this inner callback can use the tapped row
                        // index.
                        SizeList.get(mposition).setSpecModel(chiMaChooseBean.getSizeList().get(position));
                        changeSizeAdapter.notifyDataSetChanged();
                        sizePopwindow.dismiss();
                    }
                });

                sizePopwindow.show(toolbar);
            }
        });

        // Runs last and fills the header only when the order bean was passed.
        bindData();
    }


    private void bindData() {
        if (xiaoFuOrderBean != null) {
            Glide.with(this)
                    .load(xiaoFuOrderBean.getHeadImg())   //加载的网络URL
                    .placeholder(R.drawable.default_loading_bg)   //加载中显示的图片
                    .error(R.drawable.default_loading_bg)   //加载失败显示的图片
                    .into(img_box);

            tv_box_title.setText(xiaoFuOrderBean.getSkuName());
            tv_box_p.setText("￥" + xiaoFuOrderBean.getPrice());
        }
    }


}
