package com.solrivo.android.main.activity;

import android.content.Context;
import android.widget.Toast;

import com.solrivo.android.main.utility.Util;

// Shows a short toast when run, so a message can be posted to a handler
class ToastRunnable implements Runnable {

    final Context context;
    final String message;

    ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Util.showToast(context, message, Toast.LENGTH_SHORT);
    }
}
