/*
 * Feedback screen with a content field capped at 100 characters and a live counter, an optional
 * contact field that takes an email or phone number, and a category picker popup. The title bar's
 * right button, labelled submit, goes through click, which validates the fields, builds a
 * CampusinnFaceBackBean and POSTs it via requestData. A response with status true toasts the
 * server message and closes the screen. The popup is built once in init, and choosing an item
 * writes its text into mTxtType, which click reads as the category.
 */
package com.app.ui.activity.setting;

import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request;
import com.app.bean.BaseModel;
import com.app.bean.setting.CampusinnFaceBackBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.search.SearchGoodsDialogAdapter;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.TDevice;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CampusinnFaceBackActivity extends MyBaseActivity<BaseModel<?>> {

    private EditText mContent;
    private EditText mEmail;
    private TextView mNum;
    private PopupWindow mPopupWindow;
    private TextView mTxtType;

    /**
     * temp holds the latest text from onTextChanged so afterTextChanged can measure it. The
     * counter is written before any trimming, and calling setText on mContent runs this watcher
     * again with the shortened text.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        // 记录当前输入的字符串
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mContent.getSelectionStart();
            editEnd = mContent.getSelectionEnd();
            mNum.setText(temp.length() + "/100");
            // 最多输入字符数不能超过100
            if (temp.length() > 100) {
                // Removes the range from one before the selection start to the selection end;
                // typing a 101st character at the end deletes just that character.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                mContent.setText(s);
                mContent.setSelection(tempSelection);
            }
        }
    };

    protected int getActivitylayout() {
        return R.layout.campusinn_setting_faceback_layout;
    }


    protected String getTitleText() {
        return "意见反馈";
    }


    protected void init() {
        mContent = (EditText) findView(R.id.faceback_cotent_id);
        mEmail = (EditText) findView(R.id.faceback_email_id);
        mNum = (TextView) findView(R.id.faceback_number_id);
        mTxtType = (TextView) findView(R.id.faceback_click_select_type_id);
        findViewById(R.id.app_title_right_root).setVisibility(View.VISIBLE);
        TextView right = (TextView) findView(R.id.app_title_right_id);
        right.setText("提交");
        initPopuWindows();
        mContent.addTextChangedListener(mTextWatcher);
    }

    /**
     * The null check means the popup and its list are built only once. Categories come from
     * AppConfig.mAppSharedBean; when any exist, the first one is preselected in mTxtType. When
     * none exist, the list is empty and mTxtType keeps its layout text. The popup covers the full
     * screen size, and tapping its bottom root area dismisses it.
     */
    private void initPopuWindows() {
        // 利用layoutInflater获得View
        if (mPopupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View popupwindow = inflater.inflate(
                    R.layout.campusinn_user_collect_dialog_layout, null);
            popupwindow.findViewById(R.id.popu_buttom_root_id).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            final List<String> listStr = new ArrayList<String>();
            if (AppConfig.mAppSharedBean != null && AppConfig.mAppSharedBean.getFeedbackCategory() != null &&
                    AppConfig.mAppSharedBean.getFeedbackCategory().size() > 0) {
                for (int i = 0; i < AppConfig.mAppSharedBean.getFeedbackCategory().size(); i++) {
                    listStr.add(AppConfig.mAppSharedBean.getFeedbackCategory().get(i).getText());
                }
                mTxtType.setText(listStr.get(0));
            }

            ListView list = (ListView) popupwindow
                    .findViewById(R.id.listview_collect);
            final SearchGoodsDialogAdapter adapter = new SearchGoodsDialogAdapter(
                    this);
            adapter.setmViewType(1);
            list.setAdapter(adapter);
            adapter.addData(listStr);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    mTxtType.setText(adapter.getItem(position));
                    mPopupWindow.dismiss();

                }
            });

            mPopupWindow = new PopupWindow(popupwindow,
                    (int) TDevice.getScreenWidth(),
                    (int) TDevice.getScreenHeight());
            // 设置动画
            mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
            // 响应点击后退事件
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 可用手指点外面退出
            mPopupWindow.setOutsideTouchable(true);
            // 设置可以获取到焦点,这样popupWinodw才可以正常消失
            mPopupWindow.setFocusable(true);
        }

    }

    /**
     * Creates the tool and token on the first submit only; the bean is set as the body on every
     * call, before the POST is queued under the "submitFeedbackSuggest" tag.
     */
    protected void requestData(CampusinnFaceBackBean bean) {
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<?>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        mHttpRequestTool.setBodyData(bean);
        mHttpRequestTool.cloneRequest(Request.Method.POST,
                "https://api.shop-backend.example/api/common.ashx?action=submitFeedbackSuggest",
                mTypeToken, "submitFeedbackSuggest");
        super.requestData();
    }

    /**
     * Only a status-true response toasts the server text and finishes the screen; any other
     * response leaves the form open. super.success runs in every case.
     */
    public void success(BaseModel<?> data) {
        if (data != null) {
            if (data.getStatus()) {
                DebugUntil.createInstance().toastStr(
                        data.getStext());
                finish();
            }
        }
        super.success(data);
    }

    /**
     * The uid and category go into the bean before validation. Content is required. Contact is
     * optional: a non-empty value containing "@" must pass isEmail, and any other value must pass
     * isPhoneNum, so "a@b" is checked as an email and "12345" as a phone number. Each failed check
     * toasts a message and returns before super.click.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.app_title_right_root:
                CampusinnFaceBackBean bean = new CampusinnFaceBackBean();
                String content = mContent.getText().toString();
                String email = mEmail.getText().toString();
                String cac = mTxtType.getText().toString();
                bean.setCategory(cac);
                bean.setUid(SharedPreferencesUtil.getInstance().getUserId());

                if (StringUtil.isEmptyString(content)) {
                    DebugUntil.createInstance().toastStr("请输入反馈意见内容！");
                    return;
                } else {
                    bean.setContent(content);
                }
                if (!StringUtil.isEmptyString(email)) {
                    if (email.contains("@")) {
                        if (!StringUtil.isEmail(email)) {
                            DebugUntil.createInstance().toastStr(
                                    "邮箱格式输入错误！");
                            return;
                        }
                    } else {
                        if (!StringUtil.isPhoneNum(email)) {
                            DebugUntil.createInstance().toastStr(
                                    "手机格式输入错误！");
                            return;
                        }
                    }
                    bean.setContact(email);
                }
                requestData(bean);
                break;
            // Opens the category popup below the tapped view, unless it is already showing.
            case R.id.faceback_click_select_id:// show data
                if (mPopupWindow != null) {
                    if (!mPopupWindow.isShowing()) {
                        mPopupWindow.showAsDropDown(v);
                    }
                }
                break;
            default:
                break;
        }
        super.click(v);
    }

}
