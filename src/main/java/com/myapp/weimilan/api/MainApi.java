/*
 * Declares the app's HTTP calls for Retrofit, which builds the implementation from each method's
 * path, form fields or multipart parts and return type. Most calls post form fields to a few
 * shared paths (Login, Register, User, Product, Package, MyCart, MyOrder, MyCoupons, UserAddress),
 * so several methods differ only in name and the values their callers pass. The @GET methods take
 * a whole URL through @Url. Results arrive as Observables of the response beans, or as
 * ResponseBody and JSONObject for raw data. The paths have no leading slash, so Retrofit resolves
 * them under the base URL's own path.
 */
package com.myapp.weimilan.api;

import com.myapp.weimilan.bean.UpdateEntity;
import com.myapp.weimilan.bean.netbean.AdvertBean;
import com.myapp.weimilan.bean.netbean.BaseBean;
import com.myapp.weimilan.bean.netbean.DetailNet;
import com.myapp.weimilan.bean.netbean.DiscoverNet;
import com.myapp.weimilan.bean.netbean.LoginNet;
import com.myapp.weimilan.bean.netbean.ThirdLoginNet;
import com.myapp.weimilan.bean.netbean.UserInfoNet;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Every method builds one HTTP request from its annotations. Field names are sent verbatim and
 * their case differs between endpoints (PAGE_NUM in the package calls, pageNum in the order and
 * user-page calls), so renaming a key on either side breaks the request without any compile error.
 */
public interface MainApi {
    String DEFAULT_TEXT = "abc";
    // 登录注册模块
    @FormUrlEncoded
    @POST("app/Interface/Login")
    Observable<LoginNet> login(@Field("USER_NAME") String userName, @Field("USER_PASSWORD") String userPassword);

    /**
     * Uses the same upper-case key style as login; referrerId is a String, so a null one is left
     * out of the form.
     */
    @FormUrlEncoded
    @POST("app/Interface/Register")
    Observable<BaseBean> register(@Field("PHONE") String phone, @Field("NAME") String name, @Field("PASS_WORD") String password, @Field("REFERRER_ID") String referrerId);

    /**
     * Posts to the same path as the user calls below; the path alone does not tell them apart, so
     * the type value passed decides which operation the request is.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<LoginNet> loginByCode(@Field("type") int type, @Field("userId") int userId, @Field("phone") String phone, 
                             @Field("code") String code, @Field("device") int device);

    /**
     * Posts outside the app/Interface paths; channel and device are ints and so are always sent.
     */
    @FormUrlEncoded
    @POST("app/third-party-login")
    Observable<ThirdLoginNet> loginThirdParty(@Field("channel") int channel, @Field("loginName") String loginName, @Field("name") String name, @Field("device") int device);

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * copied into the classes that read them; a changed value only reaches those classes once they
     * are recompiled.
     */
    int CODE_9003 = 9003;
    int CODE_9002 = 9002;
    int CODE_9006 = 9006;
    int CODE_13001 = 13001;
    int CODE_13003 = 13003;
    int CODE_11002 = 11002;
    int CODE_11001 = 11001;
    int CODE_11003 = 11003;
    int CODE_12001 = 12001;
    int CODE_12002 = 12002;
    int CODE_12003 = 12003;
    int CODE_12004 = 12004;
    int CODE_12005 = 12005;
    int CODE_12006 = 12006;
    int CODE_12008 = 12008;
    int CODE_20002 = 20002;
    int CODE_20001 = 20001;
    int CODE_20003 = 20003;
    int CODE_20006 = 20006;
    int CODE_20004 = 20004;
    int CODE_20005 = 20005;
    int CODE_1023 = 1023;
    int CODE_1033 = 1033;
    int CODE_1034 = 1034;
    int CODE_1035 = 1035;
    int CODE_1010 = 1010;
    int CODE_1019 = 1019;
    int CODE_1032 = 1032;
    int CODE_1003 = 1003;
    int CODE_1005 = 1005;
    int CODE_1004 = 1004;
    int CODE_1022 = 1022;
    int CODE_1018 = 1018;
    int CODE_14001 = 14001;
    int CODE_14002 = 14002;
    int CODE_14003 = 14003;
    int CODE_14004 = 14004;
    int CODE_14005 = 14005;
    int CODE_2001 = 2001;
    int CODE_17001 = 17001;
    int CODE_17002 = 17002;
    int CODE_17003 = 17003;
    int CODE_9001 = 9001;
    int CODE_1030 = 1030;
    int CODE_9004 = 9004;
    int CODE_16001 = 16001;
    int CODE_16002 = 16002;
    int CODE_19001 = 19001;

    // 产品模块
    @FormUrlEncoded
    @POST("app/Interface/Product")
    Observable<DetailNet> getProductDetail(@Field("type") int type, @Field("ID") int id, @Field("userId") String userId);

    // 套餐模块
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> getPackageList(@Field("type") int type, @Field("PAGE_NUM") int pageNum, @Field("userId") String userId, 
                                   @Field("THUMB_WIDTH") int thumbWidth);

    /**
     * ID is a list, so Retrofit sends one ID entry per element, e.g. [4, 9] as ID=4 and ID=9; an
     * empty list sends no ID at all.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> getPackagesByIds(@Field("type") int type, @Field("ID") List<Integer> ids, @Field("PAGE_NUM") int pageNum, 
                                     @Field("userId") String userId, @Field("THUMB_WIDTH") int thumbWidth);

    /**
     * The same keys as getPackagesByIds, but with a single ID value.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> getPackageByIdPage(@Field("type") int type, @Field("ID") int id, @Field("PAGE_NUM") int pageNum, 
                                       @Field("userId") String userId, @Field("THUMB_WIDTH") int thumbWidth);

    /**
     * Unlike the other package queries on this path, no userId field is sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> searchPackages(@Field("type") int type, @Field("NAME") String name, @Field("PAGE_NUM") int pageNum, 
                                   @Field("THUMB_WIDTH") int thumbWidth);

    /**
     * userId is an int here, unlike the String used by the other package calls, so it is always
     * sent; a null String field would be left out of the form instead.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> getPackagesBySaleType(@Field("type") int type, @Field("saleType") int saleType, @Field("PAGE_NUM") int pageNum, 
                                          @Field("userId") int userId, @Field("THUMB_WIDTH") int thumbWidth);

    /**
     * The price, brand and category filters are Strings, so passing null drops that field from the
     * request rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> searchPackagesByPrice(@Field("type") int type, @Field("ID") int id, @Field("PAGE_NUM") int pageNum, 
                                          @Field("userId") String userId, @Field("minPrice") String minPrice, @Field("maxPrice") String maxPrice, 
                                          @Field("BRANDID") String brandId, @Field("CATEGORY") String category, @Field("THUMB_WIDTH") int thumbWidth);

    /**
     * The brand goes under BID here while searchPackagesByPrice sends it as BRANDID; no page or
     * userId is sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> getPackagesByBrand(@Field("type") int type, @Field("BID") String brandId);

    /**
     * Mixes key styles: camel-case userId and targetUserId with the upper-case PAGE_NUM.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> getUserPackages(@Field("type") int type, @Field("userId") String userId, @Field("targetUserId") int targetUserId, 
                                    @Field("PAGE_NUM") int pageNum);

    // 广告模块 
    @POST("app/guanggaowei")
    Observable<AdvertBean> getAdverts();

    // 用户编辑模块
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> getUserDetail(@Field("type") int type, @Field("id") int id);

    /**
     * Sends the user as "userId", while getUserDetail sends it as "id" to the same path; each key
     * must stay as it is.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> getUserInfo(@Field("type") int type, @Field("userId") int userId);

    /**
     * Both ids are ints and always sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> followUser(@Field("type") int type, @Field("userId") int userId, @Field("followId") int followId);

    /**
     * phone and name are Strings, so a null one is left out and only the other is sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> updateUser(@Field("type") int type, @Field("userId") int userId, @Field("phone") String phone, 
                               @Field("name") String name);

    /**
     * Answers with a BaseBean rather than the UserInfoNet most User calls return.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<BaseBean> bindPhone(@Field("type") int type, @Field("userId") int userId, @Field("phone") String phone);

    /**
     * Like getUserDetail, this identifies the user by "id" rather than "userId".
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<BaseBean> verifyPhone(@Field("type") int type, @Field("code") String code, @Field("phone") String phone, 
                                  @Field("id") int id);

    // 用户主页模块
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> getUserPage(@Field("type") int type, @Field("userId") int userId, @Field("pageNum") int pageNum);

    /**
     * The same two fields as getUserInfo; only the type value the caller passes can set them
     * apart.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> getUser(@Field("type") int type, @Field("userId") int userId);

    // 购物车模块
    @FormUrlEncoded
    @POST("app/Interface/MyCart")
    Observable<UserInfoNet> getCart(@Field("type") int type, @Field("userId") int userId);

    /**
     * ids is one String value here, whereas checkoutCart takes ids as a List and so sends one
     * repeated ids entry per element.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyCart")
    Observable<UserInfoNet> removeFromCart(@Field("type") int type, @Field("ids") String ids, @Field("userId") int userId);

    // 订单模块
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> getOrderList(@Field("type") int type);

    /**
     * userId and pageNum are ints, so page 0 is sent as 0 rather than left out.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> getOrders(@Field("type") int type, @Field("userId") int userId, @Field("pageNum") int pageNum);

    /**
     * The order is identified by id alone, with no userId.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> getOrder(@Field("type") int type, @Field("id") int id);

    /**
     * mailNo is a String and is left out of the form when null, while userId always goes out.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> getOrderLogistics(@Field("type") int type, @Field("mailNo") String mailNo, @Field("userId") int userId);

    /**
     * cartIds goes out as repeated entries, one per element, but couponsIds is a single String.
     * midou, userId and deviceType are primitives, so they are always present even when zero.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> createOrder(@Field("type") int type, @Field("cartIds") List<Integer> cartIds, @Field("couponsIds") String couponsIds, @Field("midou") int midou, @Field("phone") String phone, @Field("address") String address, @Field("contact") String contact, @Field("notes") String notes, @Field("userId") int userId, @Field("deviceType") int deviceType);

    /**
     * payType and deviceType are ints whose values the caller chooses; zero is sent like any other
     * value.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> payOrder(@Field("type") int type, @Field("id") int id, @Field("userId") int userId, @Field("payType") int payType, @Field("deviceType") int deviceType);

    /**
     * The same fields as confirmOrder on the same path; the type value tells them apart.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> closeOrder(@Field("type") int type, @Field("id") int id, @Field("userId") int userId);

    /**
     * status is an int here, while getOrdersByStatus sends it as a String.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> queryOrderStatus(@Field("type") int type, @Field("userId") int userId, @Field("status") int status, @Field("traderNo") String traderNo);

    /**
     * Unlike closeOrder, no userId is sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> cancelOrder(@Field("type") int type, @Field("id") int id);

    /**
     * A null status drops that field, while pageNum and userId always go out.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> getOrdersByStatus(@Field("type") int type, @Field("status") String status, @Field("pageNum") int pageNum, @Field("userId") int userId);

    /**
     * payOrder's fields plus fenqiNum, an int that is always present.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> payInstallment(
            @Field("type") int type, @Field("id") int id, @Field("userId") int userId, @Field("payType") int payType, 
            @Field("deviceType") int deviceType, @Field("fenqiNum") int fenqiNum);

    /**
     * Every field after id is a String and so left out when null; the same name is also used by a
     * Package overload with other parameter types.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> submitOrder(@Field("type") int type, @Field("id") int id, @Field("address") String address, 
                                @Field("phone") String phone, @Field("contact") String contact, @Field("traderNo") String traderNo, 
                                @Field("content") String content);

    /**
     * price is an int, so no fractional amount can be sent. The key order_type uses an underscore,
     * unlike the other keys.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> submitRefund(@Field("type") int type, @Field("id") int id, @Field("content") String content, 
                                 @Field("extra") String extra, @Field("itemId") String itemId, @Field("goodsId") String goodsId, 
                                 @Field("price") int price, @Field("order_type") int orderType, @Field("reasonId") int reasonId);

    /**
     * The same fields as closeOrder on the same path.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> confirmOrder(@Field("type") int type, @Field("id") int id, @Field("userId") int userId);

    /**
     * The ids list goes out as one repeated entry per element, and signature as a single String.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyCart")
    Observable<UserInfoNet> checkoutCart(@Field("type") int type, @Field("ids") List<Integer> ids, @Field("signature") String signature, 
                                 @Field("userId") int userId);

    // 优惠券模块
    @FormUrlEncoded
    @POST("app/Interface/MyCoupons")
    Observable<UserInfoNet> getCoupons(@Field("type") int type, @Field("code") String code, @Field("userId") int userId);

    /**
     * followId is a String here but an int in followUser.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyCoupons")
    Observable<UserInfoNet> useCoupon(@Field("type") int type, @Field("id") int id, @Field("followId") String followId);

    // 地址模块
    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> getAddresses(@Field("type") int type, @Field("userId") int userId);

    /**
     * The address id is a String here, while getAddressDetail takes it as an int.
     */
    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> setDefaultAddress(@Field("type") int type, @Field("id") String id, @Field("userId") int userId);

    /**
     * The keys are address, name and phone; updateAddress adds id and takes them in another
     * parameter order, which callers must follow.
     */
    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> addAddress(@Field("type") int type, @Field("address") String address, @Field("name") String name, 
                               @Field("phone") String phone, @Field("userId") int userId);

    /**
     * Same keys as addAddress plus a String id.
     */
    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> updateAddress(
            @Field("type") int type, @Field("id") String id, @Field("name") String name, @Field("phone") String phone, 
            @Field("address") String address, @Field("userId") int userId);

    /**
     * Every field is an int, so all three are always sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> getAddressDetail(@Field("type") int type, @Field("id") int id, @Field("userId") int userId);

    // 文件上传模块
    @Multipart
    @POST("app/work-upload")
    Observable<JSONObject> uploadWork(@Part("workId") int workId, @Part MultipartBody.Part part);

    /**
     * Multipart request: userId goes out as its own named part next to the file part.
     */
    @Multipart
    @POST("app/upload-user-pic")
    Observable<JSONObject> uploadUserPic(@Part("userId") int userId, @Part MultipartBody.Part part);

    // 下载模块
    @GET
    Observable<ResponseBody> downloadResource(@Url String url);

    /**
     * Declared just like downloadResource: the caller's URL replaces the path, and the raw
     * ResponseBody is handed back for the caller to read and close.
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    // 更新模块
    @GET
    Observable<UpdateEntity> checkUpdate(@Url String url);

    // 反馈模块
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> submitFeedback(@Field("type") int type, @Field("userId") int userId, @Field("content") String content);

    // JSON获取
    @GET
    org.json.JSONObject fetchJson(@Url String url);

    /**
     * The same fields and path as useCoupon; the type value makes the difference.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyCoupons")
    Observable<UserInfoNet> queryCoupon(@Field("type") int type, @Field("id") int id, @Field("followId") String followId);

    /**
     * The same fields as submitFeedback on the same path; content is a String and left out when
     * null.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> queryUserInfo(@Field("type") int type, @Field("userId") int userId, @Field("content") String content);

    /**
     * Going by its fields, the same request as getOrdersByStatus on the MyOrder path.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> searchByKeyword(@Field("type") int type, @Field("status") String status, @Field("pageNum") int pageNum, @Field("userId") int userId);

    /**
     * The same fields as submitFeedback and queryUserInfo on the User path.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> queryOrderDetail(@Field("type") int type, @Field("userId") int userId, @Field("content") String content);

    /**
     * Sends only type and userId, like getUserInfo.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> queryBanner(@Field("type") int type, @Field("userId") int userId);

    /**
     * Identifies by id, as getUserDetail does.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> queryCategory(@Field("type") int type, @Field("id") int id);

    /**
     * The same fields as searchPackages, with no userId.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> searchProduct(@Field("type") int type, @Field("NAME") String name, @Field("PAGE_NUM") int pageNum,
                                   @Field("THUMB_WIDTH") int thumbWidth);

    /**
     * Overloads register with an int first, so Java picks between the two by argument types; this
     * one posts loginByCode's fields to the User path, not to Register.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<LoginNet> register(@Field("type") int type, @Field("userId") int userId, @Field("phone") String phone,
                             @Field("code") String code, @Field("device") int device);

    /**
     * The same fields and path as getOrderLogistics.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> queryFavorite(@Field("type") int type, @Field("mailNo") String mailNo, @Field("userId") int userId);

    /**
     * Overloads updateAddress but posts updateUser's fields to the User path; the overloads are
     * told apart by their argument types, here int, int, String, String.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> updateAddress(@Field("type") int type, @Field("userId") int userId, @Field("phone") String phone,
                               @Field("name") String name);

    /**
     * The same fields and path as getOrders.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> queryPageList(@Field("type") int type, @Field("userId") int userId, @Field("pageNum") int pageNum);

    /**
     * The same fields as getPackagesByBrand, with BID as the key.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> queryTopic(@Field("type") int type, @Field("BID") String brandId);

    /**
     * The same fields and path as payInstallment.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> queryRecommend(
            @Field("type") int type, @Field("id") int id, @Field("userId") int userId, @Field("payType") int payType,
            @Field("deviceType") int deviceType, @Field("fenqiNum") int fenqiNum);

    /**
     * The same fields and path as payOrder.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> queryCollection(@Field("type") int type, @Field("id") int id, @Field("userId") int userId, @Field("payType") int payType, @Field("deviceType") int deviceType);

    /**
     * Posts register's upper-case fields to the Register path.
     */
    @FormUrlEncoded
    @POST("app/Interface/Register")
    Observable<BaseBean> uploadFeedback(@Field("PHONE") String phone, @Field("NAME") String name, @Field("PASS_WORD") String password, @Field("REFERRER_ID") String referrerId);

    /**
     * Overloads createOrder but posts addAddress's fields to UserAddress.
     */
    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> createOrder(@Field("type") int type, @Field("address") String address, @Field("name") String name,
                               @Field("phone") String phone, @Field("userId") int userId);

    /**
     * The same fields and path as checkoutCart.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyCart")
    Observable<UserInfoNet> queryBatch(@Field("type") int type, @Field("ids") List<Integer> ids, @Field("signature") String signature,
                                 @Field("userId") int userId);

    /**
     * The same fields and path as the MyOrder form of createOrder.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> publishTopic(@Field("type") int type, @Field("cartIds") List<Integer> cartIds, @Field("couponsIds") String couponsIds, @Field("midou") int midou, @Field("phone") String phone, @Field("address") String address, @Field("contact") String contact, @Field("notes") String notes, @Field("userId") int userId, @Field("deviceType") int deviceType);

    /**
     * The same request as getAdverts: same path, no fields, same bean.
     */
    @POST("app/guanggaowei")
    Observable<AdvertBean> loadHomeData();

    /**
     * Only type and userId are sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> queryNotice(@Field("type") int type, @Field("userId") int userId);

    /**
     * Returns the raw body; parsing is left to the caller.
     */
    @GET
    Observable<ResponseBody> getConfigJson(@Url String url);

    /**
     * The same fields as getAddressDetail on UserAddress.
     */
    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> queryPriceRange(@Field("type") int type, @Field("id") int id, @Field("userId") int userId);

    /**
     * The same fields as setDefaultAddress.
     */
    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> queryAddressList(@Field("type") int type, @Field("id") String id, @Field("userId") int userId);

    /**
     * The same fields as searchPackages and searchProduct.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> searchKeyword(@Field("type") int type, @Field("NAME") String name, @Field("PAGE_NUM") int pageNum,
                                   @Field("THUMB_WIDTH") int thumbWidth);

    /**
     * The same fields and path as closeOrder.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> queryRelated(@Field("type") int type, @Field("id") int id, @Field("userId") int userId);

    /**
     * The same fields as bindPhone, answering with a BaseBean.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<BaseBean> queryByCode(@Field("type") int type, @Field("userId") int userId, @Field("phone") String phone);

    /**
     * The same fields as getPackagesBySaleType, so userId is again an int and always sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> queryRank(@Field("type") int type, @Field("saleType") int saleType, @Field("PAGE_NUM") int pageNum,
                                          @Field("userId") int userId, @Field("THUMB_WIDTH") int thumbWidth);

    /**
     * The same fields as getPackageByIdPage.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> queryFilterList(@Field("type") int type, @Field("ID") int id, @Field("PAGE_NUM") int pageNum,
                                       @Field("userId") String userId, @Field("THUMB_WIDTH") int thumbWidth);

    /**
     * Overloads the MyOrder submitOrder but sends searchPackagesByPrice's fields to the Package
     * path and returns a DiscoverNet.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> submitOrder(@Field("type") int type, @Field("ID") int id, @Field("PAGE_NUM") int pageNum,
                                          @Field("userId") String userId, @Field("minPrice") String minPrice, @Field("maxPrice") String maxPrice,
                                          @Field("BRANDID") String brandId, @Field("CATEGORY") String category, @Field("THUMB_WIDTH") int thumbWidth);

    /**
     * The same fields as the UserAddress form of updateAddress.
     */
    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> registerPhone(
            @Field("type") int type, @Field("id") String id, @Field("name") String name, @Field("phone") String phone,
            @Field("address") String address, @Field("userId") int userId);

    /**
     * The same fields as getPackageList.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> queryPagedList(@Field("type") int type, @Field("PAGE_NUM") int pageNum, @Field("userId") String userId,
                                   @Field("THUMB_WIDTH") int thumbWidth);

    /**
     * The same fields as getUserPage, with lower-case pageNum.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> queryMessage(@Field("type") int type, @Field("userId") int userId, @Field("pageNum") int pageNum);

    /**
     * The same fields as getPackagesByIds, with one ID entry per list element.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> queryGroupList(@Field("type") int type, @Field("ID") List<Integer> ids, @Field("PAGE_NUM") int pageNum,
                                     @Field("userId") String userId, @Field("THUMB_WIDTH") int thumbWidth);

    /**
     * Only type and userId are sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> queryUserLevel(@Field("type") int type, @Field("userId") int userId);

    /**
     * The same fields as followUser.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> queryStatistics(@Field("type") int type, @Field("userId") int userId, @Field("followId") int followId);

    /**
     * The widest package query: NAME, BRANDID, sortTime and sortPrice are Strings left out when
     * null, while ID, operate, PAGE_NUM and userId are ints and always sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> searchFilter(@Field("type") int type, @Field("ID") int id, @Field("NAME") String name, @Field("BRANDID") String brandId,
                                 @Field("sortTime") String sortTime, @Field("sortPrice") String sortPrice, @Field("operate") int operate,
                                 @Field("PAGE_NUM") int pageNum, @Field("userId") int userId);

    /**
     * Sends getCart's fields, but to UserAddress rather than MyCart.
     */
    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> queryCart(@Field("type") int type, @Field("userId") int userId);

    /**
     * The same fields and path as queryOrderStatus.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> submitRating(@Field("type") int type, @Field("userId") int userId, @Field("status") int status, @Field("traderNo") String traderNo);

    /**
     * The same fields and path as closeOrder.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> queryCategoryTree(@Field("type") int type, @Field("id") int id, @Field("userId") int userId);

    /**
     * The same path and fields as loginThirdParty.
     */
    @FormUrlEncoded
    @POST("app/third-party-login")
    Observable<ThirdLoginNet> bindToken(@Field("channel") int channel, @Field("loginName") String loginName, @Field("name") String name, @Field("device") int device);

    /**
     * Each image String that is null is dropped, so a request can carry anywhere from none to
     * three of them.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> submitReport(@Field("type") int type, @Field("userId") int userId, @Field("content") String content, @Field("phone") String phone,
                                 @Field("imageOne") String imageOne, @Field("imageTwo") String imageTwo, @Field("imageThree") String imageThree);

    /**
     * Only type and userId are sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> queryShopInfo(@Field("type") int type, @Field("userId") int userId);

    /**
     * The same multipart request as uploadUserPic.
     */
    @Multipart
    @POST("app/upload-user-pic")
    Observable<JSONObject> uploadAvatar(@Part("userId") int userId, @Part MultipartBody.Part part);

    /**
     * Only the type field is sent, as in getOrderList.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> queryHomeBanner(@Field("type") int type);

    /**
     * The same multipart request as uploadWork: a workId part next to the file part the caller
     * builds.
     */
    @Multipart
    @POST("app/work-upload")
    Observable<JSONObject> uploadPhoto(@Part("workId") int workId, @Part MultipartBody.Part part);

    /**
     * Sends getCart's two fields to the MyCart path.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyCart")
    Observable<UserInfoNet> queryWallet(@Field("type") int type, @Field("userId") int userId);

    /**
     * The same fields as verifyPhone, including id for the user.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<BaseBean> changePassword(@Field("type") int type, @Field("code") String code, @Field("phone") String phone,
                                  @Field("id") int id);

    /**
     * The same fields and path as getCoupons.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyCoupons")
    Observable<UserInfoNet> queryProfile(@Field("type") int type, @Field("code") String code, @Field("userId") int userId);
}
