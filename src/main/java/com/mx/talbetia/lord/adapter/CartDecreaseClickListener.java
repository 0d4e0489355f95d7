/*
 * Handles a tap on a cart row's decrease control by sending a NUMEDIT request with mark "-" for
 * the row's goods id, member id and login token. The request map is turned into JSON by JsonUtil
 * and run by NumEditTask on the R.id.mall_shop_car_page view. Finding that view needs the owner's
 * context to be an Activity.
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

class CartDecreaseClickListener implements View.OnClickListener {

	final CartListAdapter owner;
	private final int position;

	CartDecreaseClickListener(CartListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 数量为 1 时不再减少
		if (!owner.items.get(position).get("count")
				.equals("1")) {
			// The button stays unclickable until DecreaseCallback or DecreaseFailureRunnable makes
			// it clickable again, so repeated taps send nothing while a request is pending.
			v.setClickable(false);
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("mid", AppConfig.mid);// 会员id
			param.put("gid",
					owner.items.get(position).get("id"));// 商品ID
			param.put("token", AppCache.userInfo.get("token"));
			param.put("mark", "-"); // 加减 加法为 +

			Map<String, Object> request = new HashMap<String, Object>();
			request.put("request", "NUMEDIT");
			request.put("param", param);
			String data = JsonUtil.toJson(request);
			new NumEditTask("", owner.context, (ViewGroup) ((Activity) owner.context).findViewById(R.id.mall_shop_car_page), data).execute(new DecreaseCallback(this, position, v));
		}
	}
}
