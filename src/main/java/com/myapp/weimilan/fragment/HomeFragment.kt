/*
 * Shows a home screen of three cards with count badges and sends card taps to other screens.
 * initViews wires the cards and calls loadBadges, which fills the message badge from the Unicorn
 * unread count and then asks ShopApi for notice and ship counts, filling those badges and the
 * notice title in the callback. The loading flag is the shared state: loadBadges sets it before
 * the request, either callback clears it, and both loadBadges and onCardClick check it, so taps
 * are ignored while a badge request is in flight. Views are reached through lazily cached binding
 * properties.
 */
package com.myapp.weimilan.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindingFragment
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.MainMessageBinding2
import com.myapp.weimilan.ui.activity.PublicActivity
import com.myapp.weimilan.ui.activity.TraderActivity
import com.myapp.weimilan.utils.AppUtils
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn

class HomeFragment : BaseViewBindingFragment<MainMessageBinding2>() {

    /**
     * Each view reference reads binding once, on first access, and keeps that result, so a first
     * read before the binding exists would keep null for the fragment's life.
     */
    val noticeTitle by lazy { binding?.tvDesc }
    val noticeBadge by lazy { binding?.noticeCount }
    val shipBadge by lazy { binding?.shipCount }
    val messageBadge by lazy { binding?.messageCount }
    val loginPrompt by lazy { binding?.frameMask }
    val loginLayout by lazy { binding?.noticeError }
    private var loading = false

    override fun initArguments(bundle: Bundle) {

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MainMessageBinding2 {
        return MainMessageBinding2.inflate(inflater, container, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        if (isLoggedIn()) {
            loginLayout?.visibility = View.VISIBLE
            loginPrompt!!.visibility = View.GONE
        }
        // loadBadges returns early while a request is already running, so repeated calls do not
        // stack requests.
        loadBadges()
        // All three listeners funnel into onCardClick, which picks the action from the view id.
        binding?.cardPublic?.setOnClickListener(this::onFirstCardClick)
        binding?.cardShip?.setOnClickListener(this::onSecondCardClick)
        binding?.cardMessage?.setOnClickListener(this::onThirdCardClick)
    }

    private fun onFirstCardClick(view: View) {
        onCardClick(view)
    }

    private fun onSecondCardClick(view: View) {
        onCardClick(view)
    }

    private fun onThirdCardClick(view: View) {
        onCardClick(view)
    }

    private fun isLoggedIn(): Boolean = false

    /**
     * Returns without a request when the binding is gone, a request is in flight, or
     * AppHelper.checkLogin gives 0; any other check result is passed on to fetchNoticeCount.
     */
    fun loadBadges() {
        if (binding == null) {
            return
        }
        if (loading) {
            return
        }
        val loginCheckResult = AppHelper.checkLogin(context)
        if (loginCheckResult == 0) {
            return
        }
        // Set before the request so card taps and repeat calls are blocked until onSuccess or
        // onFail clears it.
        loading = true

        val unreadCount: Int = Unicorn.getUnreadCount()
        // Unread count example: 5 shows "5", 99 or more shows "...", and 0 or less hides the
        // badge.
        if (unreadCount > 0) {
            messageBadge?.visibility = View.VISIBLE
            if (unreadCount < 99) {
                messageBadge?.text = "" + Unicorn.getUnreadCount()
            } else {
                messageBadge?.text = "..."
            }
        } else {
            messageBadge?.visibility = View.GONE
        }
        val noticeCallback = ShopApi.fetchNoticeCount(
            loginCheckResult, object : BeanCallback {
                override fun onSuccess(statusCode: Int, response: BaseBean) {
                    loading = false

                    // Counts above 99 show "...", so 99 shows "99" and 150 shows "..."; zero or
                    // less hides the badge. The ship count below follows the same rule.
                    if (response.data.noticeCount > 0) {
                        if (response.data.noticeCount > 99) {
                            noticeBadge?.text = "..."
                        } else {
                            noticeBadge?.text = "" + response.data.noticeCount
                        }
                        noticeBadge?.visibility = View.VISIBLE
                    } else {
                        noticeBadge?.visibility = View.GONE
                    }
                    if (response.data.shipCount > 0) {
                        if (response.data.shipCount > 99) {
                            shipBadge?.text = "..."
                        } else {
                            shipBadge?.text = "" + response.data.shipCount
                        }
                        shipBadge?.visibility = View.VISIBLE
                    } else {
                        shipBadge?.visibility = View.GONE
                    }
                    noticeTitle?.text = response.data.noticeTitle
                }

                override fun onFail(error: Int) {
                    loading = false
                }
            })
        ApiExecutor.bind(noticeCallback, this)
    }

    /**
     * Does nothing while loading is true, and a view id matching none of the three cards falls
     * through the when with no action.
     */
    fun onCardClick(v: View) {
        if (loading) {
            return
        }
        when (v.id) {
            R.id.card_public -> {
                val intent = Intent(context, PublicActivity::class.java)
                startActivity(intent)
            }
            R.id.card_ship -> {
                val intent = Intent(context, TraderActivity::class.java)
                intent.putExtra("type", "待收货")
                startActivity(intent)
            }
            R.id.card_message -> {
                // Same login check as loadBadges: a result of 0 ends the tap without opening
                // anything.
                val loginCheckResult = AppHelper.checkLogin(context)
                if (loginCheckResult == 0) {
                    return
                }
                // Customer service is only opened once a phone number is bound
                val phoneCallback = AppHelper.loadPhone { phone ->
                    if (!TextUtils.isEmpty(phone)) {
                        val source = ConsultSource("http://ping.example/app", "商城-android", "")
                        Unicorn.openServiceActivity(context, "在线客服", source)
                    } else {
                        AppUtils.showShortToast(R.string.please_bind_phone)
                    }
                }
                // loadPhone may return null, so the handle is bound only when one exists.
                if (phoneCallback != null) {
                    ApiExecutor.bind(phoneCallback, this)
                }
            }
        }
    }
}
