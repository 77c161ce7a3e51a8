package com.talrabex.celuechaogu.bean;

/**
 * One investing tip from the knowledge list: the tip text and the name it is credited to.
 */
public class TipsBean {
    private String knowledge;
    private String name;

    public String getKnowledge() {
        return knowledge;
    }

    public String getName() {
        return name;
    }
}
