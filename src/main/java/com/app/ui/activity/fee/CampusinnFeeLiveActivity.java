/*
 * Lists the user's bound utility payment accounts, lets the user bind a new one, and pays an
 * account's pending bills. The list reloads on every onResume and after each add or payment. A tap
 * on an account builds a bill summary; confirming it makes submitPay create a payment record on
 * the server, and that record ID goes to a reused confirm-pay dialog. Payment outcomes come back
 * through the base class callbacks accountPaySuccess, payCall, weiXinPaySuccess and userInfoCall,
 * which close the dialog, reload the list or update the balance. registerPay in init and
 * unRegisterPay in onDestroy bracket the whole flow.
 */
package com.app.ui.activity.fee;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.fee.CampusinnFeeSumbitReqBean;
import com.app.bean.fee.CampusinnFreeAccountListBean;
import com.app.bean.fee.CampusinnFreeHistoryBean;
import com.app.bean.fee.request.FreeRequestAddAccount;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.fee.CampusinnFreeLiveAdapter;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.ui.view.dialog.AppFreeLiveSortDialog;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 生活缴费: 已绑定的水/电/燃气缴费账户(左滑删除), 添加账户, 查看账单并缴费
 */
public class CampusinnFeeLiveActivity extends MyBaseActivity<BaseModel<List<CampusinnFreeHistoryBean>>>
        implements View.OnClickListener {
    /**
     * Base of every request address; each call appends its action name, and the list request also
     * appends the user ID as a query parameter.
     */
    private static final String URL = "https://api.campusfee.example/api/common.ashx?action=";
    private CampusinnFreeLiveAdapter mAdapter;
    /**
     * Built on the first payment and reused after that; the callbacks below use it only once it
     * exists.
     */
    private AppConfirmPayDialog mAppConfirmPayDialog;
    /**
     * Record ID from the last successful submitPay. The dialog's pay callback reads it at click
     * time, so it has to be set before showPayAlertDialog runs.
     */
    private String mPayId;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_fee_live_layout;
    }

    @Override
    protected String getTitleText() {
        return "生活缴费";
    }

    @Override
    protected void init() {
        ((TextView) findView(R.id.app_title_right_id)).setText("缴费记录");
        ListView list = findView(R.id.fee_live_list_id);
        mAdapter = new CampusinnFreeLiveAdapter(this, "");
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showBills(mAdapter.getItem(position));
            }
        });
        findViewById(R.id.fee_live_add_id).setOnClickListener(this);
        // Called once here and undone by unRegisterPay in onDestroy.
        registerPay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init never requests, so loading happens here on every resume, which also refreshes the
        // list after returning from another screen.
        requestData();
    }

    @Override
    protected void emptyLayoutClick() {
        requestData();
    }

    @Override
    protected void requestData() {
        // The request tool and type token are created on the first load and reused.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<BaseModel<List<CampusinnFreeHistoryBean>>>();
            mTypeToken = new TypeToken<BaseModel<List<CampusinnFreeHistoryBean>>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        // Loads the accounts for the stored user ID; each account carries its own bill list, which
        // showBills reads.
        mHttpRequestTool.cloneRequest(0, URL + "getLivePayAccountData&uid=" + SharedPreferencesUtil.getInstance().getUserId(),
                mTypeToken, "getLivePayAccountData");
        super.requestData();
    }

    @Override
    public void success(BaseModel<List<CampusinnFreeHistoryBean>> data) {
        // Any reply, even a null one, shows state 0 and empties the list; only a non-null body
        // refills it, so a null body leaves an empty list rather than the state used on failure.
        isVisableView(0);
        mAdapter.clearAll();
        if (data != null) {
            mAdapter.addData(data.getData());
        }
        super.success(data);
    }

    @Override
    public void failed(VolleyError error) {
        isVisableView(2);
        super.failed(error);
    }

    @Override
    public void click(View v) {
        // The title bar's right text opens the payment records with type 0, and the base click
        // handling still runs afterwards.
        if (v.getId() == R.id.app_title_right_root) {
            Intent in = new Intent();
            in.putExtra("type", 0);
            startMyActivity(in, CampusinnPaymentRecordActivity.class);
        }
        super.click(v);
    }

    @Override
    public void onClick(View v) {
        // Only the add button has this listener, so any click here opens the category picker; the
        // chosen type goes to the account number dialog, and the int result is ignored.
        AppFreeLiveSortDialog dialog = new AppFreeLiveSortDialog(this, R.style.shared_dialog);
        dialog.setFreeLiveConfirmCall(new AppFreeLiveSortDialog.freeLiveConfirmCall() {
            @Override
            public void call(String type, int mResult) {
                showNumberDialog(type);
            }
        });
        dialog.show();
    }

    /**
     * 输入缴费户号
     */
    private void showNumberDialog(final String physicsName) {
        // A new EditText is made for each dialog, so every add starts with an empty field.
        final EditText edit = new EditText(this);
        edit.setHint(R.string.fee_live_number_hint);
        new AlertDialog.Builder(this).setTitle(R.string.fee_live_add).setView(edit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String number = edit.getText().toString().trim();
                        // A blank number only shows a toast; the dialog still closes with nothing
                        // sent.
                        if (StringUtil.isEmptyString(number)) {
                            DebugUntil.createInstance().toastStr("请输入缴费户号！");
                        } else {
                            addAccount(physicsName, number);
                        }
                    }
                }).show();
    }

    /**
     * Posts the new account with the user ID, category, stored city name and number. A true status
     * reloads the list, a false one toasts the server's message, and a network failure goes to the
     * base error handling.
     */
    private void addAccount(String physicsName, String number) {
        FreeRequestAddAccount bean = new FreeRequestAddAccount();
        bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
        bean.setPhysicsName(physicsName);
        bean.setCityName(SharedPreferencesUtil.getInstance().getCityName());
        bean.setUserNumber(number);
        shouCustomProgressDialog();
        // Uses a separate tool with its own callback, so this reply never reaches the activity's
        // list success handler.
        HttpRequestTool<BaseModel<?>> http = new HttpRequestTool<BaseModel<?>>();
        http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<?>>() {
            @Override
            public void success(BaseModel<?> data) {
                dissmisCustomProgressDialog();
                if (data != null && data.getStatus()) {
                    DebugUntil.createInstance().toastStr("添加成功");
                    requestData();
                } else if (data != null) {
                    DebugUntil.createInstance().toastStr(data.getStext());
                }
            }

            @Override
            public void requestType(String type) {
            }

            @Override
            public void failed(VolleyError error) {
                error(error);
            }
        });
        http.setBodyData(bean);
        http.cloneRequest(1, URL + "submitLivePayAccount", new TypeToken<BaseModel<?>>() {
        }, "submitLivePayAccount");
    }

    /**
     * 账户的待缴账单, 有账单时可以缴费
     */
    private void showBills(final CampusinnFreeHistoryBean account) {
        if (account == null) {
            return;
        }
        List<CampusinnFreeAccountListBean> bills = account.getBills();
        if (bills == null || bills.size() == 0) {
            DebugUntil.createInstance().toastStr(getString(R.string.fee_live_no_bill));
            return;
        }
        // Writes one line per bill (time, remark or empty, amount) and sums the amounts; an amount
        // that doesn't parse is listed but left out of the total. Example: "12.50", "7.5" and
        // "n/a" give three lines and a total of 20.0.
        StringBuilder sb = new StringBuilder();
        double total = 0;
        for (CampusinnFreeAccountListBean bill : bills) {
            sb.append(bill.getBillsDateTime()).append("  ").append(bill.getBillsRemark() == null ? "" : bill.getBillsRemark())
                    .append("  ￥").append(bill.getBillsMoney()).append('\n');
            try {
                total += Double.parseDouble(bill.getBillsMoney());
            } catch (Exception e) {
                // 金额不是数字的账单不计入合计
            }
        }
        // The text formatted by AppConfig.changeDouble is both shown and later sent, so the paid
        // amount matches what the dialog displays.
        final String money = AppConfig.changeDouble(total);
        sb.append("合计：￥").append(money);
        new AlertDialog.Builder(this).setTitle(account.getProjectName() + " " + account.getUserNumber())
                .setMessage(sb.toString())
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.fee_live_pay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitPay(account, money);
                    }
                }).show();
    }

    /**
     * Creates a payment record for the displayed total. Only a true status with data yields a
     * record ID, which goes into mPayId before the confirm dialog opens; a false status toasts the
     * server message.
     */
    private void submitPay(CampusinnFreeHistoryBean account, final String money) {
        CampusinnFeeSumbitReqBean bean = new CampusinnFeeSumbitReqBean();
        bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
        bean.setUserNumber(account.getUserNumber());
        bean.setPayMoney(money);
        bean.setPhysicsName(getPhysicsName(account.getProjectName()));
        shouCustomProgressDialog();
        HttpRequestTool<BaseModel<CampusinnFeeSumbitReqBean>> http = new HttpRequestTool<BaseModel<CampusinnFeeSumbitReqBean>>();
        http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<CampusinnFeeSumbitReqBean>>() {
            @Override
            public void success(BaseModel<CampusinnFeeSumbitReqBean> data) {
                dissmisCustomProgressDialog();
                if (data != null && data.getStatus() && data.getData() != null) {
                    mPayId = data.getData().getLivePayRecordID();
                    showPayAlertDialog(money);
                } else if (data != null) {
                    DebugUntil.createInstance().toastStr(data.getStext());
                }
            }

            @Override
            public void requestType(String type) {
            }

            @Override
            public void failed(VolleyError error) {
                error(error);
            }
        });
        http.setBodyData(bean);
        http.cloneRequest(1, URL + "submitLivePayRecord", new TypeToken<BaseModel<CampusinnFeeSumbitReqBean>>() {
        }, "submitLivePayRecord");
    }

    /**
     * 账户列表只带项目名称, 按名称取缴费类别(与列表图标的判断相同): 水、燃气, 其余为电
     */
    private String getPhysicsName(String projectName) {
        // Example: "自来水" gives WATER, "天然气" gives GAS, and null or "电费" gives ELECTRIC. A name
        // containing both 水 and 气 counts as water, because that test runs first.
        if (projectName == null) {
            return "ELECTRIC";
        }
        if (projectName.contains("水")) {
            return "WATER";
        }
        return projectName.contains("气") ? "GAS" : "ELECTRIC";
    }

    private void showPayAlertDialog(String money) {
        // The dialog and its pay callback are made once; the callback reads mPayId when clicked,
        // so each later payment uses the newest record.
        if (mAppConfirmPayDialog == null) {
            mAppConfirmPayDialog = new AppConfirmPayDialog(this, R.style.shared_dialog);
            mAppConfirmPayDialog.setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall() {
                @Override
                public void call(int type) {
                    payRequest(mPayId, 1, type, null);
                }
            });
            mAppConfirmPayDialog.setBizCategory(1);
        }
        // Record ID and amount are set again on every show, because the same dialog instance is
        // reused.
        mAppConfirmPayDialog.setBitId(mPayId);
        mAppConfirmPayDialog.setPayPrice(money);
        mAppConfirmPayDialog.show();
    }

    @Override
    public void accountPaySuccess() {
        // The dialog is null until the first payment, so it is dismissed only once it has been
        // built.
        if (mAppConfirmPayDialog != null) {
            mAppConfirmPayDialog.dismiss();
        }
        DebugUntil.createInstance().toastStr("缴费成功！");
        requestData();
        super.accountPaySuccess();
    }

    @Override
    public void payCall(int type) {
        // Only type 0 reloads the list; any other type goes straight to the base handling.
        if (type == 0) {
            requestData();
        }
        super.payCall(type);
    }

    @Override
    protected void weiXinPaySuccess() {
        // Replaces the base handling completely: it calls weiXinNotify and reloads the list, and
        // does not call super.
        weiXinNotify();
        requestData();
    }

    @Override
    protected void userInfoCall(CampusinnUserProfileBean cal) {
        // Passes the fetched balance to the pay dialog only when that dialog exists and the
        // profile has base info.
        if (cal != null && cal.getBaseInfo() != null && mAppConfirmPayDialog != null) {
            mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo().getAccountBalance());
        }
        super.userInfoCall(cal);
    }

    @Override
    protected void onDestroy() {
        unRegisterPay();
        super.onDestroy();
    }
}
