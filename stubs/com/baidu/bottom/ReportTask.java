// Stand-in for the analytics SDK's report task: runs the manager's update for the xid on the worker.
package com.baidu.bottom;

import android.content.Context;

import com.baidu.bottom.service.BottomManager;

public class ReportTask implements Runnable {
    private final BottomManager manager;
    private final Context context;
    private final String xid;

    public ReportTask(BottomManager manager, Context context, String xid) {
        this.manager = manager;
        this.context = context;
        this.xid = xid;
    }

    @Override
    public void run() {
        BottomManager.runUpdate(manager, context, xid);
    }
}
