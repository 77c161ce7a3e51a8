/*
 * Serializable data holder for one strategy's metadata: identifiers, creator and name, follower
 * count, return and drawdown figures, creation time, win, stability, position and period values,
 * and four level strings. It has no logic beyond getters and setters, and each of these stores or
 * returns its field without any check.
 */
package com.talrabex.celuechaogu.bean;

import java.io.Serializable;

/**
 * <p>Description   : 策略meta.
 */
public class StrategyBean implements Serializable{
    /**
     * Level string values; the four level fields are plain Strings, so nothing here restricts them
     * to these constants, and a null or any other value is kept as set.
     */
    public static  final String LEVEL_HIGH="high";
    public static  final String LEVEL_MEDIUM="medium";
    public static  final String LEVEL_LOW="low";
    public static  final String LEVEL_NONE="none";//没有
    public static  final String LEVEL_PASS="pass";//及格
    private int id;
    private int uid;
    private String creator;
    private String name;
    private int followNum;
    /**
     * These three doubles default to 0.0 and are stored as given; no rounding or range check is
     * done here.
     */
    private  double retaReturn;
    private double retaDrawdown;
    private double  retaReturnDrawdown;
    /**
     * Creation time is kept as a long; this class does not fix its unit.
     */
    private  long createTime;
    /**
     * isChange is an int rather than a boolean, so any integer can be stored.
     */
    private   int isChange;
    /**
     * These ratio and average fields default to 0.0 when never set, which cannot be told apart
     * from a real zero.
     */
    private double winRatio;//胜率
    private double stableRatio;//稳定性
    private double avgPosition;//平均仓位
    private double avgPeriod;//平均周期

    /**
     * Each level field is null until set; a comparison written as LEVEL_HIGH.equals(field) does
     * not throw on null, whereas field.equals(...) would.
     */
    private  String returnLevel;
    private  String drawdownLevel;
    private  String returnDrawdownLevel;
    private  String winLevel;

    public String getReturnLevel() {
        return returnLevel;
    }

    public void setReturnLevel(String returnLevel) {
        this.returnLevel = returnLevel;
    }

    public String getDrawdownLevel() {
        return drawdownLevel;
    }

    public void setDrawdownLevel(String drawdownLevel) {
        this.drawdownLevel = drawdownLevel;
    }

    public String getReturnDrawdownLevel() {
        return returnDrawdownLevel;
    }

    public void setReturnDrawdownLevel(String returnDrawdownLevel) {
        this.returnDrawdownLevel = returnDrawdownLevel;
    }

    public String getWinLevel() {
        return winLevel;
    }

    public void setWinLevel(String winLevel) {
        this.winLevel = winLevel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public double getRetaReturn() {
        return retaReturn;
    }

    public void setRetaReturn(double retaReturn) {
        this.retaReturn = retaReturn;
    }

    public double getRetaDrawdown() {
        return retaDrawdown;
    }

    public void setRetaDrawdown(double retaDrawdown) {
        this.retaDrawdown = retaDrawdown;
    }

    public double getRetaReturnDrawdown() {
        return retaReturnDrawdown;
    }

    public void setRetaReturnDrawdown(double retaReturnDrawdown) {
        this.retaReturnDrawdown = retaReturnDrawdown;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public double getWinRatio() {
        return winRatio;
    }

    public void setWinRatio(double winRatio) {
        this.winRatio = winRatio;
    }

    public double getStableRatio() {
        return stableRatio;
    }

    public void setStableRatio(double stableRatio) {
        this.stableRatio = stableRatio;
    }

    public double getAvgPosition() {
        return avgPosition;
    }

    public void setAvgPosition(double avgPosition) {
        this.avgPosition = avgPosition;
    }

    public double getAvgPeriod() {
        return avgPeriod;
    }

    public void setAvgPeriod(double avgPeriod) {
        this.avgPeriod = avgPeriod;
    }

}
