/*
 * Runs a daily sign-in lottery wheel and shows the user's avatar, name and score. init fills the
 * header from the local user record and falls back to loadUser when it is not found. loadUser
 * fetches the profile from the server and writes it, along with the score total, into the local
 * repositories. loadPrize reads the attendance flag, shows the score digits and loads up to eight
 * wheel prizes into mPrize. Starting a spin calls sign(), which maps the server's prize id to an
 * index in mPrize; when the spin ends, showPopu displays that prize, and mEnable gates the
 * navigation actions.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.colorful.widget.util.attach
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.ActivitySign1Binding
import com.myapp.weimilan.db.AdvertRepository
import com.myapp.weimilan.db.ScoreRepository
import com.myapp.weimilan.db.UserInfoRepository
import com.myapp.weimilan.db.entity.Advert as AdvertEntity
import com.myapp.weimilan.db.entity.UserScore as ScoreEntity
import com.myapp.weimilan.db.entity.UserInfo2 as Users
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.ui.view.LotteryView
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.RxTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.realm.Realm

class SignExActivity : BaseViewBindActivity<ActivitySign1Binding>() {
    /**
     * Prize result popup; showPopu creates it and its dismiss listener sets it back to null.
     */
    private var popupWindow: PopupWindow? = null//center result pic
    /**
     * Starts false and is set true once the user-info request returns. It also becomes true after
     * a spin starts, a sign request fails or a popup opens. While false, rule(), midou() and the
     * home button do nothing themselves.
     */
    private var mEnable = false //是否可以点击
    private var mRealm: Realm? = null
    /**
     * Written only when a sign response matches a prize id. If no prize matches, it keeps its
     * earlier value (initially 0), and onSpinEnd shows that prize.
     */
    private var prizeIndex = 0 //获取到奖品的index
    /**
     * One string map per wheel prize, in server order, with keys prizeid, type, pic, name and
     * value. A list index here equals the wheel slot index passed to setResult.
     */
    private val mPrize: MutableList<Map<String, String>> = ArrayList() //轮盘奖品
    /**
     * Lazy view lookups: each is read from binding on first access and stays null if binding was
     * null at that moment.
     */
    val user_head by lazy { binding?.userHead }
    val user_name by lazy { binding?.userName }
    val user_score1 by lazy { binding?.userScore1 }
    val user_score2 by lazy { binding?.userScore2 }
    val user_score3 by lazy { binding?.userScore3 }
    val user_score4 by lazy { binding?.userScore4 }
    val user_score5 by lazy { binding?.userScore5 }
    val user_score6 by lazy { binding?.userScore6 }
    val tool_bar by lazy { binding?.toolBar }
    override fun onBundle(bundle: Bundle) {}
    val sign_lottery by lazy { binding?.signLottery }
    /**
     * Makes two independent requests: the user info, which unlocks the wheel and score display,
     * and the activity prize list, which builds the wheel.
     */
    private fun loadPrize() {
        // Falls back to 0 when no user id is stored.
        val uid = AppHelper.getIntPref("userId", 0)
        val d = ShopApi.fetchUserInfoEncrypted(uid, object : BeanCallback {
            override fun onFail(code: Int) {
                mEnable = true
            }

            override fun onSuccess(code: Int, bean: BaseBean) {
                val data = bean.data
                // Only an attendance value of 0 makes the wheel available; any other value leaves
                // the wheel's availability unchanged.
                if (data?.is_attendanced == 0) sign_lottery?.setAvailable(
                    true
                )
                mEnable = true
                // Subscribes to all stored scores and only updates the digit views for the entry
                // whose userId equals uid.
                val d2: Disposable = ScoreRepository.observeScores()
                    .compose<List<ScoreEntity>>(RxTransformer.async<List<ScoreEntity>>())
                    .subscribe(Consumer<List<ScoreEntity>> {
                        for (scoreEntity in it) {
                            if (uid == scoreEntity.userId) {
                                // Splits the total into decimal digits, lowest first. For example,
                                // 12345 gives 5, 4, 3 and 2, then reveals the fifth view with 1,
                                // while the sixth stays hidden because 12345 is not above 99999.
                                // The first four views are always set, so 42 shows 2, 4, 0 and 0.
                                user_score1?.setText("" + scoreEntity.totalScore % 10)
                                user_score2?.setText((scoreEntity.totalScore / 10 % 10).toString() + "")
                                user_score3?.setText((scoreEntity.totalScore / 100 % 10).toString() + "")
                                user_score4?.setText((scoreEntity.totalScore / 1000 % 10).toString() + "")
                                // The extra digit views are only ever made visible here, never
                                // hidden again.
                                if (scoreEntity.totalScore > 9999) {
                                    user_score5?.setVisibility(View.VISIBLE)
                                    user_score5?.setText((scoreEntity.totalScore / 10000 % 10).toString() + "")
                                }
                                if (scoreEntity.totalScore > 99999) {
                                    user_score6?.setVisibility(View.VISIBLE)
                                    user_score6?.setText((scoreEntity.totalScore / 100000 % 10).toString() + "")
                                }
                            }
                        }
                    }, Consumer<Throwable> { })
                attach(d2, this@SignExActivity)
            }
        })
        // The request call can return null, so the disposable is tied to the activity only when
        // one exists.
        if (d != null) {
            attach(d, this)
        }

        //轮盘
        val p: Disposable = ShopApi.fetchActivity(object : BeanCallback {
            override fun onSuccess(code: Int, bean: BaseBean) {
                // The wheel has eight images and nine labels, with the centre label (index 4)
                // fixed to the sign-in text. Prizes 0–3 map to labels 0–3, and prizes 4–7 shift to
                // labels 5–8 to skip the centre. For example, prize 6 gets label 7. A list shorter
                // than eight leaves null slots.
                val pics: Array<String?> = arrayOfNulls<String>(8)
                val labels: Array<String?> = arrayOfNulls<String>(9)
                labels[4] = "签到"
                for (i in 0 until bean.data.luckylist.size) {
                    // Stops at the eighth prize, so mPrize and the wheel hold at most eight
                    // entries.
                    if (i < 8) {
                        pics[i] = bean.data.luckylist[i].img
                    } else {
                        break
                    }
                    if (i >= 4) {
                        labels[i + 1] = bean.data.luckylist[i].lucky_name
                    } else {
                        labels[i] = bean.data.luckylist[i].lucky_name
                    }

                    //预先载入数据
                    val data: MutableMap<String, String> = HashMap<String, String>()
                    data["prizeid"] = "" + bean.data.luckylist[i].luckyId
                    data["type"] = "" + bean.data.luckylist[i].lucky_type
                    data["pic"] = bean.data.luckylist[i].img + ""
                    data["name"] = bean.data.luckylist[i].lucky_name + ""
                    data["value"] = "" + bean.data.luckylist[i].value
                    mPrize.add(data)
                }
                sign_lottery?.setImage(pics)
                sign_lottery?.setText(labels)
                sign_lottery?.setOnExtraListener(object : LotteryView.LotteryListener {
                    // Starting a spin triggers the sign request and returns 0 without waiting for
                    // its result.
                    override fun onStart(): Int {
                        sign()
                        mEnable = true
                        return 0
                    }

                    // Relies on sign() having set prizeIndex before the spin finishes.
                    override fun onSpinEnd() {
                        showPopu(prizeIndex)
                    }
                })
            }

            override fun onFail(code: Int) {
            }
        })
        attach(p, this)
    }

    /**
     * Reached only through the fallback of findUserById in init.
     */
    private fun loadUser() {
        val uid = AppHelper.checkLogin(this)
        val d = ShopApi.fetchUserInfoEncrypted(uid, object : BeanCallback {
            override fun onFail(code: Int) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(code: Int, bean: BaseBean?) {
                if (bean != null) {
                    // Copies the server profile fields onto the stored user record and saves it.
                    // Nothing happens if the record lookup yields no user.
                    val d_ = UserInfoRepository.getUserById(uid)?.compose(
                        RxTransformer.asyncSingle<Users>()
                    )?.subscribe(Consumer { users ->
                        if (users != null) {
                            users.fansTotal = bean.data.fansCount
                            users.name = bean.data.name
                            users.followedTotal = bean.data.favoriteCount
                            users.phone = bean.data.phone
                            users.userId = bean.data.id.toLong()
                            users.headPicUrl = bean.data.avator
                            users.qq = bean.data.qq
                            users.wechat = bean.data.wechat
                            UserInfoRepository.saveUserInfo2(users).subscribe()
                        }
                    }, Consumer<Throwable> {
                    })

                    if (d_ != null) attach(d_, this@SignExActivity)

                    //重置签到total
                    ScoreRepository.observeScore(uid, this@SignExActivity) { user ->
                        user.userId = uid
                        user.totalScore = bean.data.integral
                    }
                }
            }
        })

        if (d != null) {
            attach(d, this)
        }
    }

    /**
     * Requests the draw result from the server and tells the wheel where to stop. The wheel is
     * disabled while the request is in flight and re-enabled on either outcome.
     */
    private fun sign() {
        val uid = AppHelper.checkLogin(mContext)
        sign_lottery?.setEnabled(false)
        val r: Disposable = ShopApi.fetchSignInfo(uid, object : BeanCallback {
            override fun onFail(code: Int) {
                Toast.makeText(mContext, "签到失败", Toast.LENGTH_SHORT).show()
                sign_lottery?.setEnabled(true)
                mEnable = true
            }

            override fun onSuccess(code: Int, bean: BaseBean) {
                Toast.makeText(mContext, "签到成功", Toast.LENGTH_SHORT).show()

                val prizeId = bean.data.luckyId

                MilanLogger.debug("prize id :" + prizeId)
                // Sends update code 1013 on every successful sign, whether or not a prize matched.
                UserDataSync.sendUpdateBroadcast(uid, 1013)
                //不能在抽了
                sign_lottery?.setAvailable(false)
                sign_lottery?.setEnabled(true)
                // Compares the server prize id with each stored prizeid parsed as an integer. The
                // first match sets the wheel result, records its index and sends update code 1012.
                for (map in mPrize) {
                    val id = map["prizeid"]
                    MilanLogger.debug("per prize id :" + id)
                    if (prizeId == Integer.valueOf(id)) {
                        prizeIndex = mPrize.indexOf(map)
                        sign_lottery?.setResult(prizeIndex)
                        MilanLogger.debug("prize index :" + prizeIndex)

                        UserDataSync.sendUpdateBroadcast(uid, 1012)
                        break
                    }
                }
                // A prize id of -1 means no draw remains. It matches no stored prize, so
                // prizeIndex and the wheel result stay unchanged.
                if (prizeId == -1) {
                    Toast.makeText(mContext, "你的抽奖机会已经用完了", Toast.LENGTH_SHORT).show()
                }
            }
        })
        attach(r, this)
    }

    /**
     * Rejects an index outside mPrize with a toast; this covers an empty prize list, where any
     * index fails.
     */
    fun showPopu(index: Int) {
        if (index >= mPrize.size || index < 0) {
            Toast.makeText(mContext, "奖品加载失败", Toast.LENGTH_SHORT).show()
            return
        }
        //载入数据
        val map: Map<String, String> = mPrize[index]
        // Dims the activity window to 0.7 alpha; the dismiss listener restores 1.0 and clears the
        // dim flag.
        val lp = getWindow().getAttributes()
        lp.alpha = 0.7f
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.popu_prize, null)!!
        val popuImg: ImageView = view.findViewById(R.id.popu_img)
        val prize: TextView = view.findViewById(R.id.tv_prize)
        // Looks for the advert with id 5 and shows it in the popup. Clicking it opens its url in a
        // web view when the url is non-empty, otherwise opens the product detail when a productId
        // is set; with neither set, the click does nothing.
        val adDisposable: Disposable =
            AdvertRepository.observeAdverts()
                .compose(RxTransformer.asyncSingle<List<AdvertEntity>>())
                .subscribe(Consumer<List<AdvertEntity>> {
                    if (it != null) {
                        for (advert in it) {
                            if (advert.advertId == 5) {
                                Glide.with(this).load(advert.picUrl)
                                    .apply(RequestOptions().skipMemoryCache(true).placeholder(R.mipmap.loading_wait))
                                    .into(popuImg)
                                // The advert is stored as the view tag so the click listener reads
                                // it back from the clicked view.
                                popuImg.setTag(R.id.key_word, advert)
                                popuImg.setOnClickListener(View.OnClickListener { v ->
                                    val ad = v.getTag(R.id.key_word) as AdvertEntity
                                    if (!TextUtils.isEmpty(ad.url)) {
                                        val intent = Intent(mContext, WebViewActivity::class.java)
                                        intent.putExtra("url", ad.url)
                                        startActivity(intent)
                                    } else if (!TextUtils.isEmpty(ad.productId)) {
                                        val intent = Intent(mContext, DetailActivity::class.java)
                                        intent.putExtra("id", ad.productId)
                                        startActivity(intent)
                                    }
                                })
                            }
                        }
                    }
                }, Consumer<Throwable> { })
        attach(adDisposable, this)
        //载入展示图片
        val popuImgPrize: ImageView = view.findViewById(R.id.popu_img_prize)
        // Loads the won prize's picture at 80×80 and shows its name from the same mPrize entry.
        Glide.with(this).load(map.get("pic"))
            .apply(RequestOptions().skipMemoryCache(true).placeholder(R.mipmap.loading_wait).override(80, 80))
            .into(popuImgPrize)
        prize.setText(map.get("name"))
        val btn: Button = view.findViewById(R.id.btn_prize)
        btn.setOnClickListener(View.OnClickListener { v: View? -> popupWindow?.dismiss() })
        // Full-screen and focusable with a transparent background, so the dimmed activity shows
        // around the centred prize card.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow!!.setFocusable(true) // 设置POPUPWINDOW可获得焦点
        val dw = ColorDrawable(0)
        popupWindow!!.setBackgroundDrawable(dw) // 设置背景色为透明
        popupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            // Restores the window, drops the popup reference and sends update code 1015 for the
            // logged-in user.
            override fun onDismiss() {
                val lp = getWindow().getAttributes()
                lp.alpha = 1.0f
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.attributes = lp
                popupWindow = null

                val uid = AppHelper.checkLogin(mContext)
                UserDataSync.sendUpdateBroadcast(uid, 1015)
            }
        })

        popupWindow!!.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0)
        // Re-enables the gated actions once the result is on screen.
        mEnable = true
    }

    /**
     * Sets up the status bar and toolbar, loads the header from the local user record, then starts
     * the prize and score loading and wires the rule and midou links.
     */
    override fun init(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }
        setSupportActionBar(tool_bar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        tool_bar?.setNavigationOnClickListener(View.OnClickListener { v: View? -> finish() })
        val uid = AppHelper.checkLogin(this)
        // Opened here and closed in onDestroy, so onDestroy depends on init having run.
        mRealm = Realm.getDefaultInstance()
        // The first block fills avatar and name from the stored user; the second, loadUser, is
        // used as the fallback path.
        val findUser = UserInfoRepository.findUserById(uid,
            { user: Users ->
                if (user_head != null) {
                    Glide.with(this@SignExActivity).load(user.headPicUrl).into(
                        user_head!!
                    )
                }
                user_name?.text = user.name
            },
            { loadUser() })
        if (findUser != null) {
            attach(findUser, this)
        }
        loadPrize()
        binding?.signRule?.setOnClickListener { view -> rule() }
        binding?.signMidou?.setOnClickListener { view -> midou() }
    }

    /**
     * Ignored until mEnable is true.
     */
    fun midou() {
        if (!mEnable) return
        val intent = Intent(mContext, WebViewActivity::class.java)
        intent.putExtra("url", "http://www.shop.example/midou/midou.html")
        startActivity(intent)
    }

    /**
     * Ignored until mEnable is true; opens the rule page with a fixed url.
     */
    fun rule() {
        if (!mEnable) return
        val intent = Intent(mContext, SignRuleActivity::class.java)
        intent.putExtra("url", "http://ping.shop.example/png/newchoudetail.html")
        startActivity(intent)
    }

    override fun setBinding(inflater: LayoutInflater): ActivitySign1Binding {
        return ActivitySign1Binding.inflate(inflater)
    }

    /**
     * Closes the Realm opened in init, then releases the wheel after the base class's destroy.
     */
    override fun onDestroy() {
        mRealm!!.close()
        super.onDestroy()
        sign_lottery?.release()
    }

    /**
     * The home button finishes the activity only when mEnable is true; otherwise only the base
     * handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (!mEnable) return super.onOptionsItemSelected(item)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
