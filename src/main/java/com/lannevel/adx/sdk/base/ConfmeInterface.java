package com.lannevel.adx.sdk.base;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The back end's calls. Its paths are not known here: each posts to the back end's address itself. */
public interface ConfmeInterface {
    @POST(".")
    Call<ResponseBody> getSlsConfme(@Body RequestBody body);

    @POST(".")
    Call<ResponseBody> getSlsErrorReport(@Body RequestBody body);

    /** The exchange: config, app control, ad requests and events. */
    @POST(".")
    Call<ResponseBody> post(@Body RequestBody body);
}
