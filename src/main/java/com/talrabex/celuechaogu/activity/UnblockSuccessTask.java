package com.talrabex.celuechaogu.activity;

class UnblockSuccessTask implements Runnable {
    final UnblockGroupTask owner;

    UnblockSuccessTask(UnblockGroupTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.blockSwitch.setCheckedImmediately(false);
        owner.activity.progressDialog.dismiss();
        owner.activity.notifyEnabled = true;
        owner.activity.blockSwitch.setEnabled(true);
    }
}
