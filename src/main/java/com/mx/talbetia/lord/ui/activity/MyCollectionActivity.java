/*
 * Lists the user's collected goods or collected shops, chosen by the "from" extra with
 * "GoodsCollection" as the default. onCreate sets the matching title and sends a FAVLIST request.
 * MyCollectionCallback receives the reply and is given this activity, the task and the type.
 * collectionListView and emptyView are package-visible.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.talbetia.lord.adapter.CollectionAdapter;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.collection.CollectionListTask;
import com.mx.store8611.R;

import java.util.HashMap;

/**
 * 我的收藏：收藏的商品（"from" GoodsCollection）或收藏的店铺（"from" StoreCollection）
 * */
public class MyCollectionActivity extends BaseActivity implements OnClickListener {

	CollectionAdapter collectionAdapter;
	ListView collectionListView;
	View emptyView;
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collection);
		from = getIntent().getStringExtra("from");
		if (from == null) {
			from = "GoodsCollection";
		}
		TextView titleText = (TextView) findViewById(R.id.title_name);
		// Only "StoreCollection" gives the shops title; any other value shows the goods title.
		titleText.setText(getResources().getString(from.equals("StoreCollection") ? R.string.collection_shops
				: R.string.info_goods_collection));
		findViewById(R.id.back_btn).setOnClickListener(this);
		collectionListView = (ListView) findViewById(R.id.collection_listview);
		emptyView = findViewById(R.id.collection_empty);
		loadCollections(from);
	}

	//加载收藏的商品（type 1）或店铺（type 2）
	private void loadCollections(String type) {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		// Example: "StoreCollection" sends type "2"; "GoodsCollection" or any other string sends
		// "1".
		param.put("type", type.equals("StoreCollection") ? "2" : "1");
		// Without cached user info, the token is sent as an empty string instead of being left
		// out.
		param.put("token", AppCache.userInfo == null ? "" : AppCache.userInfo.get("token"));
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "FAVLIST");
		service.put("param", param);
		CollectionListTask task = new CollectionListTask("", this, (ViewGroup) findViewById(R.id.colleciton_layout),
				JsonUtil.toJson(service));
		task.execute(new MyCollectionCallback(this, task, type));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
		}
	}
}
