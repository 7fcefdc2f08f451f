package com.alrevik.chho.ui.registration.bean;

/**
 * 文章类型
 */
public class ArticleType {

    /**
     * Plain holder with public fields; an unset id reads 0 and unset strings read null.
     */
    public int id;//文章类型ID
    public String name;//文章类型名称
    public String nameEn;//英文名称
    public String subTitle;
    public String extraData;//扩展数据
}
