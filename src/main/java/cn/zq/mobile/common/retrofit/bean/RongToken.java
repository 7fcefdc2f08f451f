package cn.zq.mobile.common.retrofit.bean;

/**
 * IM token returned by getUserRCToken: {"token": String}.
 */
public class RongToken {

    private String token;

    public String getToken() {
        return token;
    }
}
