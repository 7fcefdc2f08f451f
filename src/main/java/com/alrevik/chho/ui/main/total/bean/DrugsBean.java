/*
 * Read-only record of one drug search hit: name, icon, price, store and web address, all kept as
 * strings.
 */
package com.alrevik.chho.ui.main.total.bean;

/**
 * A drug in the search results.
 */
public class DrugsBean {
    private String goodsName;
    private String goodsIcon;
    /**
     * The price is text, not a number, so any sum or comparison must parse it first.
     */
    private String shopPrice;
    private String storeName;
    private String webUrl;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
