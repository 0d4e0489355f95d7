/*
 * Stand-in for the device camera that the QR scanner (BarCodeTestActivity) reads: a plain holder
 * of the picture put in front of it. Without one it hands over nothing, as a camera seeing no code.
 */
package com.mx.talbetia.sdk.qrcode.camera;

import android.graphics.Bitmap;

public class CameraManager {
	private static Bitmap picture;

	/** Puts a picture in front of the camera (null takes it away). */
	public static void showPicture(Bitmap bitmap) {
		picture = bitmap;
	}

	/** The picture the camera sees now, or null. */
	public static Bitmap takePicture() {
		return picture;
	}
}
