/*
 * Confirmation callback that, on confirm, submits the order with the activity's current order
 * type, goods, address id and pay type; cancelling does nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.callback.ConfirmCallback;

class OrderSubmitCallback implements ConfirmCallback {

    final MyCheckOrderActivity activity;

    OrderSubmitCallback(MyCheckOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.submitOrder(activity.orderType,activity.orderGoods, activity.addressId, activity.payType);
    }

    @Override
    public void onCancel() {

    }

}
