/*
 * Checks its inputs, then hands the id and an app key looked up from the context to the shared
 * BottomManager for reporting.
 */
package com.baidu.bottom.api;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bottom.service.BottomManager;
import com.baidu.mobstat.g;

public class BottomApi {
	public static void setXid(final Context c, final String xid) {
		if (c == null) {
			return;
		}
		if (TextUtils.isEmpty(xid)) {
			throw new IllegalArgumentException("xid should not be null or empty");
		}
		// An empty app key throws here, before anything is queued.
		final String appKey = g.c(c);
		if (TextUtils.isEmpty(appKey)) {
			throw new IllegalArgumentException("appKey should not be null or empty, please set properly");
		}

		BottomManager.getInstance().report(c, xid, appKey);
	}
}
