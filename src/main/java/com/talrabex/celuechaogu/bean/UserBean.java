/*
 * Serializable data holder for a user's profile and counters, including a nested PushStatus with
 * three push settings. The FROM_TYPE_ constants give the values listed in the comment on the from
 * field. toString builds a one-line text of most fields and hands pushStatus to its own toString.
 * The getters and setters only store and return fields.
 */
package com.talrabex.celuechaogu.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    /**
     * These four values match the comment on from: -1 guest, 0 phone, 1 QQ, 2 WeChat; a from field
     * that is never set reads 0, which is the phone value.
     */
    public static  final int FROM_TYPE_GUEST = -1;
    public  static  final int FROM_TYPE_PHONE = 0;
    public  static  final int FROM_TYPE_QQ = 1;
    public  static  final int FROM_TYPE_WEIXIN = 2;

    /**
     * Two int constants named for achieveNum; the field itself accepts any int.
     */
    public  static  final int ACHIEVENUM_TYPE_NO = 0;
    public  static  final int ACHIEVENUM_TYPE_YES = 1;


    /**
     * id, uid and userId are three separate identifiers, two ints and a String, each stored
     * independently.
     */
    private int id;

    private String userKey;

    private String name;

    private int strategyAmount;

    private int strategyCount;

    private String img;

    /**
     * push is a single int stored as given, separate from the three values in pushStatus.
     */
    private int push;
   //粉丝
    private  int followedNum;

    private String signature;

    private  int achieveNum;

    /**
     * noReadMailCount and followedNum are plain counters that default to 0 and have no bounds.
     */
    private int  noReadMailCount;

    /**
     * pushStatus is null until set, and toString then prints null for it.
     */
    private PushStatus pushStatus;

    private int uid;

    private  String userId;


    private int  from;//0-手机登录；1-QQ登陆；2-微信登陆；-1游客

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public PushStatus getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(PushStatus pushStatus) {
        this.pushStatus = pushStatus;
    }

    public int getNoReadMailCount() {
        return noReadMailCount;
    }

    public void setNoReadMailCount(int noReadMailCount) {
        this.noReadMailCount = noReadMailCount;
    }

    public int getAchieveNum() {
        return achieveNum;
    }

    public void setAchieveNum(int achieveNum) {
        this.achieveNum = achieveNum;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getFollowedNum() {
        return followedNum;
    }

    public void setFollowedNum(int followedNum) {
        this.followedNum = followedNum;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getStrategyCount() {
        return strategyCount;
    }

    public void setStrategyCount(int strategyCount) {
        this.strategyCount = strategyCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStrategyAmount() {
        return strategyAmount;
    }

    public void setStrategyAmount(int strategyAmount) {
        this.strategyAmount = strategyAmount;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }



    /**
     * Three int push settings, each defaulting to 0; the class is static, so it can be built
     * without an enclosing UserBean.
     */
    public static class PushStatus implements Serializable {
        private int pushNews;

        private int pushPrice;

        private int pushPosition;

        public int getPushPrice() {
            return pushPrice;
        }

        public void setPushPrice(int pushPrice) {
            this.pushPrice = pushPrice;
        }

        public int getPushNews() {
            return pushNews;
        }

        public void setPushNews(int pushNews) {
            this.pushNews = pushNews;
        }

        public int getPushPosition() {
            return pushPosition;
        }

        public void setPushPosition(int pushPosition) {
            this.pushPosition = pushPosition;
        }

        @Override
        public String toString() {
            // Prints all three fields as numbers, for example PushStatus{pushNews=1, pushPrice=0,
            // pushPosition=1}.
            return "PushStatus{" +
                    "pushNews=" + pushNews +
                    ", pushPrice=" + pushPrice +
                    ", pushPosition=" + pushPosition +
                    '}';
        }
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one appears as 'null'; userId and
        // from are left out of the text.
        return "UserBean{" +
                "id=" + id +
                ", userKey='" + userKey + '\'' +
                ", name='" + name + '\'' +
                ", strategyAmount=" + strategyAmount +
                ", strategyCount=" + strategyCount +
                ", img='" + img + '\'' +
                ", push=" + push +
                ", followedNum=" + followedNum +
                ", signature='" + signature + '\'' +
                ", achieveNum=" + achieveNum +
                ", noReadMailCount=" + noReadMailCount +
                ", pushStatus=" + pushStatus +
                ", uid=" + uid +
                '}';
    }
}
