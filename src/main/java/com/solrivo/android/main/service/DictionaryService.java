package com.solrivo.android.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// The app's started service (started with each drawer set-up); it is not bound
public class DictionaryService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
