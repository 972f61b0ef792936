/*
 * Declares the app's server endpoints for Retrofit, which generates the implementation; every
 * method returns an RxJava Observable that emits the decoded response. Braced path placeholders
 * are filled from @Path arguments, @Query and @QueryMap values are appended to the URL, @Field and
 * @FieldMap values are form-encoded into POST bodies, and multipart methods send parts the caller
 * builds. Most methods decode into the shared BaseBean; four use other response types. Identifiers
 * travel in varying places: a member id may fill a path segment, a query parameter or a form
 * field, depending on the endpoint.
 */
package com.myapp.weimilan.api;

import com.myapp.weimilan.beanex.netbean.AppMenuBean;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.UpdateBean;
import com.myapp.weimilan.ui.charge.model.ChargeHistoryNetBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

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

public interface ApiService {

    /**
     * The activity id fills the path and the member goes in the query; id 5 with member 9 requests
     * activity/5/lucky?member_id=9.
     */
    @GET("activity/{activity_id}/lucky")
    Observable<BaseBean> getActivityLucky(@Path("activity_id") int id, @Query("member_id") int member_id);

    /**
     * The value passed as memberId fills {os_id}. deal_id and reason_id are always sent, and each
     * params entry is appended to the same form body, so a params key repeating deal_id would send
     * that field twice.
     */
    @FormUrlEncoded
    @POST("service/{os_id}/add")
    Observable<BaseBean> addService(@Path("os_id") int memberId,
                                  @Field("deal_id") int type,
                                  @Field("reason_id") int reason,
                                  @FieldMap Map<String, String> params);

    /**
     * Every params entry becomes one query parameter after the theme id path; an empty map
     * requests the bare theme/{id} URL.
     */
    @GET("theme/{theme_id}")
    Observable<BaseBean> getTheme(@Path("theme_id") int id, @QueryMap Map<String, String> params);

    @GET("member/{member_id}")
    Observable<BaseBean> getMember(@Path("member_id") int id);

    @GET("coupous")
    Observable<BaseBean> getCoupons(@QueryMap Map<String, String> params);

    @GET("member/{member_id}/shop")
    Observable<BaseBean> getMemberShop(@Path("member_id") int id);

    @POST("cart/{cart_id}/del")
    Observable<BaseBean> deleteCartItem(@Path("cart_id") int id);

    @GET("order/{order_id}")
    Observable<BaseBean> getOrder(@Path("order_id") int id);

    @GET("address/{address_id}/one")
    Observable<BaseBean> getAddress(@Path("address_id") int id);

    @POST("address/{address_id}/del")
    Observable<BaseBean> deleteAddress(@Path("address_id") int id);

    /**
     * A null token drops the _token parameter from the URL rather than sending an empty value.
     */
    @GET("memberinfo/{member_id}")
    Observable<BaseBean> getMemberInfo(@Path("member_id") int id, @Query("_token") String token);

    @GET("cart/{member_id}")
    Observable<BaseBean> getCart(@Path("member_id") int memberId);

    /**
     * Acts on the member's whole cart by member id, whereas selectCartItem and unselectCartItem
     * take a single cart row id.
     */
    @POST("cart/{member_id}/unselectall")
    Observable<BaseBean> unselectAllCart(@Path("member_id") int memberId);

    @GET("activity/{member_id}/goods")
    Observable<BaseBean> getActivityGoods(@Path("member_id") int id);

    /**
     * The argument named token is sent as app_id and type as t_id; a null name or avator is left
     * out of the form body.
     */
    @FormUrlEncoded
    @POST("third/{member_id}")
    Observable<BaseBean> bindThirdParty(@Path("member_id") int memberId,
                                      @Field("t_id") int type,
                                      @Field("app_id") String token,
                                      @Field("name") String name,
                                      @Field("avator") String avator);

    /**
     * The order id fills the path while paid_id and hb_num go in the form body, and both are
     * always present because they are ints.
     */
    @FormUrlEncoded
    @POST("paysign/{order_id}")
    Observable<BaseBean> signPayment(@Path("order_id") int id, @Field("paid_id") int paidId, @Field("hb_num") int numCode);

    @GET("notices")
    Observable<BaseBean> getNotices(@Query("page") int page, @Query("member_id") int memberId);

    /**
     * The contacts travel as one pre-serialized string in a single URL-encoded form field, not as
     * a JSON request body.
     */
    @FormUrlEncoded
    @POST("contacts")
    Observable<BaseBean> postContacts(@Field("contacts") String json);

    /**
     * Paging is by page and num; member 3, page 2, num 10 requests
     * shows?member_id=3&page=2&num=10.
     */
    @GET("shows")
    Observable<BaseBean> getShows(@Query("member_id") int member_id, @Query("page") int page, @Query("num") int num);

    @GET("notice/{notice_id}/detail")
    Observable<BaseBean> getNoticeDetail(@Path("notice_id") int noticeId, @Query("member_id") int memberId);

    @GET("show/{member_id}/token")
    Observable<BaseBean> getShowToken(@Path("member_id") int memberId);

    @GET("service/{service_id}/temp_ship")
    Observable<BaseBean> getServiceTempShip(@Path("service_id") int id);

    @GET("member/{member_id}/attendance")
    Observable<BaseBean> getAttendance(@Path("member_id") int memberId);

    @GET("favorite/{member_id}")
    Observable<BaseBean> getFavorites(@Path("member_id") int memberId, @QueryMap Map<String, String> params);

    @POST("cart/{member_id}/selectall")
    Observable<BaseBean> selectAllCart(@Path("member_id") int memberId);

    /**
     * The leading slash makes Retrofit resolve this against the host root and drop any path in the
     * base URL: with a base ending in /api/ the request goes to /1.0/topup/paylist, not
     * /api/1.0/topup/paylist.
     */
    @GET("/1.0/topup/paylist")
    Observable<BaseBean> getTopupPayList();

    /**
     * All three fields are Strings, so the amount reaches the server exactly as the caller
     * formatted it; this also uses the root-relative /1.0 path.
     */
    @FormUrlEncoded
    @POST("/1.0/topup/pay")
    Observable<BaseBean> payTopup(@Field("paid_id") String paid_id, @Field("user_id") String user_id, @Field("money") String momey);

    /**
     * Selects one store's items in the member's cart; unselectCartStore reverses it with the same
     * fields.
     */
    @FormUrlEncoded
    @POST("cart/{member_id}/selectstore")
    Observable<BaseBean> selectCartStore(@Path("member_id") int memberId, @Field("store_id") int storeId);

    /**
     * Here member_id is a String form field, as in unfocusStore, and a null value omits it.
     */
    @FormUrlEncoded
    @POST("store/{store_id}/focus")
    Observable<BaseBean> focusStore(@Path("store_id") int id, @Field("member_id") String memberId);

    @GET("check/{member_id}")
    Observable<BaseBean> checkMember(@Path("member_id") int memberId, @QueryMap Map<String, String> params);

    @GET("store/{store_id}")
    Observable<BaseBean> getStore(@Path("store_id") int id, @QueryMap Map<String, String> params);

    /**
     * Same shape as getOrderList, differing only in the path prefix.
     */
    @GET("orderlistnew/{member_id}")
    Observable<BaseBean> getOrderListNew(@Path("member_id") int member_id, @QueryMap Map<String, String> params);

    @Multipart
    @POST("member/{member_id}/avator")
    Observable<BaseBean> uploadMemberAvatar(@Path("member_id") int memberId, @Part MultipartBody.Part part); // post方式提交表单数据

    @FormUrlEncoded
    @POST("shop/{show_id}/video_oss")
    Observable<BaseBean> requestShopVideoOss(@Path("show_id") int id, @Field("videoId") String videoId);

    /**
     * The quantity is sent as given; nothing here limits its range, so zero or negative values
     * reach the server unchanged.
     */
    @FormUrlEncoded
    @POST("cart/{cart_id}/setquantity")
    Observable<BaseBean> setCartQuantity(@Path("cart_id") int id, @Field("quantity") int quantity);

    @POST("yuepay/{order_id}")
    Observable<BaseBean> payYuepay(@Path("order_id") int id);

    @Multipart
    @POST("shop/{shop_id}/pic")
    Observable<JSONObject> uploadShopPic(@Path("shop_id") int id, @Part MultipartBody.Part part);

    @POST("cart/{cart_id}/unselect")
    Observable<BaseBean> unselectCartItem(@Path("cart_id") int id);

    /**
     * Every updated field comes from params; an empty map still sends the POST, with an empty form
     * body.
     */
    @FormUrlEncoded
    @POST("member/{member_id}/update")
    Observable<BaseBean> updateMember(@Path("member_id") int memberId, @FieldMap Map<String, String> params);

    /**
     * Records a like through a GET on the up path, with the member as a query parameter.
     */
    @GET("show/{show_id}/up")
    Observable<BaseBean> likeShow(@Path("show_id") int id, @Query("member_id") int member_id);

    /**
     * quantity and shop_id are always sent; a null color, size_id or remarks is left out, and
     * params entries are appended after them.
     */
    @FormUrlEncoded
    @POST("cart/{member_id}/add")
    Observable<BaseBean> addToCart(@Path("member_id") int memberId,
                                 @Field("quantity") int quantity,
                                 @Field("shop_id") int shopId,
                                 @Field("color") String color,
                                 @Field("size_id") String sizeId,
                                 @Field("remarks") String remarks,
                                 @FieldMap Map<String, String> params);

    /**
     * A GET whose only input is the order-shop id in the path.
     */
    @GET("service/{os_id}/temp_add")
    Observable<BaseBean> addServiceTemp(@Path("os_id") int orderShopId);

    /**
     * All listing filters come from params; a null key or value in the map makes the request fail
     * before it is sent.
     */
    @GET("shop")
    Observable<BaseBean> getShops(@QueryMap Map<String, String> params);

    @POST("order/{order_id}/finish")
    Observable<BaseBean> finishOrder(@Path("order_id") int id);

    @FormUrlEncoded
    @POST("share/{shop_id}")
    Observable<BaseBean> shareShop(@Path("shop_id") int id, @FieldMap Map<String, String> params); // post方式提交表单数据

    @GET("shop_type")
    Observable<BaseBean> getShopTypes(@Query("children") int children);

    @POST("address/{address_id}/default")
    Observable<BaseBean> setDefaultAddress(@Path("address_id") int id);

    /**
     * Decodes into UpdateBean instead of BaseBean; a null app omits the query parameter.
     */
    @GET("version")
    Observable<UpdateBean> getVersion(@Query("app") String app);

    /**
     * Shares the POST member path with registerMemberByLogin; this variant sends a code, while the
     * other sends name and avator instead.
     */
    @FormUrlEncoded
    @POST("member")
    Observable<BaseBean> registerMember(@Field("code") String code,
                                      @Field("login") String login,
                                      @Field("source_id") int sourceId,
                                      @Field("t_id") int deviceType,
                                      @Field("device_token") String deviceToken);

    /**
     * Removes by favorite id, while addFavorite is keyed by member id with shop_id in the body.
     */
    @POST("favorite/{favorite_id}/del")
    Observable<BaseBean> deleteFavorite(@Path("favorite_id") int id);

    @GET("crowd")
    Observable<BaseBean> getCrowd();

    @GET("show/{show_id}/detail")
    Observable<BaseBean> getShowDetail(@Path("show_id") int id, @Query("member_id") int member_id);

    @GET("activity/{activity_id}/count")
    Observable<BaseBean> getActivityCount(@Path("activity_id") int id, @Query("member_id") int member_id);

    /**
     * The value named numbers is sent in the send field.
     */
    @FormUrlEncoded
    @POST("veri_code")
    Observable<BaseBean> sendVerificationCode(@Field("send") String numbers);

    /**
     * Takes no parameters and decodes into AppMenuBean rather than BaseBean.
     */
    @GET("app_menu")
    Observable<AppMenuBean> getAppMenu();

    /**
     * Sends the same fields as updateAddress, but is keyed by member id rather than address id;
     * is_def is sent as an int.
     */
    @FormUrlEncoded
    @POST("address/{member_id}/add")
    Observable<BaseBean> addAddress(@Path("member_id") int memberId,
                                  @Field("address") String address,
                                  @Field("name") String name,
                                  @Field("phone") String phone,
                                  @Field("is_def") int isDefault);

    @GET("theme")
    Observable<BaseBean> getThemes(@QueryMap Map<String, String> params);

    @GET("service/{member_id}")
    Observable<BaseBean> getMemberService(@Path("member_id") int id);

    /**
     * Root-relative like the other /1.0 topup paths, and decoded into ChargeHistoryNetBean.
     */
    @GET("/1.0/topup/{member_id}/list")
    Observable<ChargeHistoryNetBean> getTopupList(@Path("member_id") int memberId);

    @GET("store/{store_id}/fans")
    Observable<BaseBean> getStoreFans(@Path("store_id") int id);

    @GET("service/{service_id}/logs")
    Observable<BaseBean> getServiceLogs(@Path("service_id") int id);

    /**
     * img is always a named field, with params entries appended to the same form body.
     */
    @FormUrlEncoded
    @POST("shop/{show_id}/img_oss")
    Observable<BaseBean> requestShopImgOss(@Path("show_id") int id,
                                         @Field("img") String image,
                                         @FieldMap Map<String, String> params);

    @GET("show/{member_id}/shops")
    Observable<BaseBean> getShowShops(@Path("member_id") int id);

    @GET("coupous/{member_id}/log")
    Observable<BaseBean> getCouponLog(@Path("member_id") int memberId, @QueryMap Map<String, String> params);

    @GET("banner/{position_id}")
    Observable<BaseBean> getBanner(@Path("position_id") int position_id);

    @FormUrlEncoded
    @POST("cart/{member_id}/bulk")
    Observable<BaseBean> bulkUpdateCart(@Path("member_id") int memberId,
                                      @Field("shop_ids") int[] shopIds,
                                      @Field("isWhole") int isWhole,
                                      @Field("only_select") int onlySelect);

    @GET("shop/{shop_id}")
    Observable<BaseBean> getShop(@Path("shop_id") int id, @Query("member_id") int member_id);

    @FormUrlEncoded
    @POST("address/{address_id}/update")
    Observable<BaseBean> updateAddress(@Path("address_id") int id,
                                     @Field("address") String address,
                                     @Field("name") String name,
                                     @Field("phone") String phone,
                                     @Field("is_def") int isDefault);

    /**
     * The argument named memberId fills {service_id}; ship_sn is sent as a form field and omitted
     * when null.
     */
    @FormUrlEncoded
    @POST("service/{service_id}/ship_out")
    Observable<BaseBean> shipService(@Path("service_id") int memberId, @Field("ship_sn") String shipSn);

    /**
     * The second registration variant on POST member sends login, name and avator plus the same
     * source_id, t_id and device_token fields.
     */
    @FormUrlEncoded
    @POST("member")
    Observable<BaseBean> registerMemberByLogin(@Field("login") String login,
                                             @Field("name") String name,
                                             @Field("avator") String avator,
                                             @Field("source_id") int sourceId,
                                             @Field("t_id") int deviceType,
                                             @Field("device_token") String deviceToken);

    /**
     * Each map entry becomes a query parameter on area.
     */
    @GET("area")
    Observable<BaseBean> getAreas(@QueryMap Map<String, String> map);

    @POST("order/{order_id}/del")
    Observable<BaseBean> deleteOrder(@Path("order_id") int id);

    @POST("service/{service_id}/cancel")
    Observable<BaseBean> cancelService(@Path("service_id") int memberId);

    @GET("integral/{member_id}")
    Observable<BaseBean> getIntegral(@Path("member_id") int memberId);

    /**
     * A bodiless POST keyed only by the user id in the path.
     */
    @POST("logoff/{user_id}")
    Observable<BaseBean> logoffUser(@Path("user_id") int id);

    /**
     * The ids travel as one string the caller must format, unlike the repeated shop_ids fields of
     * bulkUpdateCart.
     */
    @FormUrlEncoded
    @POST("cart/{member_id}/moveout")
    Observable<BaseBean> moveCartItemsOut(@Path("member_id") int memberId,
                                        @Field("shop_ids") String shopIds);

    @Multipart
    @POST("shop/{shop_id}/video")
    Observable<BaseBean> uploadShopVideo(@Path("shop_id") int id, @Part MultipartBody.Part part); // post方式提交表单数据

    /**
     * Form-encoded rather than multipart: the image goes as a string field, followed by any params
     * entries.
     */
    @FormUrlEncoded
    @POST("show/{show_id}/resource")
    Observable<BaseBean> uploadShowResource(@Path("show_id") int id, @Field("image") String image, @FieldMap Map<String, String> params); // post方式提交表单数据

    @GET("activity/{activity_id}")
    Observable<BaseBean> getActivity(@Path("activity_id") int id);

    /**
     * All submitted fields come from the map; updateRuzhu instead takes a prebuilt body.
     */
    @FormUrlEncoded
    @POST("ruzhu")
    Observable<BaseBean> submitRuzhu(@FieldMap Map<String, String> param);

    @GET("store")
    Observable<BaseBean> getStores(@QueryMap Map<String, String> params);

    @POST("order/{order_id}/cancel")
    Observable<BaseBean> cancelOrder(@Path("order_id") int id);

    @GET("member/{member_id}/focus")
    Observable<BaseBean> getMemberFocus(@Path("member_id") int id);

    @GET("custom")
    Observable<BaseBean> getCustom();

    /**
     * price is converted with Double.toString, so 100 is sent as 100.0 and 12.5 as 12.5.
     */
    @FormUrlEncoded
    @POST("shop")
    Observable<BaseBean> createShop(@Field("price") double price,
                                  @Field("description") String description,
                                  @Field("member_id") int memberId,
                                  @Field("source_id") int sourceId,
                                  @FieldMap Map<String, String> params);

    @GET("keywords")
    Observable<BaseBean> getKeywords();

    @FormUrlEncoded
    @POST("store/{store_id}/unfocus")
    Observable<BaseBean> unfocusStore(@Path("store_id") int id, @Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("cart/{member_id}/unselectstore")
    Observable<BaseBean> unselectCartStore(@Path("member_id") int memberId, @Field("store_id") int storeId);

    /**
     * The four int fields are always sent, marks only when non-null, and params entries are
     * appended after them.
     */
    @FormUrlEncoded
    @POST("complete/{member_id}")
    Observable<BaseBean> completeOrder(@Path("member_id") int memberId,
                                     @Field("address_id") int addressId,
                                     @Field("coupous_id") int couponId,
                                     @Field("use_integral") int useIntegral,
                                     @Field("source_id") int sourceId,
                                     @Field("marks") String marks,
                                     @FieldMap Map<String, String> params);

    /**
     * The three int ratings and the hideName int are always sent; a null description drops
     * describ.
     */
    @FormUrlEncoded
    @POST("show/{orderShop_id}/insert")
    Observable<BaseBean> insertShowComment(@Path("orderShop_id") int id,
                                         @Field("describ") String description,
                                         @Field("hideName") int isHideName,
                                         @Field("serviceLevel") int servicePoint,
                                         @Field("shipLevel") int shipPoint,
                                         @Field("shopLevel") int shopPoint);

    @GET("shop_type/{type_id}")
    Observable<BaseBean> getShopType(@Path("type_id") int id, @QueryMap Map<String, String> params);

    /**
     * As in getMemberInfo, the token goes in the _token query parameter and is dropped when null.
     */
    @GET("ordernew/{order_id}")
    Observable<BaseBean> getOrderNew(@Path("order_id") int orderId, @Query("_token") String token);

    @GET("shop/{shop_id}/imgfirst")
    Observable<BaseBean> getShopFirstImage(@Path("shop_id") int id);

    @GET("order/{order_id}/kuaidi")
    Observable<BaseBean> getOrderExpress(@Path("order_id") int id);

    @GET("orderlist/{member_id}")
    Observable<BaseBean> getOrderList(@Path("member_id") int memberId, @QueryMap Map<String, String> params);

    @GET("brand")
    Observable<BaseBean> getBrands();

    @FormUrlEncoded
    @POST("favorite/{member_id}")
    Observable<BaseBean> addFavorite(@Path("member_id") int memberId, @Field("shop_id") int shopId);

    /**
     * The argument named numbers is sent as phone; any null argument drops its field.
     */
    @FormUrlEncoded
    @POST("bind")
    Observable<BaseBean> bindAccount(@Field("code") String code,
                                   @Field("phone") String numbers,
                                   @Field("app_id") String app_id);

    /**
     * POSTs to the same coupous path that getCoupons reads with GET; the coupon and member ids are
     * both form fields.
     */
    @FormUrlEncoded
    @POST("coupous")
    Observable<BaseBean> claimCoupon(@Field("coupous_id") int coupons_id, @Field("member_id") int memberId);

    /**
     * The caller supplies the finished RequestBody, including its media type, and Retrofit sends
     * it as given without running the Gson converter.
     */
    @POST("ruzhu/{ruzhuId}")
    Observable<BaseBean> updateRuzhu(@Path("ruzhuId") int ruzhuId, @Body RequestBody param);

    /**
     * Sends both tokens, the version string and source_id in one form body; null strings are
     * omitted.
     */
    @FormUrlEncoded
    @POST("member/{member_id}/gaoxiaodeba")
    Observable<BaseBean> updateMemberDevice(@Path("member_id") int memberId,
                                          @Field("umeng_token") String umengToken,
                                          @Field("device_token") String deviceToken,
                                          @Field("version") String deviceVersion,
                                          @Field("source_id") int sourceId);

    @GET("size")
    Observable<BaseBean> size();

    /**
     * Each call carries exactly one part.
     */
    @Multipart
    @POST("service/{service_id}/imgs")
    Observable<BaseBean> uploadServiceImages(@Path("service_id") int id, @Part MultipartBody.Part part); // post方式提交表单数据

    @GET("newshop")
    Observable<BaseBean> getNewShops(@QueryMap Map<String, String> params);

    @GET("address/{member_id}/lists")
    Observable<BaseBean> getAddressList(@Path("member_id") int id);

    @GET("payment/{order_id}")
    Observable<BaseBean> getPayment(@Path("order_id") int id);

    @POST("cart/{cart_id}/select")
    Observable<BaseBean> selectCartItem(@Path("cart_id") int id);

    @GET("shop/{shop_id}/img")
    Observable<BaseBean> getShopImage(@Path("shop_id") int id);

    @GET("notice/face")
    Observable<BaseBean> getNoticeFace(@Query("member_id") int memberId);

    @GET("lable")
    Observable<BaseBean> getLabels();

    @GET("service/{service_id}/detail")
    Observable<BaseBean> getServiceDetail(@Path("service_id") int id);

    /**
     * All positions go in one position_ids string the caller formats, whereas getBanner takes a
     * single position id in the path.
     */
    @GET("banner")
    Observable<BaseBean> getBanners(@Query("position_ids") String position_ids);

    /**
     * shop_id fills the path and member_id goes in the form body.
     */
    @FormUrlEncoded
    @POST("upvideo/{shop_id}")
    Observable<BaseBean> upvideoShop(@Path("shop_id") int shop_id, @Field("member_id") int member_id);

    @GET("theme/{theme_id}/view")
    Observable<BaseBean> viewTheme(@Path("theme_id") int id);

    /**
     * Takes shop_ids as one caller-formatted string, in the same form as moveCartItemsOut.
     */
    @FormUrlEncoded
    @POST("cart/{member_id}/movefavorite")
    Observable<BaseBean> moveCartToFavorite(@Path("member_id") int memberId,
                                          @Field("shop_ids") String shopIds);

    /**
     * A parameterless GET; by contrast, addServiceTemp takes an order-shop id.
     */
    @GET("shop/temp_add")
    Observable<BaseBean> addShopTemp();
}
