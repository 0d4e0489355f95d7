/*
 * Drives a one-second tick for the flash-sale list. Message 1 counts a second, redraws the rows
 * and reposts itself after 1000 ms unless timerStopped is set. Message 2 resets the count to zero
 * without stopping the tick.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

class SnapUpTimerHandler extends Handler {
    final StartSnapUpActivity activity;

    SnapUpTimerHandler(StartSnapUpActivity activity) { this.activity = activity; }

    public void handleMessage(Message msg) {
        switch (msg.what)
        {
            case 1:
            {
                activity.elapsedSeconds++;
                activity.adapter.notifyDataSetChanged();
                if (!activity.timerStopped)
                {
                    activity.handler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            }
            case 2: // 停止倒计时
            {
                activity.elapsedSeconds = 0;
                break;
            }
        }
    }
}
