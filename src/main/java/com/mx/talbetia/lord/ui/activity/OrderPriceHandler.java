/*
 * Recomputes prices on MyCheckOrderActivity when a quantity changes. A message with what 1 carries
 * gid, count and position as strings; according to the intent's "from" extra it either rebuilds
 * orderGoods as one item priced at goodsPrice times the count, or, for the shopping cart, writes
 * the count into that goodsList row, rebuilds orderGoods from all rows and sums their prices. The
 * total adds freight. Any exception is printed and the message dropped.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mx.store8611.R;

import java.util.ArrayList;
import java.util.HashMap;

class OrderPriceHandler extends Handler {

    final MyCheckOrderActivity activity;

    OrderPriceHandler(MyCheckOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            switch (msg.what) {
                case 1:
                    Bundle countBundle = msg.getData();
                    String gid = countBundle.getString("gid");
                    String count = countBundle.getString("count");
                    // position must parse as an integer; a missing or non-numeric value throws and
                    // the catch below skips every update.
                    int position = Integer.valueOf(countBundle.getString("position"));
                    int countInt = 0;
                    // A missing, empty or non-positive count leaves countInt at 0, so "-2" prices
                    // the item at zero while orderGoods still records "-2".
                    if(null!=count&&!count.equals("")&&(Integer.valueOf(count)>0))
                        countInt = Integer.valueOf(count);
                    if (activity.getIntent().getExtras().get("from").equals("GoodsDetails")||activity.getIntent().getExtras().get("from").equals("StartSnapUp")) {
                        activity.orderGoods = new ArrayList<HashMap<String, Object>>();
                        HashMap<String,Object> mapTemp = new HashMap<String, Object>();
                        mapTemp.put("gid",gid);
                        mapTemp.put("count",count);
                        activity.orderGoods.add(mapTemp);
                        // e.g. goodsPrice 25 and count 3 show 75 for the goods and, with freight
                        // 10, a total of 85.
                        activity.goodsPriceText.setText(activity.getResources().getString(R.string.currency_symbol) + activity.goodsPrice*countInt);
                        activity.totalPriceText.setText(activity.getResources().getString(R.string.currency_symbol) + (activity.goodsPrice*countInt+activity.freight));
                    }
                    if (activity.getIntent().getExtras().get("from").equals("shoppingcar")) {
                        (activity.goodsList.get(position)).put("count",countInt);
                        activity.orderGoods = new ArrayList<HashMap<String, Object>>();
                        float sum = 0;
                        for(int i=0;i<activity.goodsList.size();i++){
                            HashMap<String,Object> mapTemp = new HashMap<String, Object>();
                            if(null!=activity.goodsList&&null!=activity.goodsList.get(i)&&!(activity.goodsList.get(i)).get("gid").equals("")) mapTemp.put("gid",String.valueOf((activity.goodsList.get(i)).get("gid")));
                            else mapTemp.put("gid","");
                            if(null!=activity.goodsList&&null!=activity.goodsList.get(i)&&!(activity.goodsList.get(i)).get("count").equals("")) mapTemp.put("count",String.valueOf((activity.goodsList.get(i)).get("count")));
                            else mapTemp.put("count","");
                            activity.orderGoods.add(mapTemp);
                            // Parsed as a float, then truncated, so both "2" and "2.0" give 2.
                            int countTemp = (int) Float.parseFloat(String.valueOf((activity.goodsList.get(i)).get("count")));
                            // dprice is used when present, non-empty and non-zero, otherwise price
                            // under the same rules; a row with neither adds nothing. e.g. rows
                            // (count 2, dprice 5) and (count 1, dprice 0, price 8) sum to 18.
                            if (null!=activity.goodsList&&null!=activity.goodsList.get(i)&&null!=(activity.goodsList.get(i)).get("dprice")&&!(activity.goodsList.get(i)).get("dprice").toString().equals("")&&0!=Float.valueOf((activity.goodsList.get(i)).get("dprice").toString())) {
                                sum += countTemp * Float.valueOf((activity.goodsList.get(i)).get("dprice").toString());
                            }else if(null!=activity.goodsList&&null!=activity.goodsList.get(i)&&null!=(activity.goodsList.get(i)).get("price")&&!(activity.goodsList.get(i)).get("price").toString().equals("")&&0!=Float.valueOf((activity.goodsList.get(i)).get("price").toString())) {
                                sum += countTemp * Float.valueOf((activity.goodsList.get(i)).get("price").toString());
                            }
                        }
                        activity.goodsPriceText.setText(activity.getResources().getString(R.string.currency_symbol) + sum);
                        activity.totalPriceText.setText(activity.getResources().getString(R.string.currency_symbol) + (activity.freight+sum));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
