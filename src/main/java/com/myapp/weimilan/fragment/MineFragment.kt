/*
 * Builds the account tab, which has a header with avatar, id, name and four counters, badges for
 * messages, orders and coupons, and a grid of entries that open other screens or web pages.
 * initViews opens a Realm instance, which onDestroyView closes. It then calls initData, which
 * subscribes to the user, score and advert streams of the repositories. Each user or score
 * emission passes through bindUserInfo or bindScoreEntity, and these two share currentUser and
 * currentScore. Each visibility change passes the unread listener to the customer-service SDK,
 * reloads the notice count and order badge when shown, and sends the time on page when hidden.
 * Most entries first call AppHelper.checkLogin and stop on 0, and every RxJava subscription is
 * handed to ApiExecutor.autoDispose with this fragment.
 */
package com.myapp.weimilan.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindingFragment
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.FragMyBinding
import com.myapp.weimilan.constants.ConfigInit
import com.myapp.weimilan.db.AdvertRepository
import com.myapp.weimilan.db.ScoreRepository
import com.myapp.weimilan.db.UserInfoRepository
import com.myapp.weimilan.db.entity.Advert
import com.myapp.weimilan.db.entity.UserInfo2
import com.myapp.weimilan.db.entity.UserScore
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.ui.activity.AddressActivity
import com.myapp.weimilan.ui.activity.BackActivity
import com.myapp.weimilan.ui.activity.CollectActivity
import com.myapp.weimilan.ui.activity.CouponActivity
import com.myapp.weimilan.ui.activity.HistoryActivity
import com.myapp.weimilan.ui.activity.JoinActivity
import com.myapp.weimilan.ui.activity.MessageActivity
import com.myapp.weimilan.ui.activity.OrderActivity
import com.myapp.weimilan.ui.activity.SettingActivity
import com.myapp.weimilan.ui.activity.SignActivity
import com.myapp.weimilan.ui.activity.SignExActivity
import com.myapp.weimilan.ui.activity.StoreActivity
import com.myapp.weimilan.ui.activity.UploadShopActivity
import com.myapp.weimilan.ui.activity.UserActivity
import com.myapp.weimilan.ui.activity.UserOtherActivity
import com.myapp.weimilan.ui.activity.WebViewActivity
import com.myapp.weimilan.ui.charge.ChargeDetailActivity
import com.myapp.weimilan.ui.view.HeadZoomScrollView
import com.myapp.weimilan.utils.AppUtils
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.RxTransformer
import com.myapp.weimilan.utils.UrlUtils
import com.myapp.weimilan.widget.RoundImageView
import com.myapp.weimilan.widget.ShareListener
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.UnreadCountChangeListener
import com.qiyukf.unicorn.api.YSFUserInfo
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import io.realm.Realm
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject

class MineFragment : BaseViewBindingFragment<FragMyBinding>() {
    /**
     * Time in ms when the page last became visible. The hide branch subtracts it to get the
     * duration on page, so a show at 10000 and a hide at 25000 send 15000.
     */
    private var visibleSince: Long = 0
    /**
     * Private copy of the context taken in onCreate. It hides Fragment.getContext(), so every
     * Intent and lookup below reads this copy, and it is null if read before onCreate.
     */
    private var context: Context? = null
    /**
     * Opened in initViews and closed and cleared in onDestroyView, so its lifetime follows the
     * view rather than the fragment.
     */
    private var realm: Realm? = null
    /**
     * Last user row passed to bindUserInfo, which may be null. bindScoreEntity reads its storeId
     * and integralName to decide whether and how the score fills the third counter.
     */
    private var currentUser: UserInfo2? = null
    /**
     * Score row that matched the logged-in user in initData. bindUserInfo redraws it right after
     * setting currentUser, before writing the user's own counters. For a storeId of 0, the
     * integral value written later then replaces it in the third counter.
     */
    private var currentScore: UserScore? = null
    /**
     * Notice and shipment counts from the last successful fetchNoticeCount, paired with
     * pendingShip below. They are cached so the unread listener can add a new customer-service
     * count without another request.
     */
    private var pendingNotice: Int = 0
    private var pendingShip: Int = 0

    /**
     * Glide request manager bound to this fragment, created on first use in bindUserInfo.
     */
    private val requestManager: RequestManager by lazy { Glide.with(this) }
    /**
     * These view properties are resolved lazily from binding on first access and then cached. If
     * one is first read while binding is null, that null is kept for the fragment's whole life,
     * even after the view is bound.
     */
    val headImgView: RoundImageView? by lazy { binding?.myHeadImg }
    val levelImage: AppCompatImageView? by lazy { binding?.levelImage }
    val myId: TextView? by lazy { binding?.myId }
    val myName: TextView? by lazy { binding?.myName }
    val mythirdCount: TextView? by lazy { binding?.thirdCount }
    val myfirstCount: TextView? by lazy { binding?.firstCount }
    val mysecondCount: TextView? by lazy { binding?.secondCount }
    val myforthCount: TextView? by lazy { binding?.forthCount }
    val mythirdCountName: TextView? by lazy { binding?.thirdCountName }
    val myfirstCountName: TextView? by lazy { binding?.firstCountName }
    val mysecondCountName: TextView? by lazy { binding?.secondCountName }
    val myforthCountName: TextView? by lazy { binding?.forthCountName }
    val couponCount: TextView? by lazy { binding?.couponCount }
    val myScrollView: HeadZoomScrollView? by lazy { binding?.scrollView }
    val myHeadImg: AppCompatImageView? by lazy { binding?.myHead }
    val mySetting: AppCompatImageView? by lazy { binding?.mySetting }
    val userInfoContainer: RelativeLayout? by lazy { binding?.userInfoContainer }
    val uploadShopContainer: LinearLayoutCompat? by lazy { binding?.uploadShopContainer }
    val cartCount: TextView? by lazy { binding?.cartCount }
    val messageCount: TextView? by lazy { binding?.messageCount }
    val signEntry: TextView? by lazy { binding?.signEntry }

    /**
     * Handler on the thread that constructs the fragment. It is used only to delay the
     * customer-service profile push in initInfo2.
     */
    private val handler = Handler()

    /**
     * The badge total is the cached notice and shipment counts plus the SDK's unread count. For
     * example, 2 notices, 1 shipment and 4 unread show 7.
     */
    private val unreadChangeListener = UnreadCountChangeListener { unreadCount ->
        showMessageCount(pendingNotice + pendingShip + unreadCount)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragMyBinding {
        // Inflates with attachToRoot false, so the container is not modified here.
        return FragMyBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured once here, and every later use of context in this class sees this value.
        context = this.getContext()
    }
    override fun onFragmentVisibleChange(isVisible: Boolean) {
        // Returns before touching the SDK or the analytics tracker when the binding does not exist
        // yet, so early visibility calls have no effect at all.
        if (binding == null) return
        // Called on both show and hide, with isVisible passed alongside the listener each time.
        Unicorn.addUnreadCountChangeListener(this.unreadChangeListener, isVisible)
        if (isVisible) {
            // Start an on-page tracker (MTV)
            val slide = AnimationUtils.loadAnimation(context, R.anim.sign_animation)
            signEntry?.startAnimation(slide)
            // Notice counts come from the server and the order badge from prefs, and both are
            // refreshed on every show.
            loadUnreadCount()
            refreshOrderNum()
            // Start of this visit, read back by the hide branch for the duration.
            visibleSince = System.currentTimeMillis()
            // The coupon count comes from the "coupon" pref, not the server. A value of 3 shows
            // the badge with "3" plus the suffix, and 0 or a negative value hides it. The same
            // rule appears in initInfo2 and initData.
            val i = AppHelper.instance.getIntPref("coupon", 0)
            if (i > 0) {
                couponCount?.setVisibility(View.VISIBLE)
                couponCount?.setText(i.toString() + "张可用")
            } else {
                couponCount?.setVisibility(View.GONE)
            }
        } else {
            // Close a page tracker (MTV)
            val pageHitBuilder = MANPageHitBuilder("我的")
            pageHitBuilder.setReferPage("")
            // Milliseconds since the last show, taken from visibleSince.
            pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - visibleSince)
            MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build())
        }
        // The base implementation runs after the local work in both branches.
        super.onFragmentVisibleChange(isVisible)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The Realm opened here is released in onDestroyView. initData runs next and reads views
        // through the lazy properties, so the binding must already exist at this point.
        realm = Realm.getDefaultInstance()
        initData()

        // Entries that need login check it inside their open* method. Entries such as upload shop,
        // coupons, join, charge detail, history and after-sale records open with no check.
        binding?.uploadShopContainer?.setOnClickListener(View.OnClickListener { openUploadShop() })
        binding?.myCoupon?.setOnClickListener(View.OnClickListener { openCouponPage() })
        binding?.toVipContainer?.setOnClickListener(View.OnClickListener { openChargeDetail() })
        binding?.userForth?.setOnClickListener(View.OnClickListener { openChargeDetail() })
        binding?.joinUsContainer?.setOnClickListener(View.OnClickListener { openJoin() })
        binding?.foucsContainer?.setOnClickListener(View.OnClickListener { openUserPage() })
        binding?.uploadContainer?.setOnClickListener(View.OnClickListener { openStoreOrUser() })
        binding?.myHistory?.setOnClickListener(View.OnClickListener { openHistory() })
        binding?.myAddress?.setOnClickListener(View.OnClickListener { openAddressPage() })
        binding?.myCollect?.setOnClickListener(View.OnClickListener { openCollectPage() })
        // Avatar, id and name all lead to the same user center page.
        headImgView?.setOnClickListener(View.OnClickListener { openUserCenter() })
        binding?.myId?.setOnClickListener(View.OnClickListener { openUserCenter() })
        binding?.myName?.setOnClickListener(View.OnClickListener { openUserCenter() })
        binding?.adviceIn?.setOnClickListener(View.OnClickListener { openFeedback() })
        binding?.shareApp?.setOnClickListener {
            // The share board opens only from the callback of AppUtils' write-storage request for
            // this fragment.
            AppUtils.requestWriteStorageForFragment(this@MineFragment) { this@MineFragment.showShareBoard() }
        }
        binding?.cropActSaveFab?.setOnClickListener(View.OnClickListener { openSignEx() })
        binding?.aboutUs?.setOnClickListener(View.OnClickListener { openAboutPage() })
        binding?.myMessage?.setOnClickListener(View.OnClickListener { openMessages() })
        binding?.myShouhou?.setOnClickListener(View.OnClickListener { openForm() })
        binding?.mySetting?.setOnClickListener(View.OnClickListener { openSettings() })
        binding?.orderBack?.setOnClickListener(View.OnClickListener { openBackPage() })
        binding?.orderWaitPay?.setOnClickListener(View.OnClickListener { openOrderList(it) })
        binding?.orderWaitSend?.setOnClickListener(View.OnClickListener { openOrderList(it) })
        binding?.orderWaitSign?.setOnClickListener(View.OnClickListener { openOrderList(it) })
        binding?.orderSigned?.setOnClickListener(View.OnClickListener { openOrderList(it) })
        binding?.orderAll?.setOnClickListener(View.OnClickListener { openAllOrders() })

        //鉴定
        binding?.llIdentification?.setOnClickListener(View.OnClickListener {
            // The three service tiles open one web page and differ only in the type query value.
            UrlUtils.openUrl(
                context,
                "http://www.company.example/recycle/index.html#/?type=13"
            )
        })
        //回收
        binding?.llRecycle?.setOnClickListener(View.OnClickListener {
            UrlUtils.openUrl(
                context,
                "http://www.company.example/recycle/index.html#/?type=12"
            )
        })
        //保养
        binding?.llMaintainance?.setOnClickListener(View.OnClickListener {
            UrlUtils.openUrl(
                context,
                "http://www.company.example/recycle/index.html#/?type=14"
            )
        })
    }

    override fun onDestroyView() {
        // Closes the Realm before the base cleanup and nulls it, so the next initViews gets a
        // fresh instance.
        realm?.close()
        realm = null
        super.onDestroyView()
    }

    /**
     * This fragment reads no arguments.
     */
    override fun initArguments(args: Bundle) {

    }

    /**
     * Gated by login: a checkLogin result of 0 returns without navigating. The page starts through
     * the host activity with request code 1002, so the result is delivered to the activity's
     * onActivityResult and not to this fragment.
     */
    fun openAboutPage() {
        if (AppHelper.instance.checkLogin(context) == 0) {
            return
        }
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", "http://www.company-site.example/gywm.html")
        hostActivity()?.startActivityForResult(intent, 1002)
    }

    /**
     * Login-gated and started from the host activity; does nothing if the fragment has no host.
     */
    fun openAddressPage() {
        if (AppHelper.instance.checkLogin(context) == 0) {
            return
        }
        val intent = Intent(context, AddressActivity::class.java)
        hostActivity()?.startActivity(intent)
    }

    /**
     * Always opens the feedback screen. When a userId pref is set, it also loads that user
     * asynchronously and, once the user arrives, attaches the id as extra info and the phone as
     * the default contact. Those values can therefore be set after the feedback screen has already
     * opened.
     */
    fun openFeedback() {
        val userId = AppHelper.instance.getIntPref("userId", 0)
        if (userId != 0) {
            val userByIdObservable = UserInfoRepository.getUserById(userId)
            if (userByIdObservable != null) {
                val observable3 = userByIdObservable.compose(RxTransformer.asyncSingle())
                if (observable3 != null) {
                    val fuc1 = observable3.subscribe(
                            Consumer<UserInfo2> { h ->
                                val extInfo = JSONObject()
                                // JSONObject.put declares JSONException, which is only printed
                                // here, and the extra info is still sent.
                                try {
                                    extInfo.put("userId", userId)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                                FeedbackAPI.setAppExtInfo(extInfo)

                                // Only the contact is skipped for a null row; the extra info above
                                // has already been set.
                                if (h != null) {
                                    FeedbackAPI.setDefaultUserContactInfo(h.phone)
                                }
                            }, Consumer<Throwable> {

                    }
                    )
                    // Handed to ApiExecutor.autoDispose with this fragment, as every subscription
                    // in this class is.
                    if (fuc1 != null) ApiExecutor.autoDispose(fuc1, this)
                }
            }
        }
        // Runs whether or not the lookup was started, and before it completes.
        FeedbackAPI.openFeedbackActivity()
    }

    fun openCollectPage() {
        if (AppHelper.instance.checkLogin(context) == 0) {
            return
        }
        val intent = Intent(context, CollectActivity::class.java)
        hostActivity()?.startActivity(intent)
    }

    /**
     * Opens without a login check.
     */
    fun openCouponPage() {
        val intent = Intent(context, CouponActivity::class.java)
        hostActivity()?.startActivity(intent)
    }

    /**
     * Uses the return value of checkLogin as the user id and passes it to the lookup without an
     * early return. A row with a non-zero storeId opens UserOtherActivity with that storeId, and a
     * storeId of 0 opens CollectActivity. Both start from the stored context rather than the host
     * activity.
     */
    fun openUserPage() {
        val userId = AppHelper.instance.checkLogin(context)

        val userByIdObservable = UserInfoRepository.getUserById(userId)
        if (userByIdObservable != null) {
            val observable3 = userByIdObservable.compose(RxTransformer.asyncSingle())
            if (observable3 != null) {
                val fuc1 = observable3.subscribe(
                        Consumer<UserInfo2> { h ->
                            if (h == null || h.storeId != 0) {
                                val intent = Intent(context, UserOtherActivity::class.java)
                                intent.putExtra("id", h!!.storeId)
                                context!!.startActivity(intent)
                            } else {
                                val intent = Intent(context, CollectActivity::class.java)
                                context!!.startActivity(intent)
                            }
                        }, Consumer<Throwable> {

                    }
                )
                if (fuc1 != null) ApiExecutor.autoDispose(fuc1, this)
            }
        }
    }

    /**
     * Login-gated; started for result through the host activity with request code 1001.
     */
    fun openUserCenter() {
        if (AppHelper.instance.checkLogin(context) == 0) {
            return
        }
        val intent = Intent(context, UserActivity::class.java)
        hostActivity()?.startActivityForResult(intent, 1001)
    }

    /**
     * Login-gated; started for result through the host activity with request code 1002.
     */
    fun openMessages() {
        if (AppHelper.instance.checkLogin(context) == 0) {
            return
        }
        val intent = Intent(context, MessageActivity::class.java)
        hostActivity()?.startActivityForResult(intent, 1002)
    }

    /**
     * Login-gated, and started from the fragment itself rather than through hostActivity().
     */
    fun openSign() {
        if (AppHelper.instance.checkLogin(context) == 0) {
            return
        }
        startActivity(Intent(context, SignActivity::class.java))
    }

    /**
     * Opens without a login check, directly from the fragment.
     */
    fun openBackPage() {
        startActivity(Intent(context, BackActivity::class.java))
    }

    /**
     * Login-gated. It passes the all-orders label in the "type" extra, which openOrderList fills
     * with one status label per button.
     */
    fun openAllOrders() {
        if (AppHelper.instance.checkLogin(context) == 0) {
            return
        }
        val intent = Intent(context, OrderActivity::class.java)
        intent.putExtra("type", "全部")
        startActivity(intent)
    }

    fun openJoin() {
        val intent = Intent(context, JoinActivity::class.java)
        hostActivity()?.startActivity(intent)
    }

    /**
     * Maps the clicked view's id to the order status label sent in the "type" extra, and any other
     * id leaves it empty. The mapping runs before the login check, so a check result of 0 discards
     * it. For example, a tap on order_wait_send sends the to-be-shipped label.
     */
    fun openOrderList(view: View) {
        var type = ""
        when (view.getId()) {
            R.id.order_wait_pay -> type = "待付款"
            R.id.order_wait_send -> type = "待发货"
            R.id.order_wait_sign -> type = "待收货"
            R.id.order_signed -> type = "已完成"
        }
        if (AppHelper.instance.checkLogin(context) == 0) {
            return
        }
        val intent = Intent(context, OrderActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    /**
     * Looks up the platform dimen "status_bar_height" by name. getIdentifier returns 0 when the
     * name is not found, and in that case the result stays 0. The context field must be non-null
     * when this is called.
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = context!!.getResources()
                .getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context!!.getResources().getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Login-gated; started for result through the host activity with request code 1002.
     */
    fun openSettings() {
        if (AppHelper.instance.checkLogin(context) == 0) {
            return
        }
        val intent = Intent(context, SettingActivity::class.java)
        hostActivity()?.startActivityForResult(intent, 1002)
    }

    /**
     * Builds one web share card with the link, title, description and launcher-icon thumbnail,
     * then opens a board with five platforms plus a custom copy-link button. A platform tap starts
     * a new ShareAction for that platform only. The custom button arrives with a null SHARE_MEDIA
     * and is recognised by its keyword.
     */
    fun showShareBoard() {
        val image = UMImage(this.hostActivity(), R.mipmap.ic_launcher)
        val web = UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.myapp.weimilan")
        web.title = "【送你2600元新人礼】 点击领取星悦APP新人福利吧"
        web.setThumb(image)
        web.description = "享大牌折扣，购全球尖货，超时髦的衣橱收割计划，就在星悦APP！"

        val config = ShareBoardConfig()
        config.setTitleText("分享")

        // One listener instance serves both the board and each per-platform share started from it.
        val share = ShareCallback()

        ShareAction(hostActivity())
                .withMedia(web)
                .setDisplayList(
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("umeng_socialize_text_copy_key", "umeng_socialize_text_copy_key", "copy_link", "copy_link")
                .setShareboardclickCallback { snsPlatform, share_media ->
                    if (share_media == null) {
                        // The keyword must match the first argument of addButton above, or the tap
                        // does nothing.
                        if (snsPlatform.mKeyword == "umeng_socialize_text_copy_key") {
                            val clipboard = hostActivity()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                            // 创建普通字符型ClipData
                            val clipData = ClipData.newPlainText("Label", "http://a.app.qq.com/o/simple.jsp?pkgname=com.myapp.weimilan")

                            // 将ClipData内容放到系统剪贴板里。
                            clipboard.setPrimaryClip(clipData)
                            // The toast confirms the copy only; the board callback does not share
                            // anything for this button.
                            AppUtils.showShortToast(R.string.link_copy_clipboard)
                        }
                    } else {
                        // A new action for the tapped platform, reusing the same web card and
                        // listener.
                        ShareAction(hostActivity()).setPlatform(share_media).withMedia(web).setCallback(share).share()
                    }
                }
                .setCallback(share)
                .open(config)
    }

    /**
     * Opens without a login check.
     */
    fun openHistory() {
        val intent = Intent(context, HistoryActivity::class.java)
        hostActivity()?.startActivity(intent)
    }

    /**
     * Login-gated. It opens a form page in WebViewActivity through the host activity with request
     * code 1002.
     */
    fun openForm() {
        if (AppHelper.instance.checkLogin(context) == 0) {
            return
        }
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", "https://jinshuju.net/f/zPsnQO")
        hostActivity()?.startActivityForResult(intent, 1002)
    }

    /**
     * Same pattern as openForm, with a different page URL.
     */
    fun openShopGuide() {
        if (AppHelper.instance.checkLogin(context) == 0) {
            return
        }
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", "http://www.company-site.example/sh.html")
        hostActivity()?.startActivityForResult(intent, 1002)
    }

    /**
     * Login-gated, wired to cropActSaveFab, and started from the fragment itself.
     */
    fun openSignEx() {
        if (AppHelper.instance.checkLogin(context) == 0) {
            return
        }
        startActivity(Intent(context, SignExActivity::class.java))
    }

    /**
     * Both the toVipContainer and userForth clicks land here, with no login check.
     */
    fun openChargeDetail() {
        val intent = Intent(context, ChargeDetailActivity::class.java)
        hostActivity()?.startActivity(intent)
    }

    /**
     * The same lookup as openUserPage with the branches swapped: a storeId of 0 opens
     * StoreActivity, and any other storeId opens UserOtherActivity with that id. It also passes
     * checkLogin's result straight to the lookup.
     */
    fun openStoreOrUser() {
        val userId = AppHelper.instance.checkLogin(context)

        val userByIdObservable = UserInfoRepository.getUserById(userId)
        if (userByIdObservable != null) {
            val observable3 = userByIdObservable.compose(RxTransformer.asyncSingle())
            if (observable3 != null) {
                val fuc1 = observable3.subscribe(Consumer<UserInfo2>({ h ->
                    if (h != null && h.storeId == 0) {
                        val intent = Intent(context, StoreActivity::class.java)
                        context!!.startActivity(intent)
                    } else {
                        val intent = Intent(context, UserOtherActivity::class.java)
                        intent.putExtra("id", h!!.storeId)
                        context!!.startActivity(intent)
                    }
                }), Consumer<Throwable> {
                })
                if (fuc1 != null) ApiExecutor.autoDispose(fuc1, this)
            }
        }
    }

    fun openUploadShop() {
        val intent = Intent(context, UploadShopActivity::class.java)
        hostActivity()?.startActivity(intent)
    }
    /**
     * Returns at once when binding is null. An id of 0 resets the header to the logged-out state:
     * default avatar, placeholder id and name, four zero counters and the shopper labels. Any
     * other id refreshes the coupon badge and loads the user. Only when the row exists and type is
     * 10131 does it push the profile to the customer-service SDK, 1500 ms later through handler.
     */
    fun initInfo2(id: Int, type: Int) {
        if (binding == null) return
        if (id == 0) {
            // headImgView is lazy, so a null cached by an earlier read blocks the whole reset.
            if (headImgView == null) return
            headImgView?.setImageResource(R.mipmap.my_default_img)
            myId?.setText("暂未登录")
            myName?.setText("点击登录")
            myfirstCount?.setText("0")
            mysecondCount?.setText("0")
            mythirdCount?.setText("0")
            myforthCount?.setText("0")
            myfirstCountName?.setText("关注")
            mysecondCountName?.setText("收藏")
            mythirdCountName?.setText("米豆")
            myforthCountName?.setText("余额")
        } else {
            // Same coupon badge rule as the visible branch of onFragmentVisibleChange.
            val i = AppHelper.instance.getIntPref("coupon", 0)
            if (i > 0) {
                couponCount?.setVisibility(View.VISIBLE)
                couponCount?.setText(i.toString() + "张可用")
            } else {
                couponCount?.setVisibility(View.GONE)
            }
            val userByIdObservable = UserInfoRepository.getUserById(id)
            if (userByIdObservable != null) {
                val observable3 = userByIdObservable.compose(RxTransformer.asyncSingle())
                if (observable3 != null) {
                    val fuc1 = observable3.subscribe(
                            Consumer<UserInfo2> { h ->
                                if (h != null && type == 10131) {
                                    // Push the user's profile to the customer service SDK
                                    handler.postDelayed({
                                        // Built inside the delayed runnable, 1500 ms after the row
                                        // arrives.
                                        val userInfo = YSFUserInfo()
                                        userInfo.userId = "" + h.userId
                                        // The profile is a JSON array written as a string. Name,
                                        // phone and avatar go through JSONObject.quote so any
                                        // quotes in them are escaped, while userId is numeric and
                                        // written into the string directly.
                                        userInfo.data = "[{\"key\":\"real_name\", \"value\":" + JSONObject.quote(h.name) + "},"+
                                                "{\"key\":\"mobile_phone\",\"value\":" + JSONObject.quote(h.phone) + ", \"hidden\":true},"+
                                                "{\"key\":\"email\", \"value\":\"\"},"+
                                                "{\"key\":\"avatar\", \"value\": " + JSONObject.quote(h.headPicUrl) + "},"+
                                                "{\"index\":0, \"key\":\"account\", \"label\":\"账号\", \"value\":\"" + h.userId + "\"}]"
                                        // Success and failure codes are ignored; only exceptions
                                        // are printed.
                                        Unicorn.setUserInfo(userInfo, object : RequestCallback<Void?> {
                                            override fun onSuccess(param: Void?) {}
                                            override fun onFailed(code: Int) {}
                                            override fun onException(exception: Throwable) {
                                                exception.printStackTrace()
                                            }
                                        })
                                        // Logs the exact array string that was sent, for checking
                                        // the hand-built JSON.
                                        MilanLogger.debug("UserInfo :" + userInfo.data)
                                    }, 1500)
                                }
                            }, Consumer<Throwable> {

                    }
                    )
                    if (fuc1 != null) ApiExecutor.autoDispose(fuc1, this)
                }
            }
        }
    }

    /**
     * Listener shared by the share board and each per-platform share. onResult runs the
     * ShareListener default first and then logs the platform.
     */
    internal class ShareCallback : ShareListener {
        override fun onResult(platform: SHARE_MEDIA?) {
            super.onResult(platform)
            MilanLogger.error("detail share onResult :" + platform)

            var cnt = AppHelper.instance.getIntPref("userId", 0)
            if (platform != SHARE_MEDIA.SINA
                    && platform != SHARE_MEDIA.QQ
                    && platform != SHARE_MEDIA.QZONE
                    && platform != SHARE_MEDIA.WEIXIN
                    && platform != SHARE_MEDIA.WEIXIN_CIRCLE);

        }

    }

    /**
     * The badge is hidden at 0 or below. From 1 to 98 it shows the number, and from 99 up it shows
     * an ellipsis, so 98 shows "98" and 99 shows "...".
     */
    private fun showMessageCount(dbCount: Int) {
        if (dbCount > 0) {
            messageCount?.setVisibility(View.VISIBLE)
            if (dbCount < 99) {
                messageCount?.setText("" + dbCount)
            } else {
                messageCount?.setText("...")
            }
        } else {
            messageCount?.setVisibility(View.GONE)
        }
    }

    /**
     * Skipped when no userId pref is stored. On success it caches the notice and shipment counts
     * and adds the SDK's current unread count. A failure leaves both the cache and the badge as
     * they were.
     */
    private fun loadUnreadCount() {
        val userId = AppHelper.instance.getIntPref("userId", 0)
        if (userId == 0) return
        ApiExecutor.autoDispose(ShopApi.fetchNoticeCount(userId, object : BeanCallback {
            override fun onSuccess(requestId: Int, data: BaseBean) {
                pendingNotice = data.data.noticeCount
                pendingShip = data.data.shipCount
                showMessageCount(pendingNotice + pendingShip + Unicorn.getUnreadCount())
            }

            override fun onFail(requestId: Int) {

            }
        }
        ), this)
    }

    /**
     * A null entity means no score row matched. In that case it starts UserDataSync with the
     * stored userId and type 1012. Otherwise it acts only when currentUser is known and has a
     * storeId of 0: it writes totalScore to the third counter with the user's integralName label.
     */
    private fun bindScoreEntity(entity: UserScore?) {
        if (entity == null) {
            val intent = Intent(context, UserDataSync::class.java)
            intent.putExtra("com.open.vmilan.intentservice.extra.Id", AppHelper.instance.getIntPref("userId", 0))
            intent.putExtra("com.open.vmilan.intentservice.extra.type", 1012)
            hostActivity()?.startService(intent)
        } else {
            val signed = entity.isSignIn
            if (currentUser != null && currentUser!!.storeId == 0) {
                val totalScore = "" + entity.totalScore
                // A string over 4 characters also gets 18sp, so 1234 keeps the layout's size and
                // 12345 is shrunk.
                if (totalScore.length <= 4) {
                    mythirdCount?.setText(totalScore)
                } else {
                    mythirdCount?.setText(totalScore)
                    mythirdCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }


                mythirdCountName?.setText(currentUser?.integralName)
            }
        }
    }

    /**
     * Stores h as currentUser first, because bindScoreEntity reads it, and redraws a cached score
     * before the user's counters. A null h starts UserDataSync with type 1013. Otherwise it sizes
     * the level badge, loads both images and fills the four counters. A storeId of 0 gets follows,
     * favourites, integral and balance, and any other storeId gets uploads, fans, updateCount and
     * noticeNum.
     */
    private fun bindUserInfo(h: UserInfo2?) {
        currentUser = h
        if (currentScore != null) {
            bindScoreEntity(currentScore)
        }
        if (h == null) {
            val intent = Intent(context, UserDataSync::class.java)
            intent.putExtra("com.open.vmilan.intentservice.extra.Id", AppHelper.instance.getIntPref("userId", 0))
            intent.putExtra("com.open.vmilan.intentservice.extra.type", 1013)
            hostActivity()?.startService(intent)
        } else {
            MilanLogger.debug("db userId :" + h.userId)
            // The level image is a third of the screen wide, and its height keeps the artwork's
            // ratio, rounded up. With a 1080 screen, a levelWidth of 300 and a levelHeight of 100,
            // it is 360 wide and ceil(360 / 300 * 100) = 120 high.
            val pm1 = levelImage!!.layoutParams
            val width = DensityUtils.screenWidth(context) / 3f
            pm1.width = width.toInt()
            pm1.height = Math.ceil((DensityUtils.screenWidth(context) / 3f / h.levelWidth * h.levelHeight).toDouble()).toInt()
            levelImage!!.layoutParams = pm1
            // A tap opens levelUrl in WebViewActivity unless it is empty or "#", and then it does
            // nothing.
            levelImage!!.setOnClickListener {
                val url = h.levelUrl
                if (!TextUtils.isEmpty(url) && url != "#") {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
            }
            levelImage?.let { view ->
                requestManager.load(h.imgLevel)
                    .into(view)
            }
            // The default avatar shows while loading, on error, and when headPicUrl is null.
            headImgView?.let { view ->
                requestManager.load(h.headPicUrl)
                    .apply(
                        com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.mipmap.my_default_img)
                            .error(R.mipmap.my_default_img)
                            .fallback(R.mipmap.my_default_img)
                    )
                    .into(view)
            }
            // The id line shows the prefix plus the numeric userId.
            myId?.setText("ID:" + h.userId)
            // Shows the phone when the name is null or empty.
            myName?.setText(if (TextUtils.isEmpty(h.name)) h.phone else h.name)

            // storeId 0 selects the shopper layout; any other value selects the shop layout
            // further below.
            if (h.storeId == 0) {
                val followedTotal = "" + h.followedTotal
                if (followedTotal.length <= 4) {
                    myfirstCount?.setText(followedTotal)
                } else {
                    myfirstCount?.setText(followedTotal)
                    myfirstCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }


                myfirstCountName?.setText("关注")
                val favoriteTotal = "" + h.favoriteTotal
                if (favoriteTotal.length <= 4) {
                    mysecondCount?.setText(favoriteTotal)
                } else {
                    mysecondCount?.setText(favoriteTotal)
                    mysecondCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }

                mysecondCountName?.setText("收藏")
                // Longer numbers get smaller text and more top padding. Up to 4 characters keep
                // the layout size. 5–6 characters use 18sp with 4dp padding, 7–8 use 15sp with
                // 7dp, and more use 13sp with 10dp. For example, 1234567 has 7 characters and gets
                // 15sp.
                val integral = "" + h.integral
                if (integral.length <= 4) {
                    mythirdCount?.setText(integral)
                } else if (integral.length <= 6) {
                    mythirdCount?.setText(integral)
                    mythirdCount?.setPadding(0, DensityUtils.dpToPx(getContext(), 4f), 0, 0)
                    mythirdCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                } else if (integral.length <= 8) {
                    mythirdCount?.setPadding(0, DensityUtils.dpToPx(getContext(), 7f), 0, 0)
                    mythirdCount?.setText(integral)
                    mythirdCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                } else {
                    mythirdCount?.setText(integral)
                    mythirdCount?.setPadding(0, DensityUtils.dpToPx(getContext(), 10f), 0, 0)
                    mythirdCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                }

                mythirdCountName?.setText(h.integralName)
                // The same four length tiers as the integral counter, applied to the string form
                // of the balance.
                val balance = "" + h.balance
                if (balance.length <= 4) {
                    myforthCount?.setText(balance)
                } else if (balance.length <= 6) {
                    myforthCount?.setText(balance)
                    myforthCount?.setPadding(0, DensityUtils.dpToPx(getContext(), 4f), 0, 0)
                    myforthCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                } else if (balance.length <= 8) {
                    myforthCount?.setText(balance)
                    myforthCount?.setPadding(0, DensityUtils.dpToPx(getContext(), 7f), 0, 0)
                    myforthCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                } else {
                    myforthCount?.setPadding(0, DensityUtils.dpToPx(getContext(), 10f), 0, 0)
                    myforthCount?.setText(balance)
                    myforthCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                }

                myforthCountName?.setText("余额")
                // The upload-shop entry is hidden for shoppers here and shown in the other branch.
                uploadShopContainer!!.setVisibility(View.GONE)
            } else {
                uploadShopContainer!!.setVisibility(View.VISIBLE)
                // The shop layout uses the simple two-tier rule on the first three counters: over
                // 4 characters drops to 18sp.
                val shareTotal = "" + h.shareTotal
                if (shareTotal.length <= 4) {
                    myfirstCount?.setText(shareTotal)
                } else {
                    myfirstCount?.setText(shareTotal)
                    myfirstCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }


                myfirstCountName?.setText("上传")
                val fansTotal = "" + h.fansTotal
                if (fansTotal.length <= 4) {
                    mysecondCount?.setText(fansTotal)
                } else {
                    mysecondCount?.setText(fansTotal)
                    mysecondCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }

                mysecondCountName?.setText("粉丝")
                // updateCount fills the third counter but keeps the user's integralName as its
                // label.
                val updateCount = "" + h.updateCount
                if (updateCount.length <= 4) {
                    mythirdCount?.setText(updateCount)
                } else {
                    mythirdCount?.setText(updateCount)
                    mythirdCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }

                mythirdCountName?.setText(h.integralName)
                // noticeNum uses the same four length tiers as the integral and balance counters.
                val sn = "" + h.noticeNum
                if (sn.length <= 4) {
                    myforthCount?.setText(sn)
                } else if (sn.length <= 6) {
                    myforthCount?.setPadding(0, DensityUtils.dpToPx(getContext(), 4f), 0, 0)
                    myforthCount?.setText(sn)
                    myforthCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                } else if (sn.length <= 8) {
                    myforthCount?.setPadding(0, DensityUtils.dpToPx(getContext(), 7f), 0, 0)
                    myforthCount?.setText(sn)
                    myforthCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                } else {
                    myforthCount?.setPadding(0, DensityUtils.dpToPx(getContext(), 10f), 0, 0)
                    myforthCount?.setText(sn)
                    myforthCount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                }

                myforthCountName?.setText("人气")
            }
        }
    }

    /**
     * Reads the order_num pref. A value of 0 hides the badge, 100 and above shows an ellipsis, and
     * anything else shows the number, so 99 shows "99". The cutoff here is 100, while
     * showMessageCount uses 99.
     */
    fun refreshOrderNum() {
        if (binding == null) return
        val orderNum = AppHelper.instance.getIntPref("order_num", 0)
        if (orderNum == 0) {
            cartCount?.setVisibility(View.GONE)
        } else {
            cartCount?.setVisibility(View.VISIBLE)
            if (orderNum >= 100) {
                cartCount?.setText("...")
            } else {
                cartCount?.setText("" + orderNum)
            }
        }
    }

    /**
     * Sets the zoom header, then returns before any subscription when no userId pref is stored.
     * Otherwise it subscribes to three repository streams. Users bind the row matching the current
     * id, scores are bound or trigger a sync, and adverts set the header image or trigger a
     * reload.
     */
    private fun initData() {

        MilanLogger.error("my start init")
        // Set before the login check, so the header zoom works for logged-out users too.
        myScrollView?.setZoomView(myHeadImg)
        val userId = AppHelper.instance.getIntPref("userId", 0)
        if (userId == 0) return
        val observable = UserInfoRepository.observeAllUsers().compose(RxTransformer.async())
        if (observable != null) {
            val fuc = observable.subscribe(
                    Consumer<List<UserInfo2>> { h ->
                        val coupon = AppHelper.instance.getIntPref("coupon", 0)
                        if (coupon > 0) {
                            couponCount?.setVisibility(View.VISIBLE)
                            couponCount?.setText(coupon.toString() + "张可用")
                        } else {
                            couponCount?.setVisibility(View.GONE)
                        }
                        // Re-reads the pref on each emission and widens it to Long to match the
                        // row's userId.
                        val currentId = AppHelper.instance.getIntPref("userId", 0)
                        // Every matching row is bound. A non-empty list with no match binds
                        // nothing, and only an empty list reaches bindUserInfo(null).
                        for (u in h) {
                            if (u.userId == currentId.toLong()) {
                                bindUserInfo(u)
                            }
                        }
                        if (h.isEmpty()) {
                            bindUserInfo(null)
                        }
                    }, Consumer<Throwable> {

            })
            if (fuc != null) ApiExecutor.autoDispose(fuc, this)
        }
        // Compares against the userId captured at entry, unlike the user stream, which re-reads
        // the pref. Each matching row becomes currentScore and is bound, and an emission with no
        // match binds null, which starts a sync.
        val fuc1 = ScoreRepository.observeScores().compose(RxTransformer.async()).subscribe(
                Consumer<List<UserScore>> { list ->

                    var flag = true
                    for (score in list) {
                        if (score.userId == userId) {
                            flag = false
                            currentScore = score
                            bindScoreEntity(score)
                        }
                    }
                    if (flag) bindScoreEntity(null)
                }, Consumer<Throwable> {

                }
        )
        ApiExecutor.autoDispose(fuc1, this)
        // The order badge is also set on every initViews, not only on visibility changes.
        refreshOrderNum()
        // Keeps only adverts of type 8. The first one's picUrl loads into the zoomable header
        // image through Glide.with(this). An empty filtered list or a stream error both call
        // ConfigInit.loadAdverts(false).
        val fuc2 = AdvertRepository.observeAllAdverts().compose(RxTransformer.async()).subscribe(Consumer<List<Advert>> { items ->
            val list: MutableList<Advert> = ArrayList()
            for (item in items) {
                if (item.type == 8) {
                    list.add(item)
                }
            }
            if (!list.isEmpty()) {
                var url = list[0].picUrl
                myHeadImg?.let { view ->
                    Glide.with(this)
                        .load(list[0].picUrl)
                        .into(view)
                }
                MilanLogger.trace("Tag----------", url)
            } else {
                ConfigInit.loadAdverts(false)
            }
        }, Consumer<Throwable> {
            ConfigInit.loadAdverts(false)
        })
        ApiExecutor.autoDispose(fuc2, this)
    }
}
