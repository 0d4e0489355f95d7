/*
 * Fetches the ads, then on the main thread saves their list to preferences under "guang_gao" and
 * asks the image loader to fetch each picture.
 */
package com.mx.talbetia.lord.task.async;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告（ADVERT）：广告列表存为 "guang_gao"，图片载入图片缓存，下次启动时广告弹层显示
 * */
public class AdvertTask extends RequestTask {
	public AdvertTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	protected void onAnswered() {
		// Runs on the main thread, and only for an answer that had a code. A non-list result saves
		// nothing.
		if (result instanceof List) {
			// The ad layer reads every key of the saved text as a list, so only the result is kept.
			HashMap<String, Object> ads = new HashMap<>();
			ads.put("result", result);
			// commit writes synchronously, so the saved text is in place before the callbacks run.
			PreferenceHelper.getInstance().getEditor().putString("guang_gao", JsonUtil.toJson(ads)).commit();
			for (Object ad : (List<?>) result) {
				// Each item is cast to a map, and text() turns a missing picture into "".
				MyApplication.getInstance().imageLoader.loadImage(text(((Map<?, ?>) ad).get("picture")),
						MyApplication.getInstance().imageOptions, null);
			}
		}
	}
}
