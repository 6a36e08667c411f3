/*
 * Returns a new ScheduleRemoteViewsFactory on each call, built on the application context and the
 * incoming widget intent.
 */
package com.pritaren.app.adapter;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class ScheduleRemoteViewsService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ScheduleRemoteViewsFactory(this.getApplicationContext(), intent);
    }

}
