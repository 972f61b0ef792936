package com.myapp.weimilan.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadApi {
    /**
     * An absolute url bypasses the base URL; a relative one resolves against it.
     */
    @GET
    Observable<JSONObject> getJsonByUrl(@Url String url);

    @GET
    io.reactivex.Flowable<ResponseBody> downloadByUrl(@Url String url);
}
