/*
 * Shows one uniform order and lets the user change its sizes. init reads the order number from the
 * intent and fetches the order; the response is kept in orderListBean and rendered by setData,
 * which also rebuilds `been` by grouping order items by SKU. Tapping change size on a row opens
 * OrderDetailsChangeSizeActivity, and its result replaces that row's size counts in
 * onActivityResult. The confirm button expands `been` into one entity per SKU and size and posts
 * it. On success it broadcasts SizeChangeSuccess, which triggers a refetch through the
 * subscription made in init, then closes the screen.
 */
package com.app.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bean.ChiMaChooseBean;
import com.app.bean.SpectableDataBean;
import com.app.bean.XiaoFuOrderBean;
import com.app.bean.pay.UnifiedOrderEntity;
import com.app.bean.pay.XiaDanEntity;
import com.app.bean.shop.OrderListBean;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.XiaoFuOrderDetailsAdapter;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.work.OrderDetailsChangeSizeActivity;
import com.app.ui.view.NestListView;
import com.app.utils.AppConact;
import com.gh2.xyyz.R;
import com.google.gson.Gson;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import rx.functions.Action1;

/**
 * 订单详情
 */
public class MyOrderDetailsActivity extends MyBaseActivity {
    @Bind(R.id.tv_school)
    TextView mtv_school;
    @Bind(R.id.tv_student)
    TextView mtv_student;
    @Bind(R.id.tv_class)
    TextView mtv_class;
    @Bind(R.id.tv_sex)
    TextView mtv_sex;
    @Bind(R.id.close_list)
    NestListView mclose_list;
    @Bind(R.id.peisong_address)
    TextView mpeisong_address;
    @Bind(R.id.tehao_layout)
    LinearLayout mtehao_layout;
    @Bind(R.id.tv_sg)
    TextView mtv_sg;
    @Bind(R.id.tv_yw)
    TextView mtv_yw;
    @Bind(R.id.tv_xw)
    TextView mtv_xw;
    @Bind(R.id.tv_tw)
    TextView mtv_tw;
    @Bind(R.id.change_ok)
    TextView mchange_ok;
    /**
     * Grouped rows shown in the list: one per SKU, each holding its size-to-quantity maps. The
     * same list object is given to the adapter in setAdapter and then changed in place, with
     * notifyDataSetChanged after each change.
     */
    List<XiaoFuOrderBean> been = new ArrayList<>();
    XiaoFuOrderDetailsAdapter adapter;
    /**
     * Stays null if the activity was started without extras, and is still sent as the OrderNo
     * query value.
     */
    String order_Num;
    /**
     * Sizes passed to the change-size screen; each response to GetProductSizeInfo replaces its
     * whole contents.
     */
    List<String> sizeList = new ArrayList<>();
   /**
    * Last order fetched; null until the first GetOrderDetails succeeds, yet the change-size
    * handler and chiMaChange both dereference it.
    */
   OrderListBean  orderListBean;
    @Override
    protected int getActivitylayout() {
        return R.layout.layout_myorderdetails;
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            order_Num = bundle.getString(AppConact.OrderNo);
        }
        // The adapter must exist before the fetch, because setData calls its setters and
        // notifyDataSetChanged.
        setAdapter();
        GetOrderDetails(order_Num);
        // Refetches whenever a size change is reported, including the one this screen posts from
        // UnifiedOrder.
        mRxManager.on(AppConact.SizeChangeSuccess, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                GetOrderDetails(order_Num);
            }
        });
    }

    private void setAdapter() {
        adapter = new XiaoFuOrderDetailsAdapter(this, been);
        mclose_list.setAdapter(adapter);
        adapter.setOnItemClick(new XiaoFuOrderDetailsAdapter.OnItemClic() {
            @Override
            public void changeSize(int position) {//第几个item
                Bundle bundle = new Bundle();
                // The change-size screen gets the tapped row, its size maps and sex, plus
                // order-wide data: the order number, every raw item, the student id and the
                // project id.
                bundle.putSerializable(AppConact.Size, (Serializable) sizeList);
                bundle.putSerializable(AppConact.ENEITY, been.get(position));
                bundle.putString(AppConact.OrderNo, orderListBean.getOrderNo());
                bundle.putSerializable(AppConact.ItemS, (Serializable) orderListBean.getItems());
                bundle.putSerializable(AppConact.SizeList, (Serializable) been.get(position).getChiMaList());
                bundle.putString(AppConact.Studnetid, orderListBean.getStudentInfo().getStudentId());
                bundle.putString(AppConact.Sex,been.get(position).getSex());
                bundle.putString(AppConact.ProductId,orderListBean.getProjectId());
                // onActivityResult does not check this request code or the result code; any result
                // that carries data is applied.
                startActivityForResult(OrderDetailsChangeSizeActivity.class, bundle, 101);
            }
        });
    }

    /**
     * 根据传来的商品id 和 性别去去获取商品对应的 尺码列表
     *
     * @param ProductId 商品id
     * @param sex       性别
     */
    private void GetProductSizeInfo(String ProductId, String sex) {
        // Sends ProjectId and Sex as query values to the uniform size endpoint.
        Map<String, String> map = new HashMap<>();
        HttpEntity entity = new HttpEntity();
        map.put("ProjectId", ProductId);
        map.put("Sex", sex);
        entity.setTag("Uniform/GetUniformSizeInfo?");
        entity.setMap(map);
        GetRequest request = HttpUtils.get(entity);
        request.tag(this).execute(new DialogCallback<ChiMaChooseBean>(this, true) {

            @Override
            public void onSuccess(ChiMaChooseBean closeDetailsBean, Call call, Response response) {
                // Clearing first means sizeList holds only the latest response, never a merge.
                sizeList.clear();
                sizeList.addAll(closeDetailsBean.getSizeList());
            }

            @Override
            public void onFailure(TentativeJson json) {

            }
        });

    }

    private void GetOrderDetails(String OrderNo) {
        Map<String, String> map = new HashMap<>();
        HttpEntity entity = new HttpEntity();
        map.put("OrderNo", OrderNo);
        entity.setTag("Uniform/GetOrderDetails?");
        entity.setMap(map);
        GetRequest request = HttpUtils.get(entity);
        request.tag(this).execute(new DialogCallback<OrderListBean>(this, false) {

            @Override
            public void onSuccess(OrderListBean morderListBeen, Call call, Response response) {
                // Stored before rendering, so the click handlers read the same order that setData
                // shows.
                orderListBean = morderListBeen;
                setData(morderListBeen);
                if(morderListBeen.getCustomMade()==null){
                }
            }

            @Override
            public void onFailure(TentativeJson json) {

            }
        });
    }

    /**
     * Fills the header and the optional measurement block, then rebuilds `been` from the order
     * items.
     */
    private void setData(OrderListBean morderListBeen) {
        mtv_school.setText("学校 " + morderListBeen.getStudentInfo().getSchoolName());
        mtv_student.setText("学生 " + morderListBeen.getStudentInfo().getStudentName());
        mtv_class.setText("班级 " + morderListBeen.getStudentInfo().getGradeName() + morderListBeen.getStudentInfo().getClassName());
        // Only the string "1" gives the male label; any other value, null included, gives the
        // female one.
        mtv_sex.setText("1".equals(morderListBeen.getStudentInfo().getSex()) ? "性别 男" : "性别 女");
        mpeisong_address.setText("地址:" + morderListBeen.getAddress());
        // The confirm button is shown only when the server allows size changes.
        if(morderListBeen.isCanModifySize()){//可以修改尺码 就要显示确认按钮
            mchange_ok.setVisibility(View.VISIBLE);
        }else{
            mchange_ok.setVisibility(View.GONE);
        }

            // A custom-made order shows its four body measurements and puts the adapter in that
            // mode; setIsCanChange is only called for normal orders.
            if (morderListBeen.getCustomMade()!=null){//订单有特号信息
                mtehao_layout.setVisibility(View.VISIBLE);
                mtv_sg.setText("身高 "+morderListBeen.getCustomMade().getStature());
                mtv_yw.setText("腰围 "+morderListBeen.getCustomMade().getWaist());
                mtv_xw.setText("胸围 "+morderListBeen.getCustomMade().getBust());
                mtv_tw.setText("臀围 "+morderListBeen.getCustomMade().getHip());
                adapter.setIsTehao(true);
            }else{//普通订单

                mtehao_layout.setVisibility(View.GONE);
                adapter.setIsCanChange(morderListBeen.isCanModifySize());
            }
        // cunZaiId and isCunZai carry over between items. The inner scan sets isCunZai to true and
        // breaks on the first row with the same SkuId, so it ends false only when no row matches.
        // For items A/S×2, A/M×1 and B/L×1 this yields row A with maps [{S:2},{M:1}] and tao "3",
        // and row B with [{L:1}] and tao "1".
        int cunZaiId = 0;
        boolean isCunZai = false;
        been.clear();
        for(int i= 0;i<morderListBeen.getItems().size();i++){
            for(int l=0;l<been.size();l++){
                if(been.size()>0){
                    if(been.get(l).getSkuId().equals(morderListBeen.getItems().get(i).getSkuId())){//列表已经有item了
                        cunZaiId = l;
                        isCunZai=true;
                        break;
                    }else{
                        isCunZai=false;
                    }
                }
            }
            if(!isCunZai){//此item不存在
                Map<String, Integer> map = new HashMap<>();
                List<Map<String, Integer>> SizeList = new ArrayList<>();
                // Quantity goes through Integer.parseInt and price through Double.parseDouble, so
                // a non-numeric value throws here.
                map.put(morderListBeen.getItems().get(i).getSizeModel(), Integer.parseInt(morderListBeen.getItems().get(i).getQuantity()));
                SizeList.add(map);
                XiaoFuOrderBean bean = new XiaoFuOrderBean();
                bean.setChiMaList(SizeList);
                bean.setSkuName(morderListBeen.getItems().get(i).getSkuName());
                bean.setPrice(Double.parseDouble(morderListBeen.getItems().get(i).getPrice()));
                bean.setSex(morderListBeen.getItems().get(i).getSex());
                bean.setSizeId(morderListBeen.getItems().get(i).getSizeId());
                bean.setSkuId(morderListBeen.getItems().get(i).getSkuId());
                // The row's total count starts as the first item's quantity string.
                bean.setTao(morderListBeen.getItems().get(i).getQuantity());
                bean.setHeadImg(morderListBeen.getItems().get(i).getHeadImg());
                been.add(bean);
                adapter.notifyDataSetChanged();
            }else {//item 存在
                Map<String, Integer> amap = new HashMap<>();
                amap.put(morderListBeen.getItems().get(i).getSizeModel(), Integer.parseInt(morderListBeen.getItems().get(i).getQuantity()));
             // Each further item adds its own single-entry map instead of merging, so a size
             // repeated within a SKU shows up as two maps.
             been.get(cunZaiId).getChiMaList().add(amap);
                int lod = Integer.parseInt(been.get(cunZaiId).getTao());
                int newtao = Integer.parseInt(morderListBeen.getItems().get(i).getQuantity());
                // The running total is kept as a string, so it is parsed, summed and turned back
                // into text each time.
                been.get(cunZaiId).setTao((lod+newtao)+"");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.change_ok)
    void change_ok() {
       chiMaChange();
    }
    /**
     * Spec models from the latest change-size result; cleared and refilled on every result.
     */
    private List<String> xiaoSizeList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            List<SpectableDataBean> list = (List<SpectableDataBean>) data.getSerializableExtra(AppConact.ENEITY);
            Log.e("sys", list.size() + "");
            Map<String, Integer> map = new HashMap<>();
            List<Map<String, Integer>> SizeList = new ArrayList<>();
            xiaoSizeList.clear();
            for (int i = 0; i < list.size(); i++) {
                xiaoSizeList.add(list.get(i).getSpecModel());
                if (map.containsKey(list.get(i).getSpecModel())) {
                    map.put(list.get(i).getSpecModel(), map.get(list.get(i).getSpecModel()) + 1);
                } else {
                    map.put(list.get(i).getSpecModel(), 1);
                }
            }
            // Unlike setData, which keeps one map per order item, this stores every chosen size in
            // a single map.
            SizeList.add(map);
            StringBuffer buffer = new StringBuffer();
            Set<String> keys = map.keySet();
            for (String key : keys) {
                Integer count = map.get(key);
                Log.e("sys", key + "x" + count);
                buffer.append(key + "x" + count + " ");
            }
            // id must be non-null, because equals is called on it.
            String id = data.getStringExtra(AppConact.ID);
            for (int i = 0; i < been.size(); i++) {
                if (id.equals(been.get(i).getSkuId())) {
                    been.get(i).setSizeList(xiaoSizeList);
                    been.get(i).setChiMa(buffer.toString());
                    been.get(i).setChiMaList(SizeList);//对应的数据 直接修改 尺码


                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            Log.e("sys", id);
        }

    }
    /**
     * 修改完尺码
     */
    private void chiMaChange() {
        // Each row's maps are expanded into one UnifiedOrderEntity per SKU and size model, with
        // Quantity set to that map's count.
        XiaDanEntity xiadan = new XiaDanEntity();
        List<UnifiedOrderEntity> unifiedOrder = new ArrayList<>();
        for (int i = 0; i < been.size(); i++) {//list
            for (int j = 0; j < been.get(i).getChiMaList().size(); j++) { //多样
                Set<String> keys = been.get(i).getChiMaList().get(j).keySet();
                for (String key : keys) {//每种 尺码
                    Integer count = been.get(i).getChiMaList().get(j).get(key);
                    Integer l = 0;
                    // The loop runs count times, but an entity is added only while no match is
                    // found. isCunzai reflects only the comparison with the last entry of
                    // unifiedOrder, as the scan has no break. For row A with {S:2}: pass 1 finds
                    // an empty list and adds A/S with quantity 2; pass 2 finds A/S last and adds
                    // nothing.
                    while (l < count) {
                        l++;
                        boolean isCunzai = false;
                        for (int k = 0; k < unifiedOrder.size(); k++) {
                            if (unifiedOrder.get(k).getSkuId().equals(been.get(i).getSkuId()) && unifiedOrder.get(k).getSizeModel().equals(key)) {
                                isCunzai = true;

                            } else {
                                isCunzai = false;
                            }
                        }
                        if (!isCunzai) {//不存在
                            UnifiedOrderEntity uniOrder = new UnifiedOrderEntity();
                           uniOrder.setSkuId(been.get(i).getSkuId());
                            uniOrder.setSizeId(been.get(i).getSizeId());
                            uniOrder.setSizeModel(key);
                            // Sex is taken from the student info, not from the row.
                            uniOrder.setSex(orderListBean.getStudentInfo().getSex());
                            uniOrder.setQuantity(""+count);
                            unifiedOrder.add(uniOrder);
                        }
                    }
                }
            }
        }
        xiadan.setItems(unifiedOrder);
        xiadan.setOrderNo(orderListBean.getOrderNo());
        // Nothing is sent, and no message is shown, when there are no items to send.
        if (xiadan.getItems().size() > 0) {
            UnifiedOrder(xiadan);
        }


    }
    /**
     * Serialises the entity with Gson and posts it as JSON to the size-modification endpoint.
     */
    private void UnifiedOrder(XiaDanEntity orderEnttiy) {
        Gson gson = new Gson();
        String json = gson.toJson(orderEnttiy);
        HttpEntity entity = new HttpEntity();
        entity.setTag("Uniform/ModifyOrderSize?");
        entity.setJsonObject(json);
        PostRequest request = HttpUtils.postJson(entity);

        request.tag(this).execute(new DialogCallback<Boolean>(this, true) {

            @Override
            public void onSuccess(Boolean change, Call call, Response response) {
                showToast("尺码修改成功");
                // The broadcast comes before finish, so subscribers, including the one registered
                // in init, can refetch the changed order.
                mRxManager.post(AppConact.SizeChangeSuccess, true);
                finish();

            }

            @Override
            public void onFailure(TentativeJson json) {


            }


        });
    }
}
