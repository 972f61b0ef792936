/*
 * Retrofit interface declaring one GET call that returns a member's top-up list as a raw-body
 * Observable.
 */
package com.myapp.weimilan.ui.charge;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ChargeApi {

    @GET("/1.0/topup/{member_id}/list")
    Observable<ResponseBody> listTopups(@Path("member_id") int id);
}
