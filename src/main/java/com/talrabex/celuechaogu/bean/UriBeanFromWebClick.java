package com.talrabex.celuechaogu.bean;

/**
 * What a link into the app carries; MainActivity fills it from the link's query and hands it to
 * HomeActivity as JSON, whose keys are these field names.
 */
public class UriBeanFromWebClick {
    private int type;
    private int forced;
    private int re;
    private int sa;
    private int st;
    private int ha;
    private int sid;
    private String name;
    private String url;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    public void setRe(int re) {
        this.re = re;
    }

    public void setSa(int sa) {
        this.sa = sa;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public void setHa(int ha) {
        this.ha = ha;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
