/*
 * Brings banner adverts, shop categories and home menu tabs from the network into local
 * repositories at startup. Two preference timestamps record when adverts and tabs were last saved,
 * and a network call is skipped while a stored list is non-empty and younger than five minutes.
 * loadAll starts three chains that do not wait on each other: stored adverts go to loadBanners,
 * shop types are fetched at once, and stored tabs go to loadIndexTabs. The callbacks and
 * subscribers map each response into entities, clear old rows and save the new ones. Failed shop
 * type loads fall back to built-in defaults when nothing is stored.
 */
package com.myapp.weimilan.constants

import android.text.TextUtils
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.api.ApiRequester
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ResponseBodyCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.db.AdvertRepository
import com.myapp.weimilan.db.IndexTabRepository
import com.myapp.weimilan.db.ShopTypeRepository
import com.myapp.weimilan.db.entity.Advert
import com.myapp.weimilan.db.entity.IndexTab
import com.myapp.weimilan.db.entity.ShopType
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.RxTransformer
import okhttp3.ResponseBody

object ConfigInit {
    private val TAG: String = "ConfigInit"
    /**
     * Preference key for the time in millis of the last banner response with data; loadBanners
     * reads it and AdvertCallback.onSuccess writes it.
     */
    private const val BANNER_TIME_KEY: String = ".2"
    /**
     * Preference key for the time of the last accepted menu response; loadIndexTabs both reads and
     * writes it.
     */
    private const val INDEX_TIME_KEY: String = ".3"
    /**
     * 5 × 60 × 1000 = 300000 ms, the age below which a stored non-empty list is used instead of
     * the network.
     */
    private const val CACHE_EXPIRE_MS = 5 * 60 * 1000L


    /**
     * Handles the shop type response: a non-empty list replaces the stored types, and anything
     * else keeps the store, seeding defaults only if it is empty.
     */
    class ShopTypeCallback:BeanCallback{
        override fun onFail(code: Int) {
            MilanLogger.trace("${TAG}_shop", "shop_type okhttp : fail")
            // After a network failure the stored types stay; only an empty store or a read error
            // writes the default set.
            ShopTypeRepository.getShopTypes()
                .compose(RxTransformer.asyncSingle())
                .subscribe({ shopTypes ->
                    if (shopTypes.isNullOrEmpty()) {
                        ConfigInit.addDefaultShopType()
                    }
                }, {
                    ConfigInit.addDefaultShopType()
                })
        }

        override fun onSuccess(code: Int, t: BaseBean) {
            MilanLogger.trace("${TAG}_shop", "shop_type okhttp : success")
            val typeListBeans = t.data?.typelist
            // A missing or empty typelist is handled like onFail, so the stored types are kept.
            if ((t.data != null && t.data.typelist != null && t.data.typelist!!.isNotEmpty())) {
                ShopTypeRepository.clearShopTypes()
                val shopTypes = arrayListOf<ShopType>()
                typeListBeans?.forEach { typeList->
                    val shopType = ShopType()
                    // Maps server fields onto the entity: id to sort, type to name, param to
                    // description, height to status and width to level.
                    shopType.sort = typeList.id
                    shopType.name = typeList.type
                    shopType.description = typeList.param
                    shopType.icon = typeList.img
                    shopType.status = typeList.height
                    shopType.level = typeList.width
                    shopType.icon = typeList.img
                    shopTypes.add(shopType)
                }
                ShopTypeRepository.upsertShopTypes(shopTypes)
                    ?.compose(RxTransformer.asyncCompletable())
                    ?.subscribe()
            } else {
                ShopTypeRepository.getShopTypes()
                    .compose(RxTransformer.asyncSingle())
                    .subscribe({ shopTypes ->
                        if (shopTypes.isNullOrEmpty()) {
                            ConfigInit.addDefaultShopType()
                        }
                    }, {
                        ConfigInit.addDefaultShopType()
                    })
            }
        }

    }

    /**
     * Maps a banner response into Advert rows and persists them; the optional callback gets
     * (false, null) on a network failure and (true, list) after a response with data.
     */
    class AdvertCallback(private val callback:((Boolean,MutableList<Advert>?)->Unit)?):BeanCallback{

        private fun saveAdverts(dbList:ArrayList<Advert>)
        {
            AdvertRepository.saveAdverts(dbList)?.compose(RxTransformer.asyncCompletable())
                ?.subscribe()
        }
        private fun saveAdvertsFailed(dbList:ArrayList<Advert>,throwable: Throwable){
            AdvertRepository.saveAdverts(dbList)?.compose(RxTransformer.asyncCompletable())
                ?.subscribe()
        }

        override fun onFail(code: Int) {
            callback?.invoke(false,null)
        }


        override fun onSuccess(code: Int, t: BaseBean) {
            // An empty or missing bannerlist returns before the callback, the store or the
            // timestamp are touched, so the next loadBanners still sees old data or an old time
            // and fetches again.
            if ((t.data == null || t.data.bannerlist == null || t.data.bannerlist.isEmpty())) {
                return
            }

            val dbList = arrayListOf<Advert>()
            t.data.bannerlist.forEach { bannerBean ->
                val advert = Advert()
                // The branch is chosen by banner position; positions 5, 6, 8 and any other value
                // take the generic else mapping.
                when (bannerBean.positionId) {
                    1 -> {
                        advert.advertId = bannerBean.adId
                        advert.url = if (bannerBean.param == null) "" else bannerBean.param!!.url
                        advert.productId = if (bannerBean.param != null) bannerBean.param!!.id else ""
                        // An empty width or height becomes 0; any other text goes through toInt,
                        // which throws NumberFormatException on non-numeric input.
                        advert.width = if (TextUtils.isEmpty(bannerBean.width))0 else bannerBean.width.toInt()
                        advert.height = if (TextUtils.isEmpty(bannerBean.height))0 else bannerBean.height.toInt()
                        advert.picUrl = bannerBean.img
                        advert.type = bannerBean.positionId

                        dbList.add(advert)
                    }
                    3 -> {
                        MilanLogger.error("type = 3, net = $bannerBean")
                        // Position 3 entries without a param id are skipped. The rest take
                        // advertId from param.id parsed as Int, productId from param.shop, and
                        // keep the video URL.
                        if (bannerBean.param == null || TextUtils.isEmpty(bannerBean.param!!.id)) {
                            return@forEach
                        }
                        advert.advertId = bannerBean.param!!.id.toInt()
                        advert.productId = bannerBean.param!!.shop
                        advert.url = if (bannerBean.param != null) bannerBean.param!!.url else ""
                        advert.width = if (TextUtils.isEmpty(bannerBean.width))0 else bannerBean.width.toInt()
                        advert.height = if (TextUtils.isEmpty(bannerBean.height))0 else bannerBean.height.toInt()
                        advert.picUrl = bannerBean.img
                        advert.type = bannerBean.positionId
                        advert.videoUrl = bannerBean.playUrl

                        MilanLogger.error("type = 3, advert = $advert")
                        dbList.add(advert)

                    }
                    4 -> {
                        val title = bannerBean.title
                        // A position 4 entry is kept only when its title contains the literal text
                        // shown; every other position 4 entry is dropped.
                        if (title.contains("安卓")) {
                            advert.advertId = bannerBean.adId
                            advert.url = if (bannerBean.param == null) "" else bannerBean.param!!.url
                            advert.productId = if (bannerBean.param != null) bannerBean.param!!.id else ""
                            advert.width = if (TextUtils.isEmpty(bannerBean.width))0 else bannerBean.width.toInt()
                            advert.height = if (TextUtils.isEmpty(bannerBean.height))0 else bannerBean.height.toInt()
                            advert.picUrl = bannerBean.img
                            advert.type = bannerBean.positionId

                            dbList.add(advert)
                        }

                    }
                    7 -> {
                        // The id is remapped: adId 31 gives 27 and any other adId gives 29. The
                        // row is stored with type 5 instead of 7.
                        advert.advertId = if (bannerBean.adId == 31) 27 else 29
                        advert.url = if (bannerBean.param == null) "" else bannerBean.param!!.url
                        advert.productId = if (bannerBean.param != null) bannerBean.param!!.id else ""
                        advert.width = if (TextUtils.isEmpty(bannerBean.width))0 else bannerBean.width.toInt()
                        advert.height = if (TextUtils.isEmpty(bannerBean.height))0 else bannerBean.height.toInt()
                        advert.picUrl = bannerBean.img
                        advert.type = 5

                        dbList.add(advert)

                        // The image is downloaded to a file named from the remapped id, for
                        // example "27.png"; a failed download is ignored and the row is still
                        // saved.
                        ApiRequester.getInstance().downloadFile(bannerBean.img, "${advert.advertId}.png", object : ResponseBodyCallback {
                            override fun onFail(code: Int) {

                            }

                            override fun onSuccess(code: Int, t: ResponseBody) {
                                DensityUtils.saveToFile(t, "${advert.advertId}.png")
                                MilanLogger.error("welcome star finish advert :" + System.currentTimeMillis())
                            }

                        })
                    }
                    else -> {
                        advert.advertId = bannerBean.adId
                        advert.url = if (bannerBean.param == null) "" else bannerBean.param!!.url
                        advert.productId = if (bannerBean.param != null) bannerBean.param!!.id else ""
                        advert.width = if (TextUtils.isEmpty(bannerBean.width))0 else bannerBean.width.toInt()
                        advert.height = if (TextUtils.isEmpty(bannerBean.height))0 else bannerBean.height.toInt()
                        advert.picUrl = bannerBean.img
                        advert.type = bannerBean.positionId

                        dbList.add(advert)

                    }
                }
            }
            // The caller gets the new list before the database writes finish, so it does not
            // depend on the save.
            callback?.invoke(true,dbList)
            // The save runs after the clear whether the clear completes or errors, so new rows are
            // written either way.
            AdvertRepository.clearAdverts()
                .compose(RxTransformer.asyncCompletable())
                .subscribe({
                    saveAdverts(dbList)
                },{
                    saveAdvertsFailed(dbList,it)
                })

            // The timestamp is written right away, without waiting for the save, so a failed save
            // still counts as fresh for five minutes.
            AppHelper.getInstance().putLongPref(BANNER_TIME_KEY, System.currentTimeMillis())
        }

    }

    /**
     * When fetchNet is false, loadBanners gets null, so its cache check fails and the network is
     * always used. When it is true, the stored adverts are read first and a read error also leads
     * to the network.
     */
    fun loadAdverts(fetchNet: Boolean,callback: ((Boolean,MutableList<Advert>?)->Unit)?=null) {
        if (!fetchNet) {
            loadBanners(null,callback)
        } else {
            AdvertRepository.observeAdverts()
                .compose(RxTransformer.asyncSingle())
                .subscribe({adverts->
                    loadBanners(adverts?.toMutableList(),callback)
                },{
                    loadBanners(null,callback)
                })

        }
    }

    /**
     * Starts three chains that do not depend on each other, so adverts, shop types and tabs can
     * finish in any order.
     */
    fun loadAll(){
        AdvertRepository.observeAdverts()
            .compose(RxTransformer.asyncSingle())
            .subscribe({adverts->
                onAdvertsLoaded(adverts)
            },{
                onAdvertsFailed(it)
            })
        ConfigInit.loadShopTypes()
        IndexTabRepository.fetchIndexTabs()
            .compose(RxTransformer.asyncSingle())
            .subscribe({indexTabs->
                onTabsLoaded(indexTabs.toMutableList())
            },{
                onTabsFailed(it)
            })
    }

    private fun loadBanners(adverts:MutableList<Advert>?,callback: ((Boolean, MutableList<Advert>?) -> Unit)?=null) {
        val lastTime = AppHelper.getInstance().getLongPref(ConfigInit.BANNER_TIME_KEY, 0L)
        // Example: with the last save 3 minutes ago (180000 < 300000) and a non-empty list, the
        // cached list goes to the callback. At 6 minutes, or with a null or empty list, the
        // network is used. With no stored time the default 0 makes the age huge, so the first run
        // always fetches.
        if ((System.currentTimeMillis() - lastTime < CACHE_EXPIRE_MS && adverts?.isNotEmpty() == true)){
            callback?.invoke(true,adverts)
            return
        }
        MilanLogger.trace(TAG, "getBanner")
        // Only these banner positions are requested; every response entry is mapped by its own
        // positionId in AdvertCallback.
        ShopApi.fetchBanners(intArrayOf(1, 3, 4, 5, 6, 7,8), AdvertCallback(callback))
    }

    private fun loadIndexTabs(indexTabs:List<IndexTab>?){
        val lastTime = AppHelper.getInstance().getLongPref(ConfigInit.INDEX_TIME_KEY, 0L)
        if ((System.currentTimeMillis() - lastTime < CACHE_EXPIRE_MS && indexTabs?.isNotEmpty() == true)){
            return
        }
        MilanLogger.trace(TAG, "getIndexImage")
        ShopApi.fetchAppMenus()
            ?.compose(RxTransformer.asyncObservable())
            ?.subscribe({ t ->
                MilanLogger.trace(TAG, "getIndexImage success ")
                // A response is accepted only with exactly five menus; any other count saves
                // nothing and leaves the timestamp old, so the next call fetches again.
                if (t != null && t.data != null && t.data.appMenus != null && t.data.appMenus.size == 5) {
                    MilanLogger.trace(TAG, "getIndexImage success is == 5 ")
                    val indexTabs12 = arrayListOf<IndexTab>()
                    t.data.appMenus.forEach { appMenu ->
                        val indexTab12 = IndexTab()
                        indexTab12.name = appMenu.menuId
                        indexTab12.title = appMenu.menuName
                        // menuId goes to name, menuName to title, menuPic21 to path and menuPic20
                        // to url.
                        indexTab12.path = appMenu.menuPic21
                        indexTab12.url = appMenu.menuPic20
                        indexTabs12.add(indexTab12)
                    }

                    // The new tabs are saved after the clear whether the clear completes or
                    // errors.
                    IndexTabRepository.clearIndexTabs()
                        .compose(RxTransformer.asyncCompletable())
                        .subscribe({
                            ConfigInit.saveTabList2(indexTabs12)
                        },{
                            ConfigInit.saveTabList2(indexTabs12)
                        })

                    // The time is stored only for an accepted five-menu response, and it is
                    // written before the save completes.
                    AppHelper.getInstance().putLongPref(ConfigInit.INDEX_TIME_KEY, System.currentTimeMillis())
                }
            }, { throwable ->

            })

    }

    private fun loadShopTypes() {
        ShopApi.fetchShopTypes(ShopTypeCallback())
    }

    private fun saveTabList2(indexTabs: ArrayList<IndexTab>){
            val saveOrUpdateSingle = IndexTabRepository.saveIndexTabs(indexTabs)
            saveOrUpdateSingle?.compose(RxTransformer.asyncCompletable())?.subscribe({
                MilanLogger.trace(TAG, "getIndexImage success and save success ")
            }) {
                MilanLogger.trace(TAG, "getIndexImage success and save fail ")
            }
    }

    /**
     * Writes eleven built-in shop types that carry only sort codes (5 to 81) and names, leaving
     * every other field at its default.
     */
    private fun addDefaultShopType() {
        val shopTypes = arrayListOf<ShopType>()
        val clothShop = ShopType()
        clothShop.sort = 5
        clothShop.name = "女装"
        shopTypes.add(clothShop)

        val shopType16 = ShopType()
        shopType16.sort = 16
        shopType16.name = "包包"
        shopTypes.add(shopType16)

        val shopType25 = ShopType()
        shopType25.sort = 25
        shopType25.name = "男装"
        shopTypes.add(shopType25)

        val shopType37 = ShopType()
        shopType37.sort = 37
        shopType37.name = "鞋子"
        shopTypes.add(shopType37)

        val shopType47 = ShopType()
        shopType47.sort = 47
        shopType47.name = "钱夹"
        shopTypes.add(shopType47)

        val shopType51 = ShopType()
        shopType51.sort = 51
        shopType51.name = "眼镜"
        shopTypes.add(shopType51)

        val shopType56 = ShopType()
        shopType56.sort = 56
        shopType56.name = "手表"
        shopTypes.add(shopType56)

        val shopType59 = ShopType()
        shopType59.sort = 59
        shopType59.name = "皮带"
        shopTypes.add(shopType59)

        val shopType61 = ShopType()
        shopType61.sort = 61
        shopType61.name = "饰品"
        shopTypes.add(shopType61)

        val shopType71 = ShopType()
        shopType71.sort = 71
        shopType71.name = "丝巾"
        shopTypes.add(shopType71)

        val shopType81 = ShopType()
        shopType81.sort = 81
        shopType81.name = "精品"
        shopTypes.add(shopType81)

        ShopTypeRepository.upsertShopTypes(shopTypes as List<ShopType>)
            ?.compose(RxTransformer.asyncCompletable())
            ?.subscribe()
    }
    private fun onEmptyHook(){

    }

    /**
     * The stored advert list goes to loadBanners with no callback, so the five-minute cache check
     * decides whether to fetch.
     */
    private fun onAdvertsLoaded(adverts: List<Advert>?){
        ConfigInit.loadBanners(adverts?.toMutableList(),null)
    }
    /**
     * A read error passes null, which fails the cache check and forces a network fetch.
     */
    private fun onAdvertsFailed(throwable: Throwable){
        ConfigInit.loadBanners(null,null)
    }
    private fun onTabsLoaded(indexTabs: MutableList<IndexTab>?) =
        ConfigInit.loadIndexTabs(indexTabs)

    /**
     * A tab read error passes null, so loadIndexTabs always fetches from the network.
     */
    private fun onTabsFailed(throwable: Throwable){
        ConfigInit.loadIndexTabs(null)
    }

}
