/*
 * A load callback for MyCheckOrderActivity that ignores both outcomes: success and failure leave
 * the screen unchanged.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.callback.LoadCallback;

class EmptyOrderCallback implements LoadCallback {

    final MyCheckOrderActivity activity;

    EmptyOrderCallback(MyCheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }
}
