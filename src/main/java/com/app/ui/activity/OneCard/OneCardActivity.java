/*
 * Runs a one-card top-up screen: the user picks one of eight preset amounts or types a custom
 * amount, submits a charge request, then pays through a confirm-pay dialog. init wires the views
 * and click handlers and fetches the current card balance, onClick records the choice in select
 * and title, and the submit branch builds the request that requestData posts. A successful submit
 * returns a record id that showPayAlertDialog hands to the inherited payment flow. The payment
 * callbacks close the screen. The fields select, money, title and mPayId carry state from the
 * choice to the submit to the payment, and isShowKeyBoard links the input's touch listener,
 * setJianpan and the keyboard listener.
 */
package com.app.ui.activity.OneCard;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.onecard.CardBancenEntity;
import com.app.bean.onecard.OneCardEntity;
import com.app.bean.onecard.RechargeEntity;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.KeyboardLayout;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.Timer;
import java.util.TimerTask;

public class OneCardActivity extends MyBaseActivity<BaseModel<RechargeEntity>> implements View.OnClickListener {
    /**
     * Icon labels beside each preset amount; they are recoloured together with tv1..tv8 when the
     * selection changes.
     */
    TextView tv_ic1, tv_ic2, tv_ic3, tv_ic4, tv_ic5, tv_ic6, tv_ic7, tv_ic8;
    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;
    TextView tv_blance;
    TextView tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7, tvTitle8, tvTitle9;
    ImageView img;
    LinearLayout mLayout;
    /**
     * Preset amounts, shown in tv1..tv8 by init; index i matches id[i] and the value of select set
     * when that button is clicked, e.g. select 2 submits "5".
     */
    private String[] mSelectValue = new String[]{"10", "20", "5", "10", "5", "5", "6", "5"};
    private EditText mEditTextNumber;
    private KeyboardLayout mKeyboardLayout;
    private ScrollView mScrollView;
    private int isShowKeyBoard = 0; //1点击输入框   2软键盘已弹出   0软键盘已收起
    private int location = 0;//记录光标位置

    /**
     * Payment type chosen in the confirm dialog, forwarded to payRequest.
     */
    private int mCurrentPayType;
    /**
     * Charge record id from the last successful submit; kept in a field because the dialog
     * callback is built only once and must read the newest id, not the one captured when the
     * dialog was first made.
     */
    private String mPayId;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_one_card;
    }

    @Override
    protected String getTitleText() {
        return "一卡通充值";
    }

    /**
     * The click handlers are registered here, so the title and icon views must be bound by
     * initTitle before any click can reach setFristSelectTextColor or setLastSelectTextColor; the
     * balance request goes out last, once tv_blance is bound.
     */
    @Override
    protected void init() {
        mLayout = (LinearLayout) findViewById(R.id.linear_radio9);
        mKeyboardLayout = (KeyboardLayout) findView(R.id.kl_submit_work);
        mScrollView = (ScrollView) findViewById(R.id.scrollview);
        tv1 = (TextView) findViewById(R.id.tv1_money);
        tv2 = (TextView) findViewById(R.id.tv2_money);
        tv3 = (TextView) findViewById(R.id.tv3_money);
        tv4 = (TextView) findViewById(R.id.tv4_money);
        tv5 = (TextView) findViewById(R.id.tv5_money);
        tv6 = (TextView) findViewById(R.id.tv6_money);
        tv7 = (TextView) findViewById(R.id.tv7_money);
        tv8 = (TextView) findViewById(R.id.tv8_money);
        img = (ImageView) findViewById(R.id.radioMMale_10);
        mLayout.setOnClickListener(this);
        findViewById(R.id.fee_submit).setOnClickListener(this);
        findViewById(R.id.app_title_right_root).setOnClickListener(this);
        mEditTextNumber = (EditText) findView(R.id.radioMale9);
        tv_blance = (TextView) findViewById(R.id.balance);
        ((TextView) findViewById(R.id.app_title_right_id)).setText("充值记录");
        setCheched();
        // Labels come from mSelectValue so the amounts shown and the amounts submitted come from
        // one array.
        tv1.setText(mSelectValue[0]);
        tv2.setText(mSelectValue[1]);
        tv3.setText(mSelectValue[2]);
        tv4.setText(mSelectValue[3]);
        tv5.setText(mSelectValue[4]);
        tv6.setText(mSelectValue[5]);
        tv7.setText(mSelectValue[6]);
        tv8.setText(mSelectValue[7]);
        initTitle();
        // Marking state 1 on touch lets the keyboard listener scroll the input into view when the
        // keyboard opens; returning false leaves the touch to the EditText so focus and cursor
        // still work.
        mEditTextNumber.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isShowKeyBoard = 1;
                return false;
            }
        });
        mKeyboardLayout.setOnkbdStateListener(keb);
        mEditTextNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Cursor position just after the edit, used below to cut out the character that
                // was just typed.
                location = mEditTextNumber.getSelectionStart();
                //小数点后最多2位
                //整数部分超过5位时删除刚输入的字符
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot: "12.345" has its dot at 2 and length 6, so
                    // 6-1-2 = 3 > 2, and the text is cut to index 2+3, giving "12.34". setText
                    // re-enters this watcher, but the corrected text passes every check and is
                    // left alone.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEditTextNumber.setText(s);
                        mEditTextNumber.setSelection(s.length());
                    }
                    // More than five digits before the dot: typing "1" at the start of "12345.6"
                    // gives "112345.6" with location 1, and substring(0,0)+substring(1) removes
                    // that "1", restoring "12345.6".
                    if (s.toString().indexOf(".") > 5) {
                        String mS = s.toString();
                        s = mS.substring(0, location - 1) + mS.substring(location);
                        mEditTextNumber.setText(s);
                        mEditTextNumber.setSelection(s.length());
                    }

                } else {
                    //大于5位数字
                    if (s.toString().length() > 5) {
                        // Without a dot the value is capped at five characters, e.g. "123456"
                        // becomes "12345".
                        s = s.toString().subSequence(0, 5);
                        mEditTextNumber.setText(s);
                        mEditTextNumber.setSelection(s.length());
                    }
                }
                //以点开头的补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEditTextNumber.setText(s);
                    mEditTextNumber.setSelection(2);
                }

                // A leading zero may be followed only by a dot: "05" is cut back to "0", while
                // "0.5" is kept; the early return skips nothing further because this is the last
                // check.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEditTextNumber.setText(s.subSequence(0, 1));
                        mEditTextNumber.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // The balance is fetched once per screen creation; it is not refreshed after a top-up
        // because the screen closes on payment.
        getOneBancen();
    }

    /**
     * Binds the nine title labels and eight icon labels; tvTitle9 belongs to the custom-amount
     * row, which has no icon label.
     */
    private void initTitle() {
        tvTitle1 = (TextView) findViewById(R.id.tv_title1);
        tvTitle2 = (TextView) findViewById(R.id.tv_title2);
        tvTitle3 = (TextView) findViewById(R.id.tv_title3);
        tvTitle4 = (TextView) findViewById(R.id.tv_title4);
        tvTitle5 = (TextView) findViewById(R.id.tv_title5);
        tvTitle6 = (TextView) findViewById(R.id.tv_title6);
        tvTitle7 = (TextView) findViewById(R.id.tv_title7);
        tvTitle8 = (TextView) findViewById(R.id.tv_title8);
        tvTitle9 = (TextView) findViewById(R.id.tv_title9);
        tv_ic1 = (TextView) findViewById(R.id.tv_icon1);
        tv_ic2 = (TextView) findViewById(R.id.tv_icon2);
        tv_ic3 = (TextView) findViewById(R.id.tv_icon3);
        tv_ic4 = (TextView) findViewById(R.id.tv_icon4);
        tv_ic5 = (TextView) findViewById(R.id.tv_icon5);
        tv_ic6 = (TextView) findViewById(R.id.tv_icon6);
        tv_ic7 = (TextView) findViewById(R.id.tv_icon7);
        tv_ic8 = (TextView) findViewById(R.id.tv_icon8);
    }


    /**
     * Posts the charge through the inherited shared request tool, created lazily on the first
     * submit with this activity as its callback, so replies arrive in success and failed below;
     * later submits reuse the same tool and type token.
     */
    protected void requestData(OneCardEntity bean) {
        shouCustomProgressDialog();
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<RechargeEntity>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        mHttpRequestTool.setBodyData(bean);
        mHttpRequestTool.cloneRequest(Request.Method.POST, "https://api.school-app.example/api/common.ashx?action=submitCharge", mTypeToken, "submitCharge");
    }

    /**
     * A true status opens the pay dialog with the new record id; a false status shows the server's
     * message; a null reply does nothing here. super.success runs in every case afterwards.
     */
    @Override
    public void success(BaseModel<RechargeEntity> data) {
        if (data != null) {
            if (data.getStatus()) {
                showPayAlertDialog(data.getData().getOnecardChargingRecordID());
            } else {
                Toast.makeText(this, data.getStext(), Toast.LENGTH_SHORT).show();
            }
        }
        super.success(data);
    }


    /**
     * Uses its own local tool and type token, which shadow the inherited fields, and its own
     * callback, so the balance reply (a CardBancenEntity) never reaches the activity's success
     * method that expects a RechargeEntity, and requestData's lazy setup is left untouched.
     */
    private void getOneBancen() {
        shouCustomProgressDialog();
        HttpRequestTool<BaseModel<CardBancenEntity>> mHttpRequestTool = new HttpRequestTool<>();
        TypeToken<BaseModel<CardBancenEntity>> mTypeToken = new TypeToken<BaseModel<CardBancenEntity>>() {
        };
        mHttpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<CardBancenEntity>>() {

            @Override
            public void success(BaseModel<CardBancenEntity> data) {
                // The progress dialog opened above is closed here on any reply, before the status
                // is checked.
                dissmisCustomProgressDialog();
                if (data != null) {
                    if (data.getStatus()) {
                        // Shown only when the status is true; a false status shows a fixed failure
                        // message instead.
                        tv_blance.setText("当前余额：" + data.getData().getCardBalance());
                    } else {
                        Toast.makeText(OneCardActivity.this, "当前一卡通余额获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void requestType(String Type) {

            }

            @Override
            public void failed(VolleyError error) {
                // The failure toast is shown before the error is passed to the activity's error
                // method.
                Toast.makeText(OneCardActivity.this, "当前一卡通余额获取失败", Toast.LENGTH_SHORT).show();
                error(error);
            }
        });
        CardBancenEntity bean = new CardBancenEntity();
        // The stored token is sent as the uid, as in the submit request.
        bean.setUid(SharedPreferencesUtil.getInstance().getToken());
        mHttpRequestTool.setBodyData(bean);
        mHttpRequestTool.cloneRequest(Request.Method.POST, "https://api.school-app.example/api/common.ashx?action=getCardBalance", mTypeToken, "getCardBalance");
    }

    /**
     * Reached for failures of the submit request, which registered this activity as its callback;
     * it calls isVisableView(2) before the base failure handling.
     */
    @Override
    public void failed(VolleyError error) {
        isVisableView(2);
        super.failed(error);
    }

    /**
     * Only registers this activity as click handler on the eight preset buttons; highlighting and
     * recording the selection happen in onClick.
     */
    private void setCheched() {
        // The id array is declared further down, but as a field initializer it is filled at
        // construction, before init calls this method.
        RadioButton btn = ((RadioButton) findViewById(id[0]));
        RadioButton btn1 = ((RadioButton) findViewById(id[1]));
        RadioButton btn2 = ((RadioButton) findViewById(id[2]));
        RadioButton btn3 = ((RadioButton) findViewById(id[3]));
        RadioButton btn4 = ((RadioButton) findViewById(id[4]));
        RadioButton btn5 = ((RadioButton) findViewById(id[5]));
        RadioButton btn6 = ((RadioButton) findViewById(id[6]));
        RadioButton btn7 = ((RadioButton) findViewById(id[7]));


        btn.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);

    }

    /**
     * Button ids in preset order; position i matches mSelectValue[i] and select value i.
     */
    private int[] id = new int[]{R.id.radioMale1, R.id.radioMale2, R.id.radioMale3, R.id.radioMale4, R.id.radioMale5, R.id.radioMale6, R.id.radioMale7, R.id.radioMale8};


    /**
     * Returns every choice to the unselected look (black text, hongbao_w background, custom row
     * included), so that after the following highlight only one choice is marked.
     */
    private void setFristSelectTextColor() {
        tv1.setTextColor(Color.BLACK);
        tv2.setTextColor(Color.BLACK);
        tv3.setTextColor(Color.BLACK);
        tv4.setTextColor(Color.BLACK);
        tv5.setTextColor(Color.BLACK);
        tv6.setTextColor(Color.BLACK);
        tv7.setTextColor(Color.BLACK);
        tv8.setTextColor(Color.BLACK);

        tv_ic1.setTextColor(Color.BLACK);
        tv_ic2.setTextColor(Color.BLACK);
        tv_ic3.setTextColor(Color.BLACK);
        tv_ic4.setTextColor(Color.BLACK);
        tv_ic5.setTextColor(Color.BLACK);
        tv_ic6.setTextColor(Color.BLACK);
        tv_ic7.setTextColor(Color.BLACK);
        tv_ic8.setTextColor(Color.BLACK);

        mLayout.setBackgroundResource(R.drawable.hongbao_w);

        //单选按钮背景颜色
        for (int i = 0; i < id.length; i++) {
            RadioButton btn = ((RadioButton) findViewById(id[i]));
            btn.setBackgroundResource(R.drawable.hongbao_w);
        }
    }


    /**
     * Marks the given preset in red with the hongbao background and stores its trimmed title text
     * in title, which is sent as the charging explanation. The parameter hides the id array field
     * here. An id matching no case changes nothing, and title keeps its previous value.
     */
    private void setLastSelectTextColor(int id) {
        switch (id) {
            case R.id.radioMale1:
                tv1.setTextColor(Color.RED);
                tv2.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.BLACK);
                tv5.setTextColor(Color.BLACK);
                tv6.setTextColor(Color.BLACK);
                tv7.setTextColor(Color.BLACK);
                tv8.setTextColor(Color.BLACK);
                tv_ic1.setTextColor(Color.RED);
                tv_ic2.setTextColor(Color.BLACK);
                tv_ic3.setTextColor(Color.BLACK);
                tv_ic4.setTextColor(Color.BLACK);
                tv_ic5.setTextColor(Color.BLACK);
                tv_ic6.setTextColor(Color.BLACK);
                tv_ic7.setTextColor(Color.BLACK);
                tv_ic8.setTextColor(Color.BLACK);
                findViewById(R.id.radioMale1).setBackgroundResource(R.drawable.hongbao);
                findViewById(R.id.radioMale2).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale3).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale4).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale5).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale6).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale7).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale8).setBackgroundResource(R.drawable.hongbao_w);
                // For preset 1 the explanation sent with the charge becomes the text of tvTitle1,
                // e.g. whatever that label shows at click time.
                title = tvTitle1.getText().toString().trim();
                break;
            case R.id.radioMale2:
                tv1.setTextColor(Color.BLACK);
                tv2.setTextColor(Color.RED);
                tv3.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.BLACK);
                tv5.setTextColor(Color.BLACK);
                tv6.setTextColor(Color.BLACK);
                tv7.setTextColor(Color.BLACK);
                tv8.setTextColor(Color.BLACK);
                tv_ic1.setTextColor(Color.BLACK);
                tv_ic2.setTextColor(Color.RED);
                tv_ic3.setTextColor(Color.BLACK);
                tv_ic4.setTextColor(Color.BLACK);
                tv_ic5.setTextColor(Color.BLACK);
                tv_ic6.setTextColor(Color.BLACK);
                tv_ic7.setTextColor(Color.BLACK);
                tv_ic8.setTextColor(Color.BLACK);
                findViewById(R.id.radioMale1).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale2).setBackgroundResource(R.drawable.hongbao);
                findViewById(R.id.radioMale3).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale4).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale5).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale6).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale7).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale8).setBackgroundResource(R.drawable.hongbao_w);
                title = tvTitle2.getText().toString().trim();
                break;
            case R.id.radioMale3:
                tv1.setTextColor(Color.BLACK);
                tv2.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.RED);
                tv4.setTextColor(Color.BLACK);
                tv5.setTextColor(Color.BLACK);
                tv6.setTextColor(Color.BLACK);
                tv7.setTextColor(Color.BLACK);
                tv8.setTextColor(Color.BLACK);
                tv_ic1.setTextColor(Color.BLACK);
                tv_ic2.setTextColor(Color.BLACK);
                tv_ic3.setTextColor(Color.RED);
                tv_ic4.setTextColor(Color.BLACK);
                tv_ic5.setTextColor(Color.BLACK);
                tv_ic6.setTextColor(Color.BLACK);
                tv_ic7.setTextColor(Color.BLACK);
                tv_ic8.setTextColor(Color.BLACK);
                findViewById(R.id.radioMale1).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale2).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale3).setBackgroundResource(R.drawable.hongbao);
                findViewById(R.id.radioMale4).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale5).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale6).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale7).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale8).setBackgroundResource(R.drawable.hongbao_w);
                title = tvTitle3.getText().toString().trim();
                break;
            case R.id.radioMale4:
                tv1.setTextColor(Color.BLACK);
                tv2.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.RED);
                tv5.setTextColor(Color.BLACK);
                tv6.setTextColor(Color.BLACK);
                tv7.setTextColor(Color.BLACK);
                tv8.setTextColor(Color.BLACK);
                tv_ic1.setTextColor(Color.BLACK);
                tv_ic2.setTextColor(Color.BLACK);
                tv_ic3.setTextColor(Color.BLACK);
                tv_ic4.setTextColor(Color.RED);
                tv_ic5.setTextColor(Color.BLACK);
                tv_ic6.setTextColor(Color.BLACK);
                tv_ic7.setTextColor(Color.BLACK);
                tv_ic8.setTextColor(Color.BLACK);
                findViewById(R.id.radioMale1).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale2).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale3).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale4).setBackgroundResource(R.drawable.hongbao);
                findViewById(R.id.radioMale5).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale6).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale7).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale8).setBackgroundResource(R.drawable.hongbao_w);
                title = tvTitle4.getText().toString().trim();
                break;
            case R.id.radioMale5:
                tv1.setTextColor(Color.BLACK);
                tv2.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.BLACK);
                tv5.setTextColor(Color.RED);
                tv6.setTextColor(Color.BLACK);
                tv7.setTextColor(Color.BLACK);
                tv8.setTextColor(Color.BLACK);
                tv_ic1.setTextColor(Color.BLACK);
                tv_ic2.setTextColor(Color.BLACK);
                tv_ic3.setTextColor(Color.BLACK);
                tv_ic4.setTextColor(Color.BLACK);
                tv_ic5.setTextColor(Color.RED);
                tv_ic6.setTextColor(Color.BLACK);
                tv_ic7.setTextColor(Color.BLACK);
                tv_ic8.setTextColor(Color.BLACK);
                findViewById(R.id.radioMale1).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale2).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale3).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale4).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale5).setBackgroundResource(R.drawable.hongbao);
                findViewById(R.id.radioMale6).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale7).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale8).setBackgroundResource(R.drawable.hongbao_w);
                title = tvTitle5.getText().toString().trim();
                break;
            case R.id.radioMale6:
                tv1.setTextColor(Color.BLACK);
                tv2.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.BLACK);
                tv5.setTextColor(Color.BLACK);
                tv6.setTextColor(Color.RED);
                tv7.setTextColor(Color.BLACK);
                tv8.setTextColor(Color.BLACK);
                tv_ic1.setTextColor(Color.BLACK);
                tv_ic2.setTextColor(Color.BLACK);
                tv_ic3.setTextColor(Color.BLACK);
                tv_ic4.setTextColor(Color.BLACK);
                tv_ic5.setTextColor(Color.BLACK);
                tv_ic6.setTextColor(Color.RED);
                tv_ic7.setTextColor(Color.BLACK);
                tv_ic8.setTextColor(Color.BLACK);
                findViewById(R.id.radioMale1).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale2).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale3).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale4).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale5).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale6).setBackgroundResource(R.drawable.hongbao);
                findViewById(R.id.radioMale7).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale8).setBackgroundResource(R.drawable.hongbao_w);
                title = tvTitle6.getText().toString().trim();
                break;
            case R.id.radioMale7:
                tv1.setTextColor(Color.BLACK);
                tv2.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.BLACK);
                tv5.setTextColor(Color.BLACK);
                tv6.setTextColor(Color.BLACK);
                tv7.setTextColor(Color.RED);
                tv8.setTextColor(Color.BLACK);
                tv_ic1.setTextColor(Color.BLACK);
                tv_ic2.setTextColor(Color.BLACK);
                tv_ic3.setTextColor(Color.BLACK);
                tv_ic4.setTextColor(Color.BLACK);
                tv_ic5.setTextColor(Color.BLACK);
                tv_ic6.setTextColor(Color.BLACK);
                tv_ic7.setTextColor(Color.RED);
                tv_ic8.setTextColor(Color.BLACK);
                findViewById(R.id.radioMale1).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale2).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale3).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale4).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale5).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale6).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale7).setBackgroundResource(R.drawable.hongbao);
                findViewById(R.id.radioMale8).setBackgroundResource(R.drawable.hongbao_w);
                title = tvTitle7.getText().toString().trim();
                break;
            case R.id.radioMale8:
                tv1.setTextColor(Color.BLACK);
                tv2.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.BLACK);
                tv5.setTextColor(Color.BLACK);
                tv6.setTextColor(Color.BLACK);
                tv7.setTextColor(Color.BLACK);
                tv8.setTextColor(Color.RED);
                tv_ic1.setTextColor(Color.BLACK);
                tv_ic2.setTextColor(Color.BLACK);
                tv_ic3.setTextColor(Color.BLACK);
                tv_ic4.setTextColor(Color.BLACK);
                tv_ic5.setTextColor(Color.BLACK);
                tv_ic6.setTextColor(Color.BLACK);
                tv_ic7.setTextColor(Color.BLACK);
                tv_ic8.setTextColor(Color.RED);
                findViewById(R.id.radioMale1).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale2).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale3).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale4).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale5).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale6).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale7).setBackgroundResource(R.drawable.hongbao_w);
                findViewById(R.id.radioMale8).setBackgroundResource(R.drawable.hongbao);
                title = tvTitle8.getText().toString().trim();
                break;

            default:
                break;
        }

    }

    /**
     * -2 means nothing chosen yet, -1 the custom amount row, and 0..7 an index into mSelectValue
     * and id.
     */
    int select = -2;

    /**
     * Waits 500 ms on a Timer thread, then sets state 1, re-registers the keyboard listener and
     * asks the input method to show the keyboard for the custom input; each call starts a new
     * Timer.
     */
    public void setJianpan() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                isShowKeyBoard = 1;
                mKeyboardLayout.setOnkbdStateListener(keb);
                InputMethodManager inputManager = (InputMethodManager) mEditTextNumber.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditTextNumber, 0);
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each preset branch runs in the same order: reset all highlights, store the index,
            // hide and clear the custom input, then highlight the chosen button and record its
            // title.
            case R.id.radioMale1:
                setFristSelectTextColor();
                select = 0;
                setRadioMale();
                setLastSelectTextColor(R.id.radioMale1);
                break;
            case R.id.radioMale2:
                setFristSelectTextColor();
                select = 1;
                setRadioMale();
                setLastSelectTextColor(R.id.radioMale2);
                break;
            case R.id.radioMale3:
                setFristSelectTextColor();
                select = 2;
                setRadioMale();
                setLastSelectTextColor(R.id.radioMale3);
                break;
            case R.id.radioMale4:
                setFristSelectTextColor();
                select = 3;
                setRadioMale();
                setLastSelectTextColor(R.id.radioMale4);
                break;
            case R.id.radioMale5:
                setFristSelectTextColor();
                select = 4;
                setRadioMale();
                setLastSelectTextColor(R.id.radioMale5);
                break;
            case R.id.radioMale6:
                setFristSelectTextColor();
                select = 5;
                setRadioMale();
                setLastSelectTextColor(R.id.radioMale6);
                break;
            case R.id.radioMale7:
                setFristSelectTextColor();
                select = 6;
                setRadioMale();
                setLastSelectTextColor(R.id.radioMale7);
                break;
            case R.id.radioMale8:
                setFristSelectTextColor();
                select = 7;
                setRadioMale();
                setLastSelectTextColor(R.id.radioMale8);
                break;
            //点击调出键盘，获取焦点
            case R.id.linear_radio9:
                // Choosing the custom row clears every preset highlight, sets select to -1, swaps
                // the image for the input, highlights the row and takes tvTitle9 as the
                // explanation before opening the keyboard.
                setFristSelectTextColor();
                select = -1;
                mEditTextNumber.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                mEditTextNumber.requestFocus();
                mLayout.setBackgroundResource(R.drawable.hongbao);
                title = tvTitle9.getText().toString().trim();
                setJianpan();
                break;
            case R.id.fee_submit:
                //充值金额
                String cu = mEditTextNumber.getText().toString();
                // Nothing chosen and nothing typed stops with a prompt to choose an amount.
                if (select == -2 && StringUtil.isEmptyString(cu)) {
                    DebugUntil.createInstance().toastStr("请选择金额！");
                    return;
                }

                // The custom row chosen but left empty stops with a prompt to enter an amount.
                if (select == -1 && StringUtil.isEmptyString(cu)) {
                    DebugUntil.createInstance().toastStr("请输入金额");
                    return;
                }

                // A preset uses its fixed value, e.g. select 0 gives "10"; the custom row sends
                // the typed text as is, e.g. "12.5", already limited by the text watcher to five
                // whole digits and two decimals.
                if (select != -1) {
                    money = mSelectValue[select];
                } else {
                    money = cu;
                }

                // The request carries the stored token as uid, the amount, and the selected title
                // as explanation; money stays in its field because the pay dialog later shows it
                // as the price.
                OneCardEntity data = new OneCardEntity();
                data.setUid(SharedPreferencesUtil.getInstance().getToken());

                data.setChargingMoney(money);
                data.setChargingExplain(title);
                requestData(data);
                break;
            case R.id.app_title_right_root:
                // Opens the top-up history screen from the title bar's right button.
                startMyActivity(RechargeRecordActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Used when a preset is picked: hides the custom input, shows the image in its place and
     * empties the typed text, so a custom value does not stay on screen while a preset is
     * selected.
     */
    public void setRadioMale() {
        mEditTextNumber.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
        mEditTextNumber.clearFocus();
        mEditTextNumber.setText("");
    }

    /**
     * Set on submit and read by showPayAlertDialog, so it always holds the amount of the charge
     * being paid.
     */
    String money;
    /**
     * Set from the label of whichever choice was clicked last; sent as the charging explanation.
     */
    String title;

    private AppConfirmPayDialog mAppConfirmPayDialog;

    /**
     * Builds the dialog and its pay callback only on the first call; each call updates mPayId, the
     * bit id, the category 3 and the price from money, then shows the dialog.
     */
    private void showPayAlertDialog(final String pid) {
        mPayId = pid;
        if (mAppConfirmPayDialog == null) {
            mAppConfirmPayDialog = new AppConfirmPayDialog(this, R.style.shared_dialog);
            mAppConfirmPayDialog.setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall() {

                @Override
                public void call(final int type) {
                    mCurrentPayType = type;
                    // Passes the stored record id, category 3 and the chosen type to the inherited
                    // payRequest; the last argument is null.
                    payRequest(mPayId, 3, mCurrentPayType, null);
                }
            });
        }
        mAppConfirmPayDialog.setBitId(pid);
        mAppConfirmPayDialog.setBizCategory(3);
        mAppConfirmPayDialog.setPayPrice(money);
        mAppConfirmPayDialog.show();
    }

    @Override
    public void accountPaySuccess() {
        mAppConfirmPayDialog.dismiss();
        DebugUntil.createInstance().toastStr("充值成功！");
        finish();
        super.accountPaySuccess();
    }

    @Override
    public void payCall(int type) {
        if (type == 0) {
            finish();
        }
        super.payCall(type);
    }

    @Override
    protected void weiXinPaySuccess() {
        weiXinNotify();
        finish();
    }

    @Override
    protected void onDestroy() {
        unRegisterPay();
        super.onDestroy();
    }

    @Override
    protected void userInfoCall(CampusinnUserProfileBean cal) {
        if (cal != null && cal.getBaseInfo() != null) {
            if (mAppConfirmPayDialog != null) {
                mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo().getAccountBalance());
            }
        }
        super.userInfoCall(cal);
    }

    /**
     * Keyboard state machine driven by isShowKeyBoard: a touch or setJianpan sets 1, the keyboard
     * opening in state 1 scrolls to the bottom so the input stays visible and moves to 2, and
     * closing in state 2 scrolls again and returns to 0. Events in any other state are ignored,
     * e.g. a close while still in state 1.
     */
    public KeyboardLayout.onKybdsChangeListener keb =
            new KeyboardLayout.onKybdsChangeListener() {
                @Override
                public void onKeyBoardStateChange(int state) {
                    switch (state) {
                        case -3://软件盘弹出
                            if (isShowKeyBoard == 1) {
                                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                isShowKeyBoard = 2;
                                // Focus is requested again after the scroll so the input keeps the
                                // cursor once the keyboard is up.
                                mEditTextNumber.requestFocus();
                            }
                            break;
                        case -2://软件盘收起
                            if (isShowKeyBoard == 2) {
                                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                isShowKeyBoard = 0;
                            }

                            break;
                        default:
                            break;
                    }
                }
            };
}
