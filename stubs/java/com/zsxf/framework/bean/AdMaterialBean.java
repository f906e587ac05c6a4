// Replacement for the maker's unserved framework: one material (image) of an ad list.
package com.zsxf.framework.bean;

public class AdMaterialBean {

    private String coverImage;
    private String duration;

    public String getCoverImage() {
        return coverImage;
    }

    public String getDuration() {
        return duration;
    }
}
