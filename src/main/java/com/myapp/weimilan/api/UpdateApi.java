/*
 * Declares a Retrofit GET call that fetches an UpdateEntity from a caller-given URL, emitted
 * through an Observable.
 */
package com.myapp.weimilan.api;

import com.myapp.weimilan.bean.UpdateEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UpdateApi {
    // Update check API
    @GET
    Observable<UpdateEntity> checkUpdate(@Url String url);
}
