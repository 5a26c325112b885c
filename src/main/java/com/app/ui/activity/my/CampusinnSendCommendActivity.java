/*
 * Lets the user rate and review one bought item. It shows the item picture from the "url" extra,
 * checks the text and the star rating on submit, and posts them with the order and detail IDs from
 * the intent. On a true status it sets AppConfig.isSendCommentSuccess, returns result 1 and
 * closes; a false status toasts the server message and keeps the screen open.
 */
package com.app.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.shop.OrderCommRequestBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

/**
 * 评价已购商品: 订单(orderInfoID)中的一件商品(orderDetailID), 评分加文字. 提交成功返回结果码 1.
 */
public class CampusinnSendCommendActivity extends MyBaseActivity<BaseModel<?>> implements View.OnClickListener {
    private RatingBar mRatingBar;
    private EditText mContent;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_send_comment_layout;
    }

    @Override
    protected String getTitleText() {
        return "发表评价";
    }

    @Override
    protected void init() {
        mRatingBar = findView(R.id.comment_rating_id);
        mContent = findView(R.id.comment_content_id);
        String url = getIntent().getStringExtra("url");
        if (!StringUtil.isEmptyString(url)) {
            ThisAppApplication.display(url, (ImageView) findView(R.id.comment_goods_img_id));
        }
        findViewById(R.id.comment_submit_id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = mContent.getText().toString().trim();
        if (StringUtil.isEmptyString(content)) {
            showToast("请输入评价内容");
            return;
        }
        // A rating below one star is refused. The stars are then truncated to a whole number, so
        // 3.5 stars sends "3".
        if (mRatingBar.getRating() < 1) {
            showToast("请给商品评分");
            return;
        }
        OrderCommRequestBean bean = new OrderCommRequestBean();
        bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
        bean.setOrderInfoID(getIntent().getStringExtra("orderInfoID"));
        bean.setOrderDetailID(getIntent().getStringExtra("orderDetailID"));
        bean.setReviewLevel(String.valueOf((int) mRatingBar.getRating()));
        bean.setReviewContent(content);
        // The tool is built on the first submit and reused, with this activity as the callback for
        // success and failed.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<BaseModel<?>>();
            mHttpRequestTool.setHttpCallBackUi(this);
            mTypeToken = new TypeToken<BaseModel<?>>() {
            };
        }
        mHttpRequestTool.setBodyData(bean);
        mHttpRequestTool.cloneRequest(1, "https://api.shop-service.example/api/common.ashx?action=submitProductReview",
                mTypeToken, "submitProductReview");
        // The progress dialog is shown after the request is queued, and success dismisses it.
        shouCustomProgressDialog();
    }

    @Override
    public void success(BaseModel<?> data) {
        dissmisCustomProgressDialog();
        if (data != null && data.getStatus()) {
            showToast("评价成功");
            // This is a static field on AppConfig, so it stays readable by other screens after
            // this one finishes.
            AppConfig.isSendCommentSuccess = true;
            setResult(1);
            finish();
        } else if (data != null) {
            showToast(data.getStext());
        }
    }

    @Override
    public void failed(VolleyError error) {
        showToast(getString(R.string.tip_network_error));
        super.failed(error);
    }
}
