package com.myapp.weimilan.ui.charge;

import j.a.b0;

import m.f0;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit puts id into the {member_id} segment of the path.
 */
public interface ChargeApi {

    @GET("/1.0/topup/{member_id}/list")
    b0<f0> listTopups(@Path("member_id") int id);
}
