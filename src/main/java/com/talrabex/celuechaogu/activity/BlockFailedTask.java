package com.talrabex.celuechaogu.activity;

class BlockFailedTask implements Runnable {
    final BlockGroupTask owner;

    BlockFailedTask(BlockGroupTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.progressDialog.dismiss();
        owner.activity.blockSwitch.setCheckedImmediately(false);
        owner.activity.showErrorToast("群屏蔽失败，请检查网络或稍后重试");
        owner.activity.notifyEnabled = true;
        owner.activity.blockSwitch.setEnabled(true);
    }
}
