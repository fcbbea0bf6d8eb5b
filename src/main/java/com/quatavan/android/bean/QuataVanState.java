/*
 * Carries the outcome of an SDK operation as one of three codes plus a message. The private
 * constructor makes the static factories the only way to build one, and both fields are final, so
 * an instance never changes after creation.
 */
package com.quatavan.android.bean;

import android.support.annotation.Keep;

@Keep
public class QuataVanState {
    public static QuataVanState success(String msg) {
        return new QuataVanState(Code.success, msg);
    }

    public static QuataVanState cancel(String msg) {
        return new QuataVanState(Code.cancel, msg);
    }

    public static QuataVanState error(String msg) {
        return new QuataVanState(Code.error, msg);
    }

    @Keep
    public enum Code {
        success,
        cancel,
        error
    }

    private final Code code;
    private final String msg;

    private QuataVanState(Code code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Keep
    public Code getCode() {
        return code;
    }

    @Keep
    public String getMsg() {
        return msg;
    }

    /**
     * Exactly one of isSuccess, isCancel and isError is true, because code is always one of the
     * three constants set by a factory.
     */
    @Keep
    public boolean isSuccess() {
        return getCode() == Code.success;
    }

    @Keep
    public boolean isCancel() {
        return getCode() == Code.cancel;
    }

    @Keep
    public boolean isError() {
        return getCode() == Code.error;
    }

    @Override
    public String toString() {
        return "QuataVanState{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
