/*
 * Looks up a picture already fetched by the shared image loader, trying the memory cache first and
 * then the disk cache. It never starts a download.
 */
package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.List;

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
		List<Bitmap> shown = MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader.getMemoryCache());
		// The memory cache can hold several entries per URI at different sizes; the first one
		// found is returned.
		if (!shown.isEmpty()) {
			return shown.get(0);
		}
		File file = loader.getDiskCache().get(url);
		// A disk hit is decoded at full size on the calling thread.
		return file != null && file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
