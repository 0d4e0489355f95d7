/*
 * Fills the order confirmation screen of MyCheckOrderActivity from the order address task: it
 * stores the returned address, shows receiver, phone and address, keeps the address id for
 * submitOrder, reads the freight from "kd", and writes goods price, freight and their sum after
 * the currency symbol. Failure does nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.net.task.shop.OrderAddressTask;
import com.mx.store8611.R;

class OrderAddressCallback implements LoadCallback {

    private final OrderAddressTask result;

    final MyCheckOrderActivity activity;

    OrderAddressCallback(MyCheckOrderActivity activity, OrderAddressTask result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onSuccess() {

        if(null!= result.data&&null!=result.data.get("address")&& !result.data.get("address").equals("")) {
            // A missing address leaves activity.address as it was, so an address set earlier still
            // fills the fields below.
            activity.address = (LinkedTreeMap<String, Object>) result.data.get("address");//获取收货地址信息
        }
        if(null!= activity.address && !activity.address.equals("")){
            activity.receiverText.setText("\t" + activity.address.get("receiver"));
            activity.phoneText.setText("\t" + activity.address.get("phone"));
            activity.addressText.setText((CharSequence) activity.address.get("address"));
            activity.addressId = (String) activity.address.get("aid");
        }
        if(null!= result.data&&null!=result.data.get("kd")&&!result.data.get("kd").toString().equals("")){
            // e.g. kd "12.5" sets freight to 12.5; with goodsPrice 100 the total shows the symbol
            // followed by 112.5. Without kd the earlier freight stays.
            activity.freight = Float.parseFloat(result.data.get("kd").toString());
        }
        activity.freightText.setText(activity.getResources().getString(R.string.currency_symbol) + activity.freight);
        activity.goodsPriceText.setText(activity.getResources().getString(R.string.currency_symbol) + activity.goodsPrice);
        activity.totalPriceText.setText(activity.getResources().getString(R.string.currency_symbol) + (activity.goodsPrice + activity.freight));
    }

    @Override
    public void onFailure() {
    }

}
