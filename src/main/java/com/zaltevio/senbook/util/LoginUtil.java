/*
 * Fetches the signed-in user's record with the stored token, writes type, end date, name and
 * avatar into ResponseUtils, then calls the listener. A failed request reports the exception
 * message, and a rejected answer reports the message parsed from the common response. Answers
 * arrive through the HTTP library's callback.
 */
package com.zaltevio.senbook.util;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;

import okhttp3.Call;

/**
 * Fetches the signed-in user's info, stores it as ResponseUtils.updateLogin does, and hands it on.
 */
public class LoginUtil {

    public interface DataInfoListener {
        void success(RespUserInfoBean.UserInfo userInfo);

        void error(String msg);
    }

    public static void getUserInfo(DataInfoListener listener) {
        ReqUser reqUser = new ReqUser();
        // The app id and the stored token identify the user to the server.
        reqUser.setAppId("smallread");
        reqUser.setToken(ResponseUtils.getUserToken());
        RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.error(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw response is unwrapped first; both branches parse this unwrapped text.
                String result = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(result)) {
                    // Settings are written before success is called, so the listener already sees
                    // the new type, name and avatar through ResponseUtils.
                    RespUserInfoBean.UserInfo userInfo = new Gson().fromJson(result, RespUserInfoBean.class).getData();
                    ResponseUtils.setUserType(userInfo.getUserType());
                    ResponseUtils.setExpiresDate(userInfo.getEndDate());
                    ResponseUtils.setUserName(userInfo.getUserName());
                    ResponseUtils.setUserAvatar(userInfo.getAvatar());
                    listener.success(userInfo);
                } else {
                    // A rejected answer is parsed as the common response so its message reaches
                    // the listener.
                    listener.error(new Gson().fromJson(result, RespCommon.class).getMsg());
                }
            }
        });
    }
}
