/*
 * Describes one selectable factor as a pair of opposite options: the selected one (id, name, desc)
 * and its opposite (idOpp, nameOpp, descOpp). The positive flag chooses which of the two ids is
 * active. factorType tells base factors (TYPE_BASE) apart from time factors (TYPE_TIME). Equality
 * and hashing depend only on id, so two factors with the same id match in a set or list lookup
 * whichever side is switched on.
 */
package com.talrabex.celuechaogu.bean;

import java.io.Serializable;

public class Factor implements Serializable {

    public static final String TYPE_BASE = "0";
    public static final String TYPE_TIME = "1";

    private String factorType;// (String):因子类型:0-基本因子；1-时间因子
    private String defaultId;// (String):因子默认选项的Id
    private String title;// (String):因子标题
    private String titleSub;// (String):因子副标题
    private String id;// 因子id(选中项)
    private String name;// (String):因子名称(选中项)
    private String desc;// (String):因子描述(选中项)
    private String idOpp;// 因子id(未选中项)
    private String nameOpp;// (String):因子名称(未选中项)
    private String descOpp;// (String):因子描述(未选中项)
    private String scoreDesc;
    /**
     * Defaults to true, so a freshly built factor reports id as its checked id until
     * setPositive(false) is called.
     */
    private boolean positive = true;// (Boolean):因子倾向(用于开关)，true指向id，false指向idOpp

    public String getScoreDesc() {
        return scoreDesc;
    }

    public void setScoreDesc(String scoreDesc) {
        this.scoreDesc = scoreDesc;
    }

    public String getFactorType() {
        return factorType;
    }

    public void setFactorType(String factorType) {
        this.factorType = factorType;
    }

    public String getDefaultId() {
        return defaultId;
    }

    public void setDefaultId(String defaultId) {
        this.defaultId = defaultId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleSub() {
        return titleSub;
    }

    public void setTitleSub(String titleSub) {
        this.titleSub = titleSub;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNameOpp() {
        return nameOpp;
    }

    public void setNameOpp(String nameOpp) {
        this.nameOpp = nameOpp;
    }

    public String getDescOpp() {
        return descOpp;
    }

    public void setDescOpp(String descOpp) {
        this.descOpp = descOpp;
    }

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdOpp() {
        return idOpp;
    }

    public void setIdOpp(String idOpp) {
        this.idOpp = idOpp;
    }

    /**
     * Compares by id alone; positive, idOpp and the text fields are ignored, so flipping the
     * switch does not change equality.
     */
    @Override
    public boolean equals(Object o) {
        return ((Factor) o).getId().equals(id);
    }

    /**
     * Hashes only id to stay consistent with equals; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Returns the id of whichever option the switch points to. For example, with id "5", idOpp "6"
     * and positive false, it returns "6".
     */
    public String getCheckedId() {
        return positive ? id : idOpp;
    }
}
