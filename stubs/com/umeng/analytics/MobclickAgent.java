// Stand-in for the analytics SDK's agent settings: keeps the switches and scenario type it is given.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType { E_UM_NORMAL }

    // The app sets these three switches once and never reads them; their meaning is not visible from it.
    public static volatile boolean settingA;
    public static volatile boolean settingE;
    public static volatile boolean settingF;
    public static volatile EScenarioType scenarioType;

    public static void a(boolean value) {
        settingA = value;
    }

    public static void e(boolean value) {
        settingE = value;
    }

    public static void f(boolean value) {
        settingF = value;
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }
}
