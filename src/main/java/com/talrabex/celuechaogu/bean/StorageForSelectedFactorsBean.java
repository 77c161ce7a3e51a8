/*
 * Serializable holder for two Factor lists whose getters never return null.
 */
package com.talrabex.celuechaogu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StorageForSelectedFactorsBean implements Serializable{
    private List<Factor>listBase;
    private List<Factor>listTime;

    public List<Factor> getListBase() {
        // A null list yields a new empty ArrayList that is not stored, so items added to it are
        // lost until setListBase is called.
        if (listBase==null){
            return new ArrayList<>();
        }
        return listBase;
    }

    public void setListBase(List<Factor> listBase) {
        this.listBase = listBase;
    }

    public List<Factor> getListTime() {
        // Same as getListBase: the empty fallback list is not kept in the field.
        if (listTime==null){
            return new ArrayList<>();
        }
        return listTime;
    }

    public void setListTime(List<Factor> listTime) {
        this.listTime = listTime;
    }
}
