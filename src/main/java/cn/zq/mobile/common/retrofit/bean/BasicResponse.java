package cn.zq.mobile.common.retrofit.bean;

/**
 * Envelope of every API answer: {"code": int, "msg": String, "data": T}.
 */
public class BasicResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BasicResponse{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
