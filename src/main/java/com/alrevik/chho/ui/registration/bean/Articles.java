package com.alrevik.chho.ui.registration.bean;

/**
 * 文章及公告
 */
public class Articles {
    public int id;//文章ID
    public int groupId;//帖子分组ID
    public String groupName;//分组名
    public String title;//文章标题
    public String subTitle;//文章副标题
    /**
     * Only 1 is given a meaning here, and unset reads 0.
     */
    public int openWebType;//页面类型 新打开页，当前页 1:新打开页
    public String thumbnailUrl;//缩略图
    public String picturelUrl;//图片地址
    public String contentUrl;//文章内容url
    public String content;//纯文本文章内容
    public String extraData;//扩展数据
    public String publishTime;//发布时间
    public int pvNum;//浏览次数
    public String issuerName;//发布人姓名
    public String orgName;//发表单位
    public String publishUrl;//跳转的网页地址
    /**
     * recommend is an int flag (0 or 1), not a boolean, so an unset value reads 0.
     */
    public int recommend; //是否推荐 0:否 1:是
    public int openAccess;
}
