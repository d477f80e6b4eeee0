package com.zaltevio.senbook.api;

import com.zaltevio.senbook.bean.SayBean;
import com.zaltevio.senbook.bean.VideoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The video server: one page of a category's videos, and quotes of one type.
 */
public interface AppService {
    @GET("video/list")
    Call<VideoResponse> getHomeData(@Query("sortId") int sortId, @Query("page") int page);

    @GET("say/top")
    Call<SayBean> getTopSay(@Query("type") String type);
}
