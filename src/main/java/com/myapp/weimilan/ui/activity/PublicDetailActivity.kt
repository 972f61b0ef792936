/*
 * Shows a web page in a Tencent X5 WebView, either the page named by the "url" extra or, when that
 * extra is empty, a notice's HTML fetched by its "id" extra. init sets up a transparent status bar
 * and builds the WebView on the application context. It installs a client that turns numbered
 * links into DetailActivity launches and exposes callHandler to page script as "WebInterface". The
 * user agent carries the login user id; with no user logged in, MsgReceiver waits for a broadcast
 * with the id, rewrites the agent and reloads. onResume and onPause time each visit for an
 * analytics page hit, and onDestroy tears the WebView down.
 */
package com.myapp.weimilan.ui.activity

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.WebviewBinding
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.utils.AppUtils
import com.myapp.weimilan.utils.StatusBarUtils
import com.myapp.weimilan.utils.UrlUtils
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.widget.ShareListener
import com.myapp.weimilan.widget.StatusBarViewStub
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener

/**
 * Displays a web page, or a notice's detail when no URL is given.
 */
class PublicDetailActivity : BaseViewBindActivity<WebviewBinding>() {

    /**
     * These lazy views read binding on first access, so they stay null if binding is not yet set
     * when first read.
     */
    val rootLayout: RelativeLayout? by lazy { binding?.webLayout }
    val mTitle: TextView? by lazy { binding?.title }
    val toolbar: Toolbar? by lazy { binding?.toolBar }

    /**
     * Created and registered in init only when no user is logged in, so it stays null for
     * logged-in users.
     */
    private var receiver: MsgReceiver? = null
    /**
     * Taken from the "url" extra in init; null or empty selects notice mode, where
     * loadNoticeDetail fills the page.
     */
    private var url: String? = null
    var webView: WebView? = null
    /**
     * Stays 0 when the "id" extra is absent, and is passed as is to the notice request.
     */
    private var noticeId = 0
    /**
     * Set in onResume and subtracted in onPause, so each page hit reports only the time since the
     * last resume.
     */
    private var startTime: Long = 0

    /** Written in onPageStarted and read by bridge calls; volatile so reads see the latest page. */
    @Volatile
    private var pageUrl: String? = null

    /**
     * Whether the page shown has the host of the url this screen was opened with. A notice's own
     * text, loaded with no url, has no host either, so it keeps the bridge.
     */
    private fun isOwnPage(): Boolean {
        // Before the first onPageStarted there is no page url, so bridge calls made that early are
        // refused.
        val current = pageUrl ?: return false
        return Uri.parse(url.orEmpty()).host.equals(Uri.parse(current).host, ignoreCase = true)
    }
    val bottom_share: ImageView? by lazy { binding?.bottomShare }

    val tool_top: StatusBarViewStub? by lazy { binding?.toolTop }


    /**
     * Used only when no url was given; on success the toolbar shows the notice title and its
     * describ HTML is loaded as UTF-8 text, while onFail leaves the page blank and the default
     * title in place.
     */
    private fun loadNoticeDetail() {
        ApiExecutor.execute(
            ShopApi.fetchNoticeDetail(
                noticeId,
                AppHelper.instance.checkLogin(mContext),
                object : BeanCallback {
                    override fun onSuccess(code: Int, baseResponse: BaseBean) {
                        mTitle?.text = baseResponse.data.noticeDetail.noticeTitle
                        webView!!.loadDataWithBaseURL(
                            null, baseResponse.data.noticeDetail.describ,
                            "text/html; charset=UTF-8", null, null
                        )
                    }

                    override fun onFail(code: Int) {

                    }
                }), this
        )
    }

    /**
     * Reached from page script as WebInterface.callHandler(type, data), and only when the current
     * page passes isOwnPage.
     */
    @JavascriptInterface
    fun callHandler(type: Int, data: String) {
        if (!isOwnPage()) return
        // data is parsed before the type is checked, so non-numeric data throws here for every
        // type, including 0, which ignores id. Types other than 0 to 3 do nothing.
        val id = data.toInt()
        when (type) {
            0 -> {
                // Type 0 rewrites the user agent with the login id and reloads url, e.g. after the
                // page asks the user to log in; when checkLogin gives 0 nothing happens. The
                // WebView work is posted with runOnUiThread.
                val userId = AppHelper.instance.checkLogin(mContext)
                runOnUiThread {
                    if (userId != 0) {
                        webView!!.settings.userAgentString = UrlUtils.loginUserAgent(webView!!.settings.userAgentString, userId)
                        webView!!.loadUrl(url)
                    }
                }
            }
            1 -> {
                // Types 1, 2 and 3 open DetailActivity, SpecialDetailActivity and
                // OrderPayActivity, each with data as the "id" extra.
                val intent = Intent(mContext, DetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            2 -> {
                var intent = Intent(mContext, SpecialDetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            3 -> {
                val intent = Intent(mContext, OrderPayActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
        }
    }

    /**
     * Order matters: the status bar and spacer are set first, then extras are read, then the
     * WebView is created, its clients, user agent, settings and bridge are attached, and only then
     * is content loaded.
     */
    override fun init(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        val mTitle = mTitle
        mTitle?.text = "公告"
        // The share button starts hidden; its click listener, set below, asks for storage write
        // permission before share runs.
        bottom_share!!.visibility = View.GONE
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        val window = window
        // 沉浸式状态栏
        //透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Allow content to extend to the status bar area.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The status bar color set next only takes effect while the window draws system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        // Content is laid out under the transparent status bar, so this spacer is sized to the
        // bar's height to keep the toolbar below it.
        val viewGroup = tool_top!!
        val viewGroup_LayoutParams = viewGroup.layoutParams
        viewGroup_LayoutParams?.height = StatusBarUtils.getStatusBarHeight(this)
        tool_top!!.layoutParams = viewGroup_LayoutParams

        StatusBarUtils.setStatusBarMode(true, this)


        val intent = intent
        url = intent.getStringExtra("url")
        noticeId = intent.getIntExtra("id", 0)
        binding?.bottomShare?.setOnClickListener { AppUtils.requestWriteStorageForActivity(this) { share() } }

        //动态new出WebView，传递AppliCation作为参数，减少内存泄露
        webView = WebView(applicationContext)
        //设置大小
        val webviewlp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Inserted at index 0, so the WebView is drawn beneath the layout's other children.
        webView!!.layoutParams = webviewlp
        //将WebView添加进rootLayout
        rootLayout?.addView(webView, 0)


        webView!!.webViewClient = object : WebViewClient() {
            //当页面加载完成时调用
            override fun onPageFinished(
                webView: WebView,
                s: String
            ) {
                super.onPageFinished(webView, s)
            }

            //当开始加载页面时调用
            override fun onPageStarted(
                webView: WebView, s: String,
                bitmap: Bitmap?
            ) {
                super.onPageStarted(webView, s, bitmap)
                // Recorded for each navigation so isOwnPage checks the page actually shown.
                pageUrl = s
            }

            //在点击webview中的链接的时候将链接替换为实现了拦截的url
            override fun shouldOverrideUrlLoading(webView: WebView, s: String): Boolean {

                // Non-http(s) links are swallowed: returning true stops the load and nothing else
                // is done.
                if (!(s.startsWith("http:") || s.startsWith("https:"))) {
                    //如果不是http或https的则跳过
                    return true
                } else {
                    val strings = s.split("/|\\.".toRegex()).toTypedArray()
                    // For "…/goods/123.html" the last piece is "html", so the number comes from
                    // the piece before it; "…/b.jpg" gives "b", which fails to parse and the url
                    // is loaded.
                    if (strings[strings.size - 1] != "html" && strings[strings.size - 1] != "jpg") {
                        // Any parse failure becomes -1, so a piece reading "-1" is treated the
                        // same as no id; a query such as "123?x=1" also fails to parse.
                        val id = try {
                            Integer.valueOf(strings[strings.size - 1])
                        } catch (e: Exception) {
                            e.printStackTrace()
                            -1
                        }
                        if (id != -1) {
                            //解析出id时跳转到详情页
                            val intent = Intent(mContext, DetailActivity::class.java)
                            intent.putExtra("id", id)
                            startActivity(intent)
                            return true//告诉系统我已经拦截处理了，系统就不会再加载url
                        } else {
                            //否则直接加载url
                            webView.loadUrl(s)
                        }
                    } else {
                        //如果是html或jpg
                        val s1 =
                            strings[strings.size - 2]   //从倒数第二个拿数据
                        val id = try {
                            Integer.valueOf(s1)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            -1
                        }
                        if (id != -1) {
                            //解析出id时跳转到详情页
                            val intent = Intent(mContext, DetailActivity::class.java)
                            intent.putExtra("id", id)
                            startActivity(intent)
                            return true//告诉系统我已经拦截处理了，系统就不会再加载url
                        } else {
                            //否则直接加载url
                            webView.loadUrl(s)
                        }

                    }
                }


                // Reached for every http(s) link with no parsable id, after loadUrl has been
                // called on it.
                return false
            }

            // Request-based overload; unlike the string one it only checks "html" as the last
            // piece, so a ".jpg" link falls to the numeric branch, fails to parse and is loaded.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                webView: WebView,
                webResourceRequest: WebResourceRequest
            ): Boolean {

                val scheme = webResourceRequest.url.scheme
                val url = webResourceRequest.url.toString()
                // startsWith("http") also accepts "https", so any scheme beginning with "http"
                // passes this test.
                if (!(scheme!!.startsWith("http") || scheme.startsWith("https"))) {
                    return true
                } else {
                    val str = url.split("/|\\.".toRegex()).toTypedArray()
                    if (str[str.size - 1] == "html") {
                        val str1 = str[str.size - 2]
                        val id = try {
                            Integer.valueOf(str1)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            -1
                        }
                        if (id != -1) {
                            //解析出id时跳转到详情页
                            val intent = Intent(mContext, DetailActivity::class.java)
                            intent.putExtra("id", id)
                            startActivity(intent)
                            return true//告诉系统我已经拦截处理了，系统就不会再加载url
                        } else {
                            //否则直接加载url
                            webView.loadUrl(url)
                        }
                    } else {
                        //如果是包含ID的动态页
                        val id = try {
                            Integer.valueOf(str[str.size - 1])
                        } catch (e: Exception) {
                            e.printStackTrace()
                            -1
                        }
                        if (id != -1) {
                            //解析出id时跳转到详情页
                            val intent = Intent(mContext, DetailActivity::class.java)
                            intent.putExtra("id", id)
                            startActivity(intent)
                            return true//告诉系统我已经拦截处理了，系统就不会再加载url
                        } else {
                            //否则直接加载url
                            webView.loadUrl(url)
                        }
                    }
                    return false
                }
            }
        }


        // Each page title replaces the toolbar title.
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView, s: String) {
                super.onReceivedTitle(webView, s)
                mTitle?.text = s
            }
        }
        //清除缓存
        webView!!.clearCache(true)
        val webUserAgent =
            webView!!.settings.userAgentString
        // A stored id of -1 (the default) or 0 means no user is logged in, and the agent then ends
        // in "vmilan=/-1".
        val userId: Int = AppHelper.instance.getIntPref("userId", -1)
        if (userId == -1 || userId == 0) { //未登录时
            webView!!.settings.userAgentString = "$webUserAgent; vmilan=/-1"
            receiver = MsgReceiver()
            val filter = IntentFilter()
            filter.addAction(WEB_RECEIVER_ACTION)
            // Registered as not exported, so only broadcasts from within this app reach it.
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            webView!!.settings.userAgentString = "$webUserAgent; vmilan=/$userId"
        }

        //对WebView进行配置和初始化
        val webSetting = webView!!.settings
        webSetting.javaScriptEnabled = true //设置是否支持JavaScript
        webSetting.allowFileAccess = true //设置允许访问文件数据
        webSetting.javaScriptCanOpenWindowsAutomatically = true //是否支持通过JS打开新窗口
        webSetting.loadsImagesAutomatically = true //是否自动加载图片
        webSetting.defaultTextEncodingName = "utf-8" //设置编码格式
        //启用DOM存储
        webSetting.domStorageEnabled = true
        //启用数据库
        webSetting.databaseEnabled = true
        // Database and app cache both live in app-private directories; the cache is capped at 1024
        // * 1024 * 5 = 5,242,880 bytes.
        val dir = applicationContext.getDir("db", Context.MODE_PRIVATE).path
        webSetting.databasePath = dir
        webSetting.setAppCacheEnabled(true)
        val appCacheDir =
            applicationContext.getDir("cache", Context.MODE_PRIVATE).path
        webSetting.setAppCachePath(appCacheDir)
        webSetting.setAppCacheMaxSize((1024 * 1024 * 5).toLong())
        webSetting.setSupportZoom(false)
        webSetting.builtInZoomControls = false //设置不缩放
        // Only methods marked @JavascriptInterface, here callHandler, are reachable from script
        // through this name.
        webView!!.addJavascriptInterface(this, "WebInterface")


        // An empty or null url selects notice mode; a real url also gets wide viewport and
        // overview mode so the page is scaled to the screen width.
        if (TextUtils.isEmpty(url)) {
            loadNoticeDetail()
        } else {
            webSetting.loadWithOverviewMode = true
            webSetting.useWideViewPort = true
            //加载默认页面
            webView!!.loadUrl(url)
        }
    }

    /**
     * The WebView is detached from the layout before it is destroyed. The login state is read
     * again from the pref, not from the state init saw.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootLayout?.removeView(webView)
        webView!!.destroy()
        val userId: Int = AppHelper.instance.getIntPref("userId", -1)
        if (userId == -1 || userId == 0) { //未登录时注销广播接收器
            receiver?.let { unregisterReceiver(it) }
        } else {
            // A logged-in user triggers a data sync broadcast for that id.
            UserDataSync.sendUpdateBroadcast(userId, 1012)
        }
    }

    /**
     * Back steps through the WebView's history first and only falls to the default handling, which
     * closes the screen, once there is no page to go back to.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //如果按下的是返回键则在webview中返回上一个页面，也就是在不退出webview的情况下退出页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView!!.canGoBack()) {
                webView!!.goBack()
                return true
            } else {
                return super.onKeyDown(keyCode, event)
            }
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Home closes the screen; every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        webView!!.pauseTimers()
        webView!!.onPause()
        // The page hit's id is the url string, which reads "null" in notice mode, and its duration
        // is the time since onResume, e.g. 12,000 ms for a 12-second visit.
        val pageHitBuilder = MANPageHitBuilder("浏览器")
        pageHitBuilder.setReferPage("")
        val id = "$url"
        pageHitBuilder.setProperty("id", id)
        pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - startTime)
        MANServiceProvider.getService().manAnalytics.getDefaultTracker()
            .send(pageHitBuilder.build())
    }

    override fun onResume() {
        super.onResume()
        webView!!.resumeTimers()
        webView!!.onResume()
        startTime = System.currentTimeMillis()
    }
    /**
     * SHARE
     */
    fun share() {
        // The shared link is url and its title is whatever the toolbar shows at that moment.
        val web = UMWeb(url)
        web.title = mTitle?.text.toString()
        web.description = ""
        val config = ShareBoardConfig()
        config.setTitleText("分享")
        ShareAction(this)
            .withMedia(web)
            .setDisplayList(
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE
            )
            .addButton(
                "umeng_socialize_text_copy_key", "umeng_socialize_text_copy_key",
                "copy_link", "copy_link"
            )
            .setShareboardclickCallback(object : ShareBoardlistener {
                // Tapping a platform on the board starts a separate ShareAction for just that
                // platform with the same web media.
                override fun onclick(snsPlatform: SnsPlatform, share_media: SHARE_MEDIA?) {
                    ShareAction(this@PublicDetailActivity).setPlatform(share_media)
                        .withMedia(web)
                        .share()
                }
            })
            .setCallback(object : ShareListener {})
            .open(config)
    }

    override fun setBinding(inflater: LayoutInflater): WebviewBinding {
        return WebviewBinding.inflate(inflater)
    }

    /**
     * Intentionally empty.
     */
    override fun onBundle(bundle: Bundle) {

    }

    /**
     * Waits for the login broadcast that carries the user id in the extra read below, which
     * defaults to 0.
     */
    inner class MsgReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val mUserId =
                intent.getIntExtra("com.open.vmilan.intentservice.extra.Id", 0)
            var userAgent =
                webView!!.settings.userAgentString
            // Drops the trailing "-1" set in init and appends the new id, e.g. "…; vmilan=/-1"
            // becomes "…; vmilan=/57". This relies on the agent still ending with "-1".
            userAgent = userAgent.substring(0, userAgent.length - 2)
            userAgent = "$userAgent$mUserId"
            webView!!.settings.userAgentString = userAgent
            webView!!.loadUrl(url)
            // Unregistered after the first broadcast, so the reload happens once.
            unregisterReceiver(receiver)
        }
    }

    companion object {
        /**
         * Senders must use this exact action for MsgReceiver's filter to match.
         */
        const val WEB_RECEIVER_ACTION = "com.open.vmilan.WebReceiver"
    }
}
