/*
 * Turns a JSON advert response into Advert rows and stores them, giving the ApiCallback only
 * success or failure. onSuccess parses the JSON text into an AdvertBean with Gson and fails on a
 * null response or a nonzero code. Otherwise it numbers each content from 1, sets a type from its
 * position, starts a save through AdvertRepository and calls onSuccess with null data.
 */
package com.myapp.weimilan.api;

import android.os.SystemClock;

import com.myapp.weimilan.bean.netbean.AdvertBean;
import com.myapp.weimilan.db.AdvertRepository;
import com.myapp.weimilan.db.entity.Advert;
import com.myapp.weimilan.utils.MilanLogger;
import com.myapp.weimilan.utils.RxTransformer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class AdvertJsonCallback implements JsonCallback{


    final ApiRequester requester;
    final ApiCallback callback;

    AdvertJsonCallback(ApiRequester requester, ApiCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int type, JSONObject response) {
        AdvertBean data = response == null ? null : new Gson().fromJson(response.toString(),
                new TypeToken<AdvertBean>() {
                }.getType());

        if (response != null) {
            if (data.code != 0) {

                callback.onFail(type);
            } else {
                // currentThreadTimeMillis counts this thread's CPU time, so the logged figure is
                // not wall-clock time.
                long flag = SystemClock.currentThreadTimeMillis();
                int i = 1;
                List<Advert> adverts = new ArrayList<>();
                for (AdvertBean.Content content : data.contents) {
                    Advert advert = new Advert();
                    // advertId is the 1-based position in contents; the server's own id goes to
                    // setId below.
                    advert.setAdvertId(i);
                    advert.setHeight(content.height);
                    advert.setWidth(content.width);
                    advert.setProductId(content.productId);
                    // Position picks the type: 1–4 give type 1, 5–24 type 2, the 25th type 0 and
                    // any later one type 4, so the sixth content gets advertId 6 and type 2.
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
                // Started with a bare subscribe() and no completion or error handler, so the
                // result passed to the callback does not depend on the save.
                AdvertRepository.INSTANCE.saveAdverts(adverts).compose(RxTransformer.INSTANCE.asyncCompletable()).subscribe();
                MilanLogger.info("完成时间花费 : " + (SystemClock.currentThreadTimeMillis() - flag));
                callback.onSuccess(type, null);
            }
        } else {
            callback.onFail(type);
        }
    }

    @Override
    public void onFail(int type) {

    }
}
