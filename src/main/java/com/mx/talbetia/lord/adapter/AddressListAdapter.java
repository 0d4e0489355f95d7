/*
 * Binds a list of address maps into rows of R.layout.adress_listview_item and also writes
 * AppCache.selectedAddress as it does so. With no selected id, each row shows its edit button.
 * With a selected id, each row shows a check box instead, and the row whose "id" matches is
 * checked and copied into the cache while it is bound. When the list is null or empty, getCount
 * puts placeholder resource strings and an empty "aid" into the cache. Check changes go to
 * AddressCheckListener and edit taps go to AddressEditClickListener, each given this adapter and
 * the row position.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.util.TextUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.store8611.R;

import java.util.ArrayList;

/**
 * 地址列表适配器
 */
public class AddressListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Id of the address to show as chosen. Null means list mode with edit buttons, and any other
	 * value means picker mode with check boxes. It is compared with each item's "id" using equals.
	 */
	private String selectedId;

	private LayoutInflater inflater = null;

	/**
	 * Holds the caller's list reference, not a copy, so later changes to that list appear when the
	 * view rebinds.
	 */
	ArrayList<LinkedTreeMap<String, String>> items;

	public AddressListAdapter(Context context,
			ArrayList<LinkedTreeMap<String, String>> list) {
		this.context = context;
		this.items = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// 带已选地址 id 的构造器
	public AddressListAdapter(Context context,
			ArrayList<LinkedTreeMap<String, String>> list, String selectedId) {
		this.context = context;
		this.items = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectedId = selectedId;
	}

	@Override
	public int getCount() {
		// Each call with a null or empty list replaces AppCache.selectedAddress with a fresh
		// placeholder map. With one or more items the cache is left untouched here, and the size
		// is returned.
		if (items != null) {
			if (items.size() == 0) { // 列表为空时使用默认地址提示文字
				AppCache.selectedAddress = new LinkedTreeMap<String, String>();
				AppCache.selectedAddress.put("address", context.getResources()
						.getString(R.string.the_shipping_address));
				// The placeholder gets an empty "aid". The selected-row branch in getView copies
				// the item's "id" into this key instead.
				AppCache.selectedAddress.put("aid", "");
				AppCache.selectedAddress.put("phone", context.getResources()
						.getString(R.string.contact_phone_number));
				AppCache.selectedAddress.put("receiver", context.getResources()
						.getString(R.string.receiving_contacts));
			}
			return items.size();
		} else {
			// A null list gets the same placeholder as the empty case and reports 0 rows.
			AppCache.selectedAddress = new LinkedTreeMap<String, String>();
			AppCache.selectedAddress.put("address", context.getResources().getString(
					R.string.the_shipping_address));
			AppCache.selectedAddress.put("aid", "");
			AppCache.selectedAddress
					.put("phone", context.getResources().getString(R.string.contact_phone_number));
			AppCache.selectedAddress.put("receiver", context.getResources().getString(
					R.string.receiving_contacts));
			return 0;
		}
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

		AddressViewHolder holder;
		// A row is inflated only when there is no recycled view, and its child views are cached in
		// an AddressViewHolder set as the tag.
		if (convertView == null) {
			// 实例化视图持有者
			holder = new AddressViewHolder();
			// 获取列表项布局
			view = inflater.inflate(R.layout.adress_listview_item, null);

			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.phoneView = (TextView) view.findViewById(R.id.phone);
			holder.addressView = (TextView) view.findViewById(R.id.address);
			holder.editButton = (RelativeLayout) view
					.findViewById(R.id.edit_btn);
			holder.checkBox = (CheckBox) view.findViewById(R.id.check_box);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (AddressViewHolder) view.getTag();
		}

		// Restore the default layout on every bind, because a recycled
		// row may still hold picker state from another row.
		holder.checkBox.setVisibility(View.GONE);
		holder.editButton.setVisibility(View.VISIBLE);
		// The old listener is removed before setChecked so that resetting a recycled row does not
		// fire the AddressCheckListener of the row it showed before.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(false);

		// In picker mode every row swaps its edit button for a check box. For example, with
		// selectedId "7", only the item whose "id" is "7" gets checked.
		if (selectedId != null) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.editButton.setVisibility(View.GONE);
			if (selectedId.equals(items.get(position).get("id"))) {
				holder.checkBox.setChecked(true);
			}
		}

		// A checked row is made unclickable, and its address, phone, receiver and id (stored as
		// "aid") are copied into AppCache.selectedAddress. This happens on every bind of that row.
		if (holder.checkBox.isChecked()) {
			if (items != null) {
				holder.checkBox.setClickable(false);
				AppCache.selectedAddress = new LinkedTreeMap<String, String>();
				AppCache.selectedAddress.put("address", items.get(position).get("address"));// 收货地址
				AppCache.selectedAddress.put("aid", items.get(position).get("id"));
				AppCache.selectedAddress.put("phone", items.get(position).get("phone"));
				AppCache.selectedAddress
						.put("receiver", items.get(position).get("receiver"));
			}
		} else {
			holder.checkBox.setClickable(true);
		}

		// The listener is attached only after the checked state is final, so the state set during
		// binding never reaches it.
		holder.checkBox.setOnCheckedChangeListener(new AddressCheckListener(
				this, position));

		// Receiver and phone go through TextUtil.format, while the address text is shown as
		// stored.
		if (items != null) {
			holder.nameView.setText(TextUtil.format(items.get(position).get(
					"receiver")));
			holder.phoneView.setText(TextUtil.format(items.get(position).get("phone")));
			holder.addressView.setText(items.get(position).get("address"));
		}

		// The edit button's clicks go to AddressEditClickListener, which gets the button itself
		// and the row position.
		final RelativeLayout editBtn = holder.editButton;
		holder.editButton
				.setOnClickListener(new AddressEditClickListener(this, editBtn,
						position));
		return view;
	}

	/**
	 * Caches the five child views of one row so a rebind does not search the layout again.
	 */
	public static class AddressViewHolder {
		public TextView nameView;
		public TextView phoneView;
		public TextView addressView;
		public RelativeLayout editButton;
		public CheckBox checkBox;
	}
}
