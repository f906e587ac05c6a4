package com.elmelio.chessfour_master.ui.bean;

import java.util.List;

/**
 * Answer of ChineseChessUtil.onCurrentRank: {"code":"0","rows":[the player's own board row],
 * "data":{"name","avatar","reqTimes","rank"}}. rows is null when the token names no player.
 */
public class CurrentRankBean {
    private List<UserRankBean.UserRankRowsBean> rows;
    private DataBean data;

    public List<UserRankBean.UserRankRowsBean> getRows() {
        return rows;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String avatar;
        private long reqTimes;
        private int rank;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getReqTimes() {
            return reqTimes;
        }

        public int getRank() {
            return rank;
        }
    }
}
