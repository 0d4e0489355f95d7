/*
 * Handles the reply to an order submission through the activity's orderTask. With status 1000 it
 * records the trade number as orderId, then for online payment with a non-zero amount builds an
 * AlipayOrder from the first goods row and starts it, and for cash on delivery confirms and closes
 * the screen. Statuses 1001, 1002 and 1005 each show their own toast, other statuses nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.sdk.alipay.AlipayOrder;
import com.mx.store8611.R;

class OrderSubmitResultCallback implements LoadCallback {

    private final String payType;

    final MyCheckOrderActivity activity;

    OrderSubmitResultCallback(MyCheckOrderActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onSuccess() {
        if(activity.orderTask.status==1000){
            //1.判断下单是否成功
            if(activity.orderTask.tradeNo != null && !activity.orderTask.tradeNo.equals("")){
                activity.orderId = activity.orderTask.tradeNo;//如果下单成功,给成功标志符赋值
            }else{
                activity.orderId = "0";
            }
            //2.判断支付方式，如果为线上支付，调用支付宝,如果为货到付款则不调用支付宝
            if(payType.equals(activity.getResources().getString(R.string.online_payment))){
                // An amount of null, "" or "0" is refused with a toast and no payment starts; a
                // form such as "0.00" passes this check.
                if(activity.orderTask.payAmount != null && !activity.orderTask.payAmount.equals("") && !activity.orderTask.payAmount.equals("0")){
                    String orderSubject = "商品标题";//订单名称
                    // Only the first goods row names the order, whatever the number of goods;
                    // without a name the fixed placeholder subject stays.
                    if(null!= activity.goodsList&&null!=(activity.goodsList.get(0)).get("name")&&!(activity.goodsList.get(0)).get("name").toString().equals(""))
                        orderSubject = (activity.goodsList.get(0)).get("name").toString();
                    String orderBody = orderSubject; //订单描述
                    // The body defaults to the subject, e.g. a row named "Tea" with no description
                    // sends "Tea" for both.
                    if((activity.goodsList.get(0)).get("description")!=null && !(activity.goodsList.get(0)).get("description").toString().equals(""))
                        orderBody = (activity.goodsList.get(0)).get("description").toString();
                    // Same check as the one that set orderId, so both hold the same value.
                    String tradeNo = "0";//交易号
                    if(activity.orderTask.tradeNo != null && !activity.orderTask.tradeNo.equals("")){
                        tradeNo = activity.orderTask.tradeNo;
                    }
                    String realPayPrice = "0";//实际支付价格
                    if(activity.orderTask.payAmount != null && !activity.orderTask.payAmount.equals(""))
                        realPayPrice = activity.orderTask.payAmount;
                    AlipayOrder alipay = new AlipayOrder(activity, activity.payHandler, tradeNo, orderSubject, orderBody, realPayPrice);
                    // PaymentResultHandler closes this progress dialog when it handles a pay
                    // result.
                    activity.showProgressDialog();
                    alipay.pay();
                }else{
                    Toast.makeText(activity, activity.getResources().getString(R.string.price_zero_submitted_invalid), Toast.LENGTH_SHORT).show();
                }
            }else if(payType.equals(activity.getResources().getString(R.string.cash_on_delivery))){
                // Cash on delivery has no payment step, so the order is reported done and the
                // screen finishes at once.
                Toast.makeText(activity, activity.getResources().getString(R.string.order_submitted_successfully), Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }else if(activity.orderTask.status==1002){
            Toast.makeText(activity, activity.getResources().getString(R.string.not_enough_integral), Toast.LENGTH_LONG).show();
        }else if(activity.orderTask.status==1001){
            Toast.makeText(activity, activity.getResources().getString(R.string.orders_submitted_fail), Toast.LENGTH_SHORT).show();
        }else if(activity.orderTask.status==1005){
            Toast.makeText(activity, activity.getResources().getString(R.string.inventory_not_enough), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity, activity.getResources().getString(R.string.orders_submitted_fail), Toast.LENGTH_SHORT).show();
    }
}
