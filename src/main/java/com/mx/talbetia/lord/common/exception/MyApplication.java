/*
 * Sets itself as the process-wide instance on creation and prepares the shared image loader and
 * the display options that the list adapters use. Both are ready only after onCreate, so
 * getInstance and these fields are null before then.
 */
package com.mx.talbetia.lord.common.exception;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.mx.store8611.R;

/**
 * 应用入口：初始化图片加载器
 * */
public class MyApplication extends Application {
	private static MyApplication instance;
	public ImageLoader imageLoader;
	public DisplayImageOptions imageOptions;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		imageLoader = ImageLoader.getInstance();
		// Guards against initialising the singleton loader twice.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		}
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_pic)
				.showImageOnFail(R.drawable.default_pic)
				.showImageForEmptyUri(R.drawable.default_pic)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
}
