/*
 * Hosts an X5 (com.tencent.smtt) WebView that loads the "url" extra, routes link clicks and lets
 * page scripts call back into the app. init builds the WebView and installs a WebViewClient that
 * hands weixin pay and platformapi links to other apps and turns numeric page URLs into
 * DetailActivity launches. It also tags the user agent with the stored user id and exposes the
 * activity to JavaScript as WebInterface. When no user is logged in, a MsgReceiver waits for an id
 * broadcast and reloads the page with an updated user agent. Lifecycle callbacks pause and resume
 * the WebView, report time on page to MAN analytics and tear the view down, while share opens a
 * share board for the same url.
 */
package com.myapp.weimilan.ui.activity

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.binding.WebviewBinding
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.utils.AppUtils
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.UrlUtils
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import java.util.regex.Pattern

class WebViewActivity:BaseViewBindActivity<WebviewBinding>() {
    /**
     * Launch address from the "url" intent extra. Reloads, the same-host check in callHandler,
     * sharing, the clipboard copy and analytics all use this value rather than the page currently
     * shown.
     */
    private var url:String?  = null
    /**
     * Created and registered in init only when no user id is stored; it unregisters itself in
     * onReceive, and onDestroy may unregister it.
     */
    private var receiver:MsgReceiver? = null
    /**
     * These lazy views read binding on first access and keep that result, null included, so they
     * must not be touched before the binding exists.
     */
    val rootLayout by lazy{
        binding?.webLayout
    }
    val mTitle by lazy {
        binding?.title
    }
    val toolbar by lazy {
        binding?.toolBar
    }
    /**
     * Set in onResume and subtracted in onPause to get the milliseconds spent on the page.
     */
    private var resumeTime:Long = 0

    /**
     * Created in init with the application context rather than the activity, added to rootLayout
     * in code, and removed and destroyed in onDestroy; every later use asserts it is non-null.
     */
    var webView: WebView? = null

    /** Written in onPageStarted and read by bridge calls; volatile so reads see the latest page. */
    @Volatile
    private var pageUrl: String? = null

    /**
     * Page JavaScript calls this as WebInterface.callHandler(type, data), possibly off the main
     * thread, so the WebView work for type 0 is posted with runOnUiThread.
     */
    @JavascriptInterface
    fun callHandler(type:Int, data:String) {
        // Returns early unless UrlUtils.isSameHost accepts both the launch url and the url of the
        // page last started, as recorded in onPageStarted.
        if (!UrlUtils.isSameHost(url, pageUrl)) return
        // data must parse as an Int for every type, including types 0 and 4, which do not use it.
        // For example, "12" gives id 12, while a non-numeric string throws NumberFormatException
        // before any branch runs.
        val id = data.toInt()
        when(type) {
            // Type 0 re-checks login. A non-zero status rewrites the user agent with
            // UrlUtils.loginUserAgent and reloads the launch url, while status 0 leaves the page
            // as it is.
            0-> {
                val status = AppHelper.getInstance().checkLogin(mContext)
                runOnUiThread {
                    if (status != 0) {
                        webView!!.settings.userAgentString = UrlUtils.loginUserAgent(webView!!.settings.userAgentString, status)
                        webView!!.loadUrl(url)
                    }
                }
            }
            // Types 1, 2 and 3 open DetailActivity, SpecialDetailActivity and OrderPayActivity
            // with the parsed id as the "id" extra. Type 4 opens CouponActivity without it, and
            // any other type does nothing.
            1->{
                val intent = Intent(mContext, DetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            2->{
                val intent = Intent(mContext, SpecialDetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            3-> {
                val intent = Intent(mContext, OrderPayActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            4 -> {
                val intent = Intent(mContext, CouponActivity::class.java)
                startActivity(intent)
            }
        }
    }
    override fun init(savedInstanceState: Bundle?) {
        // Making the toolbar the action bar and enabling its home button sends home taps to
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayShowHomeEnabled(false)
        }
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        // Read before any loading; a missing extra leaves url null.
        url = intent.getStringExtra("url")
        // 创建WebView
        webView = WebView(applicationContext)

        // Index 0 puts the WebView first in rootLayout, so the other children declared in the
        // layout draw over it.
        val param = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        webView?.layoutParams = param
        rootLayout?.addView(webView,0)
        // Only this exact address gets a fixed toolbar title; other pages rely on onReceivedTitle.
        if("http://www.shop.example/privacy.html" == url) {
            mTitle?.text = "私隐政策"
        }

        webView!!.webViewClient = object : WebViewClient() {
            // Records every page start so callHandler can compare the host of the running page
            // with the launch url.
            override fun onPageStarted(view: WebView?, s: String?, favicon: Bitmap?) {
                super.onPageStarted(view, s, favicon)
                pageUrl = s
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
            // 在X5中公用WebViewClient
            override  fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                MilanLogger.debug("webView url: $url")
                if (url.startsWith("weixin://wap/pay?")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    finish()
                    return true
                }
                // This branch does not return, so after the launch, or after a parse failure, the
                // url still falls through to the checks below.
                if(url.contains("platformapi/startapp", ignoreCase = true)){
                    try {
                        val uri = Uri.parse(url)
                        val mIntent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        // The BROWSABLE category and the cleared component and selector make the
                        // parsed intent resolve through intent filters rather than to a class
                        // named in the URI.
                        mIntent.addCategory("android.intent.category.BROWSABLE")
                        mIntent.component = null
                        mIntent.selector = null
                        startActivity(mIntent)
                        finish()
                    } catch (e: Exception) {
                    }
                }
                if(url.contains("weixin") || url.contains("wx.tenpay") || url.contains("alipay.com")) {
                    view.loadUrl(url)
                    return true
                }
                // 非http(s)链接不在WebView中加载
                if(!url.startsWith("http:") && !url.startsWith("https:")) {
                    return true
                }
                // The split is on both "/" and ".", so a URL ending ".../123.html" yields pieces
                // ending "123", "html", and one ending ".../123" yields "123" as its last piece.
                val split = url.split("/|\\.".toRegex()).toTypedArray()
                // With an "html" or "jpg" suffix, the id is the piece before the suffix; otherwise
                // it is the last piece. A piece that is not an integer gives -1, and so does a
                // literal "-1"; both mean no id.
                if (split[split.size - 1] == "html" || split[split.size - 1] == "jpg") {
                    val button = split[split.size - 2]
                    val id = try {
                        button.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        -1
                    }
                    // A parsed id opens DetailActivity instead of the page and consumes the
                    // navigation. Without an id, the url is loaded explicitly and false is
                    // returned.
                    if (id != -1) {
                        val intent = Intent(mContext, DetailActivity::class.java)
                        intent.putExtra("id", id)
                        startActivity(intent)
                        return true
                    } else {
                        view.loadUrl(url)
                    }
                } else {
                    val id = try {
                        split[split.size - 1].toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        -1
                    }
                    if (id != -1) {
                        val intent = Intent(mContext, DetailActivity::class.java)
                        intent.putExtra("id", id)
                        startActivity(intent)
                        return true
                    } else {
                        view.loadUrl(url)
                    }
                }
                return false
            }

            // Request-based callback for API 21 and up, with the same order of checks as the
            // string version but with these differences: the "platformapi/startApp" test is
            // case-sensitive, and above API 23 "platformapi" and "startApp" may also appear apart.
            // weixin URLs also get a Referer header, and only "html", not "jpg", marks where the
            // id sits.
            @TargetApi(21)
            override fun shouldOverrideUrlLoading(view: WebView?, webResourceRequest: WebResourceRequest?): Boolean {
                val url = webResourceRequest?.url
                val scheme = url?.scheme
                val urlNew = webResourceRequest?.url.toString()
                MilanLogger.debug("webView21 url: $urlNew")
                if (urlNew.startsWith("weixin://wap/pay?")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(urlNew)
                    startActivity(intent)
                    finish()
                    return true
                }
                var exception:Exception? = null
                // As in the string version, neither launch branch returns, so the url still
                // reaches the when below.
                if(urlNew.contains("platformapi/startApp")) {
                    try {
                        //SCHEME convert a URL to Intent
                        val mIntent: Intent = Intent.parseUri(urlNew, Intent.URI_INTENT_SCHEME)
                        mIntent.addCategory("android.intent.category.BROWSABLE")
                        mIntent.component = null
                        mIntent.selector = null
                        startActivity(mIntent)
                        finish()
                    } catch (e: Exception) {
                        exception = e
                    }
                } else if (Build.VERSION.SDK_INT > 23 && urlNew.contains("platformapi") && urlNew.contains("startApp")) {
                    try {
                        //SCHEME convert a URL to Intent
                        val mIntent: Intent = Intent.parseUri(urlNew, Intent.URI_INTENT_SCHEME)
                        mIntent.addCategory("android.intent.category.BROWSABLE")
                        mIntent.component = null
                        mIntent.selector = null
                        startActivity(mIntent)
                        finish()
                    } catch (e: Exception) {
                        exception = e
                    }
                }
                when {
                    // 微信支付页面加载时带上Referer
                    urlNew.contains("weixin") || urlNew.contains("wx.tenpay")|| urlNew.contains("alipay.com") -> {
                        // Only weixin.qq.com and wx.tenpay URLs get the fixed Referer header;
                        // other weixin or alipay.com URLs load without extra headers.
                        if(urlNew.contains("weixin.qq.com")||urlNew.contains("wx.tenpay")) {
                            val map = HashMap<String, String>()
                            map["Referer"] = "http://www.shop-web.example"
                            view?.loadUrl(urlNew, map)
                        } else {
                            view?.loadUrl(urlNew)
                        }
                        return true
                    }
                    else ->{
                        //当前URL Scheme为http:或者https:的时候
                        if(scheme!!.startsWith("http") || scheme.startsWith("https")) {
                            val split = urlNew.split("/|\\.".toRegex()).toTypedArray()
                            // For example, ".../88.html" opens DetailActivity with id 88.
                            // ".../88.jpg" has no "html" suffix, so its last piece "jpg" fails to
                            // parse and the url loads normally.
                            if (split[split.size - 1] == "html") {
                                val button = split[split.size - 2]
                                val id = try {
                                    button.toInt()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    -1
                                }
                                if (id != -1) {
                                    val intent = Intent(mContext, DetailActivity::class.java)
                                    intent.putExtra("id", id)
                                    startActivity(intent)
                                    return true
                                } else {
                                    view?.loadUrl(urlNew)
                                }
                            } else {
                                val id = try {
                                    split[split.size - 1].toInt()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    -1
                                }
                                if (id != -1) {
                                    val intent = Intent(mContext, DetailActivity::class.java)
                                    intent.putExtra("id", id)
                                    startActivity(intent)
                                    return true
                                } else {
                                    view?.loadUrl(urlNew)
                                }
                            }
                        } else {
                            return true
                        }
                    }
                }
                return false
            }
        }

        webView!!.webChromeClient = object: WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                //设置标题栏
                if(title == null) {
                    return
                }
                // Any run of ASCII letters keeps the current title. A title made only of Chinese
                // characters and digits is shown, while one containing a Latin letter, such as a
                // page address, is ignored.
                val p: Pattern = Pattern.compile("[a-zA-Z]+")
                if(!p.matcher(title).find()) {
                    mTitle?.text = title
                }
            }
        }
        // The cache is cleared on every launch, before the first load.
        webView!!.clearCache(true)
        var ua = webView!!.settings.userAgentString
        // -1 (no stored value) and 0 both count as not logged in.
        var userId = AppHelper.getInstance().getIntPref("userId", -1)
        if (userId == -1 || userId == 0) {
            // The "-1" must stay the last two characters of the user agent, because MsgReceiver
            // strips exactly two characters before appending the new id.
            ua += "; vmilan=/-1"
            webView!!.settings.userAgentString = ua
            receiver = MsgReceiver()
            val filter = IntentFilter()
            filter.addAction(SERVICE_RECEIVER)
            // RECEIVER_NOT_EXPORTED keeps this registration from receiving broadcasts sent by
            // other apps.
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            // A logged-in user's id is appended, so id 42 ends the agent with "; vmilan=/42"; no
            // receiver is registered in this case.
            ua += "; vmilan=/$userId"
            webView!!.settings.userAgentString = ua
        }
        val settings = webView!!.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        //设置webView推荐使用的窗口。使用html的viewport标签或者使用wideViewport属性
        //wideViewport加载的页面居中
        settings.loadWithOverviewMode = true
        //设置webview加载的页面的模式
        //自适应屏幕
        settings.allowFileAccess = true
        //设置可以访问文件
        settings.javaScriptCanOpenWindowsAutomatically = true
        //支持通过js打开新的窗口
        settings.loadsImagesAutomatically = true
        //支持自动加载图片
        settings.defaultTextEncodingName = "utf-8"
        //设置编码格式
        settings.domStorageEnabled = true
        // 开启 DOM storage API 功能
        settings.databaseEnabled = true
        //开启 database storage API 功能
        val cacheDirPath = applicationContext.getDir("db", Context.MODE_PRIVATE).path
        // getDir returns an app-private directory, created if missing, which holds the WebView
        // database storage.
        settings.databasePath = cacheDirPath
        //开启 Application Caches 功能
        settings.setAppCacheEnabled(true)

        val appCacheDirPath = applicationContext.getDir("cache", Context.MODE_PRIVATE).path
        settings.setAppCachePath(appCacheDirPath)
        // 5 * 1024 * 1024 = 5,242,880 bytes is the application cache limit.
        settings.setAppCacheMaxSize((5 *1024 * 1024).toLong())
        settings.setSupportZoom(false) // 不支持缩放
        //不显示webview缩放按钮
        settings.builtInZoomControls = false

        //设置用此H5页面交互的本地对象
        webView!!.addJavascriptInterface(this,"WebInterface")
        // The first load comes after the clients, user agent, settings and the WebInterface bridge
        // are in place, so the initial page already sees all of them.
        webView!!.loadUrl(url)
        // The share button hands share as a block to AppUtils.requestWriteStorageForActivity
        // instead of calling it directly.
        binding?.bottomShare?.setOnClickListener { v ->
            AppUtils.requestWriteStorageForActivity(this) {
                share()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is detached from rootLayout before destroy. The stored user id is then read
        // again: if there is still no login, the receiver is unregistered, and otherwise
        // UserDataSync.sendUpdateBroadcast gets the userId and 1012.
        rootLayout?.removeView(webView)
        webView!!.destroy()
        val userId = AppHelper.getInstance().getIntPref("userId", -1)
        if (userId == -1|| userId == 0) {
            receiver?.let { unregisterReceiver(it) }
        } else {
            UserDataSync.sendUpdateBroadcast(userId, 1012)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //改写物理按键——返回的逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView!!.canGoBack()) {
                webView!!.goBack()//返回上一页面
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item is reported as handled by returning true, but only home acts, by finishing.
        when(item.itemId) {
            android.R.id.home-> {
                finish()
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Timers and the page are paused first. A "浏览器" page hit is then sent with the launch url
        // as its "id" property and the time since the last onResume as its duration: resumed at
        // 10,000 ms and paused at 25,000 ms gives 15,000.
        webView!!.pauseTimers()
        webView!!.onPause()
        val pageHitBuilder = MANPageHitBuilder("浏览器")
        pageHitBuilder.setReferPage("")
        pageHitBuilder.setProperty("id", "$url")
        val leaveTime: Long = System.currentTimeMillis() - resumeTime
        pageHitBuilder.setDurationOnPage(leaveTime)
        MANServiceProvider.getService().manAnalytics.defaultTracker.send(pageHitBuilder.build())
    }


    override fun onResume() {
        super.onResume()
        webView!!.resumeTimers()
        webView!!.onResume()
        // Because resumeTime resets on every resume, each pause reports only the most recent
        // visible stretch.
        resumeTime = System.currentTimeMillis()
    }
    inner class MsgReceiver : BroadcastReceiver() {
        /**
         * Handles one SERVICE_RECEIVER broadcast. It takes the int Id extra (0 when absent) and
         * replaces the trailing "-1" of "; vmilan=/-1" with it, so 42 gives "; vmilan=/42". It
         * then reloads the launch url and unregisters itself.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getIntExtra("com.open.vmilan.intentservice.extra.Id", 0)
            var ua = webView!!.settings.userAgentString
            ua = ua.substring(0, ua.length - 2)
            ua += id
            webView!!.settings.userAgentString = ua
            webView!!.loadUrl(url)
            unregisterReceiver(receiver)
        }
    }
    companion object{
        /**
         * Action of the broadcast MsgReceiver waits for; senders must use exactly this string.
         */
        const val SERVICE_RECEIVER = "com.open.vmilan.WebReceiver"
    }

    fun share() {
        // Builds a UMWeb for the launch url, titled with the toolbar text and with an empty
        // description. It then opens a share board with five platforms plus a copy_link button.
        val web = UMWeb(url)
        web.title = mTitle?.text.toString()
        web.description = ""
        val config = ShareBoardConfig()
        config.setTitleText("分享")
        ShareAction(this).withMedia(web)
            .setDisplayList(SHARE_MEDIA.SINA,  SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE) //显示的平台有新浪，qq，qq空间，微信好友和朋友圈
            .addButton("umeng_socialize_text_copy_key","umeng_socialize_text_copy_key","copy_link","copy_link")
            //点击按钮回调处理
            .setShareboardclickCallback { snsPlatform, share_media ->
                if (share_media == null) {
                    // A null platform is treated as the copy-link button: the launch url goes to
                    // the clipboard and a toast confirms it.
                    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", url))
                    AppUtils.showShortToast(R.string.link_copy_clipboard)
                    return@setShareboardclickCallback
                }
                // Any real platform starts a fresh ShareAction for that one platform, reusing the
                // same UMWeb.
                ShareAction(this@WebViewActivity).setPlatform(share_media).withMedia(web)
                .share()
            }
            .setCallback(ShareCallback())
            .open(config)
    }

    override fun setBinding(inflater: LayoutInflater): WebviewBinding {
        // Supplies the view binding that the lazy views above read from.
        return WebviewBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {
    }

}
