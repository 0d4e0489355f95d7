/*
 * Removes one goods line from the cart on the server. A tap builds a CARCUT request holding the
 * member id, the row's goods id and the token, turns it into JSON with JsonUtil, and runs
 * CarCutTask on the cart page view. Local cart state changes only in DeleteCallback, after the
 * task reports success.
 */
package com.mx.talbetia.lord.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.cart.CarCutTask;
import com.mx.store8611.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 购物车删除功能按钮事件监听器 -- 后台操作
 */
class CartDeleteClickListener implements View.OnClickListener {

	final CartListAdapter owner;
	private final int position;

	CartDeleteClickListener(CartListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.mid);// 会员id
		param.put("gid", owner.items.get(position)
				.get("id"));// 商品ID
		param.put("token", AppCache.userInfo.get("token"));

		Map<String, Object> request = new HashMap<String, Object>();
		request.put("request", "CARCUT");
		request.put("param", param);
		String data = JsonUtil.toJson(request);
		// The owner's context is cast to Activity to find the cart page view passed to the task.
		// DeleteCallback gets this listener and the position so it can update local state for the
		// tapped row.
		new CarCutTask("", owner.context, (ViewGroup) ((Activity) owner.context)
				.findViewById(R.id.mall_shop_car_page),
				data).execute(new DeleteCallback(this, position));
	}


}
