/*
 * Receives the payment outcome as message what 1 with the raw result text in obj. It turns that
 * text into MyOrderDetailActivity's result fields and a success flag, then calls reportPayment or
 * shows failure, and closes the screen.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mx.talbetia.sdk.alipay.OrderResultParser;
import com.mx.store8611.R;

class OrderDetailPaymentResultHandler extends Handler
{
    final MyOrderDetailActivity activity;
    
    OrderDetailPaymentResultHandler(MyOrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // The raw text is stored and the loading indicator dismissed for every message, even one
        // with another what.
        activity.rawPayResult = (String)message.obj;
        OrderResultParser orderResultParser = new OrderResultParser(activity.rawPayResult);
        activity.dismissLoading();
        switch(message.what)
        {
        case 1:
            activity.resultStatus = orderResultParser.getStatus();
            activity.resultMemo = orderResultParser.getMemo();
            activity.result = orderResultParser.getResult();
            // No result text counts as a failed payment.
            if(activity.result == null || activity.result.equals(""))
            {
                activity.successFlag = "false";
            } else
            {
                // Read the value following "success=" from the unquoted result
                String result = activity.result.replace("\"", "").replace("\"", "");
                // The flag ends where "&sign_type" starts when the result has one, else at the end
                // of the text: success="true"&sign_type="RSA" unquoted becomes
                // success=true&sign_type=RSA, giving "true".
                if(activity.result.contains("&sign_type"))
                {
                    activity.successFlag = activity.extractValue(result, "success=", "&sign_type");
                } else
                {
                    activity.successFlag = activity.extractValue(result, "success=", null);
                }
            }
            // Only "true" calls reportPayment and toasts success; a flag other than "true" or
            // "false" shows no toast, but the activity finishes either way.
            if(activity.successFlag.equals("true"))
            {
                activity.reportPayment();
                Toast.makeText(activity, activity.getResources().getString(R.string.order_submitted_successfully), Toast.LENGTH_SHORT).show();
            } else
            if(activity.successFlag.equals("false"))
            {
                Toast.makeText(activity, activity.getResources().getString(R.string.payment_failure), Toast.LENGTH_SHORT).show();
            }
            activity.finish();
            break;
        default:
            break;
        }
    }
}
