/*
 * Turns UI requests into RxJava calls on the Retrofit services that RetrofitManager holds, and
 * hands results back through callback interfaces. Each public method builds one service call and
 * passes it to a subscribe helper. The helper runs the call on the io scheduler and pairs a
 * success Consumer with an error Consumer. The success consumers decide what counts as success: a
 * BaseBean code of 0 or 200, a ThirdLoginNet or AdvertBean code of 0, a non-null UpdateEntity, a
 * body that parses as a JSONObject, or any body at all for raw, tagged and upload calls. Errors
 * become onFail(-1) or the callback type's own ERROR_CODE. Callbacks arrive on the Android main
 * thread, except for tagged downloads.
 */
package com.myapp.weimilan.api;

import android.os.SystemClock;

import com.myapp.weimilan.bean.UpdateEntity;
import com.myapp.weimilan.bean.netbean.AdvertBean;
import com.myapp.weimilan.bean.netbean.BaseBean;
import com.myapp.weimilan.bean.netbean.LoginNet;
import com.myapp.weimilan.bean.netbean.ThirdLoginNet;
import com.myapp.weimilan.db.AdvertRepository;
import com.myapp.weimilan.db.entity.Advert;
import com.myapp.weimilan.utils.MilanLogger;
import com.myapp.weimilan.utils.RxTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequester {
    public static final int CODE_RETRY_LATER = 9999;
    public static final int CODE_MAINTENANCE = 9998;
    private final static ApiRequester instance = new ApiRequester();
    /**
     * These references are copied from RetrofitManager when the eager singleton is created, and
     * RetrofitManager builds them in its own constructor; nothing here reassigns them afterwards.
     */
    private MainApi apiService = RetrofitManager.getInstance().getApiService();
    private MainApi devApiService = RetrofitManager.getInstance().getDevApiService();
    private ApiService webService = RetrofitManager.getInstance().getWebService();

    ApiRequester() {
    }

    public static ApiRequester getInstance() {
        return instance;
    }

    /**
     * Same mapping as AdvertJsonCallback.onSuccess, but it starts from an AdvertBean that Retrofit
     * has already parsed. A nonzero code is passed to onFail. On success the callback gets that
     * code, which is then 0, and null data.
     */
    private Consumer<AdvertBean> advertObserver(final ApiCallback callback) {
        return new Consumer<AdvertBean>() {
            @Override
            public void accept(final AdvertBean response) {
                if (response != null) {
                    if (response.code != 0) {

                        callback.onFail(response.code);
                    } else {
                        long flag = SystemClock.currentThreadTimeMillis();
                        int i = 1;
                        List<Advert> adverts = new ArrayList<>();
                        for (AdvertBean.Content content : response.contents) {
                            Advert advert = new Advert();
                            advert.setAdvertId(i);
                            advert.setHeight(content.height);
                            advert.setWidth(content.width);
                            advert.setProductId(content.productId);
                            // Same position-to-type table as AdvertJsonCallback: positions 1–4,
                            // 5–24, 25, then the rest, so the 30th content gets type 4.
                            if (i <= 4) {
                                advert.setType(1);
                            } else if (i >= 5 && i <= 24) {
                                advert.setType(2);
                            } else if (i == 25) {
                                advert.setType(0);
                            } else {
                                advert.setType(4);
                            }
                            advert.setId(content.id);
                            advert.setUrl(content.url);
                            advert.setUserId(content.userId);
                            advert.setPicUrl(content.advertisementPic);
                            adverts.add(advert);
                            i++;
                        }
                        // The save is started but not observed, so onSuccess below fires whatever
                        // the save's outcome.
                        AdvertRepository.INSTANCE.saveAdverts(adverts).compose(RxTransformer.INSTANCE.asyncCompletable()).subscribe();
                        MilanLogger.info("完成时间花费 : " + (SystemClock.currentThreadTimeMillis() - flag));
                        callback.onSuccess(response.code, null);
                    }
                } else {
                    callback.onFail(response.code);
                }
            }
        };
    }

    /**
     * Exceptions thrown by the callback are caught here. Without this, RxJava would cancel and
     * send them to rawErrorObserver, adding an onFail(-1) after onSuccess.
     */
    private Consumer<ResponseBody> rawBodyObserver(final DownloadCallback callback) {
        return new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) {
                try {
                    callback.onSuccess(0, responseBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Reads the whole body as a string and parses it as a JSONObject. A top-level JSON array,
     * malformed text or a read error all become onFail(-1), and onSuccess always receives 0 as its
     * first argument.
     */
    private Consumer<ResponseBody> jsonBodyObserver(final JsonCallback callback) {
        return new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) {

                try {
                    JSONObject res = new JSONObject(responseBody.string());
                    callback.onSuccess(0, res);
                } catch (JSONException e) {
                    callback.onFail(-1);
                    e.printStackTrace();
                } catch (IOException e) {
                    callback.onFail(-1);
                    e.printStackTrace();
                }

            }
        };
    }

    /**
     * Passes the body through with code 0 and no try/catch. An exception from the callback
     * therefore reaches taggedErrorObserver and becomes onFail(ERROR_CODE).
     */
    private Consumer<ResponseBody> taggedBodyObserver(final ResponseBodyCallback callback, final String fileName) {
        return new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) {
                callback.onSuccess(0, responseBody);


            }
        };
    }

    /**
     * The error consumers differ only in the code they report: -1 for raw, JSON and ApiCallback
     * paths, and the callback type's ERROR_CODE for tagged downloads and updates. Each one prints
     * the stack trace first.
     */
    private Consumer<Throwable> rawErrorObserver(final DownloadCallback callback) {
        return new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);

            }
        };
    }

    private Consumer<Throwable> jsonErrorObserver(final JsonCallback callback) {
        return new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);

            }
        };
    }

    private Consumer<Throwable> taggedErrorObserver(final ResponseBodyCallback callback) {
        return new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(ResponseBodyCallback.ERROR_CODE);

            }
        };
    }

    /**
     * Shared by subscribeBase, subscribeThirdLogin and subscribeUpload. ApiCallback users
     * therefore see -1 for any transport failure, non-2xx HTTP reply or conversion error on those
     * paths.
     */
    private Consumer<Throwable> resultErrorObserver(final ApiCallback callback) {
        return new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);

            }
        };
    }

    private Consumer<Throwable> updateErrorObserver(final UpdateCallback callback) {
        return new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(UpdateCallback.ERROR_CODE);

            }
        };
    }

    /**
     * Treats MESSAGE_INFO.CODE 0 and 200 as success and passes every other server code to onFail
     * unchanged, so CODE 500 calls onFail(500). A null response becomes onFail(-1).
     */
    private Consumer<BaseBean> baseBeanObserver(final ApiCallback callback) {
        return new Consumer<BaseBean>() {

            @Override
            public void accept(BaseBean response) {

                if (response != null) {

                    // MESSAGE_INFO is read without a null check. A body missing that object throws
                    // here, and resultErrorObserver turns it into onFail(-1).
                    int code = response.MESSAGE_INFO.CODE;

                    switch (code) {
                        case 0:

                            // The catch keeps a UI exception from being routed by RxJava to
                            // resultErrorObserver, which would call onFail after onSuccess has
                            // already run.
                            try {
                                callback.onSuccess(code, response);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MilanLogger.info("UI逻辑有异常，这里不做处理，但UI需要处理");
                            }

                            break;
                        case 200:
                            try {
                                callback.onSuccess(code, response);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MilanLogger.info("UI逻辑有异常，这里不做处理，但UI需要处理");
                            }
                            break;

                        default:
                            callback.onFail(code);
                            break;
                    }
                } else {
                    callback.onFail(-1);

                }
            }
        };
    }

    /**
     * Any non-null UpdateEntity counts as success with code 0, and none of its fields are checked
     * here.
     */
    private Consumer<UpdateEntity> updateObserver(final UpdateCallback callback) {
        return new Consumer<UpdateEntity>() {

            @Override
            public void accept(UpdateEntity response) {

                if (response != null) {
                    try {
                        callback.onSuccess(0, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MilanLogger.info("UI逻辑有异常，这里不做处理，但UI需要处理");
                    }

                } else {
                    callback.onFail(UpdateCallback.ERROR_CODE);
                }
            }
        };
    }

    /**
     * Ignores the emitted value and reports code 0 with null data. Upload callers learn only that
     * the call finished without an error.
     */
    private Consumer<JSONObject> emptyObserver(final ApiCallback callback) {
        return new Consumer<JSONObject>() {

            @Override
            public void accept(JSONObject json) {

                callback.onSuccess(0, null);

            }
        };
    }

    /**
     * The error consumer here is inline and calls onFail(-1) before printing the trace. It also
     * receives anything thrown inside advertObserver, including callback exceptions, because that
     * observer has no try/catch.
     */
    private void subscribeAdvert(Observable observable,
                                 final ApiCallback callback) {

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(advertObserver(callback),
                        new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) {
                                callback.onFail(-1);
                                throwable.printStackTrace();

                            }
                        });
    }

    private void subscribeJson(Observable observable,
                               final JsonCallback callback) {

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonBodyObserver(callback), jsonErrorObserver(callback));
    }

    private void subscribeRaw(io.reactivex.Flowable flowable, final DownloadCallback callback) {
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rawBodyObserver(callback), rawErrorObserver(callback));
    }

    /**
     * Unlike the other helpers, it observes on the io scheduler, so the callback runs on a
     * background thread and must move to the main thread itself before touching views.
     * onBackpressureBuffer holds emissions while the consumer lags.
     */
    private void subscribeTagged(io.reactivex.Flowable flowable, final ResponseBodyCallback callback, String fileName) {
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onBackpressureBuffer()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(taggedBodyObserver(callback, fileName), taggedErrorObserver(callback));
    }

    /**
     * Used by most public methods; results and errors are delivered on the main thread.
     */
    private void subscribeBase(Observable observable,
                               final ApiCallback callback) {

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBeanObserver(callback), resultErrorObserver(callback));
    }

    /**
     * Same threading as subscribeBase, but results go through thirdLoginObserver instead of
     * baseBeanObserver.
     */
    private void subscribeThirdLogin(Observable observable,
                                     final ApiCallback callback) {

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(thirdLoginObserver(callback), resultErrorObserver(callback));
    }

    private void subscribeUpdate(Observable observable,
                                 final UpdateCallback callback) {

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateObserver(callback), updateErrorObserver(callback));
    }

    /**
     * Used by the two multipart uploads; emptyObserver discards whatever the response held.
     */
    private void subscribeUpload(Observable observable,
                                 final ApiCallback callback) {

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emptyObserver(callback), resultErrorObserver(callback));
    }


    /**
     * Only code 0 succeeds. The flat ThirdLoginNet fields are copied into the LoginNet.LoginInfo
     * shape, so userId 42 with isNew true yields ID "42" and UPLOAD_FLAG 1.
     */
    private Consumer<ThirdLoginNet> thirdLoginObserver(final ApiCallback callback) {
        return new Consumer<ThirdLoginNet>() {

            @Override
            public void accept(ThirdLoginNet response) {

                if (response != null) {

                    int code = response.code;

                    switch (code) {
                        case 0:

                            try {
                                LoginNet loginEntity = new LoginNet();
                                loginEntity.LOGIN_USER_RSP = new LoginNet.LoginInfo();
                                loginEntity.LOGIN_USER_RSP.ID = response.userId + "";
                                loginEntity.LOGIN_USER_RSP.UPLOAD_URL = response.UPLOAD_URL;
                                loginEntity.LOGIN_USER_RSP.UPLOAD_FLAG = response.isNew ? 1 : 0;
                                callback.onSuccess(code, loginEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MilanLogger.info("UI逻辑有异常，这里不做处理，但UI需要处理");
                            }

                            break;

                        default:
                            callback.onFail(code);
                            break;
                    }
                } else {
                    callback.onFail(-1);

                }
            }
        };
    }

    /**
     * Most methods below forward to one MainApi call with a fixed leading int plus the caller's
     * arguments, then route the result through subscribeBase. The comments below note only where
     * arguments are reordered, fixed or shared.
     */
    public void queryCoupon(int selected, String deList, ApiCallback callback) {
        subscribeBase(apiService.queryCoupon(13003, selected, deList), callback);
    }

    public void queryUserInfo(int userId, String deList, ApiCallback callback) {
        subscribeBase(apiService.queryUserInfo(2001, userId, deList), callback);
    }

    public void searchByKeyword(String keyword, int page, int size, ApiCallback callback) {
        subscribeBase(apiService.searchByKeyword(12002, keyword, page, size), callback);
    }

    public void queryOrderDetail(int entry, String deList, ApiCallback callback) {
        subscribeBase(apiService.queryOrderDetail(19001, entry, deList), callback);
    }

    public void queryBanner(int pager, ApiCallback callback) {
        subscribeBase(apiService.queryBanner(16001, pager), callback);
    }

    public void queryCategory(int fid, ApiCallback callback) {
        subscribeBase(apiService.queryCategory(9001, fid), callback);
    }

    public void searchProduct(String keyword, int page, int size, ApiCallback callback) {
        subscribeBase(apiService.searchProduct(1030, keyword, page, size), callback);
    }

    public void loginByPassword(String userName, String passwd, ApiCallback callback) {
        subscribeBase(apiService.login(userName, passwd), callback);
    }

    public void registerAccount(String userName, String passwd, ApiCallback callback) {
        // Besides the leading int, fixed 1 values are sent before and after the credentials.
        subscribeBase(apiService.register(17003, 1, userName, passwd, 1), callback);
    }

    public void queryFavorite(String keyword, int userId, ApiCallback callback) {
        subscribeBase(apiService.queryFavorite(12008, keyword, userId), callback);
    }

    public void updateAddress(int id, String address, String phone, ApiCallback callback) {
        subscribeBase(apiService.updateAddress(9004, id, address, phone), callback);
    }

    public void queryPageList(int limit, int userId, ApiCallback callback) {
        subscribeBase(apiService.queryPageList(12004, limit, userId), callback);

    }

    public void queryTopic(String keyword, ApiCallback callback) {
        subscribeBase(apiService.queryTopic(1019, keyword), callback);
    }

    /**
     * Sends the same leading int and service shape as queryCollection, with limit added at the
     * end.
     */
    public void queryRecommend(int fromId, int toId, int queryTime, int fullCut, int limit, ApiCallback callback) {
        subscribeBase(apiService.queryRecommend(12005, fromId, toId, queryTime, fullCut, limit), callback);
    }

    public void queryCollection(int fromId, int toId, int queryTime, int fullCut, ApiCallback callback) {
        subscribeBase(apiService.queryCollection(12005, fromId, toId, queryTime, fullCut), callback);
    }

    public void uploadFeedback(String suggest, String userId, String messageId, String timestamp, ApiCallback callback) {
        subscribeBase(apiService.uploadFeedback(suggest, userId, messageId, timestamp), callback);
    }

    public void createOrder(String cartId, String user, String userId, int selectedId, ApiCallback callback) {
        subscribeBase(apiService.createOrder(14002, cartId, user, userId, selectedId), callback);

    }

    public void queryBatch(List<Integer> cartItems, String deList, int fullCut, ApiCallback callback) {
        subscribeBase(apiService.queryBatch(11001, cartItems, deList,
                fullCut), callback);
    }

    public void publishTopic(List<Integer> users, String category, String content, int anonymity, String device, String orientation, String modelId,
                             int userId, ApiCallback callback) {
        // Arguments are reordered for the service: anonymity goes before content, and a fixed 1
        // follows userId.
        subscribeBase(apiService.publishTopic(12001, users, category, anonymity, content, device, orientation, modelId, userId, 1), callback);

    }

    /**
     * The only method routed through subscribeAdvert. On success the adverts are written to
     * AdvertRepository and the callback receives null data.
     */
    public void loadHomeData(ApiCallback callback) {


        subscribeAdvert(apiService.loadHomeData(),
                callback);
    }

    public void queryNotice(int userId, ApiCallback callback) {
        subscribeBase(apiService.queryNotice(20006, userId), callback);
    }

    public void checkUpdate(String fileName, UpdateCallback callback) {
        // Uses the XML-only update service, fetched from RetrofitManager on each call rather than
        // held in a field.
        subscribeUpdate(RetrofitManager.getInstance().getPingService().checkUpdate(fileName), callback);
    }

    public void loadConfigJson(String fileName, JsonCallback callback) {
        subscribeJson(apiService.getConfigJson(fileName), callback);
    }

    public void downloadRaw(String url, DownloadCallback callback) {
        // Delivered on the main thread. downloadFile makes the same download call but delivers on
        // an io thread.
        subscribeRaw(RetrofitManager.getInstance().getPingClient().download(url), callback);
    }

    /**
     * Same JSON handling as loadConfigJson, but sent through the download client, which
     * RetrofitManager builds without a response cache.
     */
    public void loadPingJson(String fileName, JsonCallback callback) {
        subscribeJson(RetrofitManager.getInstance().getPingClient().getJson(fileName), callback);
    }

    public void queryPriceRange(int userId, int selectedId, ApiCallback callback) {
        subscribeBase(apiService.queryPriceRange(14005, userId, selectedId), callback);

    }

    public void queryAddressList(String fullcount, int selectedId, ApiCallback callback) {
        subscribeBase(apiService.queryAddressList(14004, fullcount, selectedId), callback);
    }

    public void queryListByIds(List<Integer> items, int fullCount, ApiCallback callback) {
        // Reuses queryBatch's service call with a different leading int and an empty deList.
        subscribeBase(apiService.queryBatch(11003, items, "", fullCount), callback);
    }

    public void searchKeyword(String conditon, int from, int to, ApiCallback callback) {
        subscribeBase(apiService.searchKeyword(1010, conditon, from, to), callback);
    }

    public void queryRelated(int userId, int msgId, ApiCallback callback) {
        subscribeBase(apiService.queryRelated(12003, userId, msgId), callback);
    }

    public void queryByCode(String verifyCode, ApiCallback callback) {
        subscribeBase(apiService.queryByCode(17001, 1, verifyCode), callback);
    }

    public void queryRank(int fullCut, int userId, int fromCut, ApiCallback callback) {
        subscribeBase(apiService.queryRank(1010, 1, fullCut, userId, fromCut), callback);
    }

    public void queryFilterList(int to, int userId, int countryFlag, String modelId, int type, ApiCallback callback) {
        // No leading int is added here; all five arguments go to the service as given.
        subscribeBase(apiService.queryFilterList(to, userId, countryFlag, modelId, type), callback);
    }


    public void downloadFile(String url, String fileName, ResponseBodyCallback callback) {
        subscribeTagged(RetrofitManager.getInstance().getPingClient().download(url), callback, fileName);
    }

    public void submitOrder(int type, int userId, int couponId, String uuid, String address, String userName, String orderCount,
                            String cartNo, int shopId, ApiCallback callback) {
        // Concatenating with "" turns a null userName into the text "null". The service order also
        // differs from this method's: address and orderCount come before cartNo, and uuid comes
        // after userName.
        subscribeBase(apiService.submitOrder(type, userId, couponId, address, orderCount, cartNo, "" + userName, uuid
                , shopId), callback);

    }

    public void registerPhone(String phone, String verifyCode, String userId, String sourceUid, int type, ApiCallback callback) {
        subscribeBase(apiService.registerPhone(14003, phone, verifyCode, userId, sourceUid, type), callback);

    }

    public void queryPagedList(int userId, int selected, String deList, int pager, ApiCallback callback) {
        subscribeBase(apiService.queryPagedList(userId, selected, deList, pager), callback);
    }

    public void queryMessage(int limit, int userId, ApiCallback callback) {
        subscribeBase(apiService.queryMessage(9002, limit, userId), callback);
    }

    public void queryGroupList(int myId, List<Integer> users, int maxCount, String keyword, int pager, ApiCallback callback) {
        subscribeBase(apiService.queryGroupList(myId, users, maxCount, keyword, pager), callback);
    }


    public void queryTagList(int userId, int mode, ApiCallback callback) {
        // Goes through MainApi.queryMessage, the same call queryMessage uses, with a different
        // leading int; userId and mode fill that call's second and third positions.
        subscribeBase(apiService.queryMessage(9003, userId, mode), callback);
    }

    public void queryUserLevel(int userId, ApiCallback callback) {
        subscribeBase(apiService.queryUserLevel(16002, userId), callback);
    }

    public void queryStatistics(int limit, int userId, ApiCallback callback) {
        // Sends the same leading int as queryTagList, but through queryStatistics.
        subscribeBase(apiService.queryStatistics(9003, limit, userId), callback);
    }

    public void searchFilter(int entry, int at, int account, int operate, String keyword, String byPrice, String byTime, ApiCallback callback) {
        // The service takes keyword, then a fixed empty string, then byTime before byPrice, and
        // operate, at, account last. This order differs from this method's parameters.
        subscribeBase(apiService.searchFilter(20001, entry, keyword, "", byTime, byPrice, operate, at, account), callback);
    }

    public void queryCart(int fullCut, ApiCallback callback) {
        subscribeBase(apiService.queryCart(14001, fullCut), callback);
    }

    public void submitRating(int shopId, String msgId, ApiCallback callback) {
        // The rating sent is always 5; this method gives callers no way to change it.
        subscribeBase(apiService.submitRating(12006, shopId, 5, msgId), callback);
    }

    public void queryCategoryTree(int pageSize, int pageIndex, ApiCallback callback) {
        subscribeBase(apiService.queryCategoryTree(20003, pageSize, pageIndex), callback);
    }

    public void queryTokenBind(int channel, String loginName, String name, ApiCallback callBack) {
        // Routed through thirdLoginObserver, so success yields a LoginNet built from the
        // ThirdLoginNet fields. A fixed 1 is appended to the arguments.
        subscribeThirdLogin(apiService.bindToken(channel, loginName, name, 1), callBack);
    }

    public void submitReport(int userId, String descr, String phone, String imageOne, String imageTwo, String imageThree, ApiCallback callback) {
        subscribeBase(apiService.submitReport(20005, userId, descr, phone, imageOne, imageTwo, imageThree), callback);
    }

    public void queryShopInfo(int userId, ApiCallback callback) {
        subscribeBase(apiService.queryShopInfo(20004, userId), callback);
    }

    public void uploadAvatar(int userId, File file, final ApiCallback callback) {

        // A File-backed RequestBody reads the file only when the request is written on the io
        // thread. A missing or unreadable file therefore surfaces as onFail(-1), not as an
        // exception from this method.
        RequestBody fileRQ = RequestBody.create(MediaType.parse("image/*"), file);

        // The multipart field is named "file.file" and carries the file's own name as its
        // filename; uploadPhoto builds the same part.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file.file", file.getName(), fileRQ);

        subscribeUpload(apiService.uploadAvatar(userId, part), callback);


    }

    public void queryHomeBanner(final ApiCallback callback) {

        subscribeBase(apiService.queryHomeBanner(20002), callback);

    }

    public void uploadPhoto(int btnType, File file, final ApiCallback callback) {

        RequestBody fileRQ = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file.file", file.getName(), fileRQ);

        subscribeUpload(apiService.uploadPhoto(btnType, part), callback);


    }


    public void queryWallet(int type, ApiCallback callback) {
        subscribeBase(apiService.queryWallet(11002, type), callback);
    }

    public void changePassword(String verifyCode, String userName, int userId, final ApiCallback callback) {

        subscribeBase(apiService.changePassword(17002, verifyCode, userName, userId), callback);
    }

    public void queryProfile(int userId, ApiCallback callback) {
        // A fixed string argument is sent between the leading int and userId.
        subscribeBase(apiService.queryProfile(13001, "abc", userId), callback);
    }


}
