package com.mx.talbetia.lord.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mx.talbetia.lord.ui.activity.GoodsDetailsActivity;
import com.mx.talbetia.lord.ui.view.ViewScaler;
import com.mx.store8611.R;

/**
 * Handles a tap on a cart row's body. It first calls ViewScaler.scale on the row layout with
 * factor 0.92, then either shows the edit_state toast while the cart is in edit mode, or opens
 * GoodsDetailsActivity with the row's goods id as the "gid" extra.
 */
class CartItemClickListener implements View.OnClickListener {

	final CartListAdapter owner;
	private final RelativeLayout carLayout;
	private final int position;

	CartItemClickListener(CartListAdapter owner, RelativeLayout carLayout,
			int position) {
		this.owner = owner;
		this.carLayout = carLayout;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ViewScaler.scale(carLayout,0.92f);

		// Edit mode is found by list content: any editModes list holding "but_List" blocks opening
		// the details screen.
		if (owner.editModes.contains("but_List")) {
			Toast.makeText(owner.context,
					owner.context.getResources().getString(R.string.edit_state), Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent goods = new Intent(owner.context,
					GoodsDetailsActivity.class);
			goods.putExtra("gid",
					owner.items
							.get(position).get("id"));
			owner.context.startActivity(goods);
		}
	}
}
