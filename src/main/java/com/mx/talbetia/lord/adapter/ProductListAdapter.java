/*
 * Renders goods rows from parsed maps: the trimmed name, the price, an optional discount price and
 * the picture. A tap opens GoodsDetailsActivity. When "dprice" is non-empty, the discount is shown
 * and the regular price is struck through; otherwise the discount view is hidden and the strike is
 * cleared.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.TextUtil;
import com.mx.talbetia.lord.ui.activity.GoodsDetailsActivity;
import com.mx.store8611.R;

import java.util.ArrayList;

/**
 * 商品列表适配器：图片、名称、价格（有优惠价时显示优惠价并划掉原价），点击进入商品详情
 * */
public class ProductListAdapter extends BaseAdapter {
	final Context context;
	final ArrayList<LinkedTreeMap<String, Object>> items;
	/** The rows look the same whatever kind of list (listType) the screen shows. */
	public ProductListAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> items, String listType) {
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
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.goods_listview_item, parent, false);
		// final so that the click listener made below keeps this row's map.
		final LinkedTreeMap<String, Object> goods = items.get(position);
		((TextView) row.findViewById(R.id.goods_item_name)).setText(TextUtil.format(TextUtil.text(goods, "name")));
		TextView price = (TextView) row.findViewById(R.id.goods_item_price);
		TextView discount = (TextView) row.findViewById(R.id.goods_item_dprice);
		String symbol = context.getResources().getString(R.string.currency_symbol);
		price.setText(symbol + TextUtil.text(goods, "price"));
		if (TextUtil.text(goods, "dprice").length() != 0) {
			discount.setVisibility(View.VISIBLE);
			discount.setText(symbol + TextUtil.text(goods, "dprice"));
			// The strike flag is added with OR and later removed with AND-NOT, so other paint
			// flags on the view stay as they were.
			price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			discount.setVisibility(View.GONE);
			// Clearing the strike is needed because a recycled row may come from a discounted
			// item.
			price.setPaintFlags(price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
		ImageView pic = (ImageView) row.findViewById(R.id.goods_item_pic);
		if (TextUtil.text(goods, "pic").length() != 0) {
			MyApplication.getInstance().imageLoader.displayImage(TextUtil.text(goods, "pic"), pic, MyApplication.getInstance().imageOptions);
		}
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailsActivity.class);
				// Prefers "gid" and falls back to "id" when gid is empty; for example, gid missing
				// and id "42" sends "42".
				intent.putExtra("gid", TextUtil.text(goods, "gid").length() != 0 ? TextUtil.text(goods, "gid") : TextUtil.text(goods, "id"));
				context.startActivity(intent);
			}
		});
		return row;
	}
}
