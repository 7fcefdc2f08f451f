/*
 * Describes one bookable source: a hospital department and doctor with speciality details, a visit
 * date, a count, and a list of Schedules time slots, each with its token, fee and availability.
 * Two private flags, haveMore and isOpenMore, sit beside the server fields and start false. The
 * outer class and Schedules both implement Serializable.
 */
package com.alrevik.chho.ui.registration.source.bean;

import java.io.Serializable;
import java.util.List;

public class RegSource implements Serializable {
    public int hospId;//医院ID
    public String hospName;//医院名称
    public int uniDeptId;//科室ID
    public int hospDeptId;//院内科室ID
    public String hospDeptName;//科室名称
    public int doctorId;//专家ID
    public String doctorName;//专家名称
    public String uniProfTitle;//标准职称
    public String hospProfTitle;//医院职称
    public String doctorAvatarUrl;//医生头像
    public String goodat;//擅长
    public int regLevel;//挂号级别  预约0 ，专家门诊1
    public String specCode;//专病编码
    public String specName;
    public String specRemark;
    public String doctorCode;//院内专家ID
    public String visitDate;//就诊日期
    public int orders;//号源数量


    public List<Schedules> schedules;//号源

    /**
     * Fills thirteen fields. regLevel, specCode, specName, specRemark, doctorCode and schedules
     * keep their defaults (0 or null) until they are assigned directly. There is no no-argument
     * constructor.
     */
    public RegSource(int hospId, String hospName, int uniDeptId, int hospDeptId, String hospDeptName, int doctorId, String doctorName,
                     String uniProfTitle, String hospProfTitle, String doctorAvatarUrl, String goodat, String visitDate, int orders) {
        this.hospId = hospId;
        this.hospName = hospName;
        this.uniDeptId = uniDeptId;
        this.hospDeptId = hospDeptId;
        this.hospDeptName = hospDeptName;
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.uniProfTitle = uniProfTitle;
        this.hospProfTitle = hospProfTitle;
        this.doctorAvatarUrl = doctorAvatarUrl;
        this.goodat = goodat;
        this.visitDate = visitDate;
        this.orders = orders;
    }

    /**
     * Schedules is an inner, non-static class, so each instance holds a reference to an enclosing
     * RegSource and can only be built from one. Java serialization of a Schedules therefore writes
     * that RegSource as well.
     */
    public class Schedules implements Serializable {
        public int scheduleCode;//号源时段ID
        public String scheduleName;//号源时段名称

        public int tokenType;//号源类型, 0左右半, 1上中下,如果号源为单一号源,则值为-1
        public String tokenTypeTitle;//号源类型标题:[左号,右号]
        public int tokenValidNum;//剩余号源数量
        public String tokenValidNumTitle;//号源剩余信息描述:[左号:1,右号:2]、[上午:1,下午:2]、[剩余3个号]等

        public String tokenCode;//号源令牌,如果有值此值,则挂号是需要传递该参数
        public int feeValue;//号源费用
        public String feeValueTitle;//号源费用描述
        public String feeTitle;//手续费
        public int regEnable;//是否可以挂号, 1表示可挂号,0表示不可以挂号
        public String regButtonTitle;//当regEnable值为0的处理, 按钮文本:预约登记必须和医院服务联动,若屏蔽掉预约按钮,则使用文本描述医院联系方式
        public String visitDate; //号源日期，日期格式必须yyyy-MM-dd
        public String doctorName;

    }

    /**
     * Both flags start false, change only through their setters, and are not transient, so they
     * travel with serialized instances.
     */
    private boolean haveMore = false;
    private boolean isOpenMore = false;

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public boolean isOpenMore() {
        return isOpenMore;
    }

    public void setOpenMore(boolean openMore) {
        isOpenMore = openMore;
    }
}
