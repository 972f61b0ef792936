/*
 * Reports a completed share of one goods item back to the shop API. onResult maps five platforms
 * to codes 1 through 5 and, for those only, requests a share-count update with the product id,
 * code and stored user id. Any other platform leaves the code at 0 and sends nothing.
 */
package com.myapp.weimilan.fragment

import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.widget.ShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareResultListener (private val goods: Goods, private val fragment: GoodsVideoFragment ) : ShareListener {
    override fun onResult(sharePlatform: SHARE_MEDIA?) {
        super.onResult(sharePlatform)
        MilanLogger.error("detail share onResult :$sharePlatform")
        val userId = AppHelper.instance.getIntPref("userId", 0)
        var platform = 0
        // Example: WEIXIN maps to 1 and QZONE to 5.
        when (sharePlatform) {
            SHARE_MEDIA.WEIXIN -> {
                platform = 1
            }
            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                // 分享到朋友圈，回调
                platform = 2
            }
            SHARE_MEDIA.SINA -> {
                // 新浪微博，回调
                platform = 3
            }
            SHARE_MEDIA.QQ -> {
                // QQ好友，回调
                platform = 4
            }
            SHARE_MEDIA.QZONE -> {
                // QQ空间，回调
                platform = 5
            }
            else -> {
            }
        }
        // A code of 0 means the platform was not one of the five mapped cases.
        if (platform != 0) {
            ApiExecutor.execute(
                ShopApi.fetchShareCount(
                    goods.productId,
                    platform,
                    userId, 1
                ),
                fragment
            )
        }
    }

}
