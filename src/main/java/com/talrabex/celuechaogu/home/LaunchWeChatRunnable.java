/*
 * Wraps the fragment's openWeChat call so it can be posted with a delay.
 */
package com.talrabex.celuechaogu.home;

class LaunchWeChatRunnable implements Runnable {
	
	private final MineFragment fragment;
	
	LaunchWeChatRunnable(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.openWeChat();
	}
}
