// Replacement for the maker's unserved framework: a VIP product.
package com.zsxf.framework.bean;

public class RechageBean {

    private String productId;
    private String name;
    private String description;
    private double price;
    private double salePrice;
    private int signType;
    private String singleAmount;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public int getSignType() {
        return signType;
    }

    public String getSingleAmount() {
        return singleAmount;
    }
}
