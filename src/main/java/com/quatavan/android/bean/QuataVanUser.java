/*
 * The account a login reports: the channel's open id and the token this login keeps.
 */
package com.quatavan.android.bean;

import android.support.annotation.Keep;

@Keep
public class QuataVanUser {
    private final String uid;
    private final String token;

    public QuataVanUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    @Keep
    public String getUid() {
        return uid;
    }

    @Keep
    public String getToken() {
        return token;
    }
}
