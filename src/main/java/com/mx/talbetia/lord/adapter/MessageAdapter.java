/*
 * Renders message rows from parsed maps, showing the trimmed "title", "addtime" and "content". The
 * content line is hidden when it is empty, which leaves only the title and time in that row. The
 * constructor keeps just the context and the list.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.util.TextUtil;
import com.mx.store8611.R;

import java.util.ArrayList;

/**
 * 消息盒子列表适配器：标题、内容和时间
 * */
public class MessageAdapter extends BaseAdapter {
	final Context context;
	final ArrayList<LinkedTreeMap<String, Object>> items;
	/** The rows need neither the box's refresh handler nor its type, which the callbacks hand in. */
	public MessageAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> items, Handler refreshHandler,
			String type) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Visibility is set on every bind, so a recycled row that had hidden its content shows it
		// again when the new message has some.
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.message_item, parent, false);
		LinkedTreeMap<String, Object> message = items.get(position);
		((TextView) row.findViewById(R.id.message_title)).setText(TextUtil.format(TextUtil.text(message, "title")));
		((TextView) row.findViewById(R.id.message_time)).setText(TextUtil.format(TextUtil.text(message, "addtime")));
		TextView content = (TextView) row.findViewById(R.id.message_content);
		// A question not answered yet has no content.
		content.setVisibility(TextUtil.text(message, "content").length() != 0 ? View.VISIBLE : View.GONE);
		// The text is set even when the view is hidden, so the view never holds a previous
		// message's content.
		content.setText(TextUtil.format(TextUtil.text(message, "content")));
		return row;
	}
}
