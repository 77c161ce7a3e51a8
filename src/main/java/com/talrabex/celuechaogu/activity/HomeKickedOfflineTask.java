package com.talrabex.celuechaogu.activity;

class HomeKickedOfflineTask implements Runnable {
    final HomeConnectionListener owner;

    HomeKickedOfflineTask(HomeConnectionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showErrorToast("您的账号正在别的设备登录");
    }
}
