/*
 * Lets the user reassign the size of each piece of one ordered product, then returns the edited
 * pieces to the calling screen. init reads the order extras and starts an asynchronous request for
 * the product's available sizes, which fills xiaofuList. It then expands the chosen size counts
 * into one SpectableDataBean row per piece. Tapping a row opens a SizePopwindow over xiaofuList
 * and writes the picked size into that row. The confirm button returns the SKU id and all rows
 * with result code 100. UnifiedOrder sends a size change to the server instead and announces
 * success.
 */
package com.app.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.ChiMaChooseBean;
import com.app.bean.SpectableDataBean;
import com.app.bean.XiaoFuOrderBean;
import com.app.bean.pay.XiaDanEntity;
import com.app.bean.shop.OrderListBean;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.ChangeSizeNewAdapter;
import com.app.ui.view.NestListView;
import com.app.utils.AppConact;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.gson.Gson;
import com.view.SizePopwindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDetailsChangeSizeActivity extends MyBaseActivity {
    private Toolbar toolbar;
    private TextView change_ok;
    private NestListView changesize_list;
    private ChangeSizeNewAdapter changeSizeAdapter;
    private ImageView img_box;
    private TextView tv_box_title;
    private TextView tv_box_p;
    private String OrderNo;
    private String Studentid;
    private String Sex;
    private String ProductId;
    /**
     * Sizes offered for this product. It is filled by the GetProductSizeInfo callback and stays
     * empty until that response arrives.
     */
    private List<String> xiaofuList = new ArrayList<>();
    /**
     * One row per ordered piece. It is built in setAdapter, edited through the popup and returned
     * by the confirm button.
     */
    private List<SpectableDataBean> SizeList = new ArrayList<>();
    private XiaoFuOrderBean xiaoFuOrderBean;
    private List<OrderListBean> items = new ArrayList<>();
    /**
     * Each map pairs a size key with the number of pieces ordered in that size.
     */
    private List<Map<String, Integer>> chiMaChooseBean;
    List<String> sizeList = new ArrayList<>();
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
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            OrderNo=bundle.getString(AppConact.OrderNo);
            Studentid=bundle.getString(AppConact.Studnetid);
            Sex=bundle.getString(AppConact.Sex);
            ProductId=bundle.getString(AppConact.ProductId);
            // These unchecked casts require the extras to hold exactly these serialized types.
            // setAdapter relies on chiMaChooseBean and xiaoFuOrderBean being present.
            items = (List<OrderListBean>) bundle.getSerializable(AppConact.ItemS);
            xiaoFuOrderBean= (XiaoFuOrderBean) bundle.getSerializable(AppConact.ENEITY);
            chiMaChooseBean= (List<Map<String, Integer>>) bundle.getSerializable(AppConact.SizeList);

        }
// The response comes back later, so the rows below are built first. The popup offers whatever
// xiaofuList holds at the moment it opens.
GetProductSizeInfo(ProductId,Sex);

        initView();
        setAdapter();
        bindData();
    }
    private  void setAdapter(){
        changeSizeAdapter=new ChangeSizeNewAdapter(this,SizeList);
        changesize_list.setAdapter(changeSizeAdapter);
        // one row per ordered piece of each size
        for (int i= 0;i<chiMaChooseBean.size();i++){
            for (String chimast:chiMaChooseBean.get(i).keySet()){
                Integer stt=chiMaChooseBean.get(i).get(chimast);

                // For example, maps {"M":2} and {"L":1} give three rows: M, M, L, each named with
                // the SKU name. specModel and projectId both start as the size key, but the popup
                // only changes specModel.
                for (Integer st=0;st<stt;st++) {
                    SpectableDataBean spect=new SpectableDataBean();
                    spect.setName(xiaoFuOrderBean.getSkuName());
                    spect.setSpecModel(chimast);
                    spect.setProjectId(chimast);
                    SizeList.add(spect);
                }

            }

        }
        // The adapter was created over SizeList before the loop filled it, so this refresh is
        // needed to show the rows.
        changeSizeAdapter.notifyDataSetChanged();
        changesize_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int mposition, long l) {
                // A new popup is made on every tap. mposition is the tapped row and position is
                // the index chosen in xiaofuList. Tapping row 2 and choosing the first size sets
                // row 2's specModel to xiaofuList[0].
                final SizePopwindow sizePopwindow=new SizePopwindow(xiaofuList, OrderDetailsChangeSizeActivity.this);
                sizePopwindow.setOnDialogClickListener(new SizePopwindow.OnDialogClickListener() {
                    @Override
                    public void mOnItemClickListener(View v, String projectSize, int position) {

                        SizeList.get(mposition).setSpecModel(xiaofuList.get(position));
                        changeSizeAdapter.notifyDataSetChanged();
                        sizePopwindow.dismiss();
                    }
                });
                sizePopwindow.show(toolbar);
            }
        });
    }

    private void initView(){

        toolbar=(Toolbar)findView(R.id.toolbar);
        changesize_list = (NestListView) findViewById(R.id.changesize_list);
        img_box = (ImageView) findViewById(R.id.img_box);
        tv_box_title = (TextView) findViewById(R.id.tv_box_title);
        tv_box_p = (TextView) findViewById(R.id.tv_box_p);
        change_ok=(TextView)findView(R.id.change_ok);
        change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // No server call is made here; the caller gets the SKU id and the whole edited row
                // list under result code 100.
                intent.putExtra(AppConact.ID,xiaoFuOrderBean.getSkuId());
                intent.putExtra(AppConact.ENEITY, (Serializable) SizeList);
                setResult(100,intent);
                finish();
            }
        });
    }


    private void GetProductSizeInfo(String ProductId,String sex){
        Map<String, String> map = new HashMap<>();
        HttpEntity httpEntity = new HttpEntity();
        map.put("ProjectId", ProductId);
        // Studentid comes from the field, while product id and sex come from the arguments.
        map.put("StudentId",Studentid);
        map.put("Sex",sex);
        httpEntity.setTag("Uniform/GetUniformSizeInfo?");
        httpEntity.setMap(map);

        HttpUtils.get(httpEntity).tag(this).execute(new DialogCallback<ChiMaChooseBean>(this,true) {
            @Override
            public void onSuccess(ChiMaChooseBean eneity,
                    Call call, Response response) {
                // Clearing before addAll keeps a repeated response from listing the same sizes
                // twice.
                xiaofuList.clear();
                xiaofuList.addAll(eneity.getSizeList());
            }

            @Override
            public void onFailure(TentativeJson error) {

            }
        });
    }
    private  void UnifiedOrder(XiaDanEntity xiaDanEntity){
        // The whole entity is serialized as the JSON request body.
        String json=new Gson().toJson(xiaDanEntity);
        HttpEntity httpEntity = new HttpEntity();
        httpEntity.setTag("Uniform/ModifyOrderSize?");
        httpEntity.setJsonObject(json);

        HttpUtils.postJson(httpEntity).tag(this).execute(new DialogCallback<Boolean>(this,true) {
            @Override
            public void onSuccess(Boolean change, Call call, Response response) {
                showToast("尺码修改成功");
                // The SizeChangeSuccess event goes out through mRxManager before the screen
                // closes, so listeners can refresh.
                mRxManager.post(AppConact.SizeChangeSuccess,true);
                finish();
            }

            @Override
            public void onFailure(TentativeJson error) {

            }
        });

    }
    private void bindData() {
        if (xiaoFuOrderBean != null) {
            // The loading placeholder and the error image are the same drawable. The price is
            // shown after a yuan sign.
            Glide.with(this).load(xiaoFuOrderBean.getHeadImg()).placeholder(R.drawable.default_loading_bg).error(R.drawable.default_loading_bg).into(img_box);
            tv_box_title.setText(xiaoFuOrderBean.getSkuName());
            tv_box_p.setText("￥" + xiaoFuOrderBean.getPrice());
        }
    }


}
