/*
 * Fetches any full URL per call, either parsed as a JSONObject or as a raw ResponseBody through a
 * Flowable.
 */
package com.myapp.weimilan.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadApi {
    @GET
    Observable<JSONObject> getJson(@Url String url);

    @GET
    io.reactivex.Flowable<ResponseBody> download(@Url String url);
}
