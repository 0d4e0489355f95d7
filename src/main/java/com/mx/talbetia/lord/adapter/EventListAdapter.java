/*
 * Shows event rows. Each map holds a title, an add time, a banner picture and a "good" list of
 * goods maps whose pictures fill up to three thumbnails. Text that is missing or empty clears its
 * view, and a missing banner passes an empty URL to the loader. Images load through the
 * application's imageLoader, and EventImageLoadListener sets the scale type. Taps on a row's click
 * area go to EventItemClickListener with the position.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.TextUtil;
import com.mx.store8611.R;

import java.util.ArrayList;

/**
 * 我的活动列表适配器
 */
public class EventListAdapter extends BaseAdapter {

	Context context;

	private LayoutInflater inflater = null;

	/**
	 * Values are Objects. Text fields are read with toString, and "good" is cast to a list of
	 * string maps.
	 */
	ArrayList<LinkedTreeMap<String, Object>> items;

	public EventListAdapter(Context context,
			ArrayList<LinkedTreeMap<String, Object>> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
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
		View view;

		EventViewHolder holder;
		// A row is inflated only when there is no recycled view, and its child views are cached in
		// an EventViewHolder tag.
		if (convertView == null) {
			// 实例化视图持有者
			holder = new EventViewHolder();
			// 获取列表项布局
			view = inflater.inflate(R.layout.my_malleventlist_item,
				null);

			holder.clickArea = (RelativeLayout) view.findViewById(R.id.onclick);
			holder.infoLayout = (RelativeLayout) view.findViewById(R.id.lay2);

			holder.titleView = (TextView) view.findViewById(R.id.event_title);
			holder.timeView = (TextView) view.findViewById(R.id.event_time);
			holder.eventImage = (ImageView) view.findViewById(R.id.event_image);
			holder.goodsImage1 = (ImageView) view
					.findViewById(R.id.goods_image);
			holder.goodsImage2 = (ImageView) view
					.findViewById(R.id.goods_image2);
			holder.goodsImage3 = (ImageView) view
					.findViewById(R.id.goods_image3);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (EventViewHolder) view.getTag();
		}

		// Each text is set only when its value is present and non-empty. Otherwise it is cleared.
		if (items != null && items.size() != 0
				&& items.get(position).get("title") != null
				&& items.get(position).get("title").toString().length() != 0) {
			// Three tab characters are appended to the formatted title.
			holder.titleView.setText(TextUtil.format(items.get(position).get("title")
					.toString()) + "\t\t\t");
		} else {
			holder.titleView.setText("");
		}
		if (items != null && items.size() != 0
				&& items.get(position).get("addtime") != null
				&& items.get(position).get("addtime").toString().length() != 0) {
			holder.timeView.setText(TextUtil.format(items.get(position).get("addtime")
					.toString()));
		} else {
			holder.timeView.setText("");
		}

		// Uses the same presence test as the texts. An absent or empty pic gives an empty string,
		// never null, as the URL.
		String img1Url = items != null && items.size() != 0
				&& items.get(position).get("pic") != null
				&& items.get(position).get("pic").toString().length() != 0 ? items
				.get(position).get("pic").toString() : "";
		loadImage(img1Url, holder.eventImage, ScaleType.FIT_XY);

		// An empty list passes this test because its toString is "[]" with length 2. The size
		// check below then hides the goods row for it.
		ArrayList<LinkedTreeMap<String, String>> nodes = items != null && items.size() != 0
				&& items.get(position).get("good") != null
				&& items.get(position).get("good").toString().length() != 0 ? (ArrayList<LinkedTreeMap<String, String>>) items
				.get(position).get("good") : null;

		// Slots that no good's picture fills below show the empty picture.
		for (ImageView slot : new ImageView[] {holder.goodsImage1, holder.goodsImage2, holder.goodsImage3})
			loadImage("", slot, ScaleType.FIT_CENTER);
		// With no goods the goods row is hidden. Otherwise it is shown.
		if (nodes == null || nodes.size() == 0 || nodes.equals(""))
			holder.infoLayout.setVisibility(View.GONE);
		else {
			holder.infoLayout.setVisibility(View.VISIBLE);
			// 最多显示前三个商品图片
			for (int i = 0; i < nodes.size(); i++) {
				// Only indexes 0 to 2 map to image slots. With five goods, only images 0, 1 and 2
				// load. A good without a picture is skipped, and its slot keeps the empty picture.
				if (i == 3)
					break;
				if (nodes.get(i).get("picture") == null
						|| nodes.get(i).get("picture").equals("")
						|| nodes.get(i).get("picture").toString().length() == 0)
					continue;

				// The index picks the slot directly, so a skipped good leaves a gap and later
				// pictures do not move forward. For example, if good 0 has no picture, slots 2 and
				// 3 still get goods 1 and 2.
				if (i == 0) {
					loadImage(nodes.get(i).get("picture").toString(),
							holder.goodsImage1, ScaleType.FIT_CENTER);
				} else if (i == 1) {
					loadImage(nodes.get(i).get("picture").toString(),
							holder.goodsImage2, ScaleType.FIT_CENTER);
				} else if (i == 2) {
					loadImage(nodes.get(i).get("picture").toString(),
							holder.goodsImage3, ScaleType.FIT_CENTER);
				}
			}
		}

		// The click area and position are given to a new EventItemClickListener on every bind,
		// replacing the recycled row's listener.
		final RelativeLayout clickArea = holder.clickArea;
		holder.clickArea.setOnClickListener(new EventItemClickListener(
				this, clickArea, position));
		return view;
	}

	/**
	 * Each load gets a new EventImageLoadListener with the requested scale type and uses the
	 * application's shared imageOptions.
	 */
	private void loadImage(String url, ImageView v, ScaleType type) {
		MyApplication.getInstance().imageLoader.displayImage(url, v, MyApplication.getInstance()
				.imageOptions, new EventImageLoadListener(
				this, type));
	}

	/**
	 * Caches one event row's views: the click area, the goods row, two texts, the banner and three
	 * thumbnails.
	 */
	public static class EventViewHolder {
		public RelativeLayout clickArea;
		public RelativeLayout infoLayout;
		public TextView titleView;
		public TextView timeView;
		public ImageView eventImage;
		public ImageView goodsImage1;
		public ImageView goodsImage2;
		public ImageView goodsImage3;
	}
}
