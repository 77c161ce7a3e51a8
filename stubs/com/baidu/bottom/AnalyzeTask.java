// Stand-in for the analytics SDK's analyze task: it has no data of its own to analyse here, so it
// only ends the sending phase of its manager.
package com.baidu.bottom;

import android.content.Context;

import com.baidu.bottom.service.BottomManager;

public class AnalyzeTask implements Runnable {
    private final BottomManager manager;

    public AnalyzeTask(BottomManager manager, Context context) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BottomManager.setSending(manager, false);
    }
}
