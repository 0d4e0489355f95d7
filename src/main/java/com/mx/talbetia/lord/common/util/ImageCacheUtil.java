package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 本地图片缓存：只查缓存，不下载
 * */
public class ImageCacheUtil {
	/** The picture of url from the image loader's memory or disk cache, or null when not cached. */
	public static Bitmap getCachedBitmap(String url, Context context) {
		if (url == null || url.length() == 0) {
			return null;
		}
		ImageLoader loader = MyApplication.getInstance().imageLoader;
		Bitmap bitmap = loader.getMemoryCache().get(url);
		if (bitmap != null) {
			return bitmap;
		}
		File file = loader.getDiskCache().get(url);
		return file != null && file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
