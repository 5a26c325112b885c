/*
 * Shows saved living-payment accounts in a swipeable list where each row reveals a delete button.
 * generateView inflates a row around its SwipeLayout, and fillValues binds the project name, user
 * number and an icon picked from the project name. Tapping delete builds a request from the stored
 * user id and the row's account id, then shows a progress dialog. It closes the swiped row and
 * posts the removal. mContext is cast to MyBaseActivity for the dialog calls, so the adapter must
 * be created with such an activity.
 */
package com.app.ui.adapter.fee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.fee.CampusinnFreeHistoryBean;
import com.app.bean.fee.request.FreeRequestDeleteBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.DebugUntil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

public class CampusinnFreeLiveAdapter extends BaseSwipeAdapter<CampusinnFreeHistoryBean>{

    public CampusinnFreeLiveAdapter(Context context, String url) {
        super(context, url);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.campusinn_free_live_list_item_layout,parent,false) ;
        // The swipe id is the same for every position, so the position argument does not affect
        // which view is found.
        SwipeLayout swipeLayout = (SwipeLayout)v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener(){

            @Override
            public void onOpen(SwipeLayout layout) {

            }
        });
        return v ;
    }

    @Override
    public void fillValues(final int position, View convertView) {

        ImageView icon = (ImageView) convertView.findViewById(R.id.fee_live_icon_id);
        TextView txt1 = (TextView) convertView.findViewById(R.id.fee_live_list_item_txt1_id);
        TextView txt2 = (TextView) convertView.findViewById(R.id.fee_live_list_item_txt2_id);
        String pjn = mData.get(position).getProjectName() ;
        txt1.setText(pjn);
        txt2.setText(mData.get(position).getUserNumber());
        // Checks run in order, so a name containing both characters gets the first icon; a name
        // with neither gets the default icon.
        if(pjn.contains("水")){
            icon.setBackgroundResource(R.drawable.shui);
        }else if(pjn.contains("气")){
            icon.setBackgroundResource(R.drawable.c);
        }else{
            icon.setBackgroundResource(R.drawable.b);
        }
        convertView.findViewById(R.id.delete_delete_click_id).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built inside the click so it uses the user id and account id
                // current at tap time.
                FreeRequestDeleteBean bean = new FreeRequestDeleteBean() ;
                bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
                bean.setLivePayAccountID(mData.get(position).getLivePayAccountID());
                ((MyBaseActivity)mContext).shouCustomProgressDialog();
                // The row is closed before the request is sent, so it swings shut whatever the
                // server answers.
                closeItem(position);
                postRemoveChild(bean,position);
            }
        });
    }

	/**
     * 删除子项
     */
    private void postRemoveChild(FreeRequestDeleteBean bean, final int pos){
        // Removes the account on the server and, on success, drops mData entry pos and refreshes
        // the list. pos is the index captured when the row was bound.
        HttpRequestTool<BaseModel<?>> mHttpRequestTool = new HttpRequestTool<>();
        mHttpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<?>>() {
            @Override
            public void success(BaseModel<?> data) {
                if(data!=null){
                    // A true status removes the item locally and shows a success toast; a false
                    // status shows the server's own message. Both paths dismiss the progress
                    // dialog.
                    if(data.getStatus()){
                        mData.remove(pos);
                        DebugUntil.createInstance().toastStr("删除成功");
                        notifyDataSetChanged();
                    }else{
                        DebugUntil.createInstance().toastStr(data.getStext());
                    }
                    ((MyBaseActivity)mContext).dissmisCustomProgressDialog();
                }
            }

            // A network or parse error leaves the list unchanged, dismisses the dialog and shows a
            // generic failure toast.
            @Override
            public void failed(VolleyError error) {
                ((MyBaseActivity)mContext).dissmisCustomProgressDialog();
                DebugUntil.createInstance().toastStr("删除失败");
            }

            @Override
            public void requestType(String Type) {

            }
        });
        // The anonymous TypeToken subclass keeps the generic type BaseModel<?> so Gson can parse
        // the response into it.
        TypeToken<BaseModel<?>> smTypeToken = new TypeToken<BaseModel<?>>(){};
        mHttpRequestTool.setBodyData(bean);
        // The body is set just before this call, and the request goes out as POST to the
        // account-removal action.
        mHttpRequestTool.cloneRequest(Request.Method.POST, "https://api.app.example/api/common.ashx?action=removeLivePayAccount", smTypeToken, "removeLivePayAccount");
    }
}
