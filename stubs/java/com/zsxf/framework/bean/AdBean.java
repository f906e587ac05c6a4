// Replacement for the maker's unserved framework: an ad list and its materials.
package com.zsxf.framework.bean;

import java.util.List;

public class AdBean {

    private List<AdMaterialBean> dataList;

    public List<AdMaterialBean> getDataList() {
        return dataList;
    }
}
