/*
 * Gives each widget collection request a new ScheduleDateRemoteViewsFactory, built on the
 * application context and the request's intent.
 */
package com.pritaren.app.adapter;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class ScheduleDateRemoteViewsService extends RemoteViewsService {

    public ScheduleDateRemoteViewsService() {
        super();
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ScheduleDateRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
