/*
 * Shows the cart's goods as list rows and connects each row control to a listener that holds this
 * adapter and the row position. The listeners and their callbacks share the package-private items,
 * context, handler and editModes fields. After changing local state they send message 0 on
 * handler. Check state comes from AppCache.cartCheckedMap, keyed by goods id. The editModes list
 * switches rows between check boxes and delete buttons. getView reads editModes and handler, which
 * only the four-argument constructor sets.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.TextUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.store8611.R;

import java.util.ArrayList;

/**
 * 购物车列表适配器
 */
public class CartListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Receives empty message 0 from the check, increase, decrease and delete handlers after local
	 * cart state changes.
	 */
	Handler handler;

	private LayoutInflater inflater = null;

	/**
	 * Mode markers tested with contains. "but_List" shows delete buttons and hides check boxes,
	 * and "no_but_List" does the reverse. With neither marker, the visibility from the layout or
	 * the recycled row stays as it was.
	 */
	ArrayList<String> editModes;
	/**
	 * Each map is read for id, name, count, picture, price and dprice. The increase and decrease
	 * callbacks write the new "count" back into these same maps.
	 */
	ArrayList<LinkedTreeMap<String, String>> items;

	public CartListAdapter(Context context,
			ArrayList<LinkedTreeMap<String, String>> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public CartListAdapter(Context context, ArrayList<LinkedTreeMap<String, String>> items,
			ArrayList<String> editModes, Handler handler) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.editModes = editModes;
		this.handler = handler;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;

		CartViewHolder holder;
		// Child views are looked up once per inflated row and cached in a CartViewHolder set as
		// the tag. Recycled rows reuse the holder.
		if (convertView == null) {
			holder = new CartViewHolder();

			view = inflater.inflate(R.layout.shopping_car_listview_item, null);

			holder.checkBox = (CheckBox) view.findViewById(R.id.choose);
			holder.deleteButton = (ImageView) view.findViewById(R.id.delete_btn);

			holder.carLayout = (RelativeLayout) view
					.findViewById(R.id.click_carlay);
			holder.goodsImage = (ImageView) view.findViewById(R.id.goods_image);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.oldPriceView = (TextView) view.findViewById(R.id.price2);
			holder.priceView = (TextView) view.findViewById(R.id.price);

			holder.integralTitleLayout = (RelativeLayout) view
					.findViewById(R.id.integral_price_title);

			holder.integralUnitView = (TextView) view
					.findViewById(R.id.integral_unit);
			holder.integralPriceView = (TextView) view
					.findViewById(R.id.integral_price);

			holder.decreaseView = (TextView) view.findViewById(R.id.decrease);
			holder.addView = (TextView) view.findViewById(R.id.add);
			holder.numberView = (TextView) view.findViewById(R.id.numb);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CartViewHolder) view.getTag();
		}

		// Reset on every bind. The integral price title always
		// stays hidden in this adapter.
		holder.oldPriceView.setVisibility(View.INVISIBLE);
		holder.priceView.setVisibility(View.VISIBLE);
		holder.integralTitleLayout.setVisibility(View.INVISIBLE);

		// The strike-through flag is ORed into the paint's existing flags, so repeated binds leave
		// it set exactly once.
		holder.oldPriceView.getPaint().setFlags(holder.oldPriceView.getPaint().getFlags()
				| Paint.STRIKE_THRU_TEXT_FLAG);

		holder.nameView.setText(TextUtil.format(items.get(position).get("name")));
		holder.numberView.setText(items.get(position).get("count"));

		loadImage(items.get(position).get("picture"), holder.goodsImage,
				ScaleType.FIT_CENTER);

		// Check state is read from AppCache.cartCheckedMap, keyed by the goods "id"; an id not in
		// the map is unchecked.
		holder.checkBox.setChecked(false);
		// For example, an item with id "12" mapped to true shows checked, and one mapped to false
		// shows unchecked. A null or empty map leaves every row unchecked.
		if (AppCache.cartCheckedMap != null && AppCache.cartCheckedMap.size() != 0) {
			if (AppCache.cartCheckedMap.containsKey(items.get(position).get("id"))) {
				holder.checkBox.setChecked(AppCache.cartCheckedMap.get(items
						.get(position).get("id")));
			}
		}

		// Both tests run in turn. If the list held both markers, the no_but_List visibility would
		// win because it is applied last.
		if (editModes.contains("but_List")) {
			holder.checkBox.setVisibility(View.INVISIBLE);
			holder.deleteButton.setVisibility(View.VISIBLE);
		}
		if (editModes.contains("no_but_List")) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.INVISIBLE);
		}

		// 判断商品是否有折扣，无折扣价格为 dprice 为空字符串或0
		if (null != items && null != items.get(position).get("dprice")
				&& items.get(position).get("dprice").length() != 0
				&& Float.parseFloat(items.get(position).get("dprice")) != 0) {

			// With a discount, dprice becomes the shown price and the original price moves to the
			// struck-through view. For example, price "99" and dprice "79" show 79, with 99 struck
			// through. A dprice that is not a number makes Float.parseFloat throw
			// NumberFormatException.
			holder.priceView.setText(this.context.getResources()
					.getString(R.string.currency_symbol) + items.get(position).get("dprice"));

			holder.oldPriceView.setText(this.context.getResources()
					.getString(R.string.currency_symbol) + items.get(position).get("price"));
			holder.oldPriceView.getPaint().setFlags(holder.oldPriceView.getPaint().getFlags()
					| Paint.STRIKE_THRU_TEXT_FLAG);
			holder.oldPriceView.setVisibility(View.VISIBLE);
		} else {
			holder.priceView.setText(this.context.getResources()
					.getString(R.string.currency_symbol)
					+ items.get(position).get("price"));
			// Without a discount the old price is made GONE, so it takes no space. The reset at
			// the top only makes it INVISIBLE.
			holder.oldPriceView.setVisibility(View.GONE);
		}

		// New listener objects are made on every bind so each one carries this row's current
		// position. Listeners from a recycled row's earlier position are replaced.
		holder.deleteButton.setOnClickListener(new CartDeleteClickListener(
				this, position));
		holder.decreaseView.setOnClickListener(new CartDecreaseClickListener(
				this, position));
		holder.addView.setOnClickListener(new CartIncreaseClickListener(
				this, position));
		holder.checkBox.setOnClickListener(new CartCheckListener(this,
				position));

		final RelativeLayout carLayout = holder.carLayout;
		holder.carLayout.setOnClickListener(new CartItemClickListener(
				this, carLayout, position));

		return view;
	}

	/**
	 * Images load through the application's shared imageLoader and imageOptions. ImageLoadListener
	 * applies the requested scale type at each stage of the load.
	 */
	private void loadImage(String url, ImageView v, ScaleType type) {
		MyApplication.getInstance().imageLoader.displayImage(url, v, MyApplication.getInstance()
				.imageOptions, new ImageLoadListener(this,
				type));
	}

	/**
	 * Caches one row's child views, including integral views that getView finds but only hides or
	 * leaves unused.
	 */
	public static class CartViewHolder {
		public CheckBox checkBox;
		public ImageView deleteButton;
		public RelativeLayout carLayout;
		public ImageView goodsImage;
		public TextView nameView;
		public TextView priceView;
		public TextView oldPriceView;
		public TextView integralUnitView;
		public TextView integralPriceView;
		public RelativeLayout integralTitleLayout;
		public TextView decreaseView;
		public TextView addView;
		public TextView numberView;
	}
}
