package com.talrabex.celuechaogu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Where a return ranks among the targets: the trade date (yyyyMMdd), the rank of the strategy's own
 * row ("curentRank", as the server spells it), its value and the rows around it.
 */
public class RankingListBean implements Serializable {
    private String tradeDate;
    private int curentRank;
    private String value;
    private List<RankingBean> targetList;

    public String getTradeDate() {
        return tradeDate;
    }

    public int getCurentRank() {
        return curentRank;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<RankingBean> getTargetList() {
        return targetList;
    }

    public static class RankingBean implements Serializable {
        private int rank;
        private String value;
        private String name;

        public int getRank() {
            return rank;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
