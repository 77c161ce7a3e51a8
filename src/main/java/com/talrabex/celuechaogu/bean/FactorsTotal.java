/*
 * Groups factors into two lists of categories, basic and time. Each category pairs a key with its
 * list of Factor objects, and the whole tree is Serializable so it can travel as one object.
 */
package com.talrabex.celuechaogu.bean;

import java.io.Serializable;
import java.util.List;

public class FactorsTotal implements Serializable {

    private List<FactorCategory> basicFactor;
    private List<FactorCategory> timeFactor;

    public List<FactorCategory> getBasicFactor() {
        return basicFactor;
    }

    public void setBasicFactor(List<FactorCategory> basicFactor) {
        this.basicFactor = basicFactor;
    }

    public List<FactorCategory> getTimeFactor() {
        return timeFactor;
    }

    public void setTimeFactor(List<FactorCategory> timeFactor) {
        this.timeFactor = timeFactor;
    }

    /**
     * One named group of factors; the key and the list are stored as given, with no ordering or
     * de-duplication applied here.
     */
    public static class FactorCategory implements Serializable {

        private String key;
        private List<Factor> factors;

        public List<Factor> getFactors() {
            return factors;
        }

        public void setFactors(List<Factor> factors) {
            this.factors = factors;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
