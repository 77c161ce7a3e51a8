package com.talrabex.celuechaogu.activity;

class BlockSuccessTask implements Runnable {
    final BlockGroupTask owner;

    BlockSuccessTask(BlockGroupTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.blockSwitch.setCheckedImmediately(true);
        owner.activity.progressDialog.dismiss();
        owner.activity.notifyEnabled = true;
        owner.activity.blockSwitch.setEnabled(true);
    }
}
