/*
 * Turns an OrderDetailResponse into the order detail screen. The response's "order" map is kept on
 * the activity as orderInfo and its "goods" list as goodsList. Each orderInfo field is written to
 * its view only when it is present and non-empty, so a missing field leaves the earlier text in
 * place. The mstatus value picks the status text and whether the payment controls appear. For
 * mstatus "1" with type "0" it attaches PaymentPanelToggleListener and PaymentTypeChangeListener,
 * which reach the screen through this callback.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.OrderDetailAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.net.api.task.OrderDetailResponse;
import com.mx.store8611.R;

import java.util.ArrayList;

class OrderDetailCallback implements LoadCallback
{
    final MyOrderDetailActivity activity;
    private final OrderDetailResponse response;
    
    OrderDetailCallback(MyOrderDetailActivity activity, OrderDetailResponse response)
    {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onFailure()
    {
        // Even on failure the goods list gets an adapter (the first time built over a null list),
        // so the list view always has one after this runs.
        if(activity.goodsAdapter == null)
        {
            activity.goodsAdapter = new OrderDetailAdapter(activity, null);
            activity.goodsListView.setAdapter(activity.goodsAdapter);
        } else
        {
            activity.goodsAdapter.notifyDataSetChanged();
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.dont_have_order), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess()
    {
        if(response.data != null && response.data.size() != 0 && !"".equals(response.data.get("order")))
        {
            // The "order" value is cast to Gson's LinkedTreeMap, and a value of any other type
            // throws ClassCastException. When the check fails, orderInfo keeps its previous value.
            activity.orderInfo = (LinkedTreeMap<String, Object>) response.data.get("order");
        }
        if(response.data != null && response.data.size() != 0 && !response.data.get("goods").equals(""))
        {
            // goodsList is replaced only when data is non-empty. Otherwise the adapter step below
            // uses whatever list was already there.
            activity.goodsList = (ArrayList<LinkedTreeMap<String, Object>>) response.data.get("goods");
        }
        // The first load creates the adapter around goodsList, and later loads only notify the
        // existing adapter.
        if(activity.goodsAdapter == null)
        {
            activity.goodsAdapter = new OrderDetailAdapter(activity, activity.goodsList);
            activity.goodsListView.setAdapter(activity.goodsAdapter);
        } else
        {
            activity.goodsAdapter.notifyDataSetChanged();
        }
        if(activity.orderInfo != null && activity.orderInfo.size() != 0 && activity.orderInfo.get("receiver") != null && !activity.orderInfo.get("receiver").equals(""))
        {
            // Receiver and phone get a leading tab. Address, app name and order code below are
            // shown as they are.
            activity.receiverText.setText("\t" + activity.orderInfo.get("receiver").toString());
        }
        if(activity.orderInfo != null && activity.orderInfo.size() != 0 && activity.orderInfo.get("phone") != null && !activity.orderInfo.get("phone").equals(""))
        {
            activity.phoneText.setText("\t" + activity.orderInfo.get("phone").toString());
        }
        if(activity.orderInfo != null && activity.orderInfo.size() != 0 && activity.orderInfo.get("address") != null && !activity.orderInfo.get("address").equals(""))
        {
            activity.addressText.setText(activity.orderInfo.get("address").toString());
        }
        if(activity.orderInfo != null && activity.orderInfo.size() != 0 && activity.orderInfo.get("pic") != null && !activity.orderInfo.get("pic").equals(""))
        {
            // The pic value goes to the activity's loadImage with the app icon view as its target.
            activity.loadImage(activity.orderInfo.get("pic").toString(), activity.appIconView);
        }
        if(activity.orderInfo != null && activity.orderInfo.size() != 0 && activity.orderInfo.get("app_name") != null && !activity.orderInfo.get("app_name").equals(""))
        {
            activity.appNameText.setText(activity.orderInfo.get("app_name").toString());
        }
        if(activity.orderInfo != null && activity.orderInfo.size() != 0 && activity.orderInfo.get("order_code") != null && !activity.orderInfo.get("order_code").equals(""))
        {
            activity.orderCodeText.setText(activity.orderInfo.get("order_code").toString());
        }
        if(activity.orderInfo != null && activity.orderInfo.size() != 0 && activity.orderInfo.get("type") != null && !activity.orderInfo.get("type").equals(""))
        {
            // Type "0" and any value other than "1" or "2" show the not-paying badge, while "1"
            // and "2" show the has-paying badge. For example, type "2" gives has_paying.
            if(activity.orderInfo.get("type").toString().equals("0"))
            {
                activity.payStatusView.setBackgroundResource(R.drawable.not_paying);
            } else
            if(activity.orderInfo.get("type").toString().equals("1") || activity.orderInfo.get("type").toString().equals("2"))
            {
                activity.payStatusView.setBackgroundResource(R.drawable.has_paying);
            } else
            {
                activity.payStatusView.setBackgroundResource(R.drawable.not_paying);
            }
        }
        if(activity.orderInfo != null && activity.orderInfo.size() != 0 && activity.orderInfo.get("paytype") != null && !activity.orderInfo.get("paytype").equals(""))
        {
            // Paytype "1" shows the cash-on-delivery label and "2" the online-payment label. Any
            // other value leaves the text unchanged.
            if(activity.orderInfo.get("paytype").toString().equals("1"))
            {
                activity.payTypeText.setText(activity.getResources().getString(R.string.cash_on_delivery));
            } else
            if(activity.orderInfo.get("paytype").toString().equals("2"))
            {
                activity.payTypeText.setText(activity.getResources().getString(R.string.online_payment));
            }
        }
        if(activity.orderInfo != null && activity.orderInfo.get("status") != null)
        {
            // The raw status is written without an empty check. The mstatus branch below
            // overwrites it whenever mstatus is present and non-empty.
            activity.statusText.setText(activity.orderInfo.get("status").toString());
        }
        if(activity.orderInfo != null && activity.orderInfo.size() != 0 && activity.orderInfo.get("mstatus") != null && !activity.orderInfo.get("mstatus").equals(""))
        {
            // equals runs on the stored object, so only a string "1" matches. A JSON number, which
            // Gson reads as a Double, falls to the else branch.
            if(activity.orderInfo.get("mstatus").equals("1"))
            {
                activity.statusText.setText(activity.getResources().getString(R.string.send_the_goods));
                // Status "1" shows the operation area, and the submit button stays hidden unless
                // the pay type set below calls for it.
                activity.operationLayout.setVisibility(View.VISIBLE);
                activity.submitButton.setVisibility(View.GONE);
                // Only type "0" orders, which also show the not-paying badge, get the pay-type
                // arrow and the two listeners. Other types get an invisible arrow and no
                // listeners.
                if(activity.orderInfo.get("type") != null && activity.orderInfo.get("type").toString().length() != 0 && activity.orderInfo.get("type").toString().equals("0"))
                {
                    activity.payTypeArrow.setVisibility(View.VISIBLE);
                    if(activity.orderInfo != null && activity.orderInfo.size() != 0 && activity.orderInfo.get("paytype") != null && !activity.orderInfo.get("paytype").equals(""))
                    {
                        if(activity.orderInfo.get("paytype").toString().equals("1"))
                        {
                            // payType stores the localized label, which CashOnDeliveryCallback
                            // compares with the cash-on-delivery string. Paytype "1" keeps submit
                            // hidden, and "2" shows it.
                            activity.payType = activity.getResources().getString(R.string.cash_on_delivery);
                            activity.cashPayButton.setChecked(true);
                        } else
                        if(activity.orderInfo.get("paytype").toString().equals("2"))
                        {
                            activity.submitButton.setVisibility(View.VISIBLE);
                            activity.payType = activity.getResources().getString(R.string.online_payment);
                            activity.onlinePayButton.setChecked(true);
                        }
                    }
                    // Both listeners receive this callback and reach the screen through its
                    // activity field.
                    activity.payTypeLayout.setOnClickListener(new PaymentPanelToggleListener(this));
                    activity.payTypeGroup.setOnCheckedChangeListener(new PaymentTypeChangeListener(this));
                } else
                {
                    activity.payTypeArrow.setVisibility(View.INVISIBLE);
                }
            } else
            {
                // Any other mstatus hides the operation area and submit button. Status "0" shows
                // the invalid text, "2" the delivery text, and anything else the deal text.
                activity.operationLayout.setVisibility(View.GONE);
                activity.submitButton.setVisibility(View.GONE);
                if(activity.orderInfo.get("mstatus").equals("0"))
                {
                    activity.statusText.setText(activity.getResources().getString(R.string.become_invalid));
                } else
                if(activity.orderInfo.get("mstatus").equals("2"))
                {
                    activity.statusText.setText(activity.getResources().getString(R.string.the_delivery_of));
                } else
                {
                    activity.statusText.setText(activity.getResources().getString(R.string.the_deal));
                }
            }
        }
        // Both amounts stay 0 when orderInfo is missing or the field is empty. A non-numeric value
        // makes Float.parseFloat throw NumberFormatException.
        float sum = 0.0F;
        float freight = 0.0F;
        if(activity.orderInfo != null && activity.orderInfo.size() != 0)
        {
            if(activity.orderInfo.get("sum") != null && !activity.orderInfo.get("sum").equals(""))
            {
                sum = Float.parseFloat(activity.orderInfo.get("sum").toString());
            }
            if(activity.orderInfo.get("kd") != null && !activity.orderInfo.get("kd").equals(""))
            {
                freight = Float.parseFloat(activity.orderInfo.get("kd").toString());
            }
        }
        // Goods amount is the order sum minus the delivery fee
        float goodsAmount = sum - freight;
        activity.freightText.setText(activity.getResources().getString(R.string.currency_symbol) + freight);
        // When sum does not exceed freight, goods show "0" and the total shows freight instead of
        // sum. For example, sum 30 and kd 5 give goods 25.0 and total 30.0, while sum 5 and kd 5
        // give goods 0 and total 5.0.
        if(goodsAmount > 0.0F)
        {
            activity.goodsAmountText.setText(activity.getResources().getString(R.string.currency_symbol) + goodsAmount);
            activity.totalAmountText.setText(activity.getResources().getString(R.string.currency_symbol) + sum);
        } else
        {
            activity.goodsAmountText.setText(activity.getResources().getString(R.string.currency_symbol) + "0");
            activity.totalAmountText.setText(activity.getResources().getString(R.string.currency_symbol) + freight);
        }
        if(activity.orderInfo != null && activity.orderInfo.size() != 0 && activity.orderInfo.get("addtime") != null && !activity.orderInfo.get("addtime").equals(""))
        {
            activity.addTimeText.setText(activity.orderInfo.get("addtime").toString());
        }
        // A non-empty description fills its text view and hides the placeholder. Otherwise the
        // placeholder shows instead.
        if(activity.orderInfo != null && activity.orderInfo.size() != 0 && activity.orderInfo.get("description") != null && !activity.orderInfo.get("description").equals(""))
        {
            activity.descriptionText.setVisibility(View.VISIBLE);
            activity.noDescriptionText.setVisibility(View.GONE);
            activity.descriptionText.setText(activity.orderInfo.get("description").toString());
            return;
        } else
        {
            activity.descriptionText.setVisibility(View.GONE);
            activity.noDescriptionText.setVisibility(View.VISIBLE);
            return;
        }
    }
}
