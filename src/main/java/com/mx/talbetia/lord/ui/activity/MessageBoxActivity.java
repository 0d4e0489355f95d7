/*
 * Shows either the mall messages or the current store's messages, chosen by the "FROM_LAY" extra,
 * and lets a logged-in user send a question. Both kinds go through loadMessages, which sends a
 * SHOPMESSAGE or STOREMESSAGE request and picks the load or reload callback from the state of
 * messageList. refreshHandler is created before the first load. The consult button opens an input
 * dialog, or sends the user to login when no token is held.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.MessageAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.MessageListTask;
import com.mx.talbetia.lord.ui.view.dialog.InputDialog;
import com.mx.store8611.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息盒子：商城消息（"FROM_LAY" shop_message）或当前店铺的消息（store_message），以及用户的咨询
 * */
public class MessageBoxActivity extends BaseActivity implements OnClickListener {

	String messageType;
	ArrayList<LinkedTreeMap<String, Object>> messageList;
	ArrayList<String> messageIds = new ArrayList<>();
	MessageListTask messageTask;
	ListView messageListView;
	MessageAdapter messageAdapter;
	MessageBoxHandler refreshHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_box);
		messageType = getIntent().getStringExtra("FROM_LAY");
		if (messageType == null) {
			messageType = "shop_message";
		}
		((TextView) findViewById(R.id.title_name)).setText(getResources().getString(R.string.the_message_box));
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.consult_btn).setOnClickListener(this);
		messageListView = (ListView) findViewById(R.id.message_listview);
		refreshHandler = new MessageBoxHandler(this);
		// Only the exact value "store_message" loads store messages; anything else, including the
		// default, loads mall messages.
		if (messageType.equals("store_message")) {
			loadStoreMessages(messageType);
		} else {
			loadShopMessages(messageType);
		}
	}

	//商城消息
	void loadShopMessages(String type) {
		loadMessages("SHOPMESSAGE", messageParam(), type);
	}

	//当前店铺的消息
	void loadStoreMessages(String type) {
		HashMap<String, Object> param = messageParam();
		// Store messages also carry the user id from AppConfig, on top of the mid and the optional
		// token.
		param.put("uid", AppConfig.uid);
		loadMessages("STOREMESSAGE", param, type);
	}

	// The user's own questions come with the messages when a token is sent.
	private HashMap<String, Object> messageParam() {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		if (AppCache.userInfo != null && AppCache.userInfo.get("token") != null
				&& AppCache.userInfo.get("token").length() != 0) {
			param.put("token", AppCache.userInfo.get("token"));
		}
		return param;
	}

	// The first load and the reloads after it (messageList cleared by the handler) have their
	// own callbacks.
	private void loadMessages(String request, HashMap<String, Object> param, String type) {
		// The empty-list notice is hidden before each request, so an earlier empty state does not
		// stay on screen while loading.
		findViewById(R.id.no_message).setVisibility(View.GONE);
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", request);
		service.put("param", param);
		messageTask = new MessageListTask("", this, (ViewGroup) findViewById(R.id.message_box_layout),
				JsonUtil.toJson(service));
		LoadCallback callback = messageList == null ? new MessageBoxLoadCallback(this, type)
				: new MessageBoxReloadCallback(this, type);
		messageTask.execute(callback);
	}

	//咨询：登录后弹出输入框
	private void showConsultDialog() {
		// This uses the same token test as messageParam: no user info, no token or an empty token
		// counts as logged out. In that case the login screen opens with "from" set to
		// "MessageBox" instead of the dialog.
		if (AppCache.userInfo == null || AppCache.userInfo.get("token") == null
				|| AppCache.userInfo.get("token").length() == 0) {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			loginIntent.putExtra("from", "MessageBox");
			startActivity(loginIntent);
			return;
		}
		// The same InputDialog instance is the dialog's view and is also passed to
		// ConsultSubmitListener, so the send button's listener has the view the user typed into.
		InputDialog inputDialog = new InputDialog(this);
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.info_consult))
				.setView(inputDialog)
				.setPositiveButton(getResources().getString(R.string.info_send), new ConsultSubmitListener(this, inputDialog))
				.setNegativeButton(getResources().getString(R.string.cancel), new DismissDialogListener(this))
				.show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
		} else if (v.getId() == R.id.consult_btn) {
			showConsultDialog();
		}
	}
}
