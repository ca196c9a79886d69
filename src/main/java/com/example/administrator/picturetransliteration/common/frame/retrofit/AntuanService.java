/*
 * Declares the Retrofit endpoints that HttpUtils turns into proxies. Methods that return Call give
 * raw ResponseBody replies and must be enqueued or executed by the caller. Methods that return
 * Observable rely on the RxJava2 adapter and yield the reply as text. The variants that take a
 * @Url argument let HttpUtils pass a full or relative path at call time.
 */
package com.example.administrator.picturetransliteration.common.frame.retrofit;

import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AntuanService {

    /**
     * The fixed query string cid=60 is part of the path, so it is resolved against the base URL on
     * every call.
     */
    @GET("json?cid=60")
    Call<ResponseBody> getData();

    //post请求,Field注解的字符串会自动进行URL特殊字符转义，而query不会
    @POST("search?")
    @FormUrlEncoded
    Call<ResponseBody> postData1(@Field("key") String key, @Field("name") String name);

    //post请求,FieldMap：同Field，适用多个参数的情况
    @POST("search")
    @FormUrlEncoded
    Call<ResponseBody> postData2(@FieldMap() Map<String, Object> map);

    //单独传RequestBody更灵活
    @POST
    Observable<String> api(@Url String url, @QueryMap Map<String, Object> map, @Body RequestBody json);

    //多个参数的传法
    @FormUrlEncoded
    @POST
    Observable<String> api(@Url String url, @FieldMap Map<String, Object> map);

    //多个参数的传法
    @GET
    Observable<String> apiGet(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * The body goes out exactly as given, so the caller's RequestBody decides the content type.
     */
    @POST
    Observable<String> apiJson(@Url String url, @Body RequestBody rb);

    /**
     * Unlike the other Observable methods, the reply here is typed as HttpResult rather than plain
     * text.
     */
    @POST("login")
    @FormUrlEncoded
    Observable<HttpResult> login(@FieldMap Map<String, Object> map);

    @Multipart //注意使用表单上传的注解
    @POST
    Observable<String> upload(@Url String url, @Part MultipartBody.Part imgFile, @PartMap HashMap<String, RequestBody> partMap);

    /**
     * Sends only the one file part, with no extra form fields.
     */
    @Multipart //注意使用表单上传的注解
    @POST
    Observable<String> upload(@Url String url, @Part MultipartBody.Part imgFile);

    /**
     * Each part in the list is sent in order, followed by the map's named parts.
     */
    @Multipart //注意使用表单上传的注解
    @POST
    Observable<String> upload(@Url String url, @Part List<MultipartBody.Part> partBodyList, @PartMap HashMap<String, RequestBody> partMap);

}
