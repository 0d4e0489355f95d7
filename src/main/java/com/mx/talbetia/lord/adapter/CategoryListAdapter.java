/*
 * Shows category names and marks one row as selected, tracked by selectedPosition. Callers move
 * the mark through setSelectedPosition, which triggers a rebind. getView then recolours each
 * visible row by comparing its position with the mark.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8611.R;

import java.util.ArrayList;

/**
 * 一级分类列表：显示分类名称，标出选中的一行
 * */
public class CategoryListAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<LinkedTreeMap<String, Object>> items;
	/**
	 * Starts at 0, so the first row is marked before any choice is made; a position past the end
	 * marks nothing.
	 */
	private int selectedPosition = 0;

	public CategoryListAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> items) {
		this.context = context;
		this.items = items;
	}

	/** Marks the chosen row and shows the mark. */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		// A rebind is needed because a row's look is set only in getView.
		notifyDataSetChanged();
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
				: LayoutInflater.from(context).inflate(R.layout.category_list_item, parent, false);
		TextView name = (TextView) row.findViewById(R.id.category_item_name);
		name.setText(items.get(position).get("name") == null ? "" : items.get(position).get("name").toString());
		boolean selected = position == selectedPosition;
		row.setSelected(selected);
		// Both colours are set on every bind, not just for the selected row, so a recycled row
		// takes the look of its new position.
		row.setBackgroundColor(context.getResources().getColor(selected ? R.color.home_white : R.color.home_category_background));
		name.setTextColor(context.getResources().getColor(selected ? R.color.home_selected : R.color.font_color));
		return row;
	}
}
