/*
 * Gives each widget list request a new WorkbenchListRemoteViewsFactory, built on the application
 * context and the caller's intent.
 */
package com.pritaren.app.adapter;

import android.content.Intent;
import android.widget.RemoteViewsService;

//客户模式——工作台 Widget
public class WorkbenchAppWidgetListViewService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WorkbenchListRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
