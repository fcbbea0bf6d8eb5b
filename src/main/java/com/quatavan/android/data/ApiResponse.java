/*
 * Wraps a server JSON reply, parsed in full by the constructor, and reads its "code", "msg" and
 * "data" fields; isSuccess and getMessage log a missing or mistyped field and return false or "",
 * while getData throws.
 */
package com.quatavan.android.data;

import com.quatavan.android.utils.YWLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse extends JSONObject {

    private static final int CODE_SUCCESS = 1;

    public ApiResponse(String json) throws JSONException {
        super(json);
    }

    public boolean isSuccess() {
        try {
            return getInt("code") == CODE_SUCCESS;
        } catch (JSONException e) {
            YWLogger.e(e);
        }
        return false;
    }

    public String getMessage() {
        try {
            return getString("msg");
        } catch (JSONException e) {
            YWLogger.e(e);
        }
        return "";
    }


    public JSONObject getData() throws JSONException {
        return getJSONObject("data");
    }

}
