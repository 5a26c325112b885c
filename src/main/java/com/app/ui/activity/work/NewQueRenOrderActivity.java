/*
 * Shows an order confirmation screen for the products picked for one student, then places the
 * order and offers payment. init reads the student, sizes, type and selected SKU list from the
 * intent extras, fetches the item details, and fills xiaofuOrder, which the adapter shows and
 * which the plus, minus and change-size callbacks change in place. Each item keeps three linked
 * records of its sizes: a count, a flat size list, and a list of size-to-count maps. setPrice sums
 * count times unit price. The order button builds a request that depends on type, posts it, then
 * loads the pay methods and opens a payment popup whose callbacks, like a WeachPay bus event, open
 * FinishPayActivity.
 */
package com.app.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bean.ChiMaChooseBean;
import com.app.bean.CloseDetailsBean;
import com.app.bean.SpectableDataBean;
import com.app.bean.XiaoFuOrderBean;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.bean.pay.UnifiedOrderEntity;
import com.app.bean.pay.XiaDanEntity;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.CloseDetailsWebview;
import com.app.ui.activity.ChangeSizeNewActivity;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.shopping.FinishPayActivity;
import com.app.ui.adapter.XiaoFuOrderAdapter;
import com.app.ui.view.NestListView;
import com.app.utils.AppConact;
import com.app.utils.ChoosePayTypePopuWindow;
import com.gh2.xyyz.R;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.functions.Action1;

public class NewQueRenOrderActivity extends MyBaseActivity {

    @Bind(R.id.close_list)
    NestListView mclose_list;
    @Bind(R.id.peisong_address)
    TextView mpeisong_address;
    @Bind(R.id.cover_price)
    TextView mcover_price;
    @Bind(R.id.tips)
    TextView mtips;
    @Bind(R.id.tv_school)
    TextView mtv_school;
    @Bind(R.id.tv_student)
    TextView mtv_student;
    @Bind(R.id.tv_class)
    TextView mtv_class;
    @Bind(R.id.tehao_layout)
    LinearLayout mtehao_layout;
    @Bind(R.id.tv_sex)
    TextView mtv_sex;
    @Bind(R.id.tv_sg)
    TextView mtv_sg;
    @Bind(R.id.tv_yw)
    TextView mtv_yw;
    @Bind(R.id.tv_xw)
    TextView mtv_xw;
    @Bind(R.id.tv_tw)
    TextView mtv_tw;


    @Bind(R.id.lltop1)
    LinearLayout mlltop1;
//    订单确认页面

    String orderNum,price;
    /**
     * Kept from init because setData and teHao read the measurement extras from it later. It stays
     * null when the activity starts without extras.
     */
    Bundle bundle;
    private BandIndexSearchStudentBean bandIndexSearchStudentBean;
    /**
     * Selects the flow. A value of 0 hides the measurements and orders through biaoZhunXiaDan. Any
     * other value shows the measurements and uses teHao. The value stays -1 when there are no
     * extras.
     */
    private int type = -1;
    XiaoFuOrderAdapter adapter;
    private String ProjectId = "";

    /**
     * This is the size chosen on the previous screen. It becomes the starting size of every
     * fetched item and is the size that the plus button adds.
     */
    private String chima = "";
    /**
     * A value of "1" is shown and sent as male, and any other value is treated as female.
     */
    private String Sex = "";
    private String Studentid = "";
    private List<CloseDetailsBean> quoteBean = new ArrayList<>();
    /**
     * The adapter shares this list by reference, so it is cleared and refilled rather than
     * replaced. Every adapter callback below indexes it by row position.
     */
    private List<XiaoFuOrderBean> xiaofuOrder = new ArrayList<>();
    private List<XiaoFuOrderBean> payTyppBean = new ArrayList<>();
    private ChiMaChooseBean ChimaBean = new ChiMaChooseBean();
    /**
     * Scratch list reused by onActivityResult. It is copied before being stored on an item because
     * the next result clears it.
     */
    private List<String> xiaoSizeList = new ArrayList<>();
    private StringBuilder Skids = new StringBuilder();
    private String Tips = "";

    @Override
    protected int getActivitylayout() {
        return R.layout.subscription_payment;
    }

    @Override
    protected String getTitleText() {
        return "确认订单";
    }

    @Override
    protected void init() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            bandIndexSearchStudentBean = (BandIndexSearchStudentBean) bundle.getSerializable(AppConact.ENEITY);
            ChimaBean = (ChiMaChooseBean) bundle.getSerializable(AppConact.SizeList);
            type = bundle.getInt(AppConact.TYPE);
            chima = bundle.getString(AppConact.CHI);
            Sex = bundle.getString(AppConact.SEX);
            Tips = bundle.getString(AppConact.Tips);
            Studentid = bundle.getString(AppConact.Studnetid);
            ProjectId = bundle.getString(AppConact.ID);
            // The SKU list extra must be present: if it is missing this is null, and the size
            // check below fails.
            quoteBean = (List<CloseDetailsBean>) bundle.getSerializable(AppConact.SKUENEITY);
            if (quoteBean.size() > 0) {
                for (int i = 0; i < quoteBean.size(); i++) {
                    // The last id is appended without a separator, so ids 11, 12 and 13 become
                    // "11,12,13" with no trailing comma.
                    if (i == quoteBean.size() - 1) {
                        Skids.append(quoteBean.get(i).getSkuId());
                    } else {
                        Skids.append(quoteBean.get(i).getSkuId() + ",");
                    }
                }
                GetSkuInfo(bundle.getString(AppConact.ID), Skids.toString());
            }
            // Runs only when extras exist; otherwise the header texts keep their layout defaults.
            setData();
        }
        adapter = new XiaoFuOrderAdapter(this, xiaofuOrder, type);
        adapter.setOnItemClick(new XiaoFuOrderAdapter.OnItemClic() {
            @Override
            public void onadd(int position) {
                // Raising the count keeps all three size records in step: the count goes up by
                // one, chima is appended to the flat list, and its entry in the maps goes up by
                // one. getMaxCount is a string that is parsed on every tap. With count 2 and max
                // "3", one tap makes 3 and the next tap only shows the toast.
                int count = xiaofuOrder.get(position).getRecommendCount();
                if (count < Integer.parseInt(xiaofuOrder.get(position).getMaxCount())) {
                    xiaofuOrder.get(position).setRecommendCount(count + 1);
                    xiaofuOrder.get(position).getSizeList().add(chima);
                    addListSize(position, chima);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("已经是最大购买数");
                }
                // The total is recomputed even when the limit blocked the change.
                setPrice(xiaofuOrder);
            }

            @Override
            public void onjian(int position) {
                // Mirrors onadd against getMinCount. It drops the last entry of the flat size list
                // and one unit from the last map, so the latest added size is taken off first.
                // With count 1 and min "1", only the toast appears.
                int count = xiaofuOrder.get(position).getRecommendCount();
                if (count > Integer.parseInt(xiaofuOrder.get(position).getMinCount())) {
                    xiaofuOrder.get(position).setRecommendCount(count - 1);
                    xiaofuOrder.get(position).getSizeList().remove(xiaofuOrder.get(position).getSizeList().size() - 1);
                    removeListSize(position);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("已经是最小购买数");
                }
                setPrice(xiaofuOrder);
            }

            @Override
            public void onImageClick(int position) {
                // Opens the detail page for the project, sex and student. position is not used, so
                // every row opens the same page.
                Bundle bundle = new Bundle();
                bundle.putSerializable(AppConact.Sex, Sex);
                bundle.putSerializable(AppConact.ProductId, ProjectId);
                bundle.putString(AppConact.Studnetid, Studentid);
                startActivity(CloseDetailsWebview.class, bundle);
            }

            @Override
            public void changeSize(int position) {
                // Hands the row's current sizes and size maps to ChangeSizeNewActivity. Request
                // code 101 returns to onActivityResult, which finds the row again by the returned
                // SKU id.
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable(AppConact.Size, (Serializable) xiaofuOrder.get(position).getSizeList());
                bundle1.putSerializable(AppConact.ENEITY, (Serializable) xiaofuOrder.get(position));
                bundle1.putSerializable(AppConact.SizeList, ChimaBean);
                bundle1.putSerializable(AppConact.ShowSizeList, (Serializable) xiaofuOrder.get(position).getChiMaList());
                startActivityForResult(ChangeSizeNewActivity.class, bundle1, 101);
            }
        });
        mclose_list.setAdapter(adapter);
        // A WeachPay event on the Rx bus opens the finish page with the price and order number
        // saved by the latest PayMethods call. The Boolean payload is not looked at.
        mRxManager.on(AppConact.WeachPay, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                Bundle bundle=new Bundle();
                bundle.putString(AppConact.String,price);
                bundle.putString(AppConact.OrderNo,orderNum);
                bundle.putString(AppConact.ClassName,bandIndexSearchStudentBean.getBanji());
                startActivity(FinishPayActivity.class, bundle);
            }
        });
    }

    //    在map的list中添加数据
    private void addListSize(int position, String chima) {
        // Adds chima to every map in the item's list: a key that exists goes up by 1, and a new
        // key starts at 1. Items built by GetSkuInfo hold one map, so {M=2} becomes {M=3} when M
        // is added, and {M=2, L=1} when L is added.
        for (int i = 0; i < xiaofuOrder.get(position).getChiMaList().size(); i++) {
            if (xiaofuOrder.get(position).getChiMaList().get(i).containsKey(chima)) {
                xiaofuOrder.get(position).getChiMaList().get(i).put(chima, xiaofuOrder.get(position).getChiMaList()
                        .get(i).get(chima) + 1);
            } else {
                xiaofuOrder.get(position).getChiMaList().get(i).put(chima, 1);
            }
        }
        adapter.notifyDataSetChanged();

    }

    //    在map的list中删除数据
    private void removeListSize(int position) {
        // Takes the last entry of the item's last map by walking its whole entry set; for a
        // HashMap this is iteration order, not the order sizes were added. The first next() needs
        // the map to hold at least one size.
        Map<String, Integer> Litem = new HashMap<>();
        Litem = xiaofuOrder.get(position).getChiMaList().get(xiaofuOrder.get(position).getChiMaList().size() - 1);
        Map.Entry<String, Integer> lastEntry = Litem.entrySet().iterator().next();
        Iterator<Map.Entry<String, Integer>> iterator = Litem.entrySet().iterator();
        while (iterator.hasNext()) {
            lastEntry = iterator.next();
        }
        Log.e("sys", lastEntry.getValue() + "map最后一个值" + lastEntry.getKey());

        // A count above 1 goes down by one, and a count of exactly 1 removes the key. For example,
        // {M=2} becomes {M=1}, and {M=1} becomes {}.
        if (lastEntry.getValue() > 1) {
            xiaofuOrder.get(position).getChiMaList().get(xiaofuOrder.get(position).getChiMaList().size() - 1)
                    .put(lastEntry.getKey(), lastEntry.getValue() - 1);
        } else {
            xiaofuOrder.get(position).getChiMaList().get(xiaofuOrder.get(position).getChiMaList().size() - 1)
                    .remove(lastEntry.getKey());
        }
        adapter.notifyDataSetChanged();
    }

    private void setData() {
        // Measurement lines are read from the bundle only when type is not 0, because type 0 hides
        // the whole block.
        if (type == 0) {
            mtehao_layout.setVisibility(View.GONE);

        } else {
            mtehao_layout.setVisibility(View.VISIBLE);
            mtv_sg.setText("身高 " + bundle.getString(AppConact.SG));
            mtv_yw.setText("腰围 " + bundle.getString(AppConact.YW));
            mtv_xw.setText("胸围 " + bundle.getString(AppConact.XW));
            mtv_tw.setText("臀围 " + bundle.getString(AppConact.TW));

        }
        if (bandIndexSearchStudentBean != null) {
            mtv_school.setText("学校 " + bandIndexSearchStudentBean.getSchoolName());
            mtv_student.setText("学生 " + bandIndexSearchStudentBean.getStudentName());
            mtv_class.setText("班级 " + bandIndexSearchStudentBean.getBanji());
            mtv_sex.setText("1".equals(Sex) ? "性别 男" : "性别 女");
            mpeisong_address.setText("地址: 统一配送到" + bandIndexSearchStudentBean.getSchoolName());
            mtips.setText(Tips);
        }
    }

    @OnClick(R.id.immediately_order)
    void immediately_order() {
        // type picks which request shape is built; both paths end in UnifiedOrder.
        if (type == 0) {
//              标准下单
            biaoZhunXiaDan();
        } else {
//              特号下单
            teHao();
        }
    }

    //    特号下单
    private void teHao() {
        // Builds one request item for each product whose count is above zero. Each item has that
        // count as its quantity, a fixed size model, and the four body measurements from the
        // extras. Sex is turned back from the shown label into "1" for male and "2" otherwise.
        // This path posts even when no product qualifies.
        XiaDanEntity xiadan = new XiaDanEntity();
        List<UnifiedOrderEntity> unifiedOrder = new ArrayList<UnifiedOrderEntity>();
        for (int i = 0; i < xiaofuOrder.size(); i++) {
            if (xiaofuOrder.get(i).getRecommendCount() > 0) {
                UnifiedOrderEntity unifiedOrderEntity = new UnifiedOrderEntity();
                unifiedOrderEntity.setSex("男".equals(xiaofuOrder.get(i).getSex()) ? "1" : "2");
                unifiedOrderEntity.setSizeId(xiaofuOrder.get(i).getSizeId());
                unifiedOrderEntity.setSkuId(xiaofuOrder.get(i).getSkuId());
                unifiedOrderEntity.setSizeModel("特号");
                unifiedOrderEntity.setStature(bundle.getString(AppConact.SG));
                unifiedOrderEntity.setBust(bundle.getString(AppConact.XW));
                unifiedOrderEntity.setWaist(bundle.getString(AppConact.YW));
                unifiedOrderEntity.setHip(bundle.getString(AppConact.TW));
                unifiedOrderEntity.setQuantity(xiaofuOrder.get(i).getRecommendCount() + "");
                unifiedOrder.add(unifiedOrderEntity);
            }
        }
        xiadan.setItems(unifiedOrder);
        xiadan.setProjectId(ProjectId);
        xiadan.setStudentId(Studentid);
        xiadan.setClientType("1");
        UnifiedOrder(xiadan);
    }


    //标准下单
    private void biaoZhunXiaDan() {
        // Turns each counted product's size maps into request items tagged with the SKU and the
        // size name, using the map's count as the quantity and the screen-level Sex code.
        XiaDanEntity xiadan = new XiaDanEntity();

        List<UnifiedOrderEntity> unifiedOrder = new ArrayList<UnifiedOrderEntity>();
        for (int i = 0; i < xiaofuOrder.size(); i++) {
            if (xiaofuOrder.get(i).getRecommendCount() > 0) {
                for (int i1 = 0; i1 < xiaofuOrder.get(i).getChiMaList().size(); i1++) {
                    for (String sizeName : xiaofuOrder.get(i).getChiMaList().get(i1).keySet()) {
                        Integer count = xiaofuOrder.get(i).getChiMaList().get(i1).get(sizeName);
                        for (Integer n = 0; n < count; n++) {
                            boolean isCunzai = false;
                            for (int i2 = 0; i2 < unifiedOrder.size(); i2++) {
                                if (unifiedOrder.get(i2).getSkuId().equals(xiaofuOrder.get(i).getSkuId()) && unifiedOrder.get(i2).getSizeModel().equals(sizeName)) {
                                    isCunzai = true;
                                } else {
                                    isCunzai = false;
                                }
                            }
                            if (!isCunzai) {
                                UnifiedOrderEntity uniOrder = new UnifiedOrderEntity();
                                uniOrder.setSkuId(xiaofuOrder.get(i).getSkuId());
                                uniOrder.setSizeId(xiaofuOrder.get(i).getSizeId());
                                uniOrder.setSizeModel(sizeName);
                                uniOrder.setSex(Sex);
                                uniOrder.setQuantity(count+"");
                                unifiedOrder.add(uniOrder);
                            }
                        }
                    }
                }
            }
        }
        xiadan.setItems(unifiedOrder);
        xiadan.setProjectId(ProjectId);
        xiadan.setStudentId(Studentid);
        xiadan.setClientType("1");
        // If every count is zero, nothing is sent and no message is shown.
        if (xiadan.getItems().size() > 0) {
            UnifiedOrder(xiadan);
        }
    }

    //    获取商品信息
    private void GetSkuInfo(String ProductId, String SkuId) {
        // The project id and the comma-joined SKU ids go out as query parameters.
        Map<String, String> map = new HashMap<>();
        HttpEntity entity = new HttpEntity();
        map.put("ProjectId", ProductId);
        map.put("SkuIds", SkuId);

        entity.setTag("Uniform/GetSkuInfos?");
        entity.setMap(map);
        HttpUtils.get(entity).tag(this).execute(new DialogCallback<List<XiaoFuOrderBean>>(this, true) {
            @Override
            public void onSuccess(List<XiaoFuOrderBean> xiaofuorder, Call call, Response response) {
                // Builds each item's size records from the recommended count the server returned,
                // all using chima. A count of 3 with chima "M" gives the size list [M, M, M] and
                // one map {M=3}. A count of 0 gives an empty list and one empty map.
                for (int i = 0; i < xiaofuorder.size(); i++) {
                    xiaofuorder.get(i).setSex("1".equals(Sex) ? "男" : "女");
                    xiaofuorder.get(i).setChiMa(chima);
                    List<String> size = new ArrayList<String>();
                    List<Map<String, Integer>> listMap = new ArrayList<Map<String, Integer>>();
                    Map<String, Integer> map = new HashMap<>();
                    for (int i1 = 0; i1 < xiaofuorder.get(i).getRecommendCount(); i1++) {
                        size.add(xiaofuorder.get(i).getChiMa());
                        if (map.containsKey(xiaofuorder.get(i).getChiMa())) {
                            map.put(xiaofuorder.get(i).getChiMa(), map.get(xiaofuorder.get(i).getChiMa()) + 1);
                        } else {
                            map.put(xiaofuorder.get(i).getChiMa(), 1);
                        }
                    }
                    listMap.add(map);
                    xiaofuorder.get(i).setSizeList(size);
                    xiaofuorder.get(i).setChiMaList(listMap);
                }

                // The shared list is refilled rather than replaced so the adapter, which holds the
                // same list, shows the new rows.
                xiaofuOrder.clear();
                xiaofuOrder.addAll(xiaofuorder);
                adapter.notifyDataSetChanged();
                setPrice(xiaofuorder);
            }

            @Override
            public void onFailure(TentativeJson json) {

            }
        });

    }

    //    设置价钱
    private void setPrice(List<XiaoFuOrderBean> xiaofuorder) {
        // Sums count times unit price over every item. For example, 2 × 85.5 + 1 × 40 = 211, shown
        // as ￥211.00. A null or empty list leaves the previous text in place.
        if (xiaofuorder != null && xiaofuorder.size() > 0) {
            double price = 0;
            for (int i = 0; i < xiaofuorder.size(); i++) {
                double unitPrice = xiaofuorder.get(i).getPrice();
                price += xiaofuorder.get(i).getRecommendCount() * unitPrice;
            }
            // The pattern keeps at least one integer digit and exactly two decimals, so 0.5 shows
            // as 0.50.
            DecimalFormat df = new DecimalFormat("######0.00");
            mcover_price.setText("￥" + df.format(price));
        }
    }

    //    UnifiedOrder  调用接口
    private void UnifiedOrder(XiaDanEntity orderEnttiy) {
        // The request is serialized with Gson and posted as a JSON body. On success, the returned
        // order number and total fee go straight into PayMethods.
        String object = new Gson().toJson(orderEnttiy);
        HttpEntity entity = new HttpEntity();
        entity.setTag("Uniform/UnifiedOrder?");
        entity.setJsonObject(object);
        HttpUtils.postJson(entity).tag(this).execute(new DialogCallback<XiaDanEntity>(this, true) {
            @Override
            public void onSuccess(XiaDanEntity closeDetailsBean, Call call, Response response) {
                PayMethods(closeDetailsBean.getOrderNo(), closeDetailsBean.getTotalFee());
            }

            @Override
            public void onFailure(TentativeJson json) {

            }
        });

    }

    //    支付方式
    private void PayMethods(final String OrderNo, final String price) {
        // Saved on the activity so the WeachPay handler, which runs outside this call, can open
        // the same finish page.
        this.price=price;
        this.orderNum=OrderNo;
        // The pay-methods request has no parameters; an empty map is still set on the entity.
        Map<String, String> map = new HashMap<>();
        HttpEntity entity = new HttpEntity();
        entity.setTag("Order/PayMethods?");
        entity.setMap(map);
        HttpUtils.get(entity).tag(this).execute(new DialogCallback<List<XiaoFuOrderBean>>(this, true) {
            @Override
            public void onSuccess(List<XiaoFuOrderBean> paytypeList, Call call, Response response) {
                payTyppBean.clear();
                payTyppBean.addAll(paytypeList);
                // The returned methods are copied into payTyppBean and shown in a popup anchored
                // to mlltop1. The YuEPay and ALiPay callbacks both open FinishPayActivity with the
                // same three values.
                final ChoosePayTypePopuWindow payTypePopuWindow=new ChoosePayTypePopuWindow(NewQueRenOrderActivity.this,2);
                payTypePopuWindow.setPayType(payTyppBean,OrderNo);
                payTypePopuWindow.show(mlltop1);
                payTypePopuWindow.setOnPayListen(new ChoosePayTypePopuWindow.OnPayListen() {
                    @Override
                    public void YuEPay() {
                        Bundle bundle=new Bundle();
                        bundle.putString(AppConact.String,price);
                        bundle.putString(AppConact.OrderNo,OrderNo);
                        bundle.putString(AppConact.ClassName,bandIndexSearchStudentBean.getBanji());
                        startActivity(FinishPayActivity.class, bundle);
                    }

                    @Override
                    public void ALiPay() {
                        Log.e("sys","支付宝支付成功");
                        Bundle bundle=new Bundle();
                        bundle.putString(AppConact.String,price);
                        bundle.putString(AppConact.OrderNo,OrderNo);
                        bundle.putString(AppConact.ClassName,bandIndexSearchStudentBean.getBanji());
                        startActivity(FinishPayActivity.class, bundle);
                    }
                });

            }

            @Override
            public void onFailure(TentativeJson json) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent with data is handled as a size-picker reply.
        if (data != null) {
            List<SpectableDataBean> sizeList = (List<SpectableDataBean>) data.getSerializableExtra(AppConact.ENEITY);
            Log.e("sys", sizeList.size() + "");
            // Counts the returned sizes by spec model. For example, [M, M, L] gives the flat list
            // [M, M, L], one map {M=2, L=1}, and the label "Mx2 Lx1 ", though the label's order
            // follows the map.
            Map<String, Integer> amap = new HashMap<>();
            List<Map<String, Integer>> chiMaList = new ArrayList<Map<String, Integer>>();
            xiaoSizeList.clear();
            for (int i = 0; i < sizeList.size(); i++) {
                xiaoSizeList.add(sizeList.get(i).getSpecModel());
                if (amap.containsKey(sizeList.get(i).getSpecModel())) {
                    amap.put(sizeList.get(i).getSpecModel(), amap.get(sizeList.get(i).getSpecModel()) + 1);
                } else {
                    amap.put(sizeList.get(i).getSpecModel(), 1);
                }
            }
            chiMaList.add(amap);
            StringBuffer buffer = new StringBuffer();
            for (String sizeName : amap.keySet()) {
                Integer count = amap.get(sizeName);
                Log.e("sys", sizeName + "x" + count);
                buffer.append(sizeName + "x" + count + " ");

            }
            String id = data.getStringExtra(AppConact.ID);
            // The item whose SKU id equals the returned ID extra gets the new sizes. Its
            // recommended count is not changed here. The loop stops at the first match.
            for (int i = 0; i < xiaofuOrder.size(); i++) {
                if (id.equals(xiaofuOrder.get(i).getSkuId())) {
                    // The flat list is copied because xiaoSizeList is cleared on the next result.
                    xiaofuOrder.get(i).setSizeList(new ArrayList<String>(xiaoSizeList));
                    xiaofuOrder.get(i).setChiMa(buffer.toString());
                    xiaofuOrder.get(i).setChiMaList(chiMaList);
                    adapter.setCountvisible(true);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            Log.e("sys", id);

        }
    }
}
