/*
 * JUnit tests of ShopApi against the local server, one for each answer the callbacks must handle:
 * success with data, a failure code, and an unreachable server. Each test hands in an Answer and
 * waits until one of its callbacks has set a code. The last test checks that home adverts reach
 * the advert store, both after loadHomeData and when AdvertJsonCallback is fed JSON directly.
 */
package com.myapp.weimilan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.AdvertRepository;
import com.myapp.weimilan.db.entity.Advert;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ShopApi against the stand-in server: each kind of answer its callers handle. */
@RunWith(RobolectricTestRunner.class)
public class ShopApiTest {

    /**
     * code stays null until a callback runs, which is what await polls for; bean is set only by
     * onSuccess, so it stays null after a failure.
     */
    private static final class Answer implements BeanCallback {
        Integer code;
        BaseBean bean;

        @Override
        public void onFail(int statusCode) {
            code = statusCode;
        }

        @Override
        public void onSuccess(int statusCode, BaseBean bean) {
            code = statusCode;
            this.bean = bean;
        }
    }

    @Before
    public void server() throws Exception {
        AppStart.startServer();
    }

    private static Answer await(Answer answer) throws InterruptedException {
        AppStart.waitFor("the server's answer", () -> answer.code != null);
        return answer;
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void successCarriesTheServersData() throws Exception {
        Answer answer = new Answer();
        ShopApi.INSTANCE.fetchShopTypes(answer);
        await(answer);
        // A code of 0 is the success case.
        assertEquals(0, (int) answer.code);
        assertEquals(4, answer.bean.getData().typelist.size());
        assertEquals("女装", answer.bean.getData().typelist.get(0).getType());
    }

    @Test
    public void aFailureCodeGoesToOnFail() throws Exception {
        Answer answer = new Answer();
        // Shop id 99999 does not exist on the server, so it answers 404 and the call lands in
        // onFail.
        ShopApi.INSTANCE.fetchShopDetail(99999, 1, answer);
        await(answer);
        assertEquals(404, (int) answer.code);
        assertNull(answer.bean);
    }

    @Test
    public void aNetworkErrorGoesToOnFailWithTheErrorCode() throws Exception {
        Answer answer = new Answer();
        // The wait runs inside the block so the answer arrives while the server is down; the
        // checked InterruptedException is wrapped because the lambda cannot throw it.
        AppStart.whileServerDown(() -> {
            ShopApi.INSTANCE.fetchShopTypes(answer);
            try {
                await(answer);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(BeanCallback.ERROR_CODE, (int) answer.code);
    }

    private static String storedProduct(int advertId) {
        // Reads on the io scheduler and blocks for the result; an error, such as a missing row,
        // becomes an empty Advert, so the comparison fails and the wait keeps polling.
        Advert advert = AdvertRepository.INSTANCE.findAdvert(advertId).subscribeOn(Schedulers.io())
                .onErrorReturnItem(new Advert()).blockingGet();
        return advert.getProductId();
    }

    @Test
    public void homeAdvertsAreStored() throws Exception {
        LoginState.INSTANCE.setAgreed(true);
        ApiCallback none = new ApiCallback() {
            @Override
            public void onFail(int requestCode) {
            }

            @Override
            public void onSuccess(int requestCode, com.myapp.weimilan.bean.netbean.BaseBean base) {
            }
        };
        ApiRequester.getInstance().loadHomeData(none);
        // Once loadHomeData finishes, advert 1 is expected to carry product "101".
        AppStart.waitFor("the home adverts stored", () -> "101".equals(storedProduct(1)));
        // The JSON names advert id 7, yet the wait checks row 1, so the parsed advert is expected
        // to replace what row 1 holds.
        new AdvertJsonCallback(ApiRequester.getInstance(), none)
                .onSuccess(0, new JSONObject("{\"code\":0,\"contents\":[{\"id\":7,\"productId\":\"7\"}]}"));
        AppStart.waitFor("the parsed advert stored", () -> "7".equals(storedProduct(1)));
    }
}
