/*
 * Loads one uniform order from the server, shows it, and lets the user resubmit the per-set sizes.
 * init binds the views and calls requestData. The response arrives in success, which fills the
 * header, invoice, size and measurement views. success also rebuilds the static
 * AppConfig.BoxIdexList so that entry i holds one BoxItem per purchased set of mList row i, then
 * attaches Myadapter1 over mList. A row's change button opens ChangeSize with that box's items and
 * index. On save, changeOrder flattens BoxIdexList into a ChangeOrderBean, posts it, and closes
 * the screen when the returned status is true.
 */
package com.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.BoxDataBean;
import com.app.bean.BoxItem;
import com.app.bean.BuyDataBean;
import com.app.bean.ChangeOrderBean;
import com.app.bean.ClothOrderBean;
import com.app.bean.OrderClothsID;
import com.app.bean.OrderSchoolBean;
import com.app.bean.SingleDataBean;
import com.app.bean.SuiteDataBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.view.NestListView;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The type argument BaseModel<OrderSchoolBean> is the shape of the order-detail response that
 * success receives; the activity is also the click listener for the save button.
 */
public class NewSelectOrder extends MyBaseActivity<BaseModel<OrderSchoolBean>> implements View.OnClickListener {

    private String ClothesOrderID = null;
    private TextView change_ok;
    /**
     * Box rows of the first order in the response, replaced wholesale in success; the adapter and
     * the BoxIdexList build both read it by the same position.
     */
    List<BoxDataBean> mList;
    List<List<Map<String, String>>> minList;
    List<SingleDataBean> mList1;
    LinearLayout ll_clothing;
    LinearLayout linear_bottom;
    private TextView cover;
    private TextView cover_price;
    NestListView mListview;
    LinearLayout root1;
    LinearLayout root2;
    /**
     * Student measurements kept as the server's strings and shown as-is beside their labels.
     */
    private String sg;
    private String tw;
    private String yw;
    private String xw;
    LinearLayout linear_fp;
    TextView tv_qian;
    EditText ed_title;
    CheckBox check;
    //学校
    TextView tv_school;
    //班级
    TextView tv_class;
    //学生名字
    TextView tv_student;
    //时间
    TextView tv_time;
    TextView tv_cm;
    TextView tv_sg;
    TextView tv_xw;
    TextView tv_yw;
    TextView tv_tw;
    TextView tv_sex;
    int type;
    /**
     * Order status from the server; "0" is the only value that shows the bottom bar.
     */
    private String State = "0";
    private String sex;
    /**
     * Server edit flag; "1" shows the save button and every row's change button, and any other
     * value hides them.
     */
    private String CanEdit = "";
    /**
     * Sent as orderid by changeOrder; it is filled from the order's ClothesOrderID in success and
     * stays empty until a load succeeds.
     */
    private String OrderNumber = "";
    private int mCurrentPayType;
    /**
     * Suite info of the first order; when it is null, ChangeSize is started without a
     * clothesSuitID extra.
     */
    private SuiteDataBean suiteDataBean;

    OrderSchoolBean OB;
    /**
     * Set in success from the order's own four measurements and read by the adapter when it sets
     * the row change button.
     */
    private boolean isDingZhi = false;

    @Override
    protected int getActivitylayout() {
        return R.layout.new_selectorder;
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    protected void init() {
        mList = new ArrayList<BoxDataBean>();
        minList = new ArrayList<List<Map<String, String>>>();
        mListview = (NestListView) findViewById(R.id.lv_11);
        cover = (TextView) findViewById(R.id.cover);
        cover_price = (TextView) findViewById(R.id.cover_price);
        root1 = (LinearLayout) findViewById(R.id.root1);
        root2 = (LinearLayout) findViewById(R.id.root2);
        ll_clothing = (LinearLayout) findViewById(R.id.ll_clothing);
        linear_bottom = (LinearLayout) findViewById(R.id.linear_bottom);
        root1 = (LinearLayout) findViewById(R.id.root1);
        tv_qian = (TextView) findViewById(R.id.tv_qian);
        check = (CheckBox) findViewById(R.id.check);
        linear_fp = (LinearLayout) findViewById(R.id.linear_fp);
        ed_title = (EditText) findViewById(R.id.ed_title);
        root2 = (LinearLayout) findViewById(R.id.root2);
        tv_class = (TextView) findViewById(R.id.tv_class);
        tv_tw = (TextView) findViewById(R.id.tv_tw);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_yw = (TextView) findViewById(R.id.tv_yw);
        tv_xw = (TextView) findViewById(R.id.tv_xw);
        tv_sg = (TextView) findViewById(R.id.tv_sg);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_cm = (TextView) findViewById(R.id.tv_cm);
        tv_student = (TextView) findViewById(R.id.tv_student);
        tv_school = (TextView) findViewById(R.id.tv_school);
        change_ok = (TextView)findViewById(R.id.change_ok);
        // The activity is its own listener; onClick dispatches on the view id.
        change_ok.setOnClickListener(this);
        // Loading starts only after every view is bound, because success writes into them.
        requestData();
    }

    @Override
    protected void requestData() {
        // A fresh tool for each load, with this activity as the callback, so the parsed response
        // lands in success or the inherited failure handling.
        mHttpRequestTool = new HttpRequestTool<>();
        mHttpRequestTool.setHttpCallBackUi(this);
        // The anonymous TypeToken subclass keeps the full generic type BaseModel<OrderSchoolBean>
        // so Gson can build the nested bean.
        mTypeToken = new TypeToken<BaseModel<OrderSchoolBean>>() {
        };
        // The stored token goes in as uid, and the "id" extra from the starting intent goes in as
        // clothesOrderID.
        mHttpRequestTool.cloneRequest(0, "https://api.uniform-shop.example/api/common.ashx?action=getClothesOrderData&uid="
                + SharedPreferencesUtil.getInstance().getToken() + "&clothesOrderID=" + getIntent().getStringExtra("id"), mTypeToken, "submitLivePayRecord");

        super.requestData();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void success(BaseModel<OrderSchoolBean> data) {
        // The base handling runs first; the page is then filled only when both the model and its
        // data are present, and otherwise the views keep their layout defaults.
        super.success(data);
        if (data != null && data.getData() != null) {
            OB = data.getData();
            // Only the first clothes order is shown; a null or empty order list leaves the page
            // unfilled and no adapter set.
            if (data.getData().getClothesOrder() != null && data.getData().getClothesOrder().size() != 0) {
                suiteDataBean = data.getData().getClothesOrder().get(0).getSuiteInfo();
                ClothesOrderID = data.getData().getClothesOrder().get(0).getClothesOrderID();
                mList = data.getData().getClothesOrder().get(0).getBoxData();
                tv_school.setText("学校" + "  " + data.getData().getClothesOrder().get(0).getStudentInfo().getSchoolName());
                tv_class.setText("班级" + "  " + data.getData().getClothesOrder().get(0).getStudentInfo().getClassName());
                tv_student.setText("学生" + "  " + data.getData().getClothesOrder().get(0).getStudentInfo().getStudentName());
                String cm = data.getData().getClothesOrder().get(0).getSpecExplain();
                String model = data.getData().getClothesOrder().get(0).getSpecModel();
                tv_qian.setText("¥" + data.getData().getClothesOrder().get(0).getOrderTotal());
                //单号
                OrderNumber = data.getData().getClothesOrder().get(0).getClothesOrderID();
                // All four order measurements must differ from "0". For example, 150, 60, 70 and
                // 80 give true, while any single "0" among them gives false.
                if (!"0".equals(data.getData().getClothesOrder().get(0).getHight())
                        && !"0".equals(data.getData().getClothesOrder().get(0).getWaist())
                        && !"0".equals(data.getData().getClothesOrder().get(0).getChest())
                        && !"0".equals(data.getData().getClothesOrder().get(0).getHips())) {
                    isDingZhi = true;
                    change_ok.setVisibility(View.GONE);
                } else {
                    isDingZhi = false;
                    change_ok.setVisibility(View.VISIBLE);
                }

                // getCanEdit must not return null here, since equals is called on it directly.
                CanEdit = data.getData().getClothesOrder().get(0).getCanEdit();
                if (CanEdit.equals("1")) {
                    change_ok.setVisibility(View.VISIBLE);
                } else {
                    change_ok.setVisibility(View.GONE);
                }

                tv_time.setText(data.getData().getClothesOrder().get(0).getOrderDateTime());
                String f_num = data.getData().getClothesOrder().get(0).getNeedInvoice();
                int index = 0;
                for (int b = 0; b < mList.size(); b++) {
                    index += Integer.parseInt(mList.get(b).getPurchaseQty());
                }
                
                // one BoxItem per purchased set, grouped by box
                AppConfig.BoxIdexList.clear();
                // The clear just above stops the static list from carrying boxes over from an
                // earlier order, so entry i here matches mList row i. For example, a box with
                // PurchaseQty "2" gets one BuyDataBean holding two BoxItems, each copying that
                // box's id, spec text, model and name. Every PurchaseQty must parse as an int; a
                // non-numeric value throws NumberFormatException.
                for(int i = 0;i < mList.size();i++){
                    int num = Integer.parseInt(mList.get(i).getPurchaseQty());
                    BuyDataBean BoxIdex = new BuyDataBean();
                    BoxIdex.setBoxID(mList.get(i).getClothesBoxID());
                    AppConfig.BoxIdexList.add(BoxIdex);
                    for(int y = 0;y < num;y++){
                        if (AppConfig.BoxIdexList.get(i).getBoxID().equals(mList.get(i).getClothesBoxID())) {
                            BoxItem boxItem = new BoxItem();
                            boxItem.setBoxID(mList.get(i).getClothesBoxID());
                            boxItem.setSpecExplain(mList.get(i).getSpecExplain());
                            boxItem.setSpecModel(mList.get(i).getSpecModel());
                            boxItem.setBoxName(mList.get(i).getBoxName());
                            AppConfig.BoxIdexList.get(i).getBoxList().add(boxItem);
                        }
                    }
                }
                
                // Any NeedInvoice value other than "0" counts as wanting an invoice; in both
                // branches the saved invoice title is put into ed_title.
                if (f_num.equals("0")) {
                    check.setChecked(false);
                    linear_fp.setVisibility(View.GONE);
                    ed_title.setText(data.getData().getClothesOrder().get(0).getInvoiceTitle());
                } else {
                    check.setChecked(true);
                    linear_fp.setVisibility(View.VISIBLE);
                    ed_title.setText(data.getData().getClothesOrder().get(0).getInvoiceTitle());
                }
                // Only the size label 特号, after trimming, swaps root1 out for root2; any other
                // label hides root2 and leaves root1 as laid out.
                if (cm.trim().equals("特号")) {
                    root1.setVisibility(View.GONE);
                    root2.setVisibility(View.VISIBLE);
                } else {
                    root2.setVisibility(View.GONE);
                }
                tv_cm.setText("尺码" + "   " + data.getData().getClothesOrder().get(0).getSpecExplain());
                //性别
                sex = data.getData().getClothesOrder().get(0).getStudentInfo().getSex();
                // Sex "1" shows male; any other value, including an empty one, shows female.
                if (sex.trim().equals("1")) {
                    tv_sex.setText("性别" + "  " + "男");
                } else {
                    tv_sex.setText("性别" + "  " + "女");
                }
                // The measurements shown here come from StudentInfo, while isDingZhi above was
                // computed from the order's own values.
                sg = data.getData().getClothesOrder().get(0).getStudentInfo().getHeight();
                tw = data.getData().getClothesOrder().get(0).getStudentInfo().getHips();
                xw = data.getData().getClothesOrder().get(0).getStudentInfo().getChest();
                yw = data.getData().getClothesOrder().get(0).getStudentInfo().getWaist();
                tv_sg.setText("身高" + "  " + sg);
                tv_yw.setText("腰围" + "  " + yw);
                tv_tw.setText("臀围" + "  " + tw);
                tv_xw.setText("胸围" + "  " + xw);
                State = data.getData().getClothesOrder().get(0).getOrderStatus();//返回的状态
                // Only status "0" shows the bottom bar.
                if (State.equals("0")) {
                    linear_bottom.setVisibility(View.VISIBLE);
                } else {
                    linear_bottom.setVisibility(View.GONE);
                }
                // A new adapter is attached on each successful load so the list reflects the
                // replaced mList.
                Myadapter1 adapter1 = new Myadapter1();
                mListview.setAdapter(adapter1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_ok://确定保存修改
               changeOrder();
                break;
            default:
                break;
        }

    }

    /**
     * The current sizes are taken from BoxIdexList rather than mList, so edits made in ChangeSize
     * reach the server only if they are written back into that shared list.
     */
    private void changeOrder() {
        HttpRequestTool<BaseModel<OrderClothsID>> http = new HttpRequestTool<>();
        TypeToken<BaseModel<OrderClothsID>> token = new TypeToken<BaseModel<OrderClothsID>>() {
        };
        // This callback is separate from the activity's own, so the save result never goes through
        // the load-time success.
        http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<OrderClothsID>>() {
            @Override
            public void success(BaseModel<OrderClothsID> data) {
                dissmisCustomProgressDialog();
                if (data != null) {
                    // A false status shows the server's message and keeps the screen open; a null
                    // model does nothing beyond closing the dialog.
                    if (!data.getStatus()) {
                        Toast.makeText(NewSelectOrder.this, data.getStext(), Toast.LENGTH_SHORT).show();
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void requestType(String Type) {

            }

            @Override
            public void failed(VolleyError error) {
                // String.valueOf turns a null message into the text "null" before logging.
                Log.e("error", String.valueOf(error.getMessage()));
                Toast.makeText(NewSelectOrder.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
        ChangeOrderBean bean = new ChangeOrderBean();
        List<BoxItem> list = new ArrayList<>();
        // Flattens every box's items in box order. For example, boxes with 2 sets and 1 set give a
        // body of 3 BoxItems, with the first box's items first.
        if(AppConfig.BoxIdexList.size() > 0){
            for(int i = 0;i < AppConfig.BoxIdexList.size();i++){
                for(int y = 0;y < AppConfig.BoxIdexList.get(i).getBoxList().size();y++){
                    list.add(AppConfig.BoxIdexList.get(i).getBoxList().get(y));
                }
            }
        }
       
        
        bean.setBoxList(list);
        http.setBodyData(bean);
        // The save carries the stored token and OrderNumber in the query, and the ChangeOrderBean
        // body holds only the flattened item list.
        http.cloneRequest(1, "https://api.uniform-shop.example/api/common.ashx?action=modifylothesOrder&uid=" + SharedPreferencesUtil.getInstance().getToken()
                + "&orderid=" + OrderNumber, token, "modifylothesOrder");
    }


    @Override
    protected void onDestroy() {
        unRegisterPay();
        // BoxIdexList is static and shared, so it is cleared here as well as before each rebuild,
        // and the next order screen starts empty.
        AppConfig.BoxIdexList.clear();
        super.onDestroy();
    }

    /**
     * One row per mList box; each row position is also the index into BoxIdexList.
     */
    class Myadapter1 extends BaseAdapter {


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            hodlerview hodle;
            // Rows are recycled through a holder stored in the view tag, so the view lookups run
            // only when a row is first inflated.
            if (convertView == null) {
                hodle = new hodlerview();
                convertView = View.inflate(NewSelectOrder.this, R.layout.new_item_listview1, null);
                hodle.img_box = (ImageView) convertView.findViewById(R.id.img_box);
                hodle.tv_box_m = (TextView) convertView.findViewById(R.id.tv_box_m);
                hodle.tv_box_t = (TextView) convertView.findViewById(R.id.tv_box_title);
                hodle.edit_num = (TextView) convertView.findViewById(R.id.edit_num);
                hodle.edit_num_change = (TextView) convertView.findViewById(R.id.edit_num_change);
                convertView.setTag(hodle);
            } else {
                hodle = (hodlerview) convertView.getTag();
            }
            // The image path from the server is appended to a fixed host before loading.
            Glide.with(NewSelectOrder.this).load("http://api.uniform-shop.example" + mList.get(position).getImageUrl()).into(hodle.img_box);
            hodle.tv_box_t.setText(mList.get(position).getBoxName());
            hodle.tv_box_m.setText("￥" + mList.get(position).getSalePrice());
            hodle.edit_num.setText(mList.get(position).getPurchaseQty() + "套");
            if (!isDingZhi) {
                hodle.edit_num_change.setVisibility(View.VISIBLE);
            } else {
                hodle.edit_num_change.setVisibility(View.GONE);
            }
            // The final visibility follows CanEdit, matching the save button state set in success.
            if("1".equals(CanEdit)){
                hodle.edit_num_change.setVisibility(View.VISIBLE);
            }else{
                hodle.edit_num_change.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled row's button opens the box at its
            // current position.
            hodle.edit_num_change.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("InflateParams")
                @Override
                public void onClick(View view) {
                    // ChangeSize opens only when this box has at least one item, which means its
                    // PurchaseQty was above zero.
                    if(AppConfig.BoxIdexList.get(position).getBoxList().size() > 0){
                        Intent intent = new Intent(NewSelectOrder.this,ChangeSize.class);
                        if(suiteDataBean != null){
                            intent.putExtra("clothesSuitID",suiteDataBean.getClothesSuitID());
                        }
                        // The item list is passed as Serializable together with the box row;
                        // boxIdex tells ChangeSize which BoxIdexList entry the items came from.
                        intent.putExtra("entity", (Serializable) AppConfig.BoxIdexList.get(position).getBoxList());
                        intent.putExtra("entity1",mList.get(position));
                        intent.putExtra("boxIdex",position);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds the row's views so that recycled rows skip findViewById.
         */
        class hodlerview {
            ImageView img_box;
            TextView tv_box_t;
            TextView tv_box_m;
            TextView edit_num;
            TextView edit_num_change;
        }
    }

}
