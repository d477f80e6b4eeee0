/*
 * Stand-in for the maker's own SDK for its server (com.zsxf.framework, which no registry serves);
 * sign-in, billing and ad services are not rebuilt.
 * A VIP product; signType 1 is an auto-renewing subscription.
 */
package com.zsxf.framework.bean;

public class RechageBean {
    private String productId;
    private String name;
    private double salePrice;
    private int signType;
    private String singleAmount;
    private String itemSelect;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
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

    public String getItemSelect() {
        return itemSelect;
    }

    public void setItemSelect(String itemSelect) {
        this.itemSelect = itemSelect;
    }
}
