/*
 * One page of search results holding both matching users and matching strategies, with separate
 * totals for each and shared paging counters. The totals are stored independently of the list
 * sizes, and nothing here keeps them in step.
 */
package com.talrabex.celuechaogu.bean;

import java.util.List;

public class SearchResultBean {

    private int totalStrategyCount;
    private int totalUserCount;
    private int curPage;
    /**
     * Shared by both lists; compare it with curPage to tell whether another page exists.
     */
    private int maxPageNum;
    private String name;
    private List<UserBean> users;
    /**
     * Each item is a HomeRecommendStrategyBean, so its color comes from that class's score rule,
     * and building an item also refreshes the shared static palette.
     */
    private List<HomeRecommendStrategyBean> strategys;

    public int getTotalStrategyCount() {
        return totalStrategyCount;
    }

    public void setTotalStrategyCount(int totalStrategyCount) {
        this.totalStrategyCount = totalStrategyCount;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    public void setTotalUserCount(int totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public int getMaxPageNum() {
        return maxPageNum;
    }

    public void setMaxPageNum(int maxPageNum) {
        this.maxPageNum = maxPageNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

    public List<HomeRecommendStrategyBean> getStrategys() {
        return strategys;
    }

    public void setStrategys(List<HomeRecommendStrategyBean> strategys) {
        this.strategys = strategys;
    }
}
