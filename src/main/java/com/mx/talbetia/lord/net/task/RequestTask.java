package com.mx.talbetia.lord.net.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络请求任务：在后台线程把请求JSON发给服务器，读取返回的code和result，
 * 然后在主线程调用回调。各个具体任务在 onResult 中读取自己需要的字段。
 * */
public class RequestTask {
	/** Requests sent whose answers are not yet handed to the main thread. */
	private static final AtomicInteger running = new AtomicInteger();
	protected final String tips;
	protected final Context context;
	protected final ViewGroup container;
	protected final String json;
	/** The answer's code: 1000 done, 1001 nothing there, others as the callers name them. */
	public int status;
	/** The answer's result, as Gson reads it (a map, a list or a text). */
	public Object result;
	private ProgressDialog progressDialog;
	private ProgressBar progressBar;

	public RequestTask(String tips, Context context, ViewGroup container, String json) {
		this.tips = tips;
		this.context = context;
		this.container = container;
		this.json = json;
	}

	/** Whether any request is still waiting for its answer. */
	public static boolean isBusy() {
		return running.get() != 0;
	}

	/** Posts the request JSON to the server and returns the answer's text. */
	public static String post(String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.serverUrl).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + connection.getResponseCode());
		}
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/** Sends the request off the main thread and calls back on the main thread. */
	public void execute(final LoadCallback... callbacks) {
		running.incrementAndGet();
		showWaiting();
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean answered;
				try {
					LinkedTreeMap<String, Object> answer = JsonUtil.fromJson(post(json),
							new TypeToken<LinkedTreeMap<String, Object>>() {});
					answered = answer != null && answer.get("code") != null;
					if (answered) {
						status = Double.valueOf(answer.get("code").toString()).intValue();
						result = answer.get("result");
						onResult(answer);
					}
				} catch (IOException | RuntimeException e) {
					answered = false;
				}
				final boolean success = answered;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						hideWaiting();
						if (success) {
							onAnswered();
						}
						for (LoadCallback callback : callbacks) {
							if (success) {
								callback.onSuccess();
							} else {
								callback.onFailure();
							}
						}
					}
				});
				running.decrementAndGet();
			}
		}).start();
	}

	/**
	 * Reads the answer into the task's own fields; runs off the main thread before the callbacks.
	 * The base task keeps only status and result.
	 */
	protected void onResult(LinkedTreeMap<String, Object> answer) {
	}

	/**
	 * Applies the answer on the main thread, before the callbacks: tasks whose answer fills a list
	 * that an adapter shows change it here.
	 */
	protected void onAnswered() {
	}

	/** A value of the answer as text: Gson reads numbers as Double, so whole ones lose their ".0"; null is "". */
	protected static String text(Object value) {
		if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
			return String.valueOf(((Double) value).longValue());
		}
		return value == null ? "" : String.valueOf(value);
	}

	private void showWaiting() {
		if (tips != null && tips.length() != 0 && context instanceof Activity && !((Activity) context).isFinishing()) {
			progressDialog = ProgressDialog.show(context, null, tips, true, false);
		}
		if (container instanceof RelativeLayout || container instanceof LinearLayout) {
			progressBar = new ProgressBar(container.getContext());
			container.addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	private void hideWaiting() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (progressBar != null && progressBar.getParent() == container) {
			container.removeView(progressBar);
		}
	}
}
