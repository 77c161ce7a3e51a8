/*
 * Carries one strategy's day, cumulative and relative returns, keyed by sid. The return values
 * stay strings exactly as received, so any parsing or formatting is left to the caller.
 */
package com.talrabex.celuechaogu.bean;

import java.io.Serializable;

public class DayReturnBean implements Serializable {
    private String dayReturn;
    private String addUpReturn;
    private String relativeReturn;
    /**
     * Strategy id these returns belong to; 0 when never set.
     */
    private int sid;


    public String getRelativeReturn() {
        return relativeReturn;
    }

    public void setRelativeReturn(String relativeReturn) {
        this.relativeReturn = relativeReturn;
    }

    public String getAddUpReturn() {
        return addUpReturn;
    }

    public void setAddUpReturn(String addUpReturn) {
        this.addUpReturn = addUpReturn;
    }

    public String getDayReturn() {
        return dayReturn;
    }

    public void setDayReturn(String dayReturn) {
        this.dayReturn = dayReturn;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
