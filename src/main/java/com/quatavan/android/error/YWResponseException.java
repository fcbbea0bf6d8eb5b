/*
 * Thrown by YWHttpListener.checkSuccess for a response whose code is not success; the message is
 * the response's msg.
 */
package com.quatavan.android.error;

import com.quatavan.android.data.ApiResponse;

public class YWResponseException extends Exception {

    public YWResponseException(ApiResponse response) {
        super(response.getMessage());
    }
}
