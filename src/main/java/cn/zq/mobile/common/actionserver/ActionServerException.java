/*
 * Exception carrying an integer error code alongside its message; ActionServer raises it with
 * INPUT_JSON_EXCEPTION, INPUT_EMPTY or INIT_REPEATED.
 */
package cn.zq.mobile.common.actionserver;

/**
 * ActionServer 异常
 */
public class ActionServerException extends Exception {

    public static final int COMMON = 0;
    public static final int INPUT_JSON_EXCEPTION = 1;
    public static final int INPUT_EMPTY = 2;
    public static final int INIT_REPEATED = 3;

    /**
     * The COMMON default is overwritten by the constructor, so it only matters if subclasses
     * bypass it.
     */
    protected int mErrorCode = COMMON;

    public ActionServerException(int errorCode, String message) {
        super(message);
        this.mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }
}
