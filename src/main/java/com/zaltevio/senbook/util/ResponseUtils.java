/*
 * Reads and writes the signed-in user's state in the default SPUtils preferences (token, type,
 * name, avatar, expiry date and data-update flag) and checks server replies for success. A
 * non-empty token alone decides whether the user counts as logged in. updateLogin refreshes the
 * other fields from the server and calls loginOut when the request fails or the reply is not a
 * success. getUserInfo turns a third-party login result map into a login request.
 */
package com.zaltevio.senbook.util;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.util.EmptyUtils;

import java.util.Date;
import java.util.Map;

import okhttp3.Call;

public class ResponseUtils {


    /**
     * Parses the reply as RespCommon and returns true only when its code is the string "0". Empty
     * input and unparsable JSON return false; so does JSON that parses to null, because the
     * resulting exception is caught.
     */
    public static boolean isSuccess(String response) {
        boolean result = false;
        try {
            if (!EmptyUtils.isEmpty(response)) {
                Gson gson = new Gson();
                RespCommon data = gson.fromJson(response, RespCommon.class);
                result = "0".equals(data.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    //设置用户登录凭证
    public static void setUserToken(String token) {
        SPUtils.getInstance().put("login_token", token);
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString("login_token", "");
    }

    /**
     * 判断是否已经登录
     */
    public static boolean isLogin() {
        // Any non-empty token counts as logged in; the stored expiry date is not checked here.
        String token = SPUtils.getInstance().getString("login_token", "");
        if (EmptyUtils.isNotEmpty(token)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置用户类型
     */
    public static void setUserType(String type) {
        SPUtils.getInstance().put("user_type", type);
    }

    /**
     * 设置当前登录用户用户名
     */
    public static void setUserName(String userName) {
        SPUtils.getInstance().put("user_name", userName);
    }

    public static String getUserName() {
        return SPUtils.getInstance().getString("user_name", "");
    }


    public static void setUserAvatar(String avatar) {
        SPUtils.getInstance().put("user_avatar", avatar);
    }

    public static String getUserAvatar() {
        return SPUtils.getInstance().getString("user_avatar", "");
    }

    public static void setExpiresDate(String date) {
        SPUtils.getInstance().put("expires_date", date);
    }


    /**
     * Formats the stored expiry string with DateUtils into the given pattern. It returns "" when
     * nothing is stored or when formatting throws.
     */
    public static String getExpiresDate(String format) {
        String dates = "";
        try {
            String date = SPUtils.getInstance().getString("expires_date");
            if (EmptyUtils.isNotEmpty(date)) {
                dates = DateUtils.dateToString(date, format);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dates;
    }

    /**
     * Returns the day difference from now to the stored expiry, as text, and "0" when no date is
     * stored or parsing fails. The date is first formatted to yyyy-MM-dd HH:mm:ss and then parsed
     * back with the same pattern.
     */
    public static String getExpiresDateDays() {
        String dates = "0";
        try {
            String date = getExpiresDate("yyyy-MM-dd HH:mm:ss");
            if (EmptyUtils.isNotEmpty(date)) {
                Date expiresDate = DateUtils.parseDate(date, "yyyy-MM-dd HH:mm:ss");
                dates = String.valueOf(DateUtils.differentDays(new Date(), expiresDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
            dates = "0";
        }
        return dates;
    }


    /**
     * 考虑用户是否是会员状态
     */
    public static boolean isVipUser() {
        String type = SPUtils.getInstance().getString("user_type", "");
        // Only a stored type of exactly "1" counts as a member; "0", an empty string or any other
        // value does not.
        if (EmptyUtils.isNotEmpty(type) && "1".equals(type)) {
            return true;
        } else {
            return false;
        }
    }

    //退出登录
    public static void loginOut() {
        // Clears the token, sets the type to "0" and empties the expiry date; the stored name and
        // avatar are left as they are.
        setUserToken("");
        setUserType("0");
        setExpiresDate("");
    }


    public static void updateLogin() {
        try {
            // Does nothing unless a token is stored; the request sends that token with the fixed
            // app id.
            if (isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("smallread");
                reqUser.setToken(getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure also logs the user out, not only a rejected token.
                        loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String result = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(result)) {
                            Gson gson = new Gson();
                            RespUserInfoBean data = gson.fromJson(result, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = data.getData();
                            // Copies type, end date, name and avatar from the server reply over
                            // the stored values.
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            ResponseUtils.setUserName(userInfo.getUserName());
                            ResponseUtils.setUserAvatar(userInfo.getAvatar());
                        } else {
                            loginOut();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    获取用户信息
    public static ReqLoginBean getUserInfo(Map<String, String> data, String pass) {
        ReqLoginBean reqLoginBean = new ReqLoginBean();
        // Reads the keys uid, gender, iconurl and screen_name; any missing key yields null for
        // that field.
        String openId = data.get("uid");
        String gender = data.get("gender");
        String iconUrl = data.get("iconurl");
        String nickName = data.get("screen_name");
        reqLoginBean.setAccountType(pass);
        reqLoginBean.setAvatar(iconUrl);
        reqLoginBean.setLoginAccount(openId);
        reqLoginBean.setNickName(nickName);
        reqLoginBean.setAppId("smallread");
        // "男" maps to sex "0" and "女" to "1"; any other value, including a missing gender, maps to
        // "2".
        if ("男".equals(gender)) {
            reqLoginBean.setSex("0");
        } else if ("女".equals(gender)) {
            reqLoginBean.setSex("1");
        } else {
            reqLoginBean.setSex("2");
        }
        return reqLoginBean;
    }


    /**
     * 记录用户资料是否更新
     * 1  已更新
     */
    public static void setUserDataUpdate(String state) {
        SPUtils.getInstance().put("user_data_update", state);
    }

    /**
     * 重取消更新标记
     */
    public static void clearUserDataUpdate() {
        SPUtils.getInstance().put("user_data_update", "0");
    }

    /**
     * 判断是否有更新
     */
    public static boolean isUserDataUpdate() {
        // The flag defaults to "0" when unset, and only "1" counts as updated.
        String state = SPUtils.getInstance().getString("user_data_update", "0");
        if ("1".equals(state)) return true;
        else return false;
    }


}
