package com.talrabex.celuechaogu.bean;

/**
 * A banner or activity entry from the server: a picture that opens a web page. Banners are shown
 * in ascending "sort" order.
 */
public class BannerBean implements Comparable<BannerBean> {
    private String title;
    private String webUrl;
    private String description;
    private String picUrl;
    private int sort;

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getPicUrl() {
        return picUrl;
    }

    @Override
    public int compareTo(BannerBean another) {
        return sort - another.sort;
    }
}
