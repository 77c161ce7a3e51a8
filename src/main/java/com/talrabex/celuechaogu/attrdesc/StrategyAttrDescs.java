/*
 * Holds fixed Chinese description texts for a strategy's score dimensions, its leaderboards and
 * its backtest metrics. A static initializer builds two shared lists of StrategyAttrDescBean
 * title, description and showPic entries from some of these texts. The lists are filled once, when
 * the class is first initialized, and their order is the order in which entries are added.
 */
package com.talrabex.celuechaogu.attrdesc;

import com.talrabex.celuechaogu.bean.StrategyAttrDescBean;

import java.util.ArrayList;
import java.util.List;

public class StrategyAttrDescs {
    /**
     * The ability texts each name one score dimension and the inputs it combines. Profit combines
     * returns and return-to-drawdown ratio, safety combines drawdown and smoothness, stability
     * combines smoothness and average position, and ease combines holding period and average
     * position. A higher score is better in each.
     */
    public static final String profitAbilityDesc = "收益表示一个策略的盈利能力，是收益率、收益回撤比等数据的综合评分，得分越高在相同时间内盈利能力越强。";
    public static final String safetyAbilityDesc = "安全表示一个策略的抵抗风险能力，是回撤率、平稳度等数据的综合评分，得分越高亏损幅度越小，从低谷恢复的能力越强。";
    public static final String stabilityAbilityDesc = "稳定表示一个策略的资金曲线平滑程度，是平稳度、平均仓位等数据的综合评分，得分越高资金曲线波动越小。";
    public static final String easeOfExecutionDesc = "易用表示执行一个策略的难易程度，是操作周期、平均仓位等数据的综合评分，得分越高策略越容易跟随。";

    /**
     * Each of these rank texts repeats the matching ability text after a sentence saying the board
     * shows the top 100 strategies by that score, so changing an ability text means changing its
     * rank text as well.
     */
    public static final String profitRankDesc = "收益榜用于展示收益得分前100的策略。收益表示一个策略的盈利能力，是收益率、收益回撤比等数据的综合评分，得分越高在相同时间内盈利能力越强。";
    public static final String safetyRankDesc = "安全榜用于展示安全得分前100的策略。安全表示一个策略的抵抗风险能力，是回撤率、平稳度等数据的综合评分，得分越高亏损幅度越小，从低谷恢复的能力越强。";
    public static final String stabilityRankDesc = "稳定榜用于展示稳定得分前100的策略。稳定表示一个策略的资金曲线平滑程度，是平稳度、平均仓位等数据的综合评分，得分越高资金曲线波动越小。";
    public static final String easeRankDesc = "易用榜用于展示易用得分前100的策略。易用表示执行一个策略的难易程度，是操作周期、平均仓位等数据的综合评分，得分越高策略越容易跟随。";
    /**
     * These two rank texts cover the top 100 over the past year and reuse the wording of
     * winRateDesc and profitDrawdownRatioDesc.
     */
    public static final String winRateRankDesc = "胜率榜用于展示过去一年胜率排名前100的策略。胜率是指回测期间内盈利的交易次数占总交易次数的百分比。该数值越大代表策略历史交易成功率越高。";
    public static final String profitDrawdownRankDesc = "收益回撤比排行榜用于展示过去一年该数值排名前100的策略。收益回撤比是指收益率与回撤率的比值。该数值越大代表策略获取利润的效率越高。";

    public static final String winRateDesc = "胜率是指回测期间内盈利的交易次数占总交易次数的百分比。该数值越大代表策略历史交易成功率越高。";
    public static final String profitDrawdownRatioDesc = "收益回撤比是指收益率与回撤率的比值。该数值越大代表策略获取利润的效率越高。";
    public static final String returnRateDesc = "回测期间策略的利润总和与本金的百分比。该数值越大代表策略获得收益的能力越强。";
    /**
     * The text points to a green region in a chart, which matches the showPic value of 1 set on
     * its bean below.
     */
    public static final String maxDrawdownDesc = "这里的回撤率为最大回撤率，指回测期间内资金缩水的最大幅度。该数值越小代表策略抵抗风险能力越强（图中绿色部分）。";
    public static final String profitToDrawdownRatioDesc = "收益率与回撤率的比值。该数值越大代表策略获取利润的效率越高。";
    /**
     * Unlike winRateDesc, this variant warns that a higher win rate does not by itself mean
     * stronger earning ability.
     */
    public static final String winRateCaveatDesc = "回测期间内盈利的交易次数占总交易次数的百分比。该数值越大并不代表策略收益能力越强，需要综合判断。";
    public static final String volatilityDesc = "衡量用户资金曲线波动大小的数值。该数值越大代表策略资金曲线越平滑（大盘平稳度为0）。";
    public static final String avgPositionDesc = "回测周期内所有交易日仓位的平均值。该数值没有明显指向性，仅代表不同的投资风格。";
    public static final String avgRebalanceIntervalDesc = "回测周期内用户每次调仓间隔天数的平均值。该数值没有明显指向性，仅代表不同投资风格。";
    /**
     * These are public, mutable static lists shared by every caller, so any add or remove made
     * elsewhere changes what all readers see.
     */
    public static List<StrategyAttrDescBean> scoreAttrDescs = new ArrayList<>();
    public static List<StrategyAttrDescBean> metricAttrDescs = new ArrayList<>();

    static {
        // Score entries go in as profit, stability, then safety, which differs from the order of
        // the field declarations; the list ends with three entries.
        StrategyAttrDescBean profitBean = new StrategyAttrDescBean();
        profitBean.setTitle("收益");
        profitBean.setDesc(profitAbilityDesc);
        profitBean.setShowPic(0);
        scoreAttrDescs.add(profitBean);

        StrategyAttrDescBean stabilityBean = new StrategyAttrDescBean();
        stabilityBean.setTitle("稳定");
        stabilityBean.setDesc(stabilityAbilityDesc);
        stabilityBean.setShowPic(0);
        scoreAttrDescs.add(stabilityBean);

        StrategyAttrDescBean safetyBean = new StrategyAttrDescBean();
        safetyBean.setTitle("安全");
        safetyBean.setDesc(safetyAbilityDesc);
        safetyBean.setShowPic(0);
        scoreAttrDescs.add(safetyBean);

        // The metric entries use the ratio and caveat wording variants rather than winRateDesc and
        // profitDrawdownRatioDesc.
        StrategyAttrDescBean returnRateBean = new StrategyAttrDescBean();
        returnRateBean.setTitle("收益率");
        returnRateBean.setDesc(returnRateDesc);
        returnRateBean.setShowPic(0);
        metricAttrDescs.add(returnRateBean);

        StrategyAttrDescBean maxDrawdownBean = new StrategyAttrDescBean();
        maxDrawdownBean.setTitle("回撤率");
        maxDrawdownBean.setDesc(maxDrawdownDesc);
        // Of all the beans built here, only the drawdown entry sets showPic to 1.
        maxDrawdownBean.setShowPic(1);
        metricAttrDescs.add(maxDrawdownBean);

        StrategyAttrDescBean profitDrawdownRatioBean = new StrategyAttrDescBean();
        profitDrawdownRatioBean.setTitle("收益回撤比");
        profitDrawdownRatioBean.setDesc(profitToDrawdownRatioDesc);
        profitDrawdownRatioBean.setShowPic(0);
        metricAttrDescs.add(profitDrawdownRatioBean);

        StrategyAttrDescBean winRateBean = new StrategyAttrDescBean();
        winRateBean.setTitle("胜率");
        winRateBean.setDesc(winRateCaveatDesc);
        winRateBean.setShowPic(0);
        metricAttrDescs.add(winRateBean);

        // Built but not added to the list.
        StrategyAttrDescBean volatilityBean = new StrategyAttrDescBean();
        volatilityBean.setTitle("平稳度");
        volatilityBean.setDesc(volatilityDesc);
        volatilityBean.setShowPic(0);

        StrategyAttrDescBean avgPositionBean = new StrategyAttrDescBean();
        avgPositionBean.setTitle("平均仓位");
        avgPositionBean.setDesc(avgPositionDesc);
        avgPositionBean.setShowPic(0);
        // With the two entries below, metricAttrDescs ends with six entries.
        metricAttrDescs.add(avgPositionBean);

        StrategyAttrDescBean avgRebalanceIntervalBean = new StrategyAttrDescBean();
        avgRebalanceIntervalBean.setTitle("操作周期");
        avgRebalanceIntervalBean.setDesc(avgRebalanceIntervalDesc);
        avgRebalanceIntervalBean.setShowPic(0);
        metricAttrDescs.add(avgRebalanceIntervalBean);
    }
}
