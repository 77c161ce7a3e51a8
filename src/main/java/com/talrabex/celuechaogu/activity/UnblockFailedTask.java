package com.talrabex.celuechaogu.activity;

class UnblockFailedTask implements Runnable {
    final UnblockGroupTask owner;

    UnblockFailedTask(UnblockGroupTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.blockSwitch.setCheckedImmediately(true);
        owner.activity.progressDialog.dismiss();
        owner.activity.showErrorToast("解除群屏蔽失败，请检查网络或稍后重试");
        owner.activity.notifyEnabled = true;
        owner.activity.blockSwitch.setEnabled(true);
    }
}
