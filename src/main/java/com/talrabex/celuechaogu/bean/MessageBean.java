package com.talrabex.celuechaogu.bean;

/**
 * One mail of the message centre, as the mail list sends it. Type 1 is a mail with a title that
 * opens a web page; status 0 means unread.
 */
public class MessageBean {
    private int id;
    private int type;
    private int status;
    private String title;
    private String content;
    private String createTime;
    private String url;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }
}
