/*
 * Loads the current school-uniform order project and lets the user start an order for one suit.
 * init reads type from the launching intent, binds the click handlers and calls requestData. If no
 * child is bound, requestData opens the BindChild screen and closes; otherwise it asks for the
 * project data with isAll set by type. success picks one of three panels from the project status
 * and the suite list, and fills the list and headline only when that list has entries. A suit
 * chosen in the adapter goes to requestOrder, whose own request decides between PostureActivity
 * and BuyCheckAC.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.OrderClothDetailedBean;
import com.app.bean.OrderSing;
import com.app.bean.work.NewSchoolClothBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.adapter.SubscriptionAdapter;
import com.app.ui.view.NestListView;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SubscriptionXFActivity extends MyBaseActivity<BaseModel<NewSchoolClothBean>> implements View.OnClickListener {
    LinearLayout linear_left;
    LinearLayout linear_right;
    private NestListView lv;
    LinearLayout linear_tt;
    LinearLayout linear_js;
    LinearLayout linear_com;
    private SubscriptionAdapter adapter;
    /**
     * Project ID from the latest success, sent as objid when a suit is ordered; it stays empty
     * until a reply arrives.
     */
    private String clothesProjectID="";
    /**
     * 0 asks for isAll=false and any other value for isAll=true. It is set from the intent and by
     * the continue button, and reset to 0 on each non-null reply.
     */
    int type = 0;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_subscription;
    }

    @Override
    protected String getTitleText() {
        return "校服征订";
    }

    @Override
    protected void emptyLayoutClick() {
        requestData();
        super.emptyLayoutClick();
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 0);
        lv = (NestListView) findViewById(R.id.list_Subscription);
        linear_tt = (LinearLayout) findViewById(R.id.linear_tt);
        linear_js = (LinearLayout) findViewById(R.id.linear_js);
        linear_com = (LinearLayout) findViewById(R.id.linear_com);

        findViewById(R.id.linear_left).setOnClickListener(this);
        findViewById(R.id.tv_select_order_te).setOnClickListener(this);
        findViewById(R.id.tv_continue_te).setOnClickListener(this);

        linear_right = (LinearLayout) findViewById(R.id.linear_right);
        linear_right.setOnClickListener(this);
        requestData();
    }


    /**
     * 设置校服信息
     */
    private void setSchoolUniformInfo(List<NewSchoolClothBean.SuiteDataBean> suitdata,List<NewSchoolClothBean.SuitSummaryBean> suitSummary) {
        adapter = new SubscriptionAdapter(this, suitdata,suitSummary);
        adapter.setOnZhengDingListen(new SubscriptionAdapter.OnZhengDingListen() {
            @Override
            public void onitemclick(String ClothesSuit) {
                // The suit ID comes from the adapter row; the project ID is whatever the last
                // successful load stored.
                requestOrder(ClothesSuit,clothesProjectID);
            }
        });
        lv.setAdapter(adapter);
    }


    @Override
    protected void requestData() {
        // Without a bound child no request is made; the activity opens BindChild and finishes.
        if (!SharedPreferencesUtil.getInstance().getBindChild()) {
            AppConfig.startTypeActivity("BindChild", this, false);
            finish();
        } else {
            // Built once and reused; replies go to this activity's success and failed.
            if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
                mTypeToken = new TypeToken<BaseModel<NewSchoolClothBean>>() {};
                mHttpRequestTool.setHttpCallBackUi(this);
            }
            String id = SharedPreferencesUtil.getInstance().getToken();
            if (type == 0) {
                mHttpRequestTool.cloneRequest(0,
                        "https://api.school.example/api/common.ashx?action=getClothesProjectData&uid=" + id + "&isAll=false", mTypeToken, null);
            } else {

                mHttpRequestTool.cloneRequest(0,
                        "https://api.school.example/api/common.ashx?action=getClothesProjectData&uid=" + id + "&isAll=true", mTypeToken, null);
            }
            super.requestData();
        }
    }

    @Override
    public void success(BaseModel<NewSchoolClothBean> data) {
        if (data != null) {
            // Resetting type means a later reload, such as tapping the empty layout, asks for
            // isAll=false again unless the continue button sets 1 first.
            type = 0;
            mEmptyLayout.setVisibility(View.GONE);
            dissmisCustomProgressDialog();
            //项目状态
            String state=data.getData().getProjectInfo().getProjectStatus();
            // The project ID is stored before any status check, so it is kept even when a branch
            // below returns early.
            clothesProjectID=data.getData().getProjectInfo().getClothesProjectID();
            // A null suite list or a null status shows the linear_js panel and returns without
            // reaching super.success.
            if (data.getData().getSuiteData()==null||state==null) {
                linear_js.setVisibility(View.VISIBLE);
                linear_right.setVisibility(View.VISIBLE);
               return;
            }
            // A status of "4", "0" or an empty string is handled like the null case above and also
            // returns before super.success.
            if (state.equals("4")||state.equals("0")||StringUtil.isEmptyString(state)){
                linear_js.setVisibility(View.VISIBLE);
                linear_right.setVisibility(View.VISIBLE);
                return;
            }
            // An empty but non-null suite list shows linear_com and hides linear_right. Only a
            // list with entries fills the adapter and the headline.
            if (data.getData().getSuiteData().size() == 0) {
                linear_com.setVisibility(View.VISIBLE);
                linear_right.setVisibility(View.GONE);
                return;
            } else {
                linear_com.setVisibility(View.GONE);
                linear_right.setVisibility(View.VISIBLE);
                linear_tt.setVisibility(View.VISIBLE);
                linear_right.setVisibility(View.VISIBLE);
                setSchoolUniformInfo(data.getData().getSuiteData(),data.getData().getSuitSummary());
                //设置头条函数
                setHeadline(data.getData().getProjectInfo());
            }
        }
        super.success(data);
    }

    @Override
    public void failed(VolleyError error) {
        dissmisCustomProgressDialog();
        linear_com.setVisibility(View.GONE);
        linear_js.setVisibility(View.GONE);
        linear_right.setVisibility(View.GONE);
        mEmptyLayout.setErrorType(1);
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 设置头条函数
     */
    public void setHeadline(NewSchoolClothBean.ProjectInfoBean info){
        // Fills the headline views from the project info, putting a label in front of the time and
        // the description.
        TextView schoolName=(TextView)findViewById(R.id.student_school);
        TextView time=(TextView)findViewById(com.gxz.R.id.time);
        TextView clothing=(TextView)findViewById(R.id.clothing);

        schoolName.setText(info.getProjectTitle());
        time.setText("征订时间："+info.getProjectTime());
        clothing.setText("征订校服："+info.getProjectExplain());


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left:
                finish();
                break;
            // The top-right button opens the order records without extras, while
            // tv_select_order_te passes type 1.
            case R.id.linear_right:
                startMyActivity(OrderRecordActivity.class);
                break;
            case R.id.tv_select_order_te:
                Intent i = new Intent(this, OrderRecordActivity.class);
                i.putExtra("type", 1);
                startActivity(i);

                break;
            case R.id.tv_continue_te:
                // Reloads with isAll=true and hides the linear_com panel; success resets type to 0
                // afterwards.
                type = 1;
                requestData();
                linear_com.setVisibility(View.GONE);
                break;
            default:

                break;
        }
    }


    /**
     * Sends its own request with a separate tool and callback, so the result never reaches the
     * activity's success or failed. It posts (method 1) an empty OrderClothDetailedBean and asks
     * for the sign data of project PID; ord is the chosen suit ID.
     */
    private void requestOrder(final String ord, final String PID){
        HttpRequestTool<BaseModel<OrderSing>> http = new HttpRequestTool<>();
        TypeToken<BaseModel<OrderSing>> token = new TypeToken<BaseModel<OrderSing>>() {};
        http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<OrderSing>>() {
            @Override
            public void success(BaseModel<OrderSing> data) {
                // If no signature is needed, or one is needed and already given, PostureActivity
                // opens with the suit ID. If a signature is needed and missing, BuyCheckAC opens
                // with the school security ID and the suit ID. A null reply or null data opens
                // nothing.
                dissmisCustomProgressDialog();
                if (data!=null){

                    OrderSing orderSing=data.getData();

                    if (orderSing!=null){
                        if (orderSing.isNeedSign()){


                            if (orderSing.isSign()){



                                Intent intent=new Intent(SubscriptionXFActivity.this,PostureActivity.class);
                                intent.putExtra("id",ord);
                                startActivity(intent);




                            } else{
                                Intent intent=new Intent(SubscriptionXFActivity.this,BuyCheckAC.class);

                                intent.putExtra("id",orderSing.getSchoolSecurityID());

                                intent.putExtra("clothesSuitID",ord);


                                startActivity(intent);

                            }
                        }else{
                            Intent intent=new Intent(SubscriptionXFActivity.this,PostureActivity.class);



                            intent.putExtra("id",ord);
                            startActivity(intent);


                        }
                    }
                }
            }

            @Override
            public void requestType(String Type) {
            }

            @Override
            public void failed(VolleyError error) {
                // Failure is only logged and no screen opens.
                Log.e("error",String.valueOf(error.getMessage()));
            }
        });

        OrderClothDetailedBean bean=new OrderClothDetailedBean();
        http.setBodyData(bean);
        http.cloneRequest(1, "https://api.school.example/api/common.ashx?action=getSignData&signReadType=OrderClothAgreeMent&uid="
                + SharedPreferencesUtil.getInstance().getToken() + "&objid=" + PID, token, "orderSing");

    }


}
