package com.talrabex.celuechaogu.util;

import android.content.Context;

import com.talrabex.celuechaogu.ClcgApplication;

/**
 * dp to pixel conversion; the screen density is the one ClcgApplication keeps.
 */
public class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        return ClcgApplication.dpToPx(dp);
    }
}
