/*
 * Shows the signed-in user's recent chat conversations, newest first, and reacts to taps, long
 * presses, searches and SDK events. On creation it logs the user into the chat SDK with stored
 * credentials or reuses an existing session. After login it starts two background tasks that build
 * the contact list and the current user's profile from the application's user list. Every refresh
 * runs MyGetConverSationAsyncTask, which reads all SDK conversations off the main thread and swaps
 * them into conversationList, the list the adapter displays. SDK new-message, offline-message and
 * list-changed events each trigger that same refresh.
 */
package com.chat.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.ThisAppApplication;
import com.app.bean.UserBean;
import com.app.utils.ActivityStartAndFinshAnimation;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.chat.adapter.ChatAllHistoryAdapter;
import com.chat.bean.GroupState;
import com.chat.controller.HXSDKHelper;
import com.chat.db.InviteMessgeDao;
import com.chat.db.UserDao;
import com.chat.domain.User;
import com.chat.utils.ActiivtyStack;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 会话列表
 */
@SuppressLint({ "HandlerLeak", "DefaultLocale" })
public class HHActivity extends BaseActivity implements OnClickListener, EMEventListener {
	// Search bar container, hidden as soon as the layout is bound in initview.
	private RelativeLayout mRlSearchLayout;
	public TextView tv_con;

	// Backing list shared with ChatAllHistoryAdapter; it is cleared and refilled only in
	// onPostExecute of the refresh task, on the main thread.
	private List<EMConversation> conversationList = new ArrayList<EMConversation>();

	public RelativeLayout errorItem;
	public TextView errorText;

	// Guards so onNewIntent opens each of the conflict and account-removed dialogs at most once.
	private boolean isConflictDialogShow;
	private boolean isAccountRemovedDialogShow;
	// 账号在别处登录
	public boolean isConflict = false;
	// 账号被移除
	private boolean isCurrentAccountRemoved = false;

	// Filled in initview; every handler that touches the list or adapter assumes initview has run.
	private ListView listView;
	private ChatAllHistoryAdapter adapter;

	private EditText query;
	private ImageButton clearSearch;
	private Dialog dialog;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private InputMethodManager inputMethodManager;
	// Chat SDK login credentials chosen in loginApp and handed to login.
	private String name, pwd;
	private android.app.AlertDialog.Builder accountRemovedBuilder;
	private Dialog progressDialog;

	// deleteMessage is read by deleteHH as the SDK flag for also deleting a conversation's stored
	// messages; both are reset on each long press.
	private boolean handled;
	private boolean deleteMessage;

	// Created on the main thread as the activity is built, so messages sent from the login
	// callback run their view changes on the main thread; what 0 refreshes and shows the list, any
	// other value hides it.
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				refresh();
				listView.setVisibility(View.VISIBLE);
				break;

			default:
				listView.setVisibility(View.INVISIBLE);
				break;
			}
		}
	};

	// Both flags are written in onSaveInstanceState; when a restored bundle has either set, the
	// activity closes at once instead of rebuilding the screen, logging out first for a removed
	// account.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 弹出的聊天界面或者其他界面在回到主页面时点击回退键正常退出
		if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
			DemoHXSDKHelper.getInstance().logout(true, null);
			finish();
			ActivityStartAndFinshAnimation.ActivityFinish(HHActivity.this);
			return;
		} else if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
			finish();
			ActivityStartAndFinshAnimation.ActivityFinish(HHActivity.this);
			return;
		}
		setContentView(R.layout.fragment_conversation_history);
		// The progress dialog stays up until login fails, a refresh finishes, or
		// MyAsyncTaskUserInfo completes.
		showCustomProgressDialog();
		initview();
		loginApp();

	}

	// Builds the dialog once and reuses it on later calls; the user may cancel it with the back
	// key.
	private void showCustomProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new Dialog(this, R.style.progress_dialog);
			progressDialog.setContentView(R.layout.request_dialog);
			progressDialog.setCancelable(true);
			progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
		progressDialog.show();
	}

	// Safe to call repeatedly, since it only dismisses a dialog that exists and is showing.
	private void dissmisCustomProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// Binds views, registers this activity for three SDK event types (undone in onDestroy),
	// attaches the adapter and starts a group fetch. It also wires list taps, long presses,
	// touches and the search box.
	private void initview() {
		listView = (ListView) findViewById(R.id.list);
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout_hh);
		EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] {
				EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage,
				EMNotifierEvent.Event.EventConversationListChanged });

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_pressed_yellow_solid);
		// Pulling down logs in again if there is no chat session yet, and otherwise only reloads
		// conversations; the spinner is stopped by the refresh task's onPostExecute.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (!ThisAppApplication.mLoginHX) {
					loginApp();
				} else {
					refresh();
				}
			}
		});
		errorItem = (RelativeLayout) findViewById(R.id.rl_error_item);
		errorText = (TextView) errorItem.findViewById(R.id.tv_connect_errormsg);

		mRlSearchLayout = (RelativeLayout) findViewById(R.id.rl_search);
		tv_con = (TextView) findViewById(R.id.tv_con);
		tv_con.setOnClickListener(this);
		mRlSearchLayout.setVisibility(View.GONE);

		adapter = new ChatAllHistoryAdapter(this, 1, conversationList);
		// 设置adapter
		listView.setAdapter(adapter);
		asyncFetchGroupsFromServer();

		final String st2 = getResources().getString(R.string.Cant_chat_with_yourself);
		// 注册item点击监听
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping your own conversation shows a toast. A chat room opens ChatActivity with
				// chatType 3; a group first checks the server's group state; any other
				// conversation opens a one-to-one chat by userId.
				EMConversation conversation = adapter.getItem(position);
				String username = conversation.getUserName();
				if (username.equals(ThisAppApplication.getInstance().getUserName()))
					Toast.makeText(HHActivity.this, st2, Toast.LENGTH_SHORT).show();
				else {
					// 进入聊天页面
					if (conversation.isGroup()) {
						if (conversation.getType() == EMConversationType.ChatRoom) {
							// chat room
							Intent intent = new Intent(HHActivity.this, ChatActivity.class);
							intent.putExtra("chatType", 3);
							intent.putExtra("groupId", username);
							startActivity(intent);
							ActivityStartAndFinshAnimation.ActivityStartAnimation(HHActivity.this);
						} else {
							View vv = View.inflate(HHActivity.this, R.layout.anim_item, null);
							TextView tvv = (TextView) vv.findViewById(R.id.tvv);
							tvv.setText("正在获取群组状态，请稍后...");
							// The group chat is opened only from the response of this request,
							// after the server reports whether posting is blocked.
							requestBannedToPost(username);
						}
					} else {
						Intent intent = new Intent(HHActivity.this, ChatActivity.class);
						intent.putExtra("userId", username);
						startActivity(intent);
						ActivityStartAndFinshAnimation.ActivityStartAnimation(HHActivity.this);
					}

				}
			}
		});

		listView.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftKeyboard();
				return false;
			}
		});
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
				// The two options in the popup share deleteHH and differ only in deleteMessage:
				// the first keeps stored messages, the second removes them. The position argument
				// is captured as final for the click listeners.
				handled = false;
				deleteMessage = false;
				View v = View.inflate(HHActivity.this, R.layout.layout_popuwindow_hh, null);
				TextView tvhh = (TextView) v.findViewById(R.id.tv_hh);
				TextView tvhhxx = (TextView) v.findViewById(R.id.tv_hhxx);
				tvhh.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteMessage = false;
						handled = true;
						deleteHH(arg2);
						dialog.dismiss();
					}
				});
				tvhhxx.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteMessage = true;
						handled = true;
						deleteHH(arg2);
						dialog.dismiss();
					}
				});
				dialog = new Dialog(HHActivity.this, R.style.dialog_style);
				// Popup width is 80 percent of the screen width using integer math, e.g. 1080 px
				// gives 1080 * 8 / 10 = 864 px.
				int dialogWidth = AppConfig.getScreenWidth() * 8 / 10;
				dialog.setContentView(v, new LayoutParams(dialogWidth, LayoutParams.WRAP_CONTENT));
				dialog.show();
				return true;
			}

		});

		query = (EditText) findViewById(R.id.query);
		// 设置搜索框默认显示文字
		query.setHint(R.string.search);
		clearSearch = (ImageButton) findViewById(R.id.search_clear);
		clearSearch.setOnClickListener(this);
		// 搜索框输入监听
		query.addTextChangedListener(new TextWatcher() {
			// Non-empty text filters the adapter's current items; clearing the text reloads the
			// full list through refresh rather than undoing the filter.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() > 0) {
					adapter.getFilter().filter(s);
					clearSearch.setVisibility(View.VISIBLE);
				} else {
					refresh();
					clearSearch.setVisibility(View.INVISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		// This listener replaces the activity listener set on the same button a few lines above.
		clearSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				query.getText().clear();
				hideSoftKeyboard();
			}
		});
	}

	/**
	 * 登录
	 */
	@SuppressLint("DefaultLocale")
	private void loginApp() {
		// Debug builds use fixed credentials; otherwise the stored token (lowercased) is the user
		// name and the stored password is used.
		if (!ThisAppApplication.isDeBug) {
			name = SharedPreferencesUtil.getInstance().getToken().toLowerCase();
			pwd = SharedPreferencesUtil.getInstance().getPasswd();
		} else {
			name = "z";
			pwd = "123";
		}

		// For user types other than 3 the child entry with sortid 1 becomes the application's user
		// bean; if several match, the last one wins. Type 3 gets a placeholder bean.
		if (!ThisAppApplication.getInstance().mType.equals("3")) {
			for (int i = 0; i < ThisAppApplication.getInstance().mychildList.size(); i++) {
				if (ThisAppApplication.getInstance().mychildList.get(i).getSortid().equals("1")) {
					ThisAppApplication.getInstance().setUserBean(
							ThisAppApplication.getInstance().mychildList.get(i).getAvatar(),
							ThisAppApplication.getInstance().mychildList.get(i).getNick(),
							ThisAppApplication.getInstance().mychildList.get(i).getUsername());
				}
			}
		} else {
			ThisAppApplication.getInstance().setUserBean("0", "0", "");
			Log.i("TAG", "教师");
		}

		String username = ThisAppApplication.getInstance().getUserName();
		String pass = ThisAppApplication.getInstance().getPassword();

		Log.e("TAG", "传的值：" + name + "===环信保存的值：" + username);
		// Without a session, the cached contact list is cleared before a fresh login; with a
		// session, the user-data tasks start directly and the list is shown.
		if (!ThisAppApplication.mLoginHX) {
			((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(null);
			showCustomProgressDialog();
			login(name, pwd);
		} else {
			new MygetUserData().execute();// 获取服务器端用户数据
			new MyAsyncTaskUserInfo().execute();
			listView.setVisibility(View.VISIBLE);
		}

	}

	// Removes the conversation at the adapter position from the SDK and from the invite-message
	// table, then drops it from the adapter. deleteMessage must already be set by the chosen popup
	// option.
	private void deleteHH(int arg2) {
		EMConversation tobeDeleteCons = adapter.getItem(arg2);
		// 删除此会话
		EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(),
				deleteMessage);
		InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(HHActivity.this);
		inviteMessgeDao.deleteMessage(tobeDeleteCons.getUserName());
		// The local removal makes the row disappear right away, without waiting for an SDK
		// list-changed event to trigger a refresh.
		adapter.remove(tobeDeleteCons);
		adapter.notifyDataSetChanged();

	}

	// Asks the server for the group's state and opens the group chat (chatType 2) only when its
	// isgag value is 0. The group id is URL-encoded into the query string, and the request runs on
	// the shared Volley queue.
	private void requestBannedToPost(final String groupId) {
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				"https://api.classchat.example/api/common.ashx?action=getGroupData" + "&groupID=" + Uri.encode(groupId),
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {

							// Missing or empty data counts as isgag 0, so the chat opens; any
							// parse or access exception, including a null body or a null isgag,
							// ends in the catch branch's toast.
							GroupState userInfoBean = JSON.parseObject(response, GroupState.class);
							String isgag = "0";
							if ((userInfoBean.getData() == null) || (userInfoBean.getData().size() == 0)) {
								isgag = "0";
							} else {
								isgag = userInfoBean.getData().get(0).getIsgag();
							}

							// Any isgag other than exactly 0, e.g. 1, counts as blocked and shows
							// a toast instead of opening the chat.
							boolean isState = isgag.equals("0") ? false : true;

							dissmisCustomProgressDialog();

							if (!isState) {
								Intent intent = new Intent(HHActivity.this, ChatActivity.class);
								intent.putExtra("chatType", 2);
								intent.putExtra("type", "群聊");
								intent.putExtra("groupId", groupId);
								startActivity(intent);
								ActivityStartAndFinshAnimation.ActivityStartAnimation(HHActivity.this);
							} else {
								Toast.makeText(HHActivity.this, "班级群暂未开放！", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							dissmisCustomProgressDialog();
							Toast.makeText(HHActivity.this, "群组已被解散，请手动删除", Toast.LENGTH_SHORT).show();
						}

					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// Network or HTTP errors dismiss the dialog and show a generic
						// request-failed toast.
						dissmisCustomProgressDialog();
						Toast.makeText(HHActivity.this, "请求异常", Toast.LENGTH_SHORT).show();
					}
				});
		ThisAppApplication.getRequestQueue().add(stringRequest);
	}

	// Does nothing when the window's soft input state is already HIDDEN, or when no view has
	// focus, since hiding needs the focused view's window token.
	void hideSoftKeyboard() {
		if (HHActivity.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (HHActivity.this.getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(HHActivity.this.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// Adds the delete_message menu items after the default context menu entries.
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.delete_message, menu);
	}

	/**
	 * 刷新页面
	 */
	public void refresh() {
		// Each call starts a new task; overlapping refreshes each replace conversationList when
		// they finish.
		new MyGetConverSationAsyncTask().execute();

	}

	/**
	 * 获取会话列表
	 * 
	 * @return 按最后一条消息时间排序的会话列表
	 */
	private List<EMConversation> loadConversationsWithRecentChat() {
		// 获取所有会话，包括陌生人
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		// 过滤掉messages size为0的conversation
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

		/**
		 * lastMsgTime将被缓存起来 保证再后面的Conversation多次比较的过程中保持previous比next大的特性
		 */
		synchronized (conversations) {
			// Iterating while holding the Hashtable's lock keeps SDK threads from changing it
			// mid-loop; conversations with no messages and the user's own conversation are
			// skipped.
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0
						&& !conversation.getUserName().equals(ThisAppApplication.getInstance().getUserName())) {

					// The last message time is read once here and stored in the pair, so the sort
					// compares fixed keys even if new messages arrive while it runs.
					sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(),
							conversation));
				}
			}
		}
		// If sorting throws, the exception is logged and the list keeps its unsorted order, so the
		// screen still fills.
		try {
			sortConversationByLastChatTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {

			// A group chat is listed only when the group is in the SDK's local group list and has
			// a description that is neither empty nor a fixed marker value. Unknown groups are
			// dropped.
			if (sortItem.second.getType() == EMConversationType.GroupChat) {
				EMGroup group = null;
				List<EMGroup> allGroups = EMGroupManager.getInstance().getAllGroups();
				for (int i = 0; i < allGroups.size(); i++) {
					if (allGroups.get(i).getUsername().equals(sortItem.second.getUserName())) {
						group = allGroups.get(i);
						break;
					}
				}
				if (group != null) {
					String description = group.getDescription();
					if (TextUtils.isEmpty(description)) {
						continue;
					}
					if (description.equals("群发")) {
						continue;
					}
				} else if (group == null) {
					continue;
				}
			}

			list.add(sortItem.second);
		}
		return list;
	}

	/**
	 * 根据最后一条消息的时间排序
	 * 
	 * @param conversationList
	 */
	private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
		// Sorts in descending time order, e.g. keys 100, 300 and 200 come out as 300, 200, 100.
		Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
			@Override
			public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

				// Returning 1 when con2 is newer puts con2 first; equal times return 0, so their
				// relative order is kept.
				if (con1.first.longValue() == con2.first.longValue()) {
					return 0;
				} else if (con2.first > con1.first) {
					return 1;
				} else {
					return -1;
				}
			}

		});
	}

	// Clears any search text and reloads conversations each time the screen returns to the
	// foreground.
	@Override
	public void onResume() {
		Log.e("TAG", "onResume会话");
		super.onResume();
		if (query != null) {
			query.getText().clear();
		}
		refresh();
	}

	// Removes the SDK listener registered in initview so events stop reaching a destroyed
	// activity.
	@Override
	protected void onDestroy() {
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onDestroy();
	}

	// These two flags are what onCreate checks to close the activity when it is recreated after a
	// conflict or a removed account.
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isConflict", isConflict);
		outState.putBoolean("account_removed", isCurrentAccountRemoved);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_con:// 跳转到联系人
			// The contacts screen opens only once the chat SDK login has succeeded.
			if (ThisAppApplication.mLoginHX) {
				Intent i = new Intent(HHActivity.this, ContactlistActivity.class);
				startActivity(i);
				ActivityStartAndFinshAnimation.ActivityStartAnimation(HHActivity.this);
			} else {
				Toast.makeText(this, "获取聊天信息失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.search_clear:
			query.getText().clear();
			hideSoftKeyboard();
			break;
		default:
			break;
		}
	}

	// Logs out with true as its first argument, then shows a dialog that cannot be cancelled; its
	// OK button clears every activity in the app's stack. Errors while building or showing are
	// logged, not thrown.
	private void showAccountRemovedDialog() {
		isAccountRemovedDialogShow = true;
		DemoHXSDKHelper.getInstance().logout(true, null);
		String st5 = getResources().getString(R.string.Remove_the_notification);
		if (!HHActivity.this.isFinishing()) {
			try {
				// The builder is created on first use and set to null again by the OK button, so
				// the next call builds a fresh one.
				if (accountRemovedBuilder == null)
					accountRemovedBuilder = new Builder(HHActivity.this);
				accountRemovedBuilder.setTitle(st5);
				accountRemovedBuilder.setMessage(R.string.em_user_remove);
				accountRemovedBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						accountRemovedBuilder = null;
						ActiivtyStack.getScreenManager().clearAllActivity();

					}
				});
				accountRemovedBuilder.setCancelable(false);
				accountRemovedBuilder.create().show();
				// Set only after show succeeds, so onSaveInstanceState records the removal only
				// once the user has been told.
				isCurrentAccountRemoved = true;
			} catch (Exception e) {
				EMLog.e("HHActivity", "---------color userRemovedBuilder error" + e.getMessage());
			}

		}

	}

	/**
	 * 显示帐号在别处登录dialog
	 */
	private void showConflictDialog() {
		// Marks the conflict before anything else, so a saved instance state records it even if
		// the dialog is never shown, and logs out with false as its first argument.
		isConflict = true;
		isConflictDialogShow = true;
		DemoHXSDKHelper.getInstance().logout(false, null);
		String st = getResources().getString(R.string.Logoff_notification);
		String st2 = getResources().getString(R.string.connect_conflict);

		if (!HHActivity.this.isFinishing()) {

			// Reuses the long-press dialog field and replaces its content with the alert layout;
			// OK clears every activity in the app's stack.
			dialog.setCanceledOnTouchOutside(false);
			View dialogView = View.inflate(HHActivity.this, R.layout.alert_dialog, null);
			TextView title = (TextView) dialogView.findViewById(com.gxz.R.id.title);
			title.setText(st);
			TextView alertMessage = (TextView) dialogView.findViewById(R.id.alert_message);
			alertMessage.setText(st2);
			Button mButtonOk = (Button) dialogView.findViewById(R.id.btn_ok);

			dialog.show();
			dialog.setContentView(dialogView);
			mButtonOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					ActiivtyStack.getScreenManager().clearAllActivity();
				}
			});

		}
	}

	// Reads the conflict and account_removed extras, checking conflict first, so at most one of
	// the two dialogs opens per call.
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (getIntent().getBooleanExtra("conflict", false) && !isConflictDialogShow) {
			showConflictDialog();
		} else if (getIntent().getBooleanExtra("account_removed", false) && !isAccountRemovedDialogShow) {
			showAccountRemovedDialog();
		}
	}

	// When the group fetch succeeds, group-sync listeners get true, and receiving events are
	// turned on only if contacts are already synced. On failure the listeners get false; progress
	// reports are ignored.
	void asyncFetchGroupsFromServer() {
		HXSDKHelper.getInstance().asyncFetchGroupsFromServer(new EMCallBack() {

			@Override
			public void onSuccess() {
				HXSDKHelper.getInstance().noitifyGroupSyncListeners(true);

				if (HXSDKHelper.getInstance().isContactsSyncedWithServer()) {
					HXSDKHelper.getInstance().notifyForRecevingEvents();
				}

			}

			@Override
			public void onError(int code, String message) {
				HXSDKHelper.getInstance().noitifyGroupSyncListeners(false);
			}

			@Override
			public void onProgress(int progress, String status) {

			}

		});
	}

	// All three registered event types lead to the same full reload; other event types are
	// ignored.
	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage:
			refresh();
			break;
		case EventOfflineMessage:
			refresh();
			break;
		case EventConversationListChanged:
			refresh();
			break;
		default:
			break;
		}
	}

	private void login(final String name, final String pwd) {
		// On success the session flag is set, the two user-data tasks start and the credentials
		// are stored on the application before the list is shown through the handler.
		EMChatManager.getInstance().login(name, pwd, new EMCallBack() {

			@Override
			public void onSuccess() {
				ThisAppApplication.mLoginHX = true;
				new MygetUserData().execute();// 获取服务器端用户数据
				new MyAsyncTaskUserInfo().execute();
				ThisAppApplication.getInstance().setUserName(name);
				ThisAppApplication.getInstance().setPassword(pwd);

				// The dialog is dismissed through runOnUiThread because dialogs may only be
				// touched on the main thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dissmisCustomProgressDialog();
					}
				});
				// A failed nickname update is only logged; login still counts as successful.
				boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
						ThisAppApplication.currentUserNick.trim());
				if (!updatenick) {
					Log.e("LoginActivity", "update current userList nick fail");
				}

				// Posting what 0 makes the main thread refresh the conversations and show the
				// list.
				mHandler.sendEmptyMessage(0);
			}

			@Override
			public void onProgress(int arg0, String arg1) {
			}

			@Override
			public void onError(int arg0, String arg1) {
				// A failed login clears the session flag, shows a toast and closes this screen on
				// the main thread.
				ThisAppApplication.mLoginHX = false;
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						dissmisCustomProgressDialog();
						Toast.makeText(getApplicationContext(), "获取聊天信息失败", Toast.LENGTH_SHORT).show();
						finish();
						ActivityStartAndFinshAnimation.ActivityFinish(HHActivity.this);
					}
				});
			}
		});
	}

	// Builds the chat contact map from the application's user list and saves it to memory and to
	// the UserDao database; nothing happens when the list is null or empty.
	private void getUserFriend() {
		List<UserBean> userbean = ThisAppApplication.getInstance().userList;
		if (userbean != null && userbean.size() > 0) {
			User user;
			Context context = HXSDKHelper.getInstance().getAppContext();
			Map<String, User> userlist = new HashMap<String, User>();
			for (int i = 0; i < userbean.size(); i++) {

				// Skips entries whose username equals the current user's name lowercased.
				if (userbean.get(i).getUsername().equals(ThisAppApplication.getInstance().getUserName().toLowerCase())) {
					continue;
				} else {
					Log.i("TAG",
							"getContactList" + userbean.get(i).getUsername() + "sort:"
									+ userbean.get(i).getSortid());
					user = new User();
					user.setAvatar("http://api.classchat.example" + userbean.get(i).getAvatar());
					user.setNick(userbean.get(i).getNick());
					user.setUsername(userbean.get(i).getUsername());
					user.setSortid(userbean.get(i).getSortid());
					if (TextUtils.isEmpty(userbean.get(i).getNick())) {
						setUserHearder(userbean.get(i).getUsername(), user);
					} else {
						setUserHearder(userbean.get(i).getNick(), user);
					}

					// For user type 3 a repeated username overwrites the earlier entry. For other
					// types the second entry goes under "username-sortid": two "sa" entries with
					// sortid 7 give keys "sa" and "sa-7", and a third one replaces "sa-7".
					if (ThisAppApplication.getInstance().mType.equals("3")) {
						userlist.put(userbean.get(i).getUsername(), user);
					} else {
						if (userlist.containsKey(userbean.get(i).getUsername())) {
							userlist.put(userbean.get(i).getUsername() + "-" + userbean.get(i).getSortid(), user);
						} else {
							userlist.put(userbean.get(i).getUsername(), user);
						}
					}

				}

			}
			// 添加"群聊"
			User groupUser = new User();
			// A fixed item_groups entry with an empty header is added after the real contacts.
			String strGroup = context.getString(R.string.group_chat);
			groupUser.setUsername("item_groups");
			groupUser.setNick(strGroup);
			groupUser.setHeader("");
			userlist.put("item_groups", groupUser);
			((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(userlist);
			// The same user objects are kept in memory through setContactList and written to the
			// database.
			UserDao dao = new UserDao(context);
			List<User> myusers = new ArrayList<User>(userlist.values());
			Log.i("TAG", "用户数据" + myusers.toString());
			dao.saveContactList(myusers);
		}

	}

	// Sets the index letter for a user, based on the user's nick or, if that is empty, the
	// username; the username argument is only compared with item_new_friends, which gets an empty
	// header.
	private void setUserHearder(String username, User user) {
		String headerName = null;
		if (!TextUtils.isEmpty(user.getNick())) {
			headerName = user.getNick();
		} else {
			headerName = user.getUsername();
		}
		// A first character that is a digit gives "#", so "7abc" is filed under "#".
		if (username.equals("item_new_friends")) {
			user.setHeader("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			user.setHeader("#");
		} else {
			// Otherwise the first character is converted to pinyin and the first letter of the
			// result is upper-cased. This needs a non-empty nick or username, since charAt(0) runs
			// first.
			user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1)
					.toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			// Any header outside a to z after lowercasing, such as a symbol, falls back to "#".
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
	}

	// Builds contacts in the background: from real data normally, or from the built-in sample data
	// in debug builds.
	class MygetUserData extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params1) {
			if (!ThisAppApplication.isDeBug) {
				getUserFriend();
			} else {
				getTestData();
			}
			return null;
		}

	}

	class MyGetConverSationAsyncTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Written in doInBackground and read in onPostExecute, so the background thread never
		 * touches the adapter's list.
		 */
		private List<EMConversation> loaded;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Loaded in the background; the list is refilled and the adapter told in onPostExecute,
			// which also stops the swipe spinner.
			loaded = loadConversationsWithRecentChat();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dissmisCustomProgressDialog();
			// Replacing the contents instead of the list object keeps the adapter pointed at the
			// same list.
			conversationList.clear();
			conversationList.addAll(loaded);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
				mSwipeRefreshLayout.setRefreshing(false);
			}
		}
	}

	// Collects the distinct sortids of all userList entries whose username matches the current
	// user into classId, and copies avatar and nick to the profile manager; when several entries
	// match, the last one's values remain.
	class MyAsyncTaskUserInfo extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// classId is emptied first so each run rebuilds it instead of adding to the previous
			// set.
			ThisAppApplication.getInstance().classId.clear();
			for (int i = 0; i < ThisAppApplication.getInstance().userList.size(); i++) {
				if (ThisAppApplication.getInstance().userList.get(i).getUsername()
						.equals(ThisAppApplication.getInstance().getUserName().toLowerCase())) {
					// The contains check keeps duplicates out, e.g. sortids 5, 5 and 9 give [5,
					// 9].
					if (!ThisAppApplication.getInstance().classId
							.contains(ThisAppApplication.getInstance().userList.get(i).getSortid())) {
						ThisAppApplication.getInstance().classId
								.add(ThisAppApplication.getInstance().userList.get(i).getSortid());
					}
					((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager().setCurrentUserAvatar(
							"http://api.classchat.example" + ThisAppApplication.getInstance().userList.get(i).getAvatar());
					((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager().setCurrentUserNick(
							ThisAppApplication.getInstance().userList.get(i).getNick());
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Ends the progress shown during login once profile data has been applied.
			dissmisCustomProgressDialog();
		}
	}

	// Sample data for debug builds: one child list with two entries, user type 3, and a userList
	// of nine entries.
	private void getTestData() {

		ThisAppApplication.getInstance().mychildList = new ArrayList<UserBean>();

		UserBean object = new UserBean();
		object.setAvatar("aa");
		object.setNick("123456");
		object.setSortid("1");
		object.setUsername("学生甲");
		ThisAppApplication.getInstance().mychildList.add(object);

		UserBean object1 = new UserBean();
		object1.setAvatar("bb");
		object1.setNick("123");
		object1.setSortid("0");
		object1.setUsername("学生乙");
		ThisAppApplication.getInstance().mychildList.add(object1);

		// Type 3 sends getUserFriend and loginApp down their type-3 branches.
		ThisAppApplication.getInstance().mType = "3";

		// The entries are added in a shuffled order, not in the order they are declared, so the
		// list starts unsorted.
		ThisAppApplication.getInstance().userList = new ArrayList<UserBean>();
		UserBean userbean1 = new UserBean();
		userbean1.setAvatar("/resource/accountPhoto/B0B36AEAC5F747D0BAA5D07C95296EE2.jpg");
		userbean1.setNick("#测试甲");
		userbean1.setSortid("123456");
		userbean1.setUsername("a");

		UserBean userbean2 = new UserBean();
		userbean2.setAvatar("/resource/accountPhoto/B0B36AEAC5F747D0BAA5D07C95296EE2.jpg");
		userbean2.setNick(
				"#测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙测试乙");
		userbean2.setSortid("123456");
		userbean2.setUsername("s");

		UserBean userbean3 = new UserBean();
		userbean3.setAvatar("/resource/accountPhoto/B0B36AEAC5F747D0BAA5D07C95296EE2.jpg");
		userbean3.setNick("测试丙");
		userbean3.setSortid("123456");
		userbean3.setUsername("d");

		UserBean userbean4 = new UserBean();
		userbean4.setAvatar("/resource/accountPhoto/B0B36AEAC5F747D0BAA5D07C95296EE2.jpg");
		userbean4.setNick("测试丁");
		userbean4.setSortid("123456");
		userbean4.setUsername("f");

		UserBean userbean5 = new UserBean();
		userbean5.setAvatar("/resource/accountPhoto/B0B36AEAC5F747D0BAA5D07C95296EE2.jpg");
		userbean5.setNick("测试戊");
		userbean5.setSortid("123456");
		userbean5.setUsername("z");

		UserBean userbean6 = new UserBean();
		userbean6.setAvatar("/resource/accountPhoto/B0B36AEAC5F747D0BAA5D07C95296EE2.jpg");
		userbean6.setNick("测试己");
		userbean6.setSortid("123456");
		userbean6.setUsername("l");

		UserBean userbean7 = new UserBean();
		userbean7.setAvatar("/resource/accountPhoto/B0B36AEAC5F747D0BAA5D07C95296EE2.jpg");
		userbean7.setNick("测试庚");
		userbean7.setSortid("123456");
		userbean7.setUsername("g");

		UserBean userbean8 = new UserBean();
		userbean8.setAvatar("/resource/accountPhoto/B0B36AEAC5F747D0BAA5D07C95296EE2.jpg");
		userbean8.setNick("测试辛");
		userbean8.setSortid("123456");
		userbean8.setUsername("sa");

		UserBean userbean9 = new UserBean();
		userbean9.setAvatar("/resource/accountPhoto/B0B36AEAC5F747D0BAA5D07C95296EE2.jpg");
		userbean9.setNick("测试辛测试辛测试辛");
		userbean9.setSortid("123456");
		userbean9.setUsername("sa");

		ThisAppApplication.getInstance().userList.add(userbean2);
		ThisAppApplication.getInstance().userList.add(userbean5);
		ThisAppApplication.getInstance().userList.add(userbean6);
		ThisAppApplication.getInstance().userList.add(userbean4);
		ThisAppApplication.getInstance().userList.add(userbean7);
		ThisAppApplication.getInstance().userList.add(userbean8);
		ThisAppApplication.getInstance().userList.add(userbean1);
		ThisAppApplication.getInstance().userList.add(userbean3);
		ThisAppApplication.getInstance().userList.add(userbean9);
	}

}
