/*
 * Opens or closes the pay-type choices on the order detail screen on each click, using the
 * activity's payTypeCollapsed flag as shared state. PaymentTypeChangeListener also sets that flag
 * and hides the group after a pick, so the next click here opens it again.
 */
package com.mx.talbetia.lord.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.mx.talbetia.lord.ui.view.ViewScaler;

class PaymentPanelToggleListener implements View.OnClickListener
{
    final OrderDetailCallback callback;
    
    PaymentPanelToggleListener(OrderDetailCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(View view)
    {
        // The arrow goes to ViewScaler with 0.75 on every click, before the branch, whether the
        // panel is opening or closing.
        ViewScaler.scale(callback.activity.payTypeArrow, 0.75F);
        if(callback.activity.payTypeCollapsed)
        {
            callback.activity.payTypeCollapsed = false;
            // Fade in and unfold the payment type choices together
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(callback.activity.payTypeGroup, "alpha", new float[] {
                    0.0F, 1.0F
                }), ObjectAnimator.ofFloat(callback.activity.payTypeGroup, "scaleY", new float[] {
                    0.0F, 1.0F
                }));
            // The 200 ms fade and unfold starts before the group is made visible. Closing simply
            // hides the group with no animation.
            animatorSet.setDuration(200L).start();
            callback.activity.payTypeGroup.setVisibility(View.VISIBLE);
            return;
        } else
        {
            callback.activity.payTypeCollapsed = true;
            callback.activity.payTypeGroup.setVisibility(View.GONE);
            return;
        }
    }
}
