/*
 * Shows one clothing order loaded from the server: student details, size spec, invoice setting,
 * and a nested list of boxes (sets) with their single items, plus set and piece counts and a total
 * price. init binds the views and calls requestData, and the parsed response arrives in success.
 * success fills the header views, builds minList to match the box and item lists, queues handler
 * message 0 to compute totals and attaches the box adapter. The buy button queues message 1, which
 * opens a pay dialog built on first use, with the amount read back from the total-price view. The
 * payment callbacks show a toast and close the activity on success.
 */
package com.app.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.bean.BaseModel;
import com.app.bean.BoxDataBean;
import com.app.bean.OrderSchoolBean;
import com.app.bean.SingleDataBean;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.http.HttpRequestTool;
import com.app.ui.view.NestListView;
import com.app.ui.view.dialog.AppConfirmPayDialog;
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
 * Typed on BaseModel<OrderSchoolBean> so that success receives the order response; it also handles
 * its own button clicks.
 */
public class SelectOrderActivity extends MyBaseActivity<BaseModel<OrderSchoolBean>>implements View.OnClickListener{

    NestListView mListview;
    TextView tv_class;
    TextView tv_cm;
    TextView tv_num;
    TextView tv_qian;
    TextView tv_school;
    TextView tv_student;
    TextView tv_time;
    TextView tv_yw;
    TextView tv_tw;
    TextView tv_sg;
    TextView tv_sex;
    EditText ed_title;
    TextView tv_xw;
    CheckBox check;
    LinearLayout ll_clothing;
    /**
     * Id of the loaded order; it stays null until success finds at least one order, and is then
     * passed to the pay dialog as the business id.
     */
    private String ClothesOrderID = null;
    int type;
    LinearLayout root1;
    LinearLayout root2;
    //套数
    private TextView cover;
    //件数
    private TextView tv_num2;
    //总价格
    private TextView cover_price;
    LinearLayout linear_bottom;
    Button btn;
    LinearLayout linear_fp;
    /**
     * Status of the loaded order; only "0" keeps the bottom bar visible.
     */
    private String State = "0";
    /**
     * Box list of the first order, replaced in success; index i here matches index i in minList.
     */
    List<BoxDataBean> mList;
    List<SingleDataBean> mList1;
    /**
     * Per box, one map per single item holding "min" and "num", both set from that item's purchase
     * quantity; the handler multiplies "num" by the item's sale price, so the outer and inner
     * sizes must line up with mList and each box's single items.
     */
    List<List<Map<String,String>>>minList;
    private String yw;
    private String tw;

    private String xw;

    private String sex;
    private String sg;
    /**
     * Whole response payload, stored before the empty-order check.
     */
    OrderSchoolBean OB;
    /**
     * 支付弹框
     */
    private AppConfirmPayDialog mAppConfirmPayDialog;

    @Override
    protected int getActivitylayout() {
        return R.layout.selectorder;
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    protected void init() {
        // minList must exist before success appends to it.
        mList = new ArrayList<>();
        minList = new ArrayList<>();

        mListview = (NestListView)findViewById(R.id.lv_11);

        cover = (TextView)findViewById(R.id.cover);
        cover_price = (TextView)findViewById(R.id.cover_price);
        root1 = (LinearLayout)findViewById(R.id.root1);
        root2 = (LinearLayout)findViewById(R.id.root2);
        ll_clothing = (LinearLayout)findViewById(R.id.ll_clothing);
        linear_bottom = (LinearLayout)findViewById(R.id.linear_bottom);

        root1 = (LinearLayout)findViewById(R.id.root1);
        tv_qian = (TextView)findViewById(R.id.tv_qian);
        tv_num2 = (TextView)findViewById(R.id.tv_num2);


        check = (CheckBox)findViewById(R.id.check);
        linear_fp=(LinearLayout)findViewById(R.id.linear_fp);
        ed_title = (EditText)findViewById(R.id.ed_title);

        root2 = (LinearLayout)findViewById(R.id.root2);
        tv_class = (TextView)findViewById(R.id.tv_class);
        tv_tw = (TextView)findViewById(R.id.tv_tw);
        tv_num = (TextView)findViewById(R.id.tv_num);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_yw = (TextView)findViewById(R.id.tv_yw);
        tv_xw = (TextView)findViewById(R.id.tv_xw);
        tv_sg = (TextView)findViewById(R.id.tv_sg);
        tv_sex = (TextView)findViewById(R.id.tv_sex);
        tv_cm = (TextView)findViewById(R.id.tv_cm);
        tv_student = (TextView)findViewById(R.id.tv_student);
        tv_school = (TextView)findViewById(R.id.tv_school);
        btn = (Button)findViewById(R.id.immediately_order);


        btn.setOnClickListener(this);
        btn.setText("立即购买");

        // Loading starts only after every view is bound, because success writes to these views.
        requestData();
    }

    @Override
    protected void requestData() {

        // A fresh request tool is made on each call, with this activity as its UI callback; the
        // type token matches the parameter type of success.
        mHttpRequestTool = new HttpRequestTool<>();
        mHttpRequestTool.setHttpCallBackUi(this);
        mTypeToken = new TypeToken<BaseModel<OrderSchoolBean>>() {
        };
        String str = "https://api.campus.example/api/common.ashx?action=getClothesOrderData";
        // The query carries the stored user token and the order id passed in the launching
        // intent's "id" extra; request code 0 and the tag are handed to the tool as they are.
        mHttpRequestTool.cloneRequest(0,
                str + "&uid=" + SharedPreferencesUtil.getInstance().getToken()+
                        "&clothesOrderID="+getIntent().getStringExtra("id"),

                mTypeToken,
                "submitLivePayRecord");

        super.requestData();
    }

    @Override
    public void success(BaseModel<OrderSchoolBean> data) {

        super.success(data);
        // Only the first order in the list is shown; a null or empty order list leaves this
        // screen's views untouched and attaches no adapter.
        if (null != data) {
            OB = data.getData();
            if (data.getData().getClothesOrder()== null || data.getData().getClothesOrder().size()== 0) {
                return;
            }
            ClothesOrderID = data.getData().getClothesOrder().get(0).getClothesOrderID();

            mList = data.getData().getClothesOrder().get(0).getBoxData();
            tv_school.setText("学校  " + data.getData().getClothesOrder().get(0).getStudentInfo().getSchoolName());
            tv_class.setText("班级  " + data.getData().getClothesOrder().get(0).getStudentInfo().getClassName());
            tv_student.setText("学生  " + data.getData().getClothesOrder().get(0).getStudentInfo().getStudentName());
            String cm = data.getData().getClothesOrder().get(0).getSpecExplain();
            tv_time.setText(data.getData().getClothesOrder().get(0).getOrderDateTime());
            String f_num = data.getData().getClothesOrder().get(0).getNeedInvoice();

            int index = 0;
            // Sums the box quantities into the set count shown in tv_num, e.g. boxes of 2 and 1
            // give "3套"; a quantity that is not a plain integer makes parseInt throw.
            for (int b = 0; b < mList.size(); b++) {
                index += Integer.parseInt(mList.get(b).getPurchaseQty());

            }

            tv_num.setText(index + "套");
            //0不需要发票 1需要发票
            if (f_num.equals("0")) {
                check.setChecked(false);
                linear_fp.setVisibility(View.GONE);
                ed_title.setText(data.getData().getClothesOrder().get(0).getInvoiceTitle());
            } else {

                check.setChecked(true);
                linear_fp.setVisibility(View.VISIBLE);
                ed_title.setText(data.getData().getClothesOrder().get(0).getInvoiceTitle());
            }
            // Spec 特号 (after trimming) shows root2 and hides root1; every other spec shows root1
            // instead.
            if (cm.trim().equals("特号")) {
                //特号
                root1.setVisibility(View.GONE);
                root2.setVisibility(View.VISIBLE);

            } else {//常规
                root1.setVisibility(View.VISIBLE);
                root2.setVisibility(View.GONE);

            }
            tv_cm.setText("尺码   "+data.getData().getClothesOrder().get(0).getSpecExplain());
            sex = data.getData().getClothesOrder().get(0).getStudentInfo().getSex();

            // Only "1" maps to 男; any other value, including an empty one, shows 女.
            if (sex.trim().equals("1")) {
                tv_sex.setText("性别  " + "男");
            } else {
                tv_sex.setText("性别  " + "女");
            }
            sg = data.getData().getClothesOrder().get(0).getStudentInfo().getHeight();
            // tw is the 臀围 (hips) row, xw the 胸围 (chest) row.
            tw = data.getData().getClothesOrder().get(0).getStudentInfo().getHips();
            xw = data.getData().getClothesOrder().get(0).getStudentInfo().getChest();
            yw = data.getData().getClothesOrder().get(0).getStudentInfo().getWaist();
            tv_sg.setText("身高  " + sg);
            tv_yw.setText("腰围  " + yw);
            tv_tw.setText("臀围  " + tw);
            tv_xw.setText("胸围  " + xw);
            State =  data.getData().getClothesOrder().get(0).getOrderStatus();
            // The bottom bar is shown only for status "0" and hidden for every other status.
            if(State.equals("0")){
                linear_bottom.setVisibility(View.VISIBLE);
            }else{
                linear_bottom.setVisibility(View.GONE);
            }

            // Builds minList in the same box and item order as mList, which the handler's price
            // loop relies on when it reads both with the same i and j.
            for(int i = 0;i<mList.size();i++){
                List<Map<String,String>>list2 = new ArrayList<>();

                for(int j = 0; j<mList.get(i).getSingleData().size();j++){
                    Map<String,String>man =new HashMap<>();
                    man.put("min",mList.get(i).getSingleData().get(j).getPurchaseQty());
                    man.put("num",mList.get(i).getSingleData().get(j).getPurchaseQty());
                    list2.add(man);
                }
                minList.add(list2);
            }
            // Queued rather than run directly, so totals are computed when the handler processes
            // message 0, after success has returned and minList is complete.
            mHandler.sendEmptyMessage(0);
            Myadapter1 adapter1 = new Myadapter1();
            mListview.setAdapter(adapter1);

        }

    }

    /**
     * Handler bound to the thread that builds the activity; message 0 recomputes the totals and
     * message 1 opens the pay dialog.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    // index counts sets from box quantities and index1 counts pieces from every
                    // single item's quantity; with boxes of 2 and 1 holding items of 2, 3 and 1,
                    // the views show "3套" and "6件".
                    int index = 0;
                    int index1 = 0;
                    for (int b = 0; b < mList.size(); b++) {
                        index += Integer.parseInt(mList.get(b).getPurchaseQty());
                        for (int s = 0; s < mList.get(b).getSingleData().size(); s++) {
                            index1 += Integer.parseInt(mList.get(b).getSingleData().get(s).getPurchaseQty());
                        }
                    }
                    BigDecimal mm = new BigDecimal("0");
                    // The total is the sum of each single item's sale price times its "num" value,
                    // and box prices are not added; for items 45.50 × 2 and 30 × 3, BigDecimal
                    // gives 91.00 + 90 = 181.00, shown as "￥181.00" in both price views.
                    for (int i = 0; i < minList.size(); i++) {
                        for (int j = 0; j < minList.get(i).size(); j++) {
                            BigDecimal b = new BigDecimal(mList.get(i).getSingleData().get(j).getSalePrice());
                            BigDecimal b1 = new BigDecimal(minList.get(i).get(j).get("num"));

                            BigDecimal b2 = b.multiply(b1);
                            mm = b2.add(mm);
                        }
                    }

                    cover.setText(index + "套");
                    tv_num2.setText(index1 + "件");
                    cover_price.setText("￥" + mm);
                    tv_qian.setText("￥" + mm);
                    break;

                case 1:
                    // The pay amount is read back from cover_price with its one-character "￥"
                    // prefix dropped, so it relies on message 0 having written the text in that
                    // form; the order id comes from success.
                    showPayAlertDialog(SharedPreferencesUtil.getInstance().getToken(), "CLOTHESORDER", ClothesOrderID, cover_price.getText().toString().substring(1), "BALANCE");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * One row per box of mList; each row nests a list of that box's single items.
     */
    class Myadapter1 extends BaseAdapter{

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


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View holder pattern: a new row is inflated and its views cached in the tag only when
            // no recycled view is offered.
            hodlerview hodle = null;
            if (convertView == null) {
                hodle = new hodlerview();
                convertView = View.inflate(SelectOrderActivity.this, R.layout.item_listview1, null);
                hodle.mListview2=(NestListView)convertView.findViewById(R.id.lv2);
                hodle.img_box=(ImageView)convertView.findViewById(R.id.img_box);
                hodle.tv_box_m=(TextView)convertView.findViewById(R.id.tv_box_m);
                hodle.tv_box_t=(TextView)convertView.findViewById(R.id.tv_box_title);
                hodle.edit_num = (EditText)convertView.findViewById(R.id.edit_num);
                convertView.setTag(hodle);
            } else {
                hodle = (hodlerview) convertView.getTag();
            }

            // Image paths from the server are relative and are prefixed with the API host.
            Glide.with(SelectOrderActivity.this).load("https://api.campus.example" + mList.get(position).getImageUrl()).into(hodle.img_box);
            hodle.tv_box_t.setText(mList.get(position).getBoxName());
            hodle.tv_box_m.setText("￥ " + mList.get(position).getSalePrice());
            hodle.edit_num.setText(mList.get(position).getPurchaseQty());

            // A new item adapter is built on every bind, so a recycled row always shows the items
            // of the box at this position.
            Myadapter2 adapter2 = new Myadapter2(mList.get(position).getSingleData(), position);

            hodle.mListview2.setAdapter(adapter2);

            return convertView;
        }

        class hodlerview {	ImageView img_box;
            TextView tv_box_m;
            EditText  edit_num;
            TextView tv_box_t;
            NestListView mListview2;
        }
    }

    /**
     * Lists the single items of one box, showing image, quantity, name and price; the box position
     * is stored alongside the list.
     */
    class Myadapter2 extends BaseAdapter{
        List<SingleDataBean> list;
        int pos;

        public Myadapter2(List<SingleDataBean> list, int position) {
            this.list=list;
            this.pos=position;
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Same holder reuse as the box rows, applied to the item row layout.
            hodlerview2 hh = null;
            if (convertView == null) {
                hh = new hodlerview2();
                convertView = View.inflate(SelectOrderActivity.this, R.layout.subscription_app_emboitement1, null);
                hh.img1=(ImageView) convertView.findViewById(R.id.uniform_img_one);
                hh.lin_jj=(LinearLayout) convertView.findViewById(R.id.uniform_jj);
                hh.lin_add=(LinearLayout) convertView.findViewById(R.id.uniform_add);
                hh. edit=(EditText) convertView.findViewById(R.id.uniform_number);
                hh.txt1=(TextView) convertView.findViewById(R.id.uniform_txt_title);
                hh.txt2=(TextView) convertView.findViewById(R.id.uniform_txt_price);

                convertView.setTag(hh);
            }else {
                hh = (hodlerview2) convertView.getTag();
            }

            Glide.with(SelectOrderActivity.this).load("https://api.campus.example" +list.get(position).getImageUrl()).into(hh.img1);
            // The quantity field shows the purchased count as text taken straight from the item.
            hh. edit.setText(list.get(position).getPurchaseQty());
            hh.txt1.setText(list.get(position).getSingleName());
            hh.txt2.setText("￥"+list.get(position).getSalePrice());

            return convertView;
        }

        class hodlerview2 {
            ImageView img1;
            LinearLayout lin_jj;
            LinearLayout lin_add;
            EditText edit;
            TextView txt1;
            TextView txt2;
        }

    }

    @Override
    public void onClick(View v) {
        // The buy button posts message 1 instead of opening the dialog directly, so it is handled
        // after a message 0 already waiting on the same queue.
        switch (v.getId()) {

            case R.id.immediately_order:
                mHandler.sendEmptyMessage(1);
                break;

            default:
                break;
        }
    }

    /**
     * 支付弹出框
     *
     * @param uid
     * @param bizCategory
     * @param bitId
     * @param payMoney
     */
    private void showPayAlertDialog(String uid, String bizCategory, String bitId, String payMoney, final String payMethods) {
        // The dialog is built once and then reused; its callback keeps the uid, order id and
        // category from that first call, and only the price is refreshed on later calls.
        if (mAppConfirmPayDialog == null) {
            mAppConfirmPayDialog = new AppConfirmPayDialog(this, R.style.shared_dialog);
            mAppConfirmPayDialog.setCancelable(false);
            mAppConfirmPayDialog.setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall() {
                @Override
                public void call(int type) {
                    // Type -1 goes through payCall(0), which shows the success toast and finishes,
                    // and then the dialog is closed; other types are stored, and only types below
                    // 4 send a pay request, with null as the last argument.
                    if (type == -1) {
                        payCall(0);
                        dismissPayDialog();

                    } else {
                        mCurrentPayType = type;
                        if (mCurrentPayType < 4) {
                            payRequest(uid, bitId, mCurrentPayType, bizCategory, null);
                        }
                    }
                }
            });
            mAppConfirmPayDialog.setBitId(bitId);
            mAppConfirmPayDialog.setBizCategory(6);
        }
        mAppConfirmPayDialog.setPayPrice(payMoney);
        mAppConfirmPayDialog.show();

    }

    /**
     * Last pay type chosen in the dialog, written by its callback.
     */
    private int mCurrentPayType;

    /**
     * Switches the dialog's account view and closes it, then payCall(0) shows the toast and
     * finishes before the base class is told.
     */
    @Override
    public void accountPaySuccess() {
        mAppConfirmPayDialog.changePayAccountView();
        mAppConfirmPayDialog.dismiss();
        payCall(0);
        super.accountPaySuccess();
    }

    @Override
    public void payCall(int type) {
        // Only type 0 counts as success here, with a toast and finish; every type is still passed
        // to the base class.
        if (type == 0) {

            paySuccess();
            finish();
        }
        super.payCall(type);
    }

    /**
     * Calls weiXinNotify first, then shows the toast and closes the activity.
     */
    @Override
    protected void weiXinPaySuccess() {
        //微信支付成功
        weiXinNotify();

        paySuccess();//购物成功
        finish();
    }

    private void paySuccess() {
        //购物成功
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();

    }


    @Override
    protected void onDestroy() {

        // Pay registration is released before the base class tears down.
        unRegisterPay();
        super.onDestroy();
    }

    /**
     * Swaps which of the two pay account panels in this activity's layout is visible.
     */
    public void changePayAccountView() {
        findViewById(R.id.order_pay_root_2_1).setVisibility(View.GONE);
        findViewById(R.id.order_pay_root_2_2).setVisibility(View.VISIBLE);
    }

    @Override
    protected void userInfoCall(CampusinnUserProfileBean cal) {
        // Updates the balance only when a pay dialog already exists and the profile has base info;
        // a null profile goes straight to the base class.
        if (null != cal) {
            if (null != cal.getBaseInfo()) {
                if (mAppConfirmPayDialog != null) {
                    mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo().getAccountBalance());
                }
            }
        }

        super.userInfoCall(cal);
    }
}
