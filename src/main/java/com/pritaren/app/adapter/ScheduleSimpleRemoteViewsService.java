/*
 * Gives each widget request a new ScheduleSimpleRemoteViewsFactory, built on the application
 * context and the caller's intent.
 */
package com.pritaren.app.adapter;

import android.content.Intent;
import android.widget.RemoteViewsService;

//简单模式——日程安排 Widget
public class ScheduleSimpleRemoteViewsService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ScheduleSimpleRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
