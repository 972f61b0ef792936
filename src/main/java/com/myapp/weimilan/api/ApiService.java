package com.myapp.weimilan.api;

import com.myapp.weimilan.beanex.netbean.AppMenuBean;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.UpdateBean;
import com.myapp.weimilan.ui.charge.model.ChargeHistoryNetBean;

import j.a.b0;

import java.util.Map;

import m.d0;
import m.y;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service. Relative paths resolve under the base URL, while paths starting with "/"
 * replace the base URL's path. Path and field names are sent exactly as written, so spellings such
 * as coupous, avator, describ and lable are part of the request.
 */
public interface ApiService {

    /**
     * member_id goes into the query string, e.g. activity/7/lucky?member_id=3.
     */
    @GET("activity/{activity_id}/lucky")
    b0<BaseBean> getActivityLucky(@Path("activity_id") int id, @Query("member_id") int member_id);

    @FormUrlEncoded
    @POST("service/{os_id}/add")
    b0<BaseBean> addService(@Path("os_id") int memberId,
                                  @Field("deal_id") int type,
                                  @Field("reason_id") int reason,
                                  @FieldMap Map<String, String> params);

    /**
     * Map entries are appended to the query string. A null key or null value makes Retrofit throw
     * when the call is built.
     */
    @GET("theme/{theme_id}")
    b0<BaseBean> getTheme(@Path("theme_id") int id, @QueryMap Map<String, String> params);

    @GET("member/{member_id}")
    b0<BaseBean> getMember(@Path("member_id") int id);

    @GET("coupous")
    b0<BaseBean> getCoupons(@QueryMap Map<String, String> params);

    @GET("member/{member_id}/shop")
    b0<BaseBean> getMemberShop(@Path("member_id") int id);

    /**
     * POST with no body parameter, so Retrofit sends an empty request body.
     */
    @POST("cart/{cart_id}/del")
    b0<BaseBean> deleteCartItem(@Path("cart_id") int id);

    @GET("order/{order_id}")
    b0<BaseBean> getOrder(@Path("order_id") int id);

    @GET("address/{address_id}/one")
    b0<BaseBean> getAddress(@Path("address_id") int id);

    @POST("address/{address_id}/del")
    b0<BaseBean> deleteAddress(@Path("address_id") int id);

    /**
     * A null token leaves out the _token parameter entirely instead of sending it empty.
     */
    @GET("memberinfo/{member_id}")
    b0<BaseBean> getMemberInfo(@Path("member_id") int id, @Query("_token") String token);

    @GET("cart/{member_id}")
    b0<BaseBean> getCart(@Path("member_id") int memberId);

    @POST("cart/{member_id}/unselectall")
    b0<BaseBean> unselectAllCart(@Path("member_id") int memberId);

    @GET("activity/{member_id}/goods")
    b0<BaseBean> getActivityGoods(@Path("member_id") int id);

    @FormUrlEncoded
    @POST("third/{member_id}")
    b0<BaseBean> bindThirdParty(@Path("member_id") int memberId,
                                      @Field("t_id") int type,
                                      @Field("app_id") String token,
                                      @Field("name") String name,
                                      @Field("avator") String avator);

    /**
     * Ints are sent as decimal text, e.g. paid_id=2&hb_num=0.
     */
    @FormUrlEncoded
    @POST("paysign/{order_id}")
    b0<BaseBean> signPayment(@Path("order_id") int id, @Field("paid_id") int paidId, @Field("hb_num") int numCode);

    @GET("notices")
    b0<BaseBean> getNotices(@Query("page") int page, @Query("member_id") int memberId);

    @FormUrlEncoded
    @POST("contacts")
    b0<BaseBean> postContacts(@Field("contacts") String json);

    @GET("shows")
    b0<BaseBean> getShows(@Query("member_id") int member_id, @Query("page") int page, @Query("num") int num);

    @GET("notice/{notice_id}/detail")
    b0<BaseBean> getNoticeDetail(@Path("notice_id") int noticeId, @Query("member_id") int memberId);

    @GET("show/{member_id}/token")
    b0<BaseBean> getShowToken(@Path("member_id") int memberId);

    @GET("service/{service_id}/temp_ship")
    b0<BaseBean> getServiceTempShip(@Path("service_id") int id);

    @GET("member/{member_id}/attendance")
    b0<BaseBean> getAttendance(@Path("member_id") int memberId);

    @GET("favorite/{member_id}")
    b0<BaseBean> getFavorites(@Path("member_id") int memberId, @QueryMap Map<String, String> params);

    @POST("cart/{member_id}/selectall")
    b0<BaseBean> selectAllCart(@Path("member_id") int memberId);

    /**
     * The leading slash means that a base URL ending in /api/ still resolves this to
     * /1.0/topup/paylist.
     */
    @GET("/1.0/topup/paylist")
    b0<BaseBean> getTopupPayList();

    /**
     * All three values are Strings, and any one that is null is left out of the form.
     */
    @FormUrlEncoded
    @POST("/1.0/topup/pay")
    b0<BaseBean> payTopup(@Field("paid_id") String paid_id, @Field("user_id") String user_id, @Field("money") String momey);

    @FormUrlEncoded
    @POST("cart/{member_id}/selectstore")
    b0<BaseBean> selectCartStore(@Path("member_id") int memberId, @Field("store_id") int storeId);

    @FormUrlEncoded
    @POST("store/{store_id}/focus")
    b0<BaseBean> focusStore(@Path("store_id") int id, @Field("member_id") String memberId);

    @GET("check/{member_id}")
    b0<BaseBean> checkMember(@Path("member_id") int memberId, @QueryMap Map<String, String> params);

    @GET("store/{store_id}")
    b0<BaseBean> getStore(@Path("store_id") int id, @QueryMap Map<String, String> params);

    @GET("orderlistnew/{member_id}")
    b0<BaseBean> getOrderListNew(@Path("member_id") int member_id, @QueryMap Map<String, String> params);

    @Multipart
    @POST("member/{member_id}/avator")
    b0<JSONObject> uploadMemberAvatar(@Path("member_id") int memberId, @Part y.b part); // post方式提交表单数据

    @FormUrlEncoded
    @POST("shop/{show_id}/video_oss")
    b0<BaseBean> requestShopVideoOss(@Path("show_id") int id, @Field("videoId") String videoId);

    @FormUrlEncoded
    @POST("cart/{cart_id}/setquantity")
    b0<BaseBean> setCartQuantity(@Path("cart_id") int id, @Field("quantity") int quantity);

    @POST("yuepay/{order_id}")
    b0<BaseBean> payYuepay(@Path("order_id") int id);

    @Multipart
    @POST("shop/{shop_id}/pic")
    b0<JSONObject> uploadShopPic(@Path("shop_id") int id, @Part y.b part);

    @POST("cart/{cart_id}/unselect")
    b0<BaseBean> unselectCartItem(@Path("cart_id") int id);

    @FormUrlEncoded
    @POST("member/{member_id}/update")
    b0<BaseBean> updateMember(@Path("member_id") int memberId, @FieldMap Map<String, String> params);

    @GET("show/{show_id}/up")
    b0<BaseBean> likeShow(@Path("show_id") int id, @Query("member_id") int member_id);

    /**
     * The fixed fields are written first, then the map. A map key that repeats one of them adds a
     * second field with the same name.
     */
    @FormUrlEncoded
    @POST("cart/{member_id}/add")
    b0<BaseBean> addToCart(@Path("member_id") int memberId,
                                 @Field("quantity") int quantity,
                                 @Field("shop_id") int shopId,
                                 @Field("color") String color,
                                 @Field("size_id") String sizeId,
                                 @Field("remarks") String remarks,
                                 @FieldMap Map<String, String> params);

    @GET("service/{os_id}/temp_add")
    b0<BaseBean> addServiceTemp(@Path("os_id") int orderShopId);

    @GET("shop")
    b0<BaseBean> getShops(@QueryMap Map<String, String> params);

    @POST("order/{order_id}/finish")
    b0<BaseBean> finishOrder(@Path("order_id") int id);

    @FormUrlEncoded
    @POST("share/{shop_id}")
    b0<BaseBean> shareShop(@Path("shop_id") int id, @FieldMap Map<String, String> params); // post方式提交表单数据

    @GET("shop_type")
    b0<BaseBean> getShopTypes(@Query("children") int children);

    @POST("address/{address_id}/default")
    b0<BaseBean> setDefaultAddress(@Path("address_id") int id);

    @GET("version")
    b0<UpdateBean> getVersion(@Query("app") String app);

    /**
     * Same endpoint as registerMemberByLogin below. The two methods differ only in the fields they
     * send.
     */
    @FormUrlEncoded
    @POST("member")
    b0<BaseBean> registerMember(@Field("code") String code,
                                      @Field("login") String login,
                                      @Field("source_id") int sourceId,
                                      @Field("t_id") int deviceType,
                                      @Field("device_token") String deviceToken);

    @POST("favorite/{favorite_id}/del")
    b0<BaseBean> deleteFavorite(@Path("favorite_id") int id);

    @GET("crowd")
    b0<BaseBean> getCrowd();

    @GET("show/{show_id}/detail")
    b0<BaseBean> getShowDetail(@Path("show_id") int id, @Query("member_id") int member_id);

    @GET("activity/{activity_id}/count")
    b0<BaseBean> getActivityCount(@Path("activity_id") int id, @Query("member_id") int member_id);

    @FormUrlEncoded
    @POST("veri_code")
    b0<BaseBean> sendVerificationCode(@Field("send") String numbers);

    @GET("app_menu")
    b0<AppMenuBean> getAppMenu();

    @FormUrlEncoded
    @POST("address/{member_id}/add")
    b0<BaseBean> addAddress(@Path("member_id") int memberId,
                                  @Field("address") String address,
                                  @Field("name") String name,
                                  @Field("phone") String phone,
                                  @Field("is_def") int isDefault);

    @GET("theme")
    b0<BaseBean> getThemes(@QueryMap Map<String, String> params);

    @GET("service/{member_id}")
    b0<BaseBean> getMemberService(@Path("member_id") int id);

    /**
     * The path is absolute, like the other topup calls, and member_id is substituted into it.
     */
    @GET("/1.0/topup/{member_id}/list")
    b0<ChargeHistoryNetBean> getTopupList(@Path("member_id") int memberId);

    @GET("store/{store_id}/fans")
    b0<BaseBean> getStoreFans(@Path("store_id") int id);

    @GET("service/{service_id}/logs")
    b0<BaseBean> getServiceLogs(@Path("service_id") int id);

    @FormUrlEncoded
    @POST("shop/{show_id}/img_oss")
    b0<BaseBean> requestShopImgOss(@Path("show_id") int id,
                                         @Field("img") String image,
                                         @FieldMap Map<String, String> params);

    @GET("show/{member_id}/shops")
    b0<BaseBean> getShowShops(@Path("member_id") int id);

    @GET("coupous/{member_id}/log")
    b0<BaseBean> getCouponLog(@Path("member_id") int memberId, @QueryMap Map<String, String> params);

    @GET("banner/{position_id}")
    b0<BaseBean> getBanner(@Path("position_id") int position_id);

    /**
     * An int[] field is sent as repeated fields: {4, 9} becomes shop_ids=4&shop_ids=9.
     */
    @FormUrlEncoded
    @POST("cart/{member_id}/bulk")
    b0<BaseBean> bulkUpdateCart(@Path("member_id") int memberId,
                                      @Field("shop_ids") int[] shopIds,
                                      @Field("isWhole") int isWhole,
                                      @Field("only_select") int onlySelect);

    @GET("shop/{shop_id}")
    b0<BaseBean> getShop(@Path("shop_id") int id, @Query("member_id") int member_id);

    @FormUrlEncoded
    @POST("address/{address_id}/update")
    b0<BaseBean> updateAddress(@Path("address_id") int id,
                                     @Field("address") String address,
                                     @Field("name") String name,
                                     @Field("phone") String phone,
                                     @Field("is_def") int isDefault);

    @FormUrlEncoded
    @POST("service/{service_id}/ship_out")
    b0<BaseBean> shipService(@Path("service_id") int memberId, @Field("ship_sn") String shipSn);

    @FormUrlEncoded
    @POST("member")
    b0<BaseBean> registerMemberByLogin(@Field("login") String login,
                                             @Field("name") String name,
                                             @Field("avator") String avator,
                                             @Field("source_id") int sourceId,
                                             @Field("t_id") int deviceType,
                                             @Field("device_token") String deviceToken);

    @GET("area")
    b0<BaseBean> getAreas(@QueryMap Map<String, String> map);

    @POST("order/{order_id}/del")
    b0<BaseBean> deleteOrder(@Path("order_id") int id);

    @FormUrlEncoded
    @POST("service/{service_id}/cancel")
    b0<BaseBean> cancelService(@Path("service_id") int memberId);

    @GET("integral/{member_id}")
    b0<BaseBean> getIntegral(@Path("member_id") int memberId);

    @POST("logoff/{user_id}")
    b0<BaseBean> logoffUser(@Path("user_id") int id);

    /**
     * Here shop_ids is a single String value, unlike the int[] form in bulkUpdateCart.
     */
    @FormUrlEncoded
    @POST("cart/{member_id}/moveout")
    b0<BaseBean> moveCartItemsOut(@Path("member_id") int memberId,
                                        @Field("shop_ids") String shopIds);

    @Multipart
    @POST("shop/{shop_id}/video")
    b0<BaseBean> uploadShopVideo(@Path("shop_id") int id, @Part y.b part); // post方式提交表单数据

    @FormUrlEncoded
    @POST("show/{show_id}/resource")
    b0<BaseBean> uploadShowResource(@Path("show_id") int id, @Field("image") String image, @FieldMap Map<String, String> params); // post方式提交表单数据

    @GET("activity/{activity_id}")
    b0<BaseBean> getActivity(@Path("activity_id") int id);

    @FormUrlEncoded
    @POST("ruzhu")
    b0<BaseBean> submitRuzhu(@FieldMap Map<String, String> param);

    @GET("store")
    b0<BaseBean> getStores(@QueryMap Map<String, String> params);

    @POST("order/{order_id}/cancel")
    b0<BaseBean> cancelOrder(@Path("order_id") int id);

    @GET("member/{member_id}/focus")
    b0<BaseBean> getMemberFocus(@Path("member_id") int id);

    @GET("custom")
    b0<BaseBean> getCustom();

    /**
     * price is formatted with Double.toString: 12.5 is sent as 12.5, and ten million as 1.0E7.
     */
    @FormUrlEncoded
    @POST("shop")
    b0<BaseBean> createShop(@Field("price") double price,
                                  @Field("description") String description,
                                  @Field("member_id") int memberId,
                                  @Field("source_id") int sourceId,
                                  @FieldMap Map<String, String> params);

    @GET("keywords")
    b0<BaseBean> getKeywords();

    @FormUrlEncoded
    @POST("store/{store_id}/unfocus")
    b0<BaseBean> unfocusStore(@Path("store_id") int id, @Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("cart/{member_id}/unselectstore")
    b0<BaseBean> unselectCartStore(@Path("member_id") int memberId, @Field("store_id") int storeId);

    @FormUrlEncoded
    @POST("complete/{member_id}")
    b0<BaseBean> completeOrder(@Path("member_id") int memberId,
                                     @Field("address_id") int addressId,
                                     @Field("coupous_id") int couponId,
                                     @Field("use_integral") int useIntegral,
                                     @Field("source_id") int sourceId,
                                     @Field("marks") String marks,
                                     @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("show/{orderShop_id}/insert")
    b0<BaseBean> insertShowComment(@Path("orderShop_id") int id,
                                         @Field("describ") String description,
                                         @Field("hideName") int isHideName,
                                         @Field("serviceLevel") int servicePoint,
                                         @Field("shipLevel") int shipPoint,
                                         @Field("shopLevel") int shopPoint);

    @GET("shop_type/{type_id}")
    b0<BaseBean> getShopType(@Path("type_id") int id, @QueryMap Map<String, String> params);

    @GET("ordernew/{order_id}")
    b0<BaseBean> getOrderNew(@Path("order_id") int orderId, @Query("_token") String token);

    @GET("shop/{shop_id}/imgfirst")
    b0<BaseBean> getShopFirstImage(@Path("shop_id") int id);

    @GET("order/{order_id}/kuaidi")
    b0<BaseBean> getOrderExpress(@Path("order_id") int id);

    @GET("orderlist/{member_id}")
    b0<BaseBean> getOrderList(@Path("member_id") int memberId, @QueryMap Map<String, String> params);

    @GET("brand")
    b0<BaseBean> getBrands();

    @FormUrlEncoded
    @POST("favorite/{member_id}")
    b0<BaseBean> addFavorite(@Path("member_id") int memberId, @Field("shop_id") int shopId);

    @FormUrlEncoded
    @POST("bind")
    b0<BaseBean> bindAccount(@Field("code") String code,
                                   @Field("phone") String numbers,
                                   @Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("coupous")
    b0<BaseBean> claimCoupon(@Field("coupous_id") int coupons_id, @Field("member_id") int memberId);

    /**
     * The body is sent as given: it is not form-encoded and no converter changes it.
     */
    @POST("ruzhu/{ruzhuId}")
    b0<BaseBean> updateRuzhu(@Path("ruzhuId") int ruzhuId, @Body d0 param);

    @FormUrlEncoded
    @POST("member/{member_id}/gaoxiaodeba")
    b0<BaseBean> updateMemberDevice(@Path("member_id") int memberId,
                                          @Field("umeng_token") String umengToken,
                                          @Field("device_token") String deviceToken,
                                          @Field("version") String deviceVersion,
                                          @Field("source_id") int sourceId);

    @GET("size")
    b0<BaseBean> size();

    @Multipart
    @POST("service/{service_id}/imgs")
    b0<JSONObject> uploadServiceImages(@Path("service_id") int id, @Part y.b part); // post方式提交表单数据

    @GET("newshop")
    b0<BaseBean> getNewShops(@QueryMap Map<String, String> params);

    @GET("address/{member_id}/lists")
    b0<BaseBean> getAddressList(@Path("member_id") int id);

    @GET("payment/{order_id}")
    b0<BaseBean> getPayment(@Path("order_id") int id);

    @POST("cart/{cart_id}/select")
    b0<BaseBean> selectCartItem(@Path("cart_id") int id);

    @GET("shop/{shop_id}/img")
    b0<BaseBean> getShopImage(@Path("shop_id") int id);

    @GET("notice/face")
    b0<BaseBean> getNoticeFace(@Query("member_id") int memberId);

    @GET("lable")
    b0<BaseBean> getLabels();

    @GET("service/{service_id}/detail")
    b0<BaseBean> getServiceDetail(@Path("service_id") int id);

    /**
     * position_ids is sent as one value, so any list has to be joined into a string before the
     * call.
     */
    @GET("banner")
    b0<BaseBean> getBanners(@Query("position_ids") String position_ids);

    @FormUrlEncoded
    @POST("upvideo/{shop_id}")
    b0<BaseBean> upvideoShop(@Path("shop_id") int shop_id, @Field("member_id") int member_id);

    @GET("theme/{theme_id}/view")
    b0<BaseBean> viewTheme(@Path("theme_id") int id);

    @FormUrlEncoded
    @POST("cart/{member_id}/movefavorite")
    b0<BaseBean> moveCartToFavorite(@Path("member_id") int memberId,
                                          @Field("shop_ids") String shopIds);

    @GET("shop/temp_add")
    b0<BaseBean> addShopTemp();
}
