// Replacement for the maker's unserved framework: a video category.
package com.zsxf.framework.bean;

public class CategoryBean {

    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
