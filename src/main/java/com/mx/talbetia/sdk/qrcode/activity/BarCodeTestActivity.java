/*
 * Shows a store's QR code or reads one from a camera picture, depending on the "from" extra the
 * activity was opened with. When "from" is "HomeStoreActivity", onCreate passes the "uid" extra to
 * encode, which turns it into a black-on-white bitmap through ZXing, and shows it with the
 * "app_name" extra as caption. On any other entry it takes a picture with
 * CameraManager.takePicture, passes it to decode, and shows the picture with the decoded text or a
 * not-found message. encode and decode are static and keep no state, so each call works only on
 * its argument.
 */
package com.mx.talbetia.sdk.qrcode.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mx.talbetia.lord.ui.activity.BaseActivity;
import com.mx.talbetia.sdk.qrcode.camera.CameraManager;
import com.mx.store8611.R;

/**
 * 二维码：从店铺打开（"from" HomeStoreActivity，"uid"，"app_name"）时显示该店铺 uid 的二维码；
 * 其他入口打开时扫码：解码摄像头拍到的图片并显示其中的文字
 */
public class BarCodeTestActivity extends BaseActivity
{
	/**
	 * Requested width and height in pixels for QRCodeWriter; encode sizes the bitmap from the
	 * matrix it gets back, not from this constant.
	 */
	private static final int QR_SIZE = 400;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_test);

		TextView titleText = (TextView) findViewById(R.id.title_name);
		ImageView codeImage = (ImageView) findViewById(R.id.qrcode_image);
		TextView contentText = (TextView) findViewById(R.id.qrcode_text);
		findViewById(R.id.left_return_btn).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		// Calling equals on the literal means a missing "from" extra (null) selects the scan
		// branch instead of throwing.
		if ("HomeStoreActivity".equals(getIntent().getStringExtra("from")))
		{
			titleText.setText(R.string.store_qrcode);
			String uid = getIntent().getStringExtra("uid");
			contentText.setText(getIntent().getStringExtra("app_name"));
			// With a null or empty uid no code image is set, and only the app_name caption shows.
			if (uid != null && uid.length() != 0)
			{
				try
				{
					codeImage.setImageBitmap(encode(uid));
				}
				catch (WriterException e)
				{
					// A failed encode replaces the app_name caption with the failure message, so
					// the user sees why no code is shown.
					contentText.setText(R.string.qrcode_failure);
				}
			}
		}
		else
		{
			titleText.setText(R.string.scan_qrcode);
			Bitmap picture = CameraManager.takePicture();
			// decode runs only on a real picture; a null picture leaves the image view untouched
			// and falls through to the not-found text.
			String text = picture == null ? null : decode(picture);
			if (picture != null)
			{
				codeImage.setImageBitmap(picture);
			}
			if (text != null)
			{
				contentText.setText(text);
			}
			else
			{
				contentText.setText(R.string.qrcode_not_found);
			}
		}
	}

	/** The QR code of the text as a black on white picture. */
	static Bitmap encode(String text) throws WriterException
	{
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				// Pixels are stored row by row, so module (x, y) goes to index y * width + x; with
				// a width of 400, module (3, 2) lands at 803.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The stride equals the width because the array holds rows back to back with no padding.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/** The text of the QR code in the picture, or null when it holds none. */
	static String decode(Bitmap picture)
	{
		int width = picture.getWidth();
		int height = picture.getHeight();
		int[] pixels = new int[width * height];
		// The ARGB ints feed RGBLuminanceSource, which reduces them to luminance; HybridBinarizer
		// then thresholds that into black and white before QRCodeReader searches it.
		picture.getPixels(pixels, 0, width, 0, 0, width, height);
		try
		{
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels)))).getText();
		}
		catch (ReaderException e)
		{
			// Any ReaderException, whether no code was found or it could not be read, becomes
			// null, which onCreate shows as the not-found message.
			return null;
		}
	}
}
