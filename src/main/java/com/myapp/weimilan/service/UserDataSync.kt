/*
 * Refreshes the member's locally stored data and then tells the app about it through the update
 * broadcast. For the score, profile and login types, onHandleIntent fetches the member from
 * ShopApi and saves either a UserScore or a UserInfo2 row; once that save completes, it broadcasts
 * with saved set to true. Every other type is rebroadcast at once with saved false. MainActivity's
 * receiver starts this service on unsaved broadcasts, and it ignores the saved flag's broadcast
 * for restarting, so each fetch ends after one round.
 */
package com.myapp.weimilan.service

import android.app.IntentService
import android.content.Intent
import com.myapp.weimilan.AppContext
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.db.ScoreRepository
import com.myapp.weimilan.db.UserInfoRepository
import com.myapp.weimilan.db.entity.UserInfo2
import com.myapp.weimilan.db.entity.UserScore
import com.myapp.weimilan.ui.activity.MainActivity
import com.myapp.weimilan.utils.RxTransformer

class UserDataSync : IntentService("UserDataSync") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        val type = intent.getIntExtra(EXTRA_TYPE, 0)
        val userId = intent.getIntExtra(EXTRA_ID, 0)
        // Types that need no fetch are forwarded unchanged, so listeners still hear of them.
        if (type != 1012 && type != 1013 && type != 10131) {
            sendUpdateBroadcast(userId, type)
            return
        }
        ShopApi.fetchUserInfoEncrypted(userId, object : BeanCallback {
            override fun onSuccess(statusCode: Int, bean: BaseBean) {
                val data = bean.data
                // a login (10131) stores the member as 1013 does
                val save = if (type != 1012) {
                    // Every type except 1012 reaches this branch (1013 and 10131), and the whole
                    // profile is copied from the response.
                    UserInfoRepository.saveUserInfo2(UserInfo2().apply {
                        this.userId = data.id.toLong()
                        name = data.name
                        phone = data.phone
                        headPicUrl = data.avator
                        followedTotal = data.focusCount
                        favoriteTotal = data.favoriteCount
                        integral = data.integral
                        integralName = data.integralName
                        balance = data.balance
                        storeId = data.storeId
                        shareTotal = data.haveShopCount
                        fansTotal = data.fansCount
                        updateCount = data.productCount
                        noticeNum = data.noticeCount
                        // When levelMsg is null, the four level fields keep UserInfo2's defaults.
                        data.levelMsg?.let {
                            imgLevel = it.imgAndriod
                            levelWidth = it.widthAndriod
                            levelHeight = it.heightAndriod
                            levelUrl = it.redirectUrl
                        }
                    })
                } else {
                    // The score row takes the id from the intent, not from the response, and
                    // stores only the total integral.
                    ScoreRepository.saveScore(UserScore().apply {
                        this.userId = userId
                        totalScore = data.integral
                    })
                }
                // The broadcast is sent only after the save completes, so receivers read the new
                // row; saved = true keeps MainActivity from queueing this service again.
                save.compose(RxTransformer.asyncCompletable()).subscribe { sendUpdateBroadcast(userId, type, true) }
            }

            // A failed fetch saves nothing and sends no broadcast.
            override fun onFail(statusCode: Int) {}
        })
    }

    companion object {
        const val EXTRA_TYPE = "com.open.vmilan.intentservice.extra.type"
        const val EXTRA_ID = "com.open.vmilan.intentservice.extra.Id"
        /** Set on the broadcast that follows this service's own save, so that it asks for no new fetch. */
        const val EXTRA_SAVED = "com.open.vmilan.intentservice.extra.saved"

        @JvmStatic
        @JvmOverloads
        fun sendUpdateBroadcast(userId: Int, type: Int, saved: Boolean = false) {
            val intent = Intent(MainActivity.BROADCAST_ACTION)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_ID, userId)
            intent.putExtra(EXTRA_SAVED, saved)
            AppContext.getInstance()?.sendBroadcast(intent)
        }
    }
}
