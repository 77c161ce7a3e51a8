// Stand-in for the share SDK's global settings: the progress dialog the app hands it.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;
}
