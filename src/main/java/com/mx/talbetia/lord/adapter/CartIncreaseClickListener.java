/*
 * Sends a NUMEDIT request with mark "+" when a cart row's increase control is tapped, using the
 * member id, the row's goods id and the login token. The JSON built by JsonUtil is run by
 * NumEditTask on the cart page view. IncreaseCallback adds one to the local count only after the
 * task reports success.
 */
package com.mx.talbetia.lord.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.cart.NumEditTask;
import com.mx.store8611.R;

import java.util.HashMap;
import java.util.Map;

class CartIncreaseClickListener implements View.OnClickListener {

	final CartListAdapter owner;
	private final int position;

	CartIncreaseClickListener(CartListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The button stays unclickable until IncreaseCallback or IncreaseFailureRunnable makes it
		// clickable again, so repeated taps send no further requests until the first one answers.
		v.setClickable(false);
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.mid);// 会员id
		param.put("gid", owner.items.get(position).get("id"));// 商品ID
		param.put("token", AppCache.userInfo.get("token"));
		param.put("mark", "+"); // 加减 加法为 +

		Map<String, Object> request = new HashMap<String, Object>();
		request.put("request", "NUMEDIT");
		request.put("param", param);
		String data = JsonUtil.toJson(request);
		new NumEditTask("", owner.context,
				(ViewGroup) ((Activity) owner.context)
						.findViewById(R.id.mall_shop_car_page),
				data).execute(new IncreaseCallback(this, position, v));
	}
}
