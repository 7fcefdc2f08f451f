/*
 * Serializable record of a user's id, session id, phone number and session expiry time, all held
 * as strings. The id and session getters turn null into an empty string, while the phone and
 * expiry getters return the stored value, null included.
 */
package cn.zq.mobile.common.retrofit.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String userid;
    public String sessionid;//session
    private String phone; //手机号
    private String expireTime; //会话失效时间

    public UserInfo(){}

    public UserInfo(String userid, String sid, String phone, String expireTime) {
        this.userid = userid;
        this.sessionid = sid;
        this.phone = phone;
        this.expireTime = expireTime;
    }

    public String getUserid() {
        return userid == null ? "" : userid;
    }

    /**
     * Reads the public sessionid field, which the constructor's sid argument and setSid also
     * write.
     */
    public String getSid() {
        return sessionid == null ? "" : sessionid;
    }

    public String getPhone() {
        return phone;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setSid(String sid) {
        this.sessionid = sid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public String toString() {
        // The text starts with "UserContent" and leaves out the expiry time.
        return "UserContent [userid=" + userid + ", sessionid=" + sessionid + ", phone=" + phone + "]";
    }
}
