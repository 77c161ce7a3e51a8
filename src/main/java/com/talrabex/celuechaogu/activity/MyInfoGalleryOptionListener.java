/*
 * Handles the gallery option of a ChoosePicDialog. It asks MyInfoActivity to start image cropping
 * with the "action-gallery" source, and only then dismisses the dialog.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.customViews.ChoosePicDialog;

class MyInfoGalleryOptionListener implements View.OnClickListener {

    final MyInfoActivity activity;
    final ChoosePicDialog dialog;

    MyInfoGalleryOptionListener(MyInfoActivity activity, ChoosePicDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.openImageCrop("action-gallery");
        dialog.dismiss();
    }
}
