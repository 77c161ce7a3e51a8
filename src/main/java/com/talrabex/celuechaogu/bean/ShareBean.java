/*
 * Carries everything one share action needs. This includes a title, separate text for WeChat
 * moments, Sina blog, QQ and single WeChat chats, a target link, picture bytes, picture URLs and a
 * strategy's four scores. targetUrl, picUrl and picUrlForSina start with default values, so a
 * share built without setting them still has a link and images. All other fields are null or 0
 * until set, and the class is Serializable so it can be passed whole.
 */
package com.talrabex.celuechaogu.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private String title;
    /*内容*/
    private String contentToWeiXinCircle;
    private String contentToSinaBlog;
    private String contentToQQSingle;
    private String contentToWeiXinSingle;
  /*目标链接*/
    private String targetUrl = "http://www.shareapp.example";
    /**
     * The setter keeps the caller's array by reference, so later changes to that array show up
     * here.
     */
    private byte[] picBytes;//图片的bytes
    /**
     * Separate picture for strategy shares to WeChat moments, per the field comment; it is
     * independent of picBytes and does not fall back to it.
     */
    private byte[] picBytesForWXSNS;//策略朋友圈分享图片的bytes
    /**
     * The four scores are plain ints here; unlike HomeRecommendStrategyBean, no color is derived
     * from them.
     */
    private int returnScore;
    private int safeScore;
    private int stableScore;
    private int handyScore;
    private int sid;
    private String creator;

    /**
     * Title for IM group shares; it stays null until set and does not fall back to title.
     */
    private String titleToIMGroup;



    /**
     * Default image addresses, used unless a setter replaces them; the Sina one is kept separate
     * so that channel can use a different image.
     */
    private String picUrl="http://conf.shareapp.example/logo.jpg";
    private String picUrlForSina="http://conf.shareapp.example/icon-120.png";

    public String getTitleToIMGroup() {
        return titleToIMGroup;
    }

    public void setTitleToIMGroup(String titleToIMGroup) {
        this.titleToIMGroup = titleToIMGroup;
    }

    public String getPicUrlForSina() {
        return picUrlForSina;
    }

    public void setPicUrlForSina(String picUrlForSina) {
        this.picUrlForSina = picUrlForSina;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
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

    public int getReturnScore() {
        return returnScore;
    }

    public void setReturnScore(int returnScore) {
        this.returnScore = returnScore;
    }



    public byte[] getPicBytesForWXSNS() {
        return picBytesForWXSNS;
    }

    public void setPicBytesForWXSNS(byte[] picBytesForWXSNS) {
        this.picBytesForWXSNS = picBytesForWXSNS;
    }

    public byte[] getPicBytes() {
        return picBytes;
    }

    public void setPicBytes(byte[] picBytes) {
        this.picBytes = picBytes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getContentToWeiXinCircle() {
        return contentToWeiXinCircle;
    }

    public void setContentToWeiXinCircle(String contentToWeiXinCircle) {
        this.contentToWeiXinCircle = contentToWeiXinCircle;
    }

    public String getContentToWeiXinSingle() {
        return contentToWeiXinSingle;
    }

    public void setContentToWeiXinSingle(String contentToWeiXinSingle) {
        this.contentToWeiXinSingle = contentToWeiXinSingle;
    }

    public String getContentToQQSingle() {
        return contentToQQSingle;
    }

    public void setContentToQQSingle(String contentToQQSingle) {
        this.contentToQQSingle = contentToQQSingle;
    }

    public String getContentToSinaBlog() {
        return contentToSinaBlog;
    }

    public void setContentToSinaBlog(String contentToSinaBlog) {
        this.contentToSinaBlog = contentToSinaBlog;
    }
}
