package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.SpUtils;

class HomeShowDialogTask implements Runnable {
    final HomeActivity activity;

    HomeShowDialogTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        /* 是否为第一次打开*/
        boolean isFirstOpenIndex = SpUtils.isFirstOpen(activity.activity, UrlConfig.HOME_KEY);
        if (isFirstOpenIndex) {
            if (activity.guideView == null) {
                activity.guideView = DialogFactory.createGuideDialog(activity.activity);
            } else {
                activity.guideView.show();
            }
        }
    }
}
