/*
 * Serializable container for a strategy's detail view. It wraps a StrategyBean, a StrategyAttr of
 * scores and ranks, a PositionDetails with the stock pool and position figures, a ChartInfoBean,
 * and several flags, strings and counters. The two nested classes are static and Serializable, so
 * they can be built on their own and are carried along with the outer object under standard Java
 * serialization. No method does more than store or return a field, and none checks its input.
 */
package com.talrabex.celuechaogu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Description   : 策略详情meta.
 */
public class StrategyDetailsBean implements Serializable {
    /**
     * The nested objects start as null; getStrategy, getStrategyAttr, getDetails and
     * getStrategyChart return null until they are set, so callers must check before reading
     * through them.
     */
    private StrategyBean strategy;

    private StrategyAttr strategyAttr;

    /**
     * rank and count are plain ints that default to 0; this class does not relate one to the
     * other.
     */
    private int rank;

    private int count;

    private String img;

    private PositionDetails details;

    private  String shareUrl;

    /**
     * followed and inDiscard default to false when never set.
     */
    private  boolean followed;

    /**
     * currentTime is a long stored as given; this class does not fix its unit.
     */
    private  long currentTime;

    private ChartInfoBean strategyChart;

    private  boolean inDiscard;

    /**
     * strategyKey, calculator, img and shareUrl are Strings kept as given, and each is null until
     * set.
     */
    private String strategyKey;

    private  String calculator;

    public String getCalculator() {
        return calculator;
    }

    public void setCalculator(String calculator) {
        this.calculator = calculator;
    }

    public boolean isInDiscard() {
        return inDiscard;
    }

    public void setInDiscard(boolean inDiscard) {
        this.inDiscard = inDiscard;
    }

    public ChartInfoBean getStrategyChart() {
        return strategyChart;
    }

    public void setStrategyChart(ChartInfoBean strategyChart) {
        this.strategyChart = strategyChart;
    }

    public PositionDetails getDetails() {
        return details;
    }

    public void setDetails(PositionDetails details) {
        this.details = details;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public StrategyBean getStrategy() {
        return strategy;
    }

    public void setStrategy(StrategyBean strategy) {
        this.strategy = strategy;
    }

    public StrategyAttr getStrategyAttr() {
        return strategyAttr;
    }

    public void setStrategyAttr(StrategyAttr strategyAttr) {
        this.strategyAttr = strategyAttr;
    }

    public String getStrategyKey() {
        return strategyKey;
    }

    public void setStrategyKey(String strategyKey) {
        this.strategyKey = strategyKey;
    }

    /**
     * Holds integer scores and ranks. Every field defaults to 0, so an unset score reads the same
     * as a zero score. The class is static, so it needs no enclosing StrategyDetailsBean instance.
     */
    public static class StrategyAttr implements Serializable {

        /**
         * The four part scores sit beside totalScore, but nothing here computes or checks
         * totalScore from them; each score is stored as set.
         */
        private int totalScore;//总评分
        /**
         * sid and id are separate ints, each stored independently.
         */
        private int sid;

        private int returnScore;//收益评分
        private int safeScore;//安全性评分
        private int stableScore;//稳定性评分
        private int handyScore;//简便易用性评分
        private int id;
        /**
         * The eight rank fields are independent ints with no range check.
         */
        private int returnRank;
        private int drawdownRank;
        private int returnDrawdownRank;
        private int stableRank;
        private int periodRank;
        private int positionRank;
        private int commissionRank;
        private int winRank;

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getReturnRank() {
            return returnRank;
        }

        public void setReturnRank(int returnRank) {
            this.returnRank = returnRank;
        }

        public int getDrawdownRank() {
            return drawdownRank;
        }

        public void setDrawdownRank(int drawdownRank) {
            this.drawdownRank = drawdownRank;
        }

        public int getReturnDrawdownRank() {
            return returnDrawdownRank;
        }

        public void setReturnDrawdownRank(int returnDrawdownRank) {
            this.returnDrawdownRank = returnDrawdownRank;
        }

        public int getStableRank() {
            return stableRank;
        }

        public void setStableRank(int stableRank) {
            this.stableRank = stableRank;
        }

        public int getPeriodRank() {
            return periodRank;
        }

        public void setPeriodRank(int periodRank) {
            this.periodRank = periodRank;
        }

        public int getPositionRank() {
            return positionRank;
        }

        public void setPositionRank(int positionRank) {
            this.positionRank = positionRank;
        }

        public int getCommissionRank() {
            return commissionRank;
        }

        public void setCommissionRank(int commissionRank) {
            this.commissionRank = commissionRank;
        }

        public int getWinRank() {
            return winRank;
        }

        public void setWinRank(int winRank) {
            this.winRank = winRank;
        }
    }

    /**
     * Position state and stock pool of a strategy; it is static and Serializable, like
     * StrategyAttr.
     */
    public static class PositionDetails implements Serializable {

        private int id;

        /**
         * getStockPool returns the stored list reference itself, which is null until set, unlike
         * the empty-list fallback used by StorageForSelectedFactorsBean.
         */
        private List<StockBean> stockPool;

        /**
         * position, lastPosition and nextPosition are ints that default to 0; nothing here keeps
         * any order between them.
         */
        private int position;

        /**
         * reviewFlag is an int that defaults to 0 and accepts any value.
         */
        private  int reviewFlag;
        private int lastPosition;
        private int nextPosition;
        /**
         * The three time values are longs stored as given.
         */
        private long opDay;
        private long optime;
        private long createdate;
        /**
         * Under JavaBeans naming, the boolean getter isOpen maps to a property called open, while
         * setIsOpen maps to a property called isOpen, so introspection-based tools see two
         * different property names.
         */
        private boolean isOpen;

        public boolean isOpen() {
            return isOpen;
        }

        /**
         * Sets the same field that isOpen() reads.
         */
        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public int getReviewFlag() {
            return reviewFlag;
        }

        public void setReviewFlag(int reviewFlag) {
            this.reviewFlag = reviewFlag;
        }

        public int getLastPosition() {
            return lastPosition;
        }

        public void setLastPosition(int lastPosition) {
            this.lastPosition = lastPosition;
        }

        public int getNextPosition() {
            return nextPosition;
        }

        public void setNextPosition(int nextPosition) {
            this.nextPosition = nextPosition;
        }

        public long getOpDay() {
            return opDay;
        }

        public void setOpDay(long opDay) {
            this.opDay = opDay;
        }

        public long getOptime() {
            return optime;
        }

        public void setOptime(long optime) {
            this.optime = optime;
        }

        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public List<StockBean> getStockPool() {
            return stockPool;
        }

        public void setStockPool(List<StockBean> stockPool) {
            this.stockPool = stockPool;
        }
    }
}
