package com.talrabex.celuechaogu.bean;

import java.util.List;

/**
 * Position changes of the user's subscribed strategies between two review times.
 */
public class ChangeListBean {
    private long lastReviewTime;
    private long nextReviewTime;
    private List<Object> list;

    public long getLastReviewTime() {
        return lastReviewTime;
    }

    public long getNextReviewTime() {
        return nextReviewTime;
    }

    public List<Object> getList() {
        return list;
    }
}
