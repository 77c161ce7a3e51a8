/*
 * Summary of one strategy as used in recommendation and search lists: identity, creator, follow
 * figures, return figures and four scores. Its only logic picks a display color from the return,
 * safety and stability scores and caches it in the color field. The palette comes from application
 * resources and is written into static fields by each constructor call, so all instances share the
 * same four color values.
 */
package com.talrabex.celuechaogu.bean;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;

public class HomeRecommendStrategyBean {
    public static final String STATUS_REVIEW = "STATUS_REVIEW";
    public static final String STATUS_NORMAL = "STATUS_NORMAL";
    public static final String STATUS_STOP = "STATUS_STOP";
    public static final String STATUS_CREATE = "STATUS_CREATE";
    public static final String STATUS_CHANGE = "STATUS_CHANGE";

    /**
     * Static palette shared by every instance and filled in the constructor; these values stay 0
     * until the first instance is constructed.
     */
    public static int colorReturnRed;
    public static int colorSafetyBlue;
    public static int colorConvenienceOrange;
    public static int colorStabilityPurple;
    /**
     * Values for reviewFlag: per the field comment, 0 means reviewing and 1 means not reviewing.
     */
    public static final int REVIEWFLAG_NOW = 0;
    public static final int REVIEWFLAG_FINISH = 1;
    /**
     * Cached display color; 0 means it has not been computed yet, which getColor checks.
     */
    private int color;

    private float retaReturn;
    private int sid;//(Integer):策略id
    private String name;
    private String creator;
    private int followNum;// (Integer):跟随人数
    private int returnScore;
    private int safeScore;
    private int stableScore;
    private int handyScore;
    private long followTime;
    private int reviewFlag;// (Integer):复盘标志:0-复盘中；1-非复盘
    private int followDays;// (Integer):跟随天数
    private int strategy;// (Integer):策略等级
    private float totalReturn;// (Double):总收益
    private float lastReturn;// (Double):昨日收益
    private int uid;// (Integer):用户id
    private int status;
    private int isChange;

    private float retaReturnDrawdown;// (Double):总最大回撤
    private String curStatus;
    private float monthReturn;
    private float winRatio;

    private String dayReturn;//本日收益
    private String addUpReturn;//累计收益
    private String relativeReturn;//相对收益

    public float getMonthReturn() {
        return monthReturn;
    }

    public void setMonthReturn(float monthReturn) {
        this.monthReturn = monthReturn;
    }

    public float getWinRatio() {
        return winRatio;
    }

    public void setWinRatio(float winRatio) {
        this.winRatio = winRatio;
    }

    public float getRetaReturnDrawdown() {
        return retaReturnDrawdown;
    }

    public void setRetaReturnDrawdown(float retaReturnDrawdown) {
        this.retaReturnDrawdown = retaReturnDrawdown;
    }

    public String getCurStatus() {
        return curStatus;
    }

    public void setCurStatus(String curStatus) {
        this.curStatus = curStatus;
    }

    public String getDayReturn() {
        return dayReturn;
    }

    public void setDayReturn(String dayReturn) {
        this.dayReturn = dayReturn;
    }

    public String getAddUpReturn() {
        return addUpReturn;
    }

    public void setAddUpReturn(String addUpReturn) {
        this.addUpReturn = addUpReturn;
    }

    public String getRelativeReturn() {
        return relativeReturn;
    }

    public void setRelativeReturn(String relativeReturn) {
        this.relativeReturn = relativeReturn;
    }

    public long getFollowTime() {
        return followTime;
    }

    public void setFollowTime(long followTime) {
        this.followTime = followTime;
    }

    public int getReviewFlag() {
        return reviewFlag;
    }

    public void setReviewFlag(int reviewFlag) {
        this.reviewFlag = reviewFlag;
    }

    public float getRetaReturn() {
        return retaReturn;
    }

    public void setRetaReturn(float retaReturn) {
        this.retaReturn = retaReturn;
    }

    /**
     * Resolves the four palette colors through ClcgApplication.colorOf and stores them in the
     * static fields. getColor reads these fields, so they must be filled before a color is chosen.
     */
    public HomeRecommendStrategyBean() {
        colorReturnRed = ClcgApplication.colorOf(R.color.global_red_return_1_5);
        colorSafetyBlue = ClcgApplication.colorOf(R.color.global_blue_safety_1_5);
        colorConvenienceOrange = ClcgApplication.colorOf(R.color.global_orange_convenience_1_5);
        colorStabilityPurple = ClcgApplication.colorOf(R.color.global_purple_stability_1_5);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Picks the color of the highest of the three scores, with ties going to return, then safety,
     * then stability; handyScore and the orange color play no part. For example, return 60, safe
     * 80 and stable 80 fail the first two checks, then safe >= stable gives blue. When all three
     * are equal the first branch gives red. The result is cached, so later score changes have no
     * effect until setColor(0) clears it.
     */
    public int getColor() {
        if (color == 0) {
            if (returnScore == safeScore && safeScore == stableScore) {
                color = colorReturnRed;
            } else if (returnScore >= safeScore && returnScore >= stableScore) {
                color = colorReturnRed;
            } else if (safeScore >= stableScore) {
                color = colorSafetyBlue;
            } else {
                color = colorStabilityPurple;
            }
        }
        return color;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    /**
     * Overrides the cached color; passing 0 makes the next getColor call recompute it from the
     * scores.
     */
    public void setColor(int color) {
        this.color = color;

    }

    public int getReturnScore() {
        return returnScore;
    }

    public void setReturnScore(int returnScore) {
        this.returnScore = returnScore;
    }

    public int getSafeScore() {
        return safeScore;
    }

    public void setSafeScore(int safeScore) {
        this.safeScore = safeScore;
    }

    public int getStableScore() {
        return stableScore;
    }

    public void setStableScore(int stableScore) {
        this.stableScore = stableScore;
    }

    public int getHandyScore() {
        return handyScore;
    }

    public void setHandyScore(int handyScore) {
        this.handyScore = handyScore;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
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

    public int getFollowDays() {
        return followDays;
    }

    public void setFollowDays(int followDays) {
        this.followDays = followDays;
    }

    public float getTotalReturn() {
        return totalReturn;
    }

    public void setTotalReturn(float totalReturn) {
        this.totalReturn = totalReturn;
    }

    public float getLastReturn() {
        return lastReturn;
    }

    public void setLastReturn(float lastReturn) {
        this.lastReturn = lastReturn;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }
}
