/*
 * Turns a raw payment result string into the checkout outcome in MyCheckOrderActivity. Each
 * message's obj is stored as rawPayResult, parsed by OrderResultParser, and the progress dialog
 * closed; for what 1 the parsed status, message and result are kept and the success flag is cut
 * from the result. "true" reports the payment and toasts success, "false" toasts failure, and the
 * screen finishes after either.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mx.talbetia.sdk.alipay.OrderResultParser;
import com.mx.store8611.R;

class PaymentResultHandler extends Handler {

    final MyCheckOrderActivity activity;

    PaymentResultHandler(MyCheckOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.rawPayResult = (String) msg.obj;
        OrderResultParser orderResultParser = new OrderResultParser(activity.rawPayResult);
        activity.closeProgressDialog();
        switch (msg.what) {
            case 1: {
                activity.payStatus = orderResultParser.getStatus();
                activity.payMessage = orderResultParser.getMessage();
                activity.payResult = orderResultParser.getResult();
                if(null != activity.payResult && !activity.payResult.equals("")){
                    // Quotes are stripped first, e.g. success="true"&sign_type="RSA" becomes
                    // success=true&sign_type=RSA, so the text between success= and &sign_type is
                    // true.
                    String result = activity.payResult.replace("\"", "").replace("\"", "");
                    if(activity.payResult.contains("&sign_type")){
                        activity.paySuccess = activity.getValueBetween(result, "success=", "&sign_type");//截取 success= 与 &sign_type 之间的值
                    }else{
                        activity.paySuccess = activity.getValueBetween(result, "success=", null);//截取 success= 之后的值
                    }
                }else{
                    activity.paySuccess = "false";
                }
                // A flag other than "true" or "false" shows no toast, yet the screen still
                // finishes.
                if(activity.paySuccess.equals("true")){
                    activity.reportPayment();
                    Toast.makeText(activity, activity.getResources().getString(R.string.order_submitted_successfully), Toast.LENGTH_SHORT).show();
                }else if(activity.paySuccess.equals("false")){
                    Toast.makeText(activity, activity.getResources().getString(R.string.payment_failure), Toast.LENGTH_SHORT).show();
                }
                activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
