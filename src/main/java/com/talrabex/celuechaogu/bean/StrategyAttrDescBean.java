package com.talrabex.celuechaogu.bean;

/**
 * One page of the metric explanation dialog: a title, its text, and whether the page shows the
 * picture (1) or not (0).
 */
public class StrategyAttrDescBean {
    private String title;
    private String desc;
    private int showPic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getShowPic() {
        return showPic;
    }

    public void setShowPic(int showPic) {
        this.showPic = showPic;
    }
}
