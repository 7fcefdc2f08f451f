/*
 * Plain data holder for one article or protocol record, filled from server responses and read
 * through public fields; ProtocolHelper hands one back and checks its contentUrl.
 */
package com.alrevik.chho.common.bean;

public class Article {

    public int id;//id
    public String title;//标题
    public String subTitle;//副标题
    public int groupId;
    public String groupName;
    public String content;
    public int recommend;//推荐位
    public String thumbnailUrl;
    public String contentUrl;
    public String picturelUrl;//首图链接
    public String publishTime;//发布时间
    public int openAccess;//是否免费
    public int pvNum;//观看数
    public String extraData;
    public String orgName;
    public String issuerName;
    public String issuerTitle;
    public String issuerAvatarUrl;

    /**
     * 打开方式
     */
    public int openWebType;

    /**
     * Separate holder for a price, kept as text rather than a number.
     */
    public static class ExtraData {
        public String price;// 价格
    }

}
