/*
 * Filled by Gson from the ranking answer; rows stays null when the answer has no "rows" array.
 */
package com.elmelio.chessfour_master.ui.bean;

import java.util.List;

/**
 * Answer of ChineseChessUtil.onUserRank: {"code":"0","rows":[{"name","dataId","reqTimes","avatar"}]},
 * best total first.
 */
public class UserRankBean {
    private List<UserRankRowsBean> rows;

    public List<UserRankRowsBean> getRows() {
        return rows;
    }

    /**
     * Also used by CurrentRankBean for the player's own row, so both answers share this row shape;
     * the setters let a row be built locally as well.
     */
    public static class UserRankRowsBean {
        private String name;
        private String dataId;
        private long reqTimes;
        private String avatar;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public long getReqTimes() {
            return reqTimes;
        }

        public void setReqTimes(long reqTimes) {
            this.reqTimes = reqTimes;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
