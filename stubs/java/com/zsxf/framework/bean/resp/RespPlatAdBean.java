// Replacement for the maker's unserved framework: response of the platform ad setting of an ad position.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.ad.ReqAdParamBean;

public class RespPlatAdBean {

    private ReqAdParamBean data;

    public ReqAdParamBean getData() {
        return data;
    }
}
