/*
 * Starts the create-strategy icon's strategyIconAnimation on the HomeActivity reached through the
 * enclosing HomeAnimationStarter.
 */
package com.talrabex.celuechaogu.activity;

class AnimationStartTask implements Runnable {
    final HomeAnimationStarter parent;

    AnimationStartTask(HomeAnimationStarter parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.createStrategyIcon.startAnimation(parent.activity.strategyIconAnimation);
    }

}
