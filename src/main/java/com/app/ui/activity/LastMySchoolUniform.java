/*
 * Shows a confirm-order screen for a school uniform order and lets the user submit and pay for it.
 * When the activity is set up it loads the order by the id passed in the intent. The first
 * returned order fills the student and size panels, and its boxes and their single items drive two
 * nested list adapters. A per-box list of maps holds each single item's minimum and current count,
 * and a handler recomputes the set count and price from it after every change. Submitting builds a
 * detail string from the same state, and the returned order id opens the pay dialog; a successful
 * payment moves on to the order-state screen.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.BoxDataBean;
import com.app.bean.ClothOrderBean;
import com.app.bean.OrderClothDetailedBean;
import com.app.bean.OrderClothsID;
import com.app.bean.OrderSchoolBean;
import com.app.bean.SingleDataBean;
import com.app.bean.SpectableDataBean;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.view.NestListView;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Confirm-order activity whose base type is parameterised with the order-data response model that
 * success() receives from requestData().
 */
public class LastMySchoolUniform extends MyBaseActivity<BaseModel<OrderSchoolBean>> implements View.OnClickListener {
    /**
     * One inner list per box in mList, in the same order, with one map per single item holding
     * "min" (its packing quantity) and "num" (its current count).
     */
    List<List<Map<String, String>>> minList;
    /**
     * Packing quantity of each box, added in success() in box order.
     */
    List<String> mList1;
    /**
     * Boxes of the first returned order; index i here matches index i in minList.
     */
    List<BoxDataBean> mList;
    /**
     * First order from the response, read again by requestOrder() for the ids and sizes it
     * submits.
     */
    ClothOrderBean clothBean;
    NestListView mListview;
    Myadapter2 adapter2;
    Button btn;
    private CheckBox check_f;                 //是否需要发票
    private EditText edit_f;                 //是否需要发票 抬头
    /**
     * Invoice flag: 1 while the invoice checkbox is checked and 0 otherwise; requestOrder() reads
     * it to set the invoice fields.
     */
    private int FFF = 0;
    private TextView cover;                  //一共多少件
    private TextView cover_price;           //商品价格
    private AppConfirmPayDialog mAppConfirmPayDialog;
    /**
     * Last pay type chosen in the dialog; only values below 4 lead to a pay request.
     */
    private int mCurrentPayType;
    LinearLayout ll_clothing;
    LinearLayout root1;
    LinearLayout root2;
    int type;
    TextView tv_cm;
    SpectableDataBean biao = null;
    /**
     * Order id returned on submit, passed on to the order-state screen after payment.
     */
    private String OrderId = null;

    @Override
    protected int getActivitylayout() {
        return R.layout.subscription_payment;
    }

    @Override
    protected String getTitleText() {
        return "确认订单";
    }

    /**
     * Binds the views, shows the clothing section, wires the invoice checkbox and the buy button,
     * then starts the order load.
     */
    @Override
    protected void init() {
        mList1 = new ArrayList<>();
        mList = new ArrayList<>();
        minList = new ArrayList<>();
        mListview = (NestListView) findViewById(R.id.lv1);
        cover = (TextView) findViewById(R.id.cover);

        check_f = (CheckBox) findViewById(R.id.check_f);
        edit_f = (EditText) findViewById(R.id.edit_f);

        cover_price = (TextView) findViewById(R.id.cover_price);
        ll_clothing = (LinearLayout) findViewById(R.id.ll_clothing);
        root1 = (LinearLayout) findViewById(R.id.root1);
        root2 = (LinearLayout) findViewById(R.id.root2);

        tv_class = (TextView) findViewById(R.id.tv_class);
        tv_tw = (TextView) findViewById(R.id.tv_tw);
        tv_yw = (TextView) findViewById(R.id.tv_yw);
        tv_xw = (TextView) findViewById(R.id.tv_xw);
        tv_sg = (TextView) findViewById(R.id.tv_sg);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_cm = (TextView) findViewById(R.id.tv_cm);
        tv_student = (TextView) findViewById(R.id.tv_student);
        tv_school = (TextView) findViewById(R.id.tv_school);
        btn = (Button) findViewById(R.id.immediately_order);
        ll_clothing.setVisibility(View.VISIBLE);

        // Only records the checkbox state in FFF; the invoice title text is read later, when the
        // order is submitted.
        check_f.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    FFF = 1;
                } else {
                    FFF = 0;
                }
            }
        });

        btn.setOnClickListener(this);
        btn.setText("立即购买");
        requestData();
    }

    TextView tv_class;
    TextView tv_xw;
    TextView tv_yw;
    TextView tv_sg;
    TextView tv_sex;
    TextView tv_tw;
    TextView tv_student;
    TextView tv_school;
    private String sex;
    private String xw;
    private String yw;
    private String sg;
    private String tw;

    /**
     * Builds a fresh request tool with this activity as callback and asks for the order data,
     * using the saved token as uid and the intent's "id" extra as the order id.
     */
    @Override
    protected void requestData() {
        mHttpRequestTool = new HttpRequestTool<>();
        mHttpRequestTool.setHttpCallBackUi(this);
        mTypeToken = new TypeToken<BaseModel<OrderSchoolBean>>() {
        };
        mHttpRequestTool.cloneRequest(0, "https://api.uniform-shop.example/api/common.ashx?action=getClothesOrderData&uid="
                + SharedPreferencesUtil.getInstance().getToken() + "&clothesOrderID=" + getIntent().getStringExtra("id"), mTypeToken, "getClothesOrderData");
        // The base class call runs after the request is queued.
        super.requestData();
    }

    /**
     * Fills the screen from the first element of the returned order list; a null response or null
     * data leaves everything unchanged.
     */
    @Override
    public void success(BaseModel<OrderSchoolBean> data) {
        super.success(data);
        if (data != null && data.getData() != null) {
            clothBean = data.getData().getClothesOrder().get(0);
            mList = data.getData().getClothesOrder().get(0).getBoxData();

            tv_school.setText("学校  " + data.getData().getClothesOrder().get(0).getStudentInfo().getSchoolName());
            tv_class.setText("班级  " + data.getData().getClothesOrder().get(0).getStudentInfo().getClassName());
            tv_student.setText("学生  " + data.getData().getClothesOrder().get(0).getStudentInfo().getStudentName());
            // Sex code "1" shows as male, and any other value shows as female.
            if (data.getData().getClothesOrder().get(0).getSex().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            tv_sex.setText("性别 " + sex);
            // A size of "特号" hides the size panel and shows the body-measurement panel; any other
            // size shows the size text instead.
            if (data.getData().getClothesOrder().get(0).getSpecExplain().equals("特号")) {
                root1.setVisibility(View.GONE);
                root2.setVisibility(View.VISIBLE);


                tv_sg.setText("身高  " + data.getData().getClothesOrder().get(0).getHight());
                tv_xw.setText("胸围  " + data.getData().getClothesOrder().get(0).getChest());
                tv_yw.setText("腰围  " + data.getData().getClothesOrder().get(0).getHips());
                tv_tw.setText("臀围  " + data.getData().getClothesOrder().get(0).getWaist());
            } else {
                root1.setVisibility(View.VISIBLE);
                root2.setVisibility(View.GONE);
                tv_cm.setText("尺码 " + data.getData().getClothesOrder().get(0).getSpecExplain());
            }
            //遍历生成小件商品集合
            for (int i = 0; i < mList.size(); i++) {
                // For each box, stores its packing quantity, then one map per single item with its
                // packing quantity as "min" and purchase quantity as "num", so minList lines up
                // with mList.
                List<Map<String, String>> list2 = new ArrayList<>();
                mList1.add(mList.get(i).getPackingQty());
                for (int j = 0; j < mList.get(i).getSingleData().size(); j++) {
                    Map<String, String> man = new HashMap<>();
                    man.put("min", mList.get(i).getSingleData().get(j).getPackingQty());
                    man.put("num", mList.get(i).getSingleData().get(j).getPurchaseQty());
                    list2.add(man);
                }
                minList.add(list2);
            }
            // Totals are computed through the handler before the list adapter is set.
            mHandler.sendEmptyMessage(0);
            Myadapter1 adapter1 = new Myadapter1();
            mListview.setAdapter(adapter1);
        }
    }

    /**
     * Handler used for UI updates from the list buttons and the order callback: what 0 recomputes
     * totals, and what 1 opens the pay dialog with the order id in obj.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The set count sums box packing quantities; the price sums sale price times "num"
                // over the single items only.
                case 0:      //计算总价   套数    大小件商品
                    int index = 0;
                    // Example: two boxes with packing quantities "1" and "2" give 3 sets.
                    for (int b = 0; b < mList.size(); b++) {
                        index += Integer.parseInt(mList.get(b).getPackingQty());
                    }
                    // BigDecimal keeps the decimal prices exact; for example singles at 25.50 x 2
                    // and 10 x 1 give 61.00.
                    BigDecimal mm = new BigDecimal("0");
                    for (int i = 0; i < minList.size(); i++) {
                        for (int j = 0; j < minList.get(i).size(); j++) {
                            BigDecimal b = new BigDecimal(mList.get(i).getSingleData().get(j).getSalePrice());
                            BigDecimal b2 = new BigDecimal(minList.get(i).get(j).get("num"));
                            BigDecimal b4 = b.multiply(b2);
                            mm = b4.add(mm);
                        }
                    }
                    // The price label begins with "￥", and case 1 relies on that prefix being one
                    // character.
                    cover.setText("" + index + "套");
                    cover_price.setText(("￥" + mm));
                    break;
                case 1:
                    // The amount is the price label minus its first character, for example
                    // "￥61.00" becomes "61.00"; the token and "CLOTHESORDER" are passed as user id
                    // and business category.
                    showPayAlertDialog(SharedPreferencesUtil.getInstance().getToken(), "CLOTHESORDER", msg.obj.toString(),
                            cover_price.getText().toString().substring(1), "BALANCE");
                    break;
            }
        }
    };

    /**
     * Only the buy button is handled here; it submits the order.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.immediately_order:      //立即订购
                requestOrder();
                break;
        }
    }

    /**
     * Submits the order with a detail string built from the current counts; on success the new
     * order id goes to the handler, which opens the pay dialog.
     */
    private void requestOrder() {
        HttpRequestTool<BaseModel<OrderClothsID>> clothsOrder = new HttpRequestTool<>();
        TypeToken<BaseModel<OrderClothsID>> typeToken = new TypeToken<BaseModel<OrderClothsID>>() {
        };
        // Callback for the submit request only; it is kept apart from the activity's own callback,
        // which handles the order-data response.
        clothsOrder.setHttpCallBackUi(new HttpCallBackUi<BaseModel<OrderClothsID>>() {
            public void success(BaseModel<OrderClothsID> data) {
                dissmisCustomProgressDialog();
                if (data != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    // The id is kept in OrderId for the order-state screen and is also sent as the
                    // message object.
                    OrderId = data.getData().getClothesOrderID();
                    msg.obj = data.getData().getClothesOrderID();
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void requestType(String Type) {

            }

            public void failed(VolleyError mError) {
                Log.e("error", String.valueOf(mError.getMessage()));
                Toast.makeText(LastMySchoolUniform.this, String.valueOf(mError.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
        // Each box adds "box|suit_box_0=purchaseQty", followed by one "single|suit_box_single=num"
        // entry per item, with commas between entries.
        String str = "";
        for (int i = 0; i < minList.size(); i++) {
            // The last box is written with a leading comma, because the entry before it, a box's
            // last single item, has no trailing comma.
            if (i == (minList.size() - 1)) {                        //大件商品
                str += ",box|" + clothBean.getSuiteInfo().getClothesSuitID() + "_" + mList.get(i).getClothesBoxID() + "_" + 0 + "=" + mList.get(i).getPurchaseQty()
                        + ",";
            } else {
                str += "box|" + clothBean.getSuiteInfo().getClothesSuitID() + "_" + mList.get(i).getClothesBoxID() + "_" + 0 + "=" + mList.get(i).getPurchaseQty()
                        + ",";
            }

            // Example with two boxes A (items x, y) and B (item z):
            // "box|S_A_0=1,single|S_A_x=2,single|S_A_y=1,box|S_B_0=1,single|S_B_z=3".
            for (int j = 0; j < minList.get(i).size(); j++) {
                if (j != minList.get(i).size() - 1) {
                    str += "single|" + clothBean.getSuiteInfo().getClothesSuitID() + "_" + mList.get(i).getClothesBoxID() + "_" + mList.get(i).getSingleData().get(j).getClothesSingleID() + "="
                            + minList.get(i).get(j).get("num") + ",";
                } else {
                    str += "single|" + clothBean.getSuiteInfo().getClothesSuitID() + "_" + mList.get(i).getClothesBoxID() + "_" + mList.get(i).getSingleData().get(j).getClothesSingleID() + "="
                            + minList.get(i).get(j).get("num");
                }
            }
        }
        // Ids, sizes and body measurements all come from the loaded order; sex uses the text that
        // success() showed.
        OrderClothDetailedBean data = new OrderClothDetailedBean();
        data.setUid(SharedPreferencesUtil.getInstance().getUserId());
        data.setClothesSuitID(clothBean.getSuiteInfo().getClothesSuitID());
        data.setSchoolID(clothBean.getStudentInfo().getSchoolInfoID());
        data.setSpectableID(clothBean.getClothesSpectableID());
        data.setProjectID(clothBean.getProjectInfo().getClothesProjectID());
        data.setStudentID(clothBean.getStudentInfo().getStudentInfoID());
        data.setSpecModel(clothBean.getSpecModel());
        data.setSpecExplain(clothBean.getSpecExplain());

        data.setSex(sex);
        // Student height and weight are sent as "0"; the measurements come from the order fields.
        data.setS_height("0");
        data.setS_weight("0");
        data.setHeight(clothBean.getHight());

        data.setChest(clothBean.getChest());
        data.setWaist(clothBean.getWaist());
        data.setHips(clothBean.getHips());
        // With invoice off, the title is sent empty; with it on, it is the trimmed text, or empty
        // if that is blank.
        if (FFF == 0) {
            data.setNeedInvoice("false");
            data.setInvoiceTitle("");
        } else {
            data.setNeedInvoice("true");
            if (StringUtil.isEmptyString(edit_f.getText().toString().trim())) {
                data.setInvoiceTitle("");
            } else {
                data.setInvoiceTitle(edit_f.getText().toString().trim());
            }
        }
        data.setDetailIDString(str);
        clothsOrder.setBodyData(data);
        // Sends the order body with request code 1 and the "orderschool" tag.
        clothsOrder.cloneRequest(1, "https://api.uniform-shop.example/api/common.ashx?action=submitClothesOrder", typeToken, "orderschool");
    }

    /**
     * The dialog and its listener are made once, on the first call, so the ids in the listener and
     * the bizID set on the dialog stay those of that first call; later calls only update the price
     * and show it again.
     */
    private void showPayAlertDialog(final String mMineId, final String bizCategory, final String bizID, final String mCurrentPayPrices, final String bus) {
        if (mAppConfirmPayDialog == null) {
            mAppConfirmPayDialog = new AppConfirmPayDialog(this, R.style.shared_dialog);
            mAppConfirmPayDialog.setCancelable(false);
            mAppConfirmPayDialog.setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall() {
                @Override
                public void call(int type) {
                    // Type -1 is taken as a finished payment: the success path runs and the dialog
                    // is closed.
                    if (type == -1) {
                        payCall(0);
                        dismissPayDialog();
                    } else {
                        mCurrentPayType = type;
                        // Pay types of 4 or more send no request from here.
                        if (mCurrentPayType < 4) {
                            payRequest(mMineId, bizID, mCurrentPayType, bizCategory, null);
                        }
                    }

                }
            });
            mAppConfirmPayDialog.setBitId(bizID);
            mAppConfirmPayDialog.setBizCategory(6);
        }
        // The price is updated on every call, so a reopened dialog shows the current total.
        mAppConfirmPayDialog.setPayPrice(mCurrentPayPrices);
        mAppConfirmPayDialog.show();
    }

    /**
     * On a successful account-balance payment, switches the dialog view, closes it, then runs the
     * same success path as payCall(0).
     */
    @Override
    public void accountPaySuccess() {
        mAppConfirmPayDialog.changePayAccountView();//修改视图
        mAppConfirmPayDialog.dismiss();//消失
        payCall(0);
        super.accountPaySuccess();
    }

    /**
     * 支付结果回调
     *
     * @param type 0 支付成功
     */
    @Override
    public void payCall(int type) {
        // Only type 0 shows success, opens the order-state screen and closes this one; the base
        // class is called for every type.
        if (type == 0) {
            paySuccess();
            finish();
        }
        super.payCall(type);
    }

    /**
     * For a WeChat payment, notifies first, then shows success and closes this screen.
     */
    @Override
    protected void weiXinPaySuccess() {
        weiXinNotify();
        paySuccess();
        finish();
    }

    /**
     * Opens the order-state screen with the displayed price, the order id from submit, and type 3.
     */
    private void paySuccess() {
        Toast.makeText(LastMySchoolUniform.this, "支付成功", Toast.LENGTH_SHORT).show();

        Intent in = new Intent(LastMySchoolUniform.this, ClothStateActivity.class);
        // Passes the label's CharSequence, including the "￥" prefix.
        in.putExtra("mm", cover_price.getText());
        in.putExtra("id", OrderId);
        in.putExtra("type", 3);
        startActivity(in);
    }

    /**
     * Unregisters the payment receiver before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        unRegisterPay();
        super.onDestroy();
    }

    /**
     * Hides the first pay panel and shows the second one in this activity's layout.
     */
    public void changePayAccountView() {
        findViewById(R.id.order_pay_root_2_1).setVisibility(View.GONE);
        findViewById(R.id.order_pay_root_2_2).setVisibility(View.VISIBLE);
    }

    /**
     * Updates the balance shown in the pay dialog when profile data arrives, but only once the
     * dialog exists.
     */
    @Override
    protected void userInfoCall(CampusinnUserProfileBean cal) {
        //修改余额总数
        if (cal != null && cal.getBaseInfo() != null && mAppConfirmPayDialog != null) {
            mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo().getAccountBalance());

        }
        super.userInfoCall(cal);
    }

    /**
     * Outer list adapter: one row per box, with a nested list of that box's single items.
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

        /**
         * Reuses the row's view holder when possible, then fills the image, name, price and
         * purchase quantity from mList and builds a new item adapter for the row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            hodlerview hodle;
            if (convertView == null) {
                hodle = new hodlerview();
                convertView = View.inflate(LastMySchoolUniform.this, R.layout.item_listview, null);
                hodle.img_box = (ImageView) convertView.findViewById(R.id.img_box);
                hodle.tv_box_m = (TextView) convertView.findViewById(R.id.tv_box_m);
                hodle.tv_box_t = (TextView) convertView.findViewById(R.id.tv_box_title);
                hodle.linear_add = (LinearLayout) convertView.findViewById(R.id.linear_add);
                hodle.linear_jj = (LinearLayout) convertView.findViewById(R.id.linear_jj);
                hodle.edit_num = (EditText) convertView.findViewById(R.id.edit_num);          //件数
                hodle.mListview2 = (NestListView) convertView.findViewById(R.id.lv2);
                convertView.setTag(hodle);
            } else {
                hodle = (hodlerview) convertView.getTag();
            }

            // Image paths are relative and are appended to the API host.
            Glide.with(LastMySchoolUniform.this).load("https://api.uniform-shop.example" + mList.get(position).getImageUrl()).into(hodle.img_box);
            hodle.tv_box_t.setText(mList.get(position).getBoxName());
            hodle.tv_box_m.setText("￥  " + mList.get(position).getSalePrice());
            hodle.edit_num.setText(mList.get(position).getPurchaseQty());
            // Each row gets its own Myadapter2 carrying the box index; the field only keeps the
            // one built last.
            adapter2 = new Myadapter2(mList.get(position).getSingleData(), position);
            hodle.mListview2.setAdapter(adapter2);

            return convertView;
        }

        class hodlerview {
            ImageView img_box;                     //大件商品 图片
            EditText edit_num;                     //大件商品 数量
            LinearLayout linear_jj;
            TextView tv_box_m;
            TextView tv_box_t;
            LinearLayout linear_add;
            NestListView mListview2;
        }
    }

    /**
     * Inner list adapter for one box's single items, with buttons that change an item's count.
     */
    class Myadapter2 extends BaseAdapter {
        List<SingleDataBean> list;
        /**
         * Index of the box in mList and minList, used to find each item's count map.
         */
        int pos;

        public Myadapter2(List<SingleDataBean> list, int pos) {
            super();
            this.list = list;
            this.pos = pos;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one single item and attaches new plus and minus listeners on every bind, so each
         * listener uses the current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            hodlerview2 hh;
            if (convertView == null) {
                hh = new hodlerview2();
                convertView = View.inflate(LastMySchoolUniform.this, R.layout.subscription_app_emboitement, null);

                hh.img1 = (ImageView) convertView.findViewById(R.id.uniform_img_one);      //子例子图片
                hh.lin_jj = (LinearLayout) convertView.findViewById(R.id.uniform_jj);
                hh.lin_add = (LinearLayout) convertView.findViewById(R.id.uniform_add);
                hh.edit = (EditText) convertView.findViewById(R.id.uniform_number);     //子例子件数
                hh.txt1 = (TextView) convertView.findViewById(R.id.uniform_txt_title);     //子例子标题
                hh.txt2 = (TextView) convertView.findViewById(R.id.uniform_txt_price);     //子例子价格
                convertView.setTag(hh);
            } else {
                hh = (hodlerview2) convertView.getTag();
            }

            Glide.with(LastMySchoolUniform.this).load("https://api.uniform-shop.example" + list.get(position).getImageUrl()).into(hh.img1);

            //设置件数
            hh.edit.setText(list.get(position).getPurchaseQty());
            //标题
            hh.txt1.setText(list.get(position).getSingleName());
            hh.txt2.setText("￥  " + list.get(position).getSalePrice());

            // Plus button: adds one to the number shown in the field, writes it to the item's
            // "num" map and to the bean, then recomputes the totals.
            class Myclick2 implements View.OnClickListener {
                hodlerview2 hodlerview1;
                int position;

                public Myclick2(hodlerview2 hodlerview1, int position) {
                    super();
                    this.hodlerview1 = hodlerview1;
                    this.position = position;
                }

                public void onClick(View v) {
                    int a = Integer.parseInt(hodlerview1.edit.getText().toString());
                    a++;
                    hodlerview1.edit.setText(a + "");
                    // The map changed here is the one that the totals and the submitted detail
                    // string both read.
                    Map<String, String> mm = minList.get(pos).get(position);
                    mm.put("num", a + "");
                    list.get(position).setPackingQty(a + "");          //数量
                    mHandler.sendEmptyMessage(0);
                }
            }

            // Minus button: removes one only while the shown count is above the item's "min"; for
            // example with min 1, a count of 3 becomes 2, and at 1 nothing happens.
            class Myclick implements View.OnClickListener {
                hodlerview2 hodlerview1;
                int position;

                public Myclick(hodlerview2 hodlerview1, int position) {
                    super();
                    this.hodlerview1 = hodlerview1;
                    this.position = position;
                }

                public void onClick(View v) {
                    int a = Integer.parseInt(hodlerview1.edit.getText().toString());
                    Map<String, String> mm = minList.get(pos).get(position);
                    // The minimum is the item's packing quantity, stored as "min" in success().
                    if (a > Integer.parseInt(mm.get("min").trim())) {            //最少
                        a--;
                        hodlerview1.edit.setText(a + "");
                        list.get(position).setMinQty(Integer.parseInt(list.get(position).getPurchaseQty()) - 1 + "");
                        mm.put("num", a + "");
                        list.get(position).setPackingQty(a + "");          //数量
                        mHandler.sendEmptyMessage(0);
                    }
                }

            }
            // Both listeners share this holder, so they read and update the same count field.
            hodlerview2 hodlerview1 = hh;
            hh.lin_add.setOnClickListener(new Myclick2(hodlerview1, position));
            hh.lin_jj.setOnClickListener(new Myclick(hodlerview1, position));
            return convertView;
        }

        class hodlerview2 {
            ImageView img1;
            LinearLayout lin_jj;
            LinearLayout lin_add;
            TextView txt1;
            TextView txt2;
            EditText edit;
        }
    }
}
