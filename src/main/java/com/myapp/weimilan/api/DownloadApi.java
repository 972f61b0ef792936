package com.myapp.weimilan.api;

import j.a.b0;

import m.f0;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadApi {
    /**
     * An absolute url bypasses the base URL; a relative one resolves against it.
     */
    @GET
    b0<JSONObject> getJsonByUrl(@Url String url);

    @GET
    j.a.l_2<f0> downloadByUrl(@Url String url);
}
