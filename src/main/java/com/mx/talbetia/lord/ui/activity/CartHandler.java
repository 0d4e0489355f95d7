/*
 * Recomputes the cart summary whenever message 0 arrives; the cart edit, select-all and load
 * callbacks send it after changing the selection or contents. It syncs the select-all box with
 * cartCheckedMap, sums quantity over all items, and sums price and count over items whose id
 * appears in cartSelectedIds. It then stores the total quantity in preferences and restyles the
 * buy bar and price views. An emptied cart finally swaps the list for the empty layout.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.store8611.R;

class CartHandler extends Handler {
    final HomeShopActivity activity;

    CartHandler(HomeShopActivity activity) { this.activity = activity; }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 0: // 计算商品价格
            {
                // The three tests give: no true value, which includes an empty map, unchecks
                // select-all; all values true checks it; a mix of true and false unchecks it.
                if (!AppCache.cartCheckedMap.containsValue(true)) // 一个都没选择
                {
                    activity.cartSelectAll.setChecked(false);
                }
                else if (!AppCache.cartCheckedMap.containsValue(false))
                {
                    activity.cartSelectAll.setChecked(true);
                }
                else if (AppCache.cartCheckedMap.containsValue(false))
                {
                    activity.cartSelectAll.setChecked(false);
                }

                // Totals are reset at the start of every pass so repeated messages do not add onto
                // earlier results; totalQuantity and itemTotal are local to this pass.
                activity.totalPrice = 0.0f;
                activity.totalCount = 0;
                activity.totalPoints = 0;
                activity.cartBalanceValue = 0;
                int totalQuantity = 0;
                float itemTotal = 0.0f;

                if (AppCache.cartGoods != null)
                {
                    if (AppCache.cartGoods.size() != 0)
                    {
                        for (int i = 0; i < AppCache.cartGoods.size(); i++)
                        {
                            // An item with a missing or empty "count" counts 0.
                            int count = 0;
                            if (AppCache.cartGoods.get(i).get("count") != null)
                            {
                                if (AppCache.cartGoods.get(i).get("count").length() != 0
                                        && !AppCache.cartGoods.get(i).get("count")
                                        .equals(""))
                                {
                                    // Integer.parseInt throws NumberFormatException on non-numeric
                                    // text.
                                    count = Integer.parseInt(AppCache.cartGoods.get(i).get("count"));
                                }
                            }
                            // Quantity is summed over every item, selected or not, while the
                            // totals below count only selected items.
                            totalQuantity += count;
                            // Selection is tested by looking for the id among cartSelectedIds
                            // values, not by position key, so an item counts as long as its id is
                            // stored under any key.
                            if (AppCache.cartSelectedIds.containsValue(AppCache.cartGoods.get(i).get("id")))
                            {
                                // A non-zero dprice takes precedence over price; for count 2,
                                // dprice "0" and price "5.5" the item adds 11.0 to totalPrice and
                                // 2 to totalCount.
                                if (AppCache.cartGoods.get(i).get("dprice") != null
                                        && Float.parseFloat(AppCache.cartGoods.get(i).get("dprice")) != 0.0f)
                                {
                                    itemTotal = Float.parseFloat(AppCache.cartGoods.get(i).get("dprice")) * count;
                                }
                                else
                                {
                                    itemTotal = Float.parseFloat(AppCache.cartGoods.get(i).get("price")) * count;
                                }
                                activity.totalPrice = activity.totalPrice + itemTotal;
                                activity.totalCount = activity.totalCount + count;
                                activity.totalPoints = activity.totalPoints + 0;
                                activity.cartBalanceValue = activity.cartBalanceValue + 0;
                            }
                        }
                    }
                }
                // The quantity is saved under the string stored as "phone_account", or under ""
                // when none is stored.
                String account = PreferenceHelper.getInstance().getPreferences().getString("phone_account", "");
                // Both branches store totalQuantity, since the else branch only runs when it is 0.
                if (totalQuantity != 0)
                {
                    PreferenceHelper.getInstance().getEditor().putInt(account, totalQuantity).commit();
                }
                else
                {
                    PreferenceHelper.getInstance().getEditor().putInt(account, 0).commit();
                }
                // Shows the selected item count, for example "(3)".
                activity.cartBuyNumText.setText("(" + activity.totalCount + ")");
                // With nothing to pay, the price rows are hidden and the buy bar is greyed;
                // otherwise the bar and labels turn red, and which rows are shown depends on which
                // totals are non-zero.
                if (activity.totalPrice == 0.0 && activity.totalPoints == 0)
                {
                    activity.priceLayout.setVisibility(View.GONE);
                    activity.pointsLayout.setVisibility(View.GONE);
                    activity.cartBuyLayout.setBackgroundColor(Color.LTGRAY);
                }
                else
                {
                    activity.cartBuyLayout.setBackgroundColor(activity.getResources().getColor(R.color.font_little_red_color));
                    activity.cartSumPriceTitle.setTextColor(activity.getResources().getColor(R.color.font_little_red_color));
                    activity.priceText.setTextColor(activity.getResources().getColor(R.color.font_little_red_color));
                    activity.cartSumIntegralTitle.setTextColor(activity.getResources().getColor(R.color.font_little_red_color));
                    activity.pointsText.setTextColor(activity.getResources().getColor(R.color.font_little_red_color));

                    if (activity.totalPrice != 0 && activity.totalPoints == 0)
                    {
                        activity.priceLayout.setVisibility(View.VISIBLE);
                        activity.pointsLayout.setVisibility(View.GONE);
                        // The text is the currency string followed by Float's default formatting,
                        // so a total of 11 shows as the symbol then "11.0".
                        activity.priceText.setText((activity.getResources().getString(R.string.currency_symbol)) +
                                String.valueOf(activity.totalPrice));

                    }
                    else if (activity.totalPrice == 0 && activity.totalPoints != 0)
                    {
                        activity.priceLayout.setVisibility(View.GONE);
                        activity.pointsLayout.setVisibility(View.VISIBLE);
                        activity.pointsText.setText(String.valueOf(activity.totalPoints));
                    }
                    else
                    {
                        activity.priceLayout.setVisibility(View.VISIBLE);
                        activity.pointsLayout.setVisibility(View.VISIBLE);
                        activity.priceText.setText((activity.getResources().getString(R.string.currency_symbol)) +
                                String.valueOf(activity.totalPrice));
                        activity.pointsText.setText(String.valueOf(activity.totalPoints));
                    }
                }

                // Runs after the totals, so an emptied cart also leaves the summary at zero before
                // the list is replaced by the empty layout.
                if (AppCache.cartGoods.size() == 0)
                {
                    activity.cartEditLayout.setVisibility(View.GONE);
                    activity.cartListView.setVisibility(View.GONE);
                    activity.settleLayout.setVisibility(View.GONE);
                    activity.cartEmptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
