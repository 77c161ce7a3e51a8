/*
 * Holds one page of recommended strategy summaries with the current page number and the highest
 * page number. A caller can compare the two to tell whether more pages remain.
 */
package com.talrabex.celuechaogu.bean;

import java.util.List;

public class HomeRecommendStrategyBeanList {

    private List<HomeRecommendStrategyBean> recommendList;

    private int curPage;
    private int maxPageNum;

    public List<HomeRecommendStrategyBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<HomeRecommendStrategyBean> recommendList) {
        this.recommendList = recommendList;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getMaxPageNum() {
        return maxPageNum;
    }

    public void setMaxPageNum(int maxPageNum) {
        this.maxPageNum = maxPageNum;
    }
}
