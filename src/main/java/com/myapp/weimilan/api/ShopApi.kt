/*
 * Wraps each ApiService endpoint of a shopping app (addresses, returns, cart, goods, login,
 * orders, payment, coupons, favorites, stores, activities, notices, store joining) in a method
 * that subscribes at once and reports to a callback. Public methods assemble arguments from
 * parameters, the fixed constants, the form map builder and the file part builders, then pass the
 * service's Observable to call or upload. Those two helpers apply RxTransformer.async, sort the
 * server code into success or failure, and return the Disposable that the caller owns. Apart from
 * the constants and the service getter, the object keeps no state, so calls may be made in any
 * order.
 */
package com.myapp.weimilan.api

import com.google.gson.Gson
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.bean.JoinInfo
import com.myapp.weimilan.beanex.netbean.AppMenuBean
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.ui.charge.callback.ChargePresenter
import com.myapp.weimilan.utils.PreferenceKeys
import com.myapp.weimilan.utils.RxTransformer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * One method per ApiService endpoint. Server code 0 or 200 reaches onSuccess, any other code
 * reaches onFail with that code, and a network or parse error reaches onFail(BeanCallback.ERROR_CODE).
 */
object ShopApi {

    /**
     * Sent as the source argument by addShop, loginByPhoneCode, loginByPhoneInfo, updateDevice and
     * createOrder.
     */
    private const val SOURCE_ID = 1
    /**
     * The activity id used by both fetchActivity and fetchSignInfo.
     */
    private const val ACTIVITY_ID = 1
    /**
     * Only fetchShows sends a page size; the other paged methods send just the page number.
     */
    private const val PAGE_SIZE = 20

    /**
     * A getter, not a stored value, so every request asks RetrofitManager for its current
     * webService.
     */
    private val service: ApiService get() = RetrofitManager.getInstance().webService

    /**
     * Subscribes as soon as it is called; disposing the returned Disposable before the response
     * arrives means neither callback method is reached. A null callback still sends the request,
     * and only errors are printed.
     */
    private fun call(observable: Observable<BaseBean>, callback: BeanCallback?): Disposable =
        observable.compose(RxTransformer.async()).subscribe({ bean ->
            if (bean.code == 0 || bean.code == 200) {
                // In RxJava, an exception thrown from the success consumer is routed to the error
                // consumer. Catching it here keeps a failing onSuccess from also triggering
                // onFail(ERROR_CODE).
                try {
                    callback?.onSuccess(bean.code, bean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // A server code such as 401 is passed to onFail unchanged, so callers can tell
                // server rejections apart from transport failures.
                callback?.onFail(bean.code)
            }
        }, { throwable ->
            throwable.printStackTrace()
            // Covers anything that stops a BaseBean from arriving, such as no connection or a
            // response that cannot be parsed.
            callback?.onFail(BeanCallback.ERROR_CODE)
        })

    /**
     * Same routing as call, but onSuccess receives null instead of the bean and is not wrapped in
     * try/catch. An exception it throws therefore reaches the error consumer and then
     * onFail(ERROR_CODE).
     */
    private fun upload(observable: Observable<BaseBean>, callback: ApiCallback?): Disposable =
        observable.compose(RxTransformer.async()).subscribe({ bean ->
            if (bean.code == 0 || bean.code == 200) callback?.onSuccess(bean.code, null) else callback?.onFail(bean.code)
        }, { throwable ->
            throwable.printStackTrace()
            callback?.onFail(BeanCallback.ERROR_CODE)
        })

    /**
     * Drops pairs whose value is null or whose text is empty, and stringifies the rest, so
     * optional fields are simply left out. For example, form("price" to 0, "remarks" to null,
     * "quantity" to "") gives {price=0}. Zero is kept. With a repeated key, the last pair wins.
     * form() gives an empty map.
     */
    private fun form(vararg pairs: Pair<String, Any?>): Map<String, String> =
        pairs.filter { it.second != null && it.second.toString().isNotEmpty() }.associate { it.first to it.second.toString() }

    private fun filePart(file: File, type: String?): MultipartBody.Part =
        MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse(type ?: "image/*"), file))

    fun addAddress(memberId: Int, address: String?, name: String?, phone: String?, isDefault: Int, callback: BeanCallback?) =
        call(service.addAddress(memberId, address, name, phone, isDefault), callback)

    /**
     * The parameters arrive as name, phone, address, but the service receives address, name,
     * phone, the same order addAddress uses.
     */
    fun updateAddress(addressId: Int, name: String?, phone: String?, address: String?, isDefault: Int, callback: BeanCallback?) =
        call(service.updateAddress(addressId, address, name, phone, isDefault), callback)

    fun deleteAddress(addressId: Int, callback: BeanCallback?) = call(service.deleteAddress(addressId), callback)

    fun setDefaultAddress(addressId: Int, callback: BeanCallback?) = call(service.setDefaultAddress(addressId), callback)

    fun fetchAddressList(memberId: Int, callback: BeanCallback?) = call(service.getAddressList(memberId), callback)

    /**
     * price is an Int, so it is always sent even when 0. remarks and quantity are omitted when
     * null or empty.
     */
    fun addBack(orderShopId: Int, dealId: Int, reasonId: Int, price: Int, remarks: String?, quantity: String?, callback: BeanCallback?) =
        call(service.addService(orderShopId, dealId, reasonId, form("price" to price, "remarks" to remarks, "quantity" to quantity)), callback)

    fun addBackExtra(serviceId: Int, shipSn: String?, callback: BeanCallback?) = call(service.shipService(serviceId, shipSn), callback)

    fun fetchBackExtra(orderShopId: Int, callback: BeanCallback?) = call(service.addServiceTemp(orderShopId), callback)

    fun fetchBackList(memberId: Int, callback: BeanCallback?) = call(service.getMemberService(memberId), callback)

    fun fetchBackDetail(serviceId: Int, callback: BeanCallback?) = call(service.getServiceDetail(serviceId), callback)

    fun fetchDealInfo(serviceId: Int, callback: BeanCallback?) = call(service.getServiceTempShip(serviceId), callback)

    fun fetchServiceLogs(serviceId: Int, callback: BeanCallback?) = call(service.getServiceLogs(serviceId), callback)

    fun uploadBackImage(serviceId: Int, file: File, type: String?, callback: ApiCallback?) =
        upload(service.uploadServiceImages(serviceId, filePart(file, type)), callback)

    /**
     * color is passed before size, the reverse of this method's parameter order. is_buy is always
     * present because an Int never fails the form filter.
     */
    fun addCart(memberId: Int, quantity: Int, shopId: Int, size: String?, color: String?, remarks: String?, isBuy: Int, callback: BeanCallback?) =
        call(service.addToCart(memberId, quantity, shopId, color, size, remarks, form("is_buy" to isBuy)), callback)

    fun addCartsBatch(memberId: Int, shopIds: IntArray?, isWhole: Int, onlySelect: Int, callback: BeanCallback?) =
        call(service.bulkUpdateCart(memberId, shopIds, isWhole, onlySelect), callback)

    fun fetchCartList(memberId: Int, callback: BeanCallback?) = call(service.getCart(memberId), callback)

    /**
     * Ids are sent as one comma-joined string, so [3, 7] becomes "3,7". A null element is written
     * as "null".
     */
    fun deleteCart(memberId: Int, cartIds: Array<Int?>, callback: BeanCallback?) =
        call(service.moveCartItemsOut(memberId, cartIds.joinToString(",")), callback)

    /**
     * Uses the same comma-joined id format as deleteCart.
     */
    fun moveFavorite(memberId: Int, cartIds: Array<Int?>, callback: BeanCallback?) =
        call(service.moveCartToFavorite(memberId, cartIds.joinToString(",")), callback)

    fun selectAllCart(memberId: Int, callback: BeanCallback?) = call(service.selectAllCart(memberId), callback)

    fun unselectAllCart(memberId: Int, callback: BeanCallback?) = call(service.unselectAllCart(memberId), callback)

    fun selectCart(cartId: Int, callback: BeanCallback?) = call(service.selectCartItem(cartId), callback)

    fun unselectCart(cartId: Int, callback: BeanCallback?) = call(service.unselectCartItem(cartId), callback)

    fun selectCartStore(memberId: Int, storeId: Int, callback: BeanCallback?) = call(service.selectCartStore(memberId, storeId), callback)

    fun unselectCartStore(memberId: Int, storeId: Int, callback: BeanCallback?) = call(service.unselectCartStore(memberId, storeId), callback)

    /**
     * Called without a callback, so neither the new quantity's result nor a failure reaches the
     * caller; errors are only printed.
     */
    fun setCartNum(cartId: Int, quantity: Int) = call(service.setCartQuantity(cartId, quantity), null)

    /**
     * type_id is always sent. crowd_id, size_id and color are omitted when null or empty.
     */
    fun addShop(price: Double, description: String?, memberId: Int, typeId: Int, crowdId: String?, sizeId: String?, color: String?, callback: BeanCallback?) =
        call(service.createShop(price, description, memberId, SOURCE_ID, form("type_id" to typeId, "crowd_id" to crowdId, "size_id" to sizeId, "color" to color)), callback)

    fun fetchBaseShopInfo(callback: BeanCallback?) = call(service.addShopTemp(), callback)

    /**
     * width, height and sort are Ints, so all three are always present in the form map.
     */
    fun fetchShopResource(shopId: Int, image: String?, width: Int, height: Int, sort: Int, callback: BeanCallback?) =
        call(service.requestShopImgOss(shopId, image, form("width" to width, "height" to height, "sort" to sort)), callback)

    fun fetchShopVideo(shopId: Int, videoId: String?, callback: BeanCallback?) = call(service.requestShopVideoOss(shopId, videoId), callback)

    /**
     * The open id stored under USER_OPEN_ID_KEY is sent together with the code and phone, in the
     * order code, phone, openId.
     */
    fun bindPhone(phone: String?, code: String?, callback: BeanCallback?) =
        call(service.bindAccount(code, phone, AppHelper.getStringPref(PreferenceKeys.USER_OPEN_ID_KEY, "")), callback)

    fun fetchVertifyCode(phone: String?, androidId: String?, callback: BeanCallback?) = call(service.sendVerificationCode(phone), callback)

    /**
     * The code goes before the phone in the service call, the reverse of this method's parameter
     * order.
     */
    fun loginByPhoneCode(phone: String?, code: String?, deviceToken: String?, callback: BeanCallback?) =
        call(service.registerMember(code, phone, SOURCE_ID, 0, deviceToken), callback)

    fun loginByPhoneInfo(openId: String?, name: String?, avatar: String?, type: Int, deviceToken: String?, callback: BeanCallback?) =
        call(service.registerMemberByLogin(openId, name, avatar, SOURCE_ID, type, deviceToken), callback)

    /**
     * Only non-empty fields are sent, so a profile update can change just one of them. The avatar
     * value travels under the key "avator", exactly as written.
     */
    fun updateUser(memberId: Int, name: String?, phone: String?, code: String?, avatar: String?, callback: BeanCallback?) =
        call(service.updateMember(memberId, form("name" to name, "phone" to phone, "code" to code, "avator" to avatar)), callback)

    fun updateDevice(memberId: Int, umengToken: String?, deviceToken: String?, version: String?, callback: BeanCallback?) =
        call(service.updateMemberDevice(memberId, umengToken, deviceToken, version, SOURCE_ID), callback)

    fun uploadUserImage(memberId: Int, file: File, type: String?, callback: ApiCallback?) =
        upload(service.uploadMemberAvatar(memberId, filePart(file, "image/$type")), callback)

    fun deleteAccount(memberId: Int, callback: BeanCallback?) = call(service.logoffUser(memberId), callback)

    /**
     * The service's second argument is always null here.
     */
    fun fetchUserInfoEncrypted(memberId: Int, callback: BeanCallback?) = call(service.getMemberInfo(memberId, null), callback)

    fun canCommentShop(memberId: Int, callback: BeanCallback?) = call(service.getShowShops(memberId), callback)

    fun submitComment(orderShopId: Int, description: String?, hideName: Int, serviceLevel: Int, shipLevel: Int, shopLevel: Int, callback: BeanCallback?) =
        call(service.insertShowComment(orderShopId, description, hideName, serviceLevel, shipLevel, shopLevel), callback)

    fun fetchCommentToken(memberId: Int, callback: BeanCallback?) = call(service.getShowToken(memberId), callback)

    fun fetchCommentResource(showId: Int, image: String?, videoId: String?, width: Int, height: Int, callback: BeanCallback?) =
        call(service.uploadShowResource(showId, image, form("videoId" to videoId, "width" to width, "height" to height)), callback)

    /**
     * Always requests PAGE_SIZE items, i.e. 20 per page.
     */
    fun fetchShows(memberId: Int, page: Int, callback: BeanCallback?) = call(service.getShows(memberId, page, PAGE_SIZE), callback)

    /**
     * The service takes showId first and memberId second, the reverse of this method's parameter
     * order.
     */
    fun fetchShowDetail(memberId: Int, showId: Int, callback: BeanCallback?) = call(service.getShowDetail(showId, memberId), callback)

    fun updateComment(showId: Int, memberId: Int, callback: BeanCallback?) = call(service.likeShow(showId, memberId), callback)

    /**
     * Sends an empty extra form map; coupon, integral and marks go as direct arguments.
     */
    fun createOrder(memberId: Int, addressId: Int, couponId: Int, integral: Int, marks: String?, callback: BeanCallback?) =
        call(service.completeOrder(memberId, addressId, couponId, integral, SOURCE_ID, marks, form()), callback)

    fun fetchPreOrder(memberId: Int, callback: BeanCallback?) = call(service.checkMember(memberId, form()), callback)

    /**
     * Both type and page are Ints, so both always appear in the form map.
     */
    fun fetchNewOrderList(type: Int, page: Int, memberId: Int, callback: BeanCallback?) =
        call(service.getOrderListNew(memberId, form("type" to type, "page" to page)), callback)

    /**
     * The member id is sent as its decimal string, e.g. 42 becomes "42".
     */
    fun fetchOrderDetailEncrypted(orderId: Int, memberId: Int, callback: BeanCallback?) =
        call(service.getOrderNew(orderId, memberId.toString()), callback)

    fun cancelOrder(orderId: Int, memberId: Int, callback: BeanCallback?) = call(service.cancelOrder(orderId), callback)

    fun deleteOrder(orderId: Int, memberId: Int, callback: BeanCallback?) = call(service.deleteOrder(orderId), callback)

    fun finishOrder(orderId: Int, callback: BeanCallback?) = call(service.finishOrder(orderId), callback)

    fun fetchMailDetail(orderId: Int, callback: BeanCallback?) = call(service.getOrderExpress(orderId), callback)

    fun charge(paidId: String?, userId: String?, money: String?, callback: BeanCallback?) = call(service.payTopup(paidId, userId, money), callback)

    fun fetchChargeWays(callback: BeanCallback?) = call(service.getTopupPayList(), callback)

    fun fetchPayment(orderId: Int, callback: BeanCallback?) = call(service.getPayment(orderId), callback)

    fun signPayment(orderId: Int, paidId: Int, hbNum: Int, callback: BeanCallback?) =
        call(service.signPayment(orderId, paidId, hbNum), callback)

    fun payByBalance(orderId: Int, callback: BeanCallback?) = call(service.payYuepay(orderId), callback)

    /**
     * Mirrors call's code routing but reports success through onHistoryLoaded on the
     * charge-history callback. That call is not wrapped in try/catch, so an exception it throws
     * ends in onFail(ERROR_CODE).
     */
    fun fetchChargeHistory(memberId: Int, callback: ChargePresenter.HistoryCallback?): Disposable =
        service.getTopupList(memberId).compose(RxTransformer.async()).subscribe({ bean ->
            if (bean.code == 0 || bean.code == 200) callback?.onHistoryLoaded(bean.code, bean) else callback?.onFail(bean.code)
        }, { throwable ->
            throwable.printStackTrace()
            callback?.onFail(BeanCallback.ERROR_CODE)
        })

    /**
     * The service takes couponId before memberId, the reverse of this method's parameter order.
     */
    fun fetchCoupons(memberId: Int, couponId: Int, callback: BeanCallback?) = call(service.claimCoupon(couponId, memberId), callback)

    fun fetchCouponsLog(memberId: Int, type: Int, callback: BeanCallback?) = call(service.getCouponLog(memberId, form("type" to type)), callback)

    fun favoriteShop(memberId: Int, shopId: Int, callback: BeanCallback?) = call(service.addFavorite(memberId, shopId), callback)

    fun deleteFavShop(favoriteId: Int, callback: BeanCallback?) = call(service.deleteFavorite(favoriteId), callback)

    fun fetchFavList(memberId: Int, page: Int, callback: BeanCallback?) = call(service.getFavorites(memberId, form("page" to page)), callback)

    /**
     * Like unfocusStore, this passes the member id as a string after the store id.
     */
    fun focusStore(memberId: Int, storeId: Int, callback: BeanCallback?) = call(service.focusStore(storeId, memberId.toString()), callback)

    fun unfocusStore(memberId: Int, storeId: Int, callback: BeanCallback?) = call(service.unfocusStore(storeId, memberId.toString()), callback)

    fun fetchStoreByMember(memberId: Int, callback: BeanCallback?) = call(service.getMemberFocus(memberId), callback)

    /**
     * member_id is always sent because it is an Int.
     */
    fun fetchStore(storeId: Int, memberId: Int, callback: BeanCallback?) = call(service.getStore(storeId, form("member_id" to memberId)), callback)

    fun fetchActivity(callback: BeanCallback?) = call(service.getActivity(ACTIVITY_ID), callback)

    fun fetchSignInfo(memberId: Int, callback: BeanCallback?) = call(service.getActivityLucky(ACTIVITY_ID, memberId), callback)

    fun fetchAreaMembers(memberId: Int, page: Int, callback: BeanCallback?) = call(service.getActivityGoods(memberId), callback)

    /**
     * memberId is a nullable String, so it is omitted when null or empty. For example, type 1,
     * page 2 and a null memberId give {type=1, page=2}.
     */
    fun fetchGoodsList(type: Int, page: Int, memberId: String?, callback: BeanCallback?) =
        call(service.getNewShops(form("type" to type, "page" to page, "member_id" to memberId)), callback)

    fun searchShops(page: Int, memberId: Int, keyword: String?, callback: BeanCallback?) =
        call(service.getShops(form("page" to page, "member_id" to memberId, "keyword" to keyword)), callback)

    fun fetchShopTypeById(typeId: Int, page: Int, category: String?, type: Int, brand: String?, orderBy: String?, style: String?, priceRange: String?, callback: BeanCallback?) =
        call(service.getShopType(typeId, form("page" to page, "category" to category, "type" to type, "brand" to brand,
            "order_by" to orderBy, "style" to style, "price" to priceRange)), callback)

    fun fetchShopDetail(shopId: Int, memberId: Int, callback: BeanCallback?) = call(service.getShop(shopId, memberId), callback)

    /**
     * No callback is attached, so the share count request's outcome is only visible through
     * printed errors.
     */
    fun fetchShareCount(shopId: Int, channel: Int, memberId: Int, type: Int) =
        call(service.shareShop(shopId, form("channel" to channel, "member_id" to memberId, "type" to type)), null)

    fun updateVideo(shopId: Int, memberId: Int, callback: BeanCallback?) = call(service.upvideoShop(shopId, memberId), callback)

    fun fetchProductTheme(themeId: Int, memberId: Int, callback: BeanCallback?) = call(service.getTheme(themeId, form("member_id" to memberId)), callback)

    /**
     * Uses a null callback, like fetchShareCount.
     */
    fun fetchThemeView(themeId: Int) = call(service.viewTheme(themeId), null)

    fun fetchHotKeywords(callback: BeanCallback?) = call(service.getKeywords(), callback)

    fun fetchNoticeCount(memberId: Int, callback: BeanCallback?) = call(service.getNoticeFace(memberId), callback)

    fun fetchNoticeDetail(noticeId: Int, memberId: Int, callback: BeanCallback?) = call(service.getNoticeDetail(noticeId, memberId), callback)

    fun fetchPublicList(page: Int, memberId: Int, callback: BeanCallback?) = call(service.getNotices(page, memberId), callback)

    /**
     * Position ids are joined with commas, so [1, 4] is sent as "1,4".
     */
    fun fetchBanners(positionIds: IntArray, callback: BeanCallback?) = call(service.getBanners(positionIds.joinToString(",")), callback)

    fun fetchShopTypes(callback: BeanCallback?) = call(service.getShopTypes(1), callback)

    fun fetchBrands(callback: BeanCallback?) = call(service.getBrands(), callback)

    fun fetchLabels(callback: BeanCallback?) = call(service.getLabels(), callback)

    /**
     * Returns the raw Observable without RxTransformer.async or any code check. The subscriber
     * chooses threads, inspects the result and handles errors itself.
     */
    fun fetchAppMenus(): Observable<AppMenuBean> = service.appMenu

    /**
     * Converts the JoinInfo to a Gson JSON object and keeps only primitive-valued fields, each
     * turned into a string. Nested objects and arrays are dropped, and fields that Gson leaves out
     * (null ones under its default settings) are dropped too. For example, a numeric field holding
     * 3 is sent as "3".
     */
    fun joinUs(info: JoinInfo, callback: BeanCallback?) =
        call(service.submitRuzhu(Gson().toJsonTree(info).asJsonObject.entrySet().filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asString }), callback)

    /**
     * Unlike upload, this goes through call, so the BeanCallback receives the full response bean.
     */
    fun uploadImages(ruzhuId: Int, files: List<File>?, callback: BeanCallback?): Disposable {
        // FORM sets the body's content type to multipart/form-data.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        files?.forEach { builder.addFormDataPart("file", it.name, RequestBody.create(MediaType.parse("image/*"), it)) }
        return call(service.updateRuzhu(ruzhuId, builder.build()), callback)
    }
}
