/*
 * Stand-in for the maker's own SDK for its server (com.zsxf.framework, which no registry serves);
 * sign-in, billing and ad services are not rebuilt.
 * The sign-in server: issues a token for a user name and answers that user's info (an ordinary
 * user, no end date) for tokens it issued. Issued tokens are kept in a settings file of its own.
 */
package com.zsxf.framework.request;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;

import java.util.UUID;

public class RequestGetUserInfo {
    private static final SPUtils issued = SPUtils.getInstance("stub_sign_in");

    public static String issueToken(String userName) {
        String token = UUID.randomUUID().toString();
        issued.put(token, userName);
        return token;
    }

    public static void getUserInfo(ReqUser reqUser, StringCallback callback) {
        String userName = reqUser.getToken() == null ? "" : issued.getString(reqUser.getToken());
        String answer = userName.isEmpty() ? "{\"code\":\"401\",\"msg\":\"登录已失效\"}"
                : "{\"code\":\"0\",\"msg\":\"ok\",\"data\":" + new Gson().toJson(new RespUserInfoBean.UserInfo(userName)) + "}";
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(answer, 0));
    }
}
