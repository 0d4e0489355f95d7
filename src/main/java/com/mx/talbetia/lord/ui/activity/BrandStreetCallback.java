package com.mx.talbetia.lord.ui.activity;

import android.widget.ImageView;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.task.async.mall.ShopListTask;

/**
 * Fills the home brand street: the shops' logos in the seven slots (slot i shows shop i, which
 * its tap opens) and the names of the two titled slots. A failed request is asked again on the
 * next visit of the home page.
 */
class BrandStreetCallback implements LoadCallback {
	final HomeShopActivity activity;
	private final ShopListTask task;

	BrandStreetCallback(HomeShopActivity activity, ShopListTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onSuccess() {
		if (task.code != 1000 || task.data.size() == 0) {
			return;
		}
		activity.brandStreetData = task.data;
		ImageView[] logos = {activity.brandStreetLog1, activity.brandStreetLog2, activity.brandStreetLog3,
				activity.brandStreetLog4, activity.brandStreetLog5, activity.brandStreetLog6, activity.brandStreetLog7};
		for (int i = 0; i < logos.length && i < task.data.size(); i++) {
			if (task.data.get(i).get("pic") != null) {
				MyApplication.getInstance().imageLoader.displayImage(task.data.get(i).get("pic").toString(), logos[i],
						MyApplication.getInstance().imageOptions, new ScaleTypeLoadingListener(activity, ImageView.ScaleType.FIT_CENTER));
			}
		}
		if (task.data.size() > 1 && task.data.get(1).get("name") != null) {
			activity.brandStreetName2.setText(task.data.get(1).get("name").toString());
		}
		if (task.data.size() > 2 && task.data.get(2).get("name") != null) {
			activity.brandStreetName3.setText(task.data.get(2).get("name").toString());
		}
	}

	@Override
	public void onFailure() {
		activity.brandStreetLoaded = false;
	}
}
