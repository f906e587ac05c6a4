// Replacement for the maker's unserved framework: response of the episodes of a video.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.VideoExtBean;
import java.util.List;

public class RespVideoExtBean {

    private String code;
    private List<VideoExtBean> rows;

    public String getCode() {
        return code;
    }

    public List<VideoExtBean> getRows() {
        return rows;
    }
}
