/*
 * Stand-in for the maker's own SDK for its server (com.zsxf.framework, which no registry serves);
 * sign-in, billing and ad services are not rebuilt.
 * The stand-in server answers in plain JSON, so the real response is the answer itself.
 */
package com.zsxf.framework.bean;

import com.google.gson.Gson;

public class ResponseBaseUtils {

    public static String getRealResponse(String response) {
        return response;
    }

    public static boolean isSuccess(String response) {
        try {
            RespCommon common = new Gson().fromJson(response, RespCommon.class);
            return common != null && "0".equals(common.getCode());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
