/*
 * Runnable that sets MyInfoActivity's modifyHeadView enabled again; it does nothing else and keeps
 * no state of its own.
 */
package com.talrabex.celuechaogu.activity;

class MyInfoEnableButtonTask implements Runnable{

    final MyInfoActivity activity;

    MyInfoEnableButtonTask(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.modifyHeadView.setEnabled(true);
    }
}
