/*
 * Re-enables the avatar row; AvatarPickClickListener posts this 400 ms after disabling it.
 */
package com.talrabex.celuechaogu.activity;

class ResetClickableRunnable implements Runnable {

    final AvatarPickClickListener parent;

    ResetClickableRunnable(AvatarPickClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.avatarPickPart.setEnabled(true);
    }
}
