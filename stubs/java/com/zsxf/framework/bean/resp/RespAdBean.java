// Replacement for the maker's unserved framework: response of an ad list.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.AdBean;

public class RespAdBean {

    private String code;
    private AdBean data;

    public String getCode() {
        return code;
    }

    public AdBean getData() {
        return data;
    }
}
