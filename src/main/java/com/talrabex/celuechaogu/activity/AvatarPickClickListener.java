/*
 * Opens the avatar source chooser when the avatar row is tapped. Its camera and album buttons go
 * to CameraPickListener and GalleryPickListener, which reach the settings activity back through
 * this listener's activity field.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.customViews.ChoosePicDialog;
import com.talrabex.celuechaogu.util.DialogFactory;

class AvatarPickClickListener implements View.OnClickListener {

    final SettingActivity activity;

    AvatarPickClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Disabling the row, then re-enabling it 400 ms later through ResetClickableRunnable,
        // keeps a quick second tap from stacking another chooser.
        activity.avatarPickPart.setEnabled(false);
        activity.avatarPickPart.postDelayed(new ResetClickableRunnable(this), 400);

        // showChoosePicDialog must return a ChoosePicDialog or this cast throws.
        final ChoosePicDialog dialog = (ChoosePicDialog) DialogFactory.showChoosePicDialog(activity);
        dialog.setCameraListener(new CameraPickListener(this, dialog));
        dialog.setAlbumListener(new GalleryPickListener(this, dialog));
    }
}
