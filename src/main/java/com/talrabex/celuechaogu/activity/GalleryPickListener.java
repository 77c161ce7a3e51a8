/*
 * Handles the avatar chooser's album button: passes "action-gallery" to
 * SettingActivity.access$1100, then dismisses the chooser dialog that was given to the
 * constructor.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.customViews.ChoosePicDialog;

class GalleryPickListener implements View.OnClickListener {

    final AvatarPickClickListener parent;
    final ChoosePicDialog dialog;

    GalleryPickListener(AvatarPickClickListener parent, ChoosePicDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.access$1100(parent.activity, "action-gallery");
        dialog.dismiss();
    }
}
