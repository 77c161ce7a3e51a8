/*
 * Holds timestamps for five stages of opening a details page and logs each stage with the gap
 * since the one before. The fields are public and static, so any caller can set them. Each new
 * value overwrites the previous one, and logTimings only reads them. Output appears only while
 * LogUtils.enabled is true.
 */
package com.talrabex.celuechaogu.util;

/**
 * 表示打开页面/请求等时间记录
 */
public class OpenDetailsTimeTracker {

    public static long clickTime; // 点击时间
    public static long detailsOpenTime; // 详情页面开启时间
    public static long requestSentTime; // 发送详情请求时间
    public static long requestReturnTime; // 接收请求返回时间
    public static long uiShownTime;// UI显示时间
    private static String TAG = "OpenDetailsTimeTrackUtils";

    /**
     * Each gap is a plain subtraction of neighbouring stages in whatever unit callers stored. A
     * stage never set is still 0, so its gap prints the neighbouring timestamp itself, raw or
     * negated, instead of a duration.
     */
    public static void logTimings() {
        LogUtils.logInfo(TAG, "↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓统计时间开始↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓");
        LogUtils.logInfo(TAG, "↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓统计时间开始↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓");
        LogUtils.logInfo(TAG, "点击事件时间: " + clickTime);
        LogUtils.logInfo(TAG, "详情页面开启时间: " + detailsOpenTime);
        LogUtils.logInfo(TAG, "点击->详情开启_耗时: " + (detailsOpenTime - clickTime));
        LogUtils.logInfo(TAG, "-----------------------------------------------------------");
        LogUtils.logInfo(TAG, "发送详情请求时间: " + requestSentTime);
        LogUtils.logInfo(TAG, "详情开启->发送请求_耗时: " + (requestSentTime - detailsOpenTime));
        LogUtils.logInfo(TAG, "-----------------------------------------------------------");
        LogUtils.logInfo(TAG, "接收请求返回时间: " + requestReturnTime);
        LogUtils.logInfo(TAG, "发送请求->接收请求_耗时: " + (requestReturnTime - requestSentTime));
        LogUtils.logInfo(TAG, "-----------------------------------------------------------");
        LogUtils.logInfo(TAG, "UI显示时间: " + uiShownTime);
        LogUtils.logInfo(TAG, "接收请求->UI显示_耗时: " + (uiShownTime - requestReturnTime));
        LogUtils.logInfo(TAG, "↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑统计时间结束↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑");
        LogUtils.logInfo(TAG, "↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑统计时间结束↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑");
    }

}
