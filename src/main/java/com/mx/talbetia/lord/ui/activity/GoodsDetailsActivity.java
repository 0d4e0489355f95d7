/*
 * Shows one goods item's detail page and leads from it to checkout. onCreate binds the views and
 * asks for the goods whose gid came in the intent. The GOODSINFO request runs in a
 * GoodsDetailTask, whose GoodsDetailCallback calls showGoods on a 1000 answer. showGoods keeps the
 * map in goods; text reads every field from it, and onClick hands it to checkout. Until showGoods
 * has run, taps on buy do nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.TextUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.goods.GoodsDetailTask;
import com.mx.talbetia.lord.ui.view.ViewScaler;
import com.mx.store8611.R;

import java.util.HashMap;

/**
 * 商品详情：图片、名称、价格、折扣价、描述和店铺，立即购买
 * */
public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backLayout;
	private ImageView picImage;
	private TextView nameText, priceText, dpriceText, storeText, desText, buyText;
	/** The goods shown; null until it has come. */
	LinkedTreeMap<String, Object> goods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_details);
		backLayout = (RelativeLayout) findViewById(R.id.goods_details_back_layout);
		picImage = (ImageView) findViewById(R.id.goods_details_pic);
		nameText = (TextView) findViewById(R.id.goods_details_name);
		priceText = (TextView) findViewById(R.id.goods_details_price);
		dpriceText = (TextView) findViewById(R.id.goods_details_dprice);
		storeText = (TextView) findViewById(R.id.goods_details_store);
		desText = (TextView) findViewById(R.id.goods_details_des);
		buyText = (TextView) findViewById(R.id.goods_details_buy);
		backLayout.setOnClickListener(this);
		buyText.setOnClickListener(this);
		// The gid comes from the intent extra "gid", and the page's root layout goes to the task
		// as its container.
		loadGoods(getIntent().getStringExtra("gid"), (ViewGroup) findViewById(R.id.goods_details_layout));
	}

	void loadGoods(String gid, ViewGroup container) {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		// A missing gid is put into the request as an empty string, not as null.
		param.put("gid", gid == null ? "" : gid);
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "GOODSINFO");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		GoodsDetailTask requestTask = new GoodsDetailTask("", this, container, jsonString);
		requestTask.execute(new GoodsDetailCallback(this, requestTask));
	}

	void showGoods(LinkedTreeMap<String, Object> goods) {
		// Stored first, because text reads every value below from this field.
		this.goods = goods;
		String symbol = getString(R.string.currency_symbol);
		nameText.setText(text("name"));
		priceText.setText(symbol + text("price"));
		// Only a non-empty discount price is shown, and then the full price is struck through;
		// price 80 with dprice 60 shows the symbol and 80 crossed out beside the symbol and 60.
		if (text("dprice").length() != 0) {
			dpriceText.setVisibility(View.VISIBLE);
			dpriceText.setText(symbol + text("dprice"));
			priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			dpriceText.setVisibility(View.GONE);
		}
		// The store line puts the goods' app_name field into the goods_details_store format
		// string.
		storeText.setText(getString(R.string.goods_details_store, text("app_name")));
		desText.setText(text("des"));
		// The picture is loaded only when the pic field has a value.
		if (text("pic").length() != 0) {
			MyApplication.getInstance().imageLoader.displayImage(text("pic"), picImage,
					MyApplication.getInstance().imageOptions);
		}
	}

	private String text(String key) {
		return TextUtil.text(goods, key);
	}

	/**
	 * Back closes the page. Buy now, once the goods has come, hands it over through
	 * AppCache.selectedGoods to checkout ("from" "GoodsDetails", its gid as "id"); a logged-out
	 * user goes to login first.
	 */
	@Override
	public void onClick(View v) {
		if (v == backLayout) {
			finish();
		} else if (v == buyText && goods != null) {
			ViewScaler.scale(buyText, 0.95f);
			Intent intent;
			// Logged in means a non-empty token in AppCache.userInfo; only then is the goods put
			// in AppCache.selectedGoods before checkout starts.
			if (AppCache.userInfo != null && AppCache.userInfo.get("token") != null
					&& AppCache.userInfo.get("token").length() != 0) {
				AppCache.selectedGoods = goods;
				intent = new Intent(this, MyCheckOrderActivity.class);
				intent.putExtra("from", "GoodsDetails");
				intent.putExtra("id", text("gid"));
			} else {
				intent = new Intent(this, LoginActivity.class);
			}
			startActivity(intent);
		}
	}
}
