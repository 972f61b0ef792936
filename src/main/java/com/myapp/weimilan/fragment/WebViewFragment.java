/*
 * Shows one web page in a WebView that is built fresh for each fragment view, with a progress bar
 * and an error view with a reload button. Web links whose path ends in a number are sent to the
 * detail screen instead of being loaded. Links with a non-web scheme are dropped. The user agent
 * carries the stored user id. When there is none it carries -1, and a broadcast receiver waits for
 * an id to put in its place and reload. Pages on the same host as url can call callHandler through
 * the "WebInterface" bridge to open app screens. Visibility changes pause and resume the WebView.
 */
package com.myapp.weimilan.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.BaseFragment;
import com.myapp.weimilan.base.IndexedFragment;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.service.UserDataSync;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;
import com.myapp.weimilan.ui.activity.SpecialDetailActivity;
import com.myapp.weimilan.utils.MilanLogger;
import com.myapp.weimilan.utils.UrlUtils;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 内置webView
 */
public class WebViewFragment extends BaseFragment implements IndexedFragment {

    /**
     * Start page from the arguments; it is also the reload target and the host that bridge calls
     * are checked against.
     */
    private String url;
    private Context context;
    private WebView webView;

    /**
     * Set by onReceivedError or by an "error" page title, read in onPageFinished, and cleared by
     * the reload button.
     */
    private boolean loadFailed;
    /**
     * Keeps registering and unregistering of the receiver to once each, whichever of WebReceiver
     * or onDestroyView gets there first.
     */
    private boolean receiverRegistered;
    /**
     * Reset for each new view in onCreateView and set after onDestroyView has unregistered without
     * a user.
     */
    private boolean destroyed;
    private int index;
    private ProgressBar progressBar;

    /**
     * The fragment's own inflated layout, not the parent passed to onCreateView; the WebView or
     * the error view is swapped into it.
     */
    protected ViewGroup container;
    private WebReceiver receiver;
    /**
     * Written in onPageStarted on the UI thread and read by callHandler on the bridge thread,
     * hence volatile.
     */
    private volatile String pageUrl;


    /**
     * The flag is cleared before unregistering, so a second call from the other path does nothing.
     */
    private void unregisterReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Values go in the arguments so they survive recreation; onCreate reads them back.
     */
    public static WebViewFragment newInstance(String url, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("index", index);
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    /**
     * Needs container inflated and context and url set first. The WebView is not added to the
     * layout here; onPageStarted or onPageFinished adds it.
     */
    @SuppressWarnings("deprecation")
    private void initWebView() {
        progressBar = (ProgressBar) container.findViewById(R.id.progressBar1);
        webView = new WebView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        //设置webView属性
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // On success, the container is cleared (dropping any earlier error view) and the
                // WebView is attached, but only if it has no parent yet.
                if (!loadFailed && WebViewFragment.this.webView.getParent() == null) {
                    container.removeAllViews();
                    container.addView(WebViewFragment.this.webView);
                } else if (loadFailed) {
                    container.removeAllViews();
                    // The reload button acts only when the network is available; otherwise the
                    // error view stays.
                    View errorView = LayoutInflater.from(context).inflate(R.layout.discover_error, null);
                    errorView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isAvailable(context)) {
                                WebViewFragment.this.webView.loadUrl(WebViewFragment.this.url);
                                loadFailed = false;
                            }
                        }
                    });
                    container.addView(errorView);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Records the page actually shown, which callHandler compares with url before
                // acting.
                pageUrl = s;
                // Attaches the WebView as soon as loading starts, so the page shows while it
                // loads.
                if (WebViewFragment.this.webView.getParent() == null) {
                    container.addView(WebViewFragment.this.webView);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);

                    // Only flags the failure; the error view is built later in onPageFinished.
                    loadFailed = true;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    String[] split = url.split("/|\\.");
                    if ((split[split.length - 1].equals("html") || split[split.length - 1].equals("jpg"))) {
                        String s = split[split.length - 2];
                        int id;
                        try {
                            id = Integer.valueOf(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                            id = -1;
                        }
                        if (id != -1) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("id", id);
                            WebViewFragment.this.startActivity(intent);
                            return true;
                        } else {
                            webView.loadUrl(url);
                            return false;
                        }

                    } else {
                        int id;
                        try {
                            id = Integer.valueOf(split[split.length - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            id = -1;
                        }
                        if (id != -1) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("id", id);
                            WebViewFragment.this.startActivity(intent);
                            return true;
                        } else {
                            webView.loadUrl(url);
                            return false;
                        }
                    }

                } else {
                    return true;
                }
            }

            // Applies the same rules as the string overload with two differences. Only "html", not
            // "jpg", triggers the check of the second-to-last part. The scheme check uses
            // startsWith("http"), which also matches "https".
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                String url = request.getUrl().toString();
                if (scheme.startsWith("http") || scheme.startsWith("https")) {

                    String[] split = url.split("/|\\.");
                    if (split[split.length - 1].equals("html")) {
                        String s = split[split.length - 2];
                        int id;
                        try {
                            id = Integer.valueOf(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                            id = -1;
                        }
                        if (id != -1) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("id", id);
                            WebViewFragment.this.startActivity(intent);
                            return true;
                        } else {
                            webView.loadUrl(url);
                            return false;
                        }
                    } else {
                        int id;
                        try {
                            id = Integer.valueOf(split[split.length - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            id = -1;
                        }
                        if (id != -1) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("id", id);
                            WebViewFragment.this.startActivity(intent);
                            return true;
                        } else {
                            webView.loadUrl(url);
                            return false;
                        }
                    }

                } else {
                    return true;
                }

            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // At 100 the bar is hidden; any lower value shows it with that progress.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(i);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Matches without regard to case, so a title such as "404 Error" marks the load as
                // failed for onPageFinished.
                if (!TextUtils.isEmpty(s) && s.toLowerCase().contains("error")) {
                    loadFailed = true;
                                    }
            }
        });
        // Clears the WebView cache, including files on disk, before the first load.
        webView.clearCache(true);
        String userAgentString = webView.getSettings().getUserAgentString();
        //所以需要动态的自定义UA信息
        int chromeId = AppHelper.instance.getIntPref("userId", -1);
        MilanLogger.error("chrome id :" + chromeId);
        if (chromeId != 0 && chromeId != -1) {
            // The second log line runs only when an id was applied.
            webView.getSettings().setUserAgentString(userAgentString + "; vmilan=/" + chromeId);
            MilanLogger.error("chrome id :" + chromeId);
        } else {
            //保存userAgent
            webView.getSettings().setUserAgentString(userAgentString + "; vmilan=/" + -1);
            // Registered at most once per view; WebReceiver and onDestroyView unregister it.
            if (!receiverRegistered) {
                receiver = new WebReceiver();
                receiverRegistered = true;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.open.vmilan.WebReceiver");
                // Registered against the fragment's context as not exported, so only broadcasts
                // from this app reach it.
                ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
        }
        MilanLogger.error("chrome ua :" + webView.getSettings().getUserAgentString());
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for pages to reach the WebInterface bridge.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Database and app cache live in app-private directories, with the app cache capped at 5 ×
        // 1024 × 1024 = 5,242,880 bytes.
        settings.setDatabasePath(context.getApplicationContext().getDir("db", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheMaxSize(5 * 1024 * 1024);

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        webView.setOnTouchListener(new View.OnTouchListener() {
            private int downX;
            private int downY;

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Every event first blocks parent interception; on a move it is allowed again only
                // when the drag since the touch went down is more vertical than horizontal.
                int x =(int)ev.getRawX();
                //getParent可以获取当前webView的父容器，
                webView.getParent().requestDisallowInterceptTouchEvent(true);
                // Screen coordinates are used, so a drag from (100,100) to (110,160) gives dx 10
                // and dy 60 and hands the gesture back to the parent.
                int y = (int)ev.getRawY();
                switch(ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = x;
                        downY = y;
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        if (Math.abs(x-downX) < Math.abs(y-downY)) {
                            webView.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        else {
                            webView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    }
                }
                // Returning false lets the WebView still handle every touch itself.
                return false;
            }


        });

        // Exposes this fragment's JavascriptInterface methods to page scripts as "WebInterface".
        webView.addJavascriptInterface(this, "WebInterface");

        // Loading starts only after the clients, user agent, settings and bridge are all in place.
        webView.loadUrl(url);

    }

    /**
     * Rejected unless the page shown is on the host of url. id must parse as an int for every
     * type, 0 included. Type 0 reapplies the login id and reloads, on the UI thread; 1, 2, 3 open
     * the matching activity; other types are ignored.
     */
    @JavascriptInterface
    public void callHandler(int type, String id) {
        if (!UrlUtils.isSameHost(url, pageUrl)) {
            return;
        }
        int itemId = Integer.parseInt(id);
        switch (type) {
            case 0:
                // Read on the bridge thread before posting; the posted task uses this captured
                // value.
                int chromeId = AppHelper.instance.checkLogin(context);
                // Bridge calls come on a background thread; the WebView is used on the UI thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // An id of 0 leaves the agent and the page unchanged.
                        if (chromeId != 0) {
                            webView.getSettings().setUserAgentString(
                                    UrlUtils.loginUserAgent(webView.getSettings().getUserAgentString(), chromeId));
                            webView.loadUrl(url);
                        }
                    }
                });
                break;
            case 1:
                //商品详情
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("id", itemId);
                startActivity(intent);
                break;
            case 2:
                Intent iSP = new Intent(context, SpecialDetailActivity.class);
                iSP.putExtra("id", itemId);
                startActivity(iSP);
                break;
            case 3:
                Intent payIntent = new Intent(context, OrderPayActivity.class);
                payIntent.putExtra("id", itemId);
                startActivity(payIntent);
                break;
        }

    }

    @Override
    public int getIndex() {
        // Comes from the arguments and is 0 when none were given.
        return index;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for initWebView, the receiver and the intents. Missing arguments leave url null and
        // index at 0.
        context = getContext();
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url");
            index = arguments.getInt("index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is assigned to the field, not the parent parameter of the same name,
        // and is not attached to the parent.
        this.container = (ViewGroup) inflater.inflate(R.layout.fragment_webview, container, false);
        // Cleared for each new view so onDestroyView can unregister again.
        destroyed = false;
        initWebView();
        return this.container;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is detached before it is destroyed; a new one is built when the view is next
        // created.
        container.removeView(webView);
        webView.destroy();
        int chromeId = AppHelper.instance.getIntPref("userId", -1);
        // With no user, unregister once per view, guarded by destroyed; otherwise send the update
        // broadcast.
        if ((chromeId == 0 || chromeId == -1) && !destroyed) {
            unregisterReceiver();
            destroyed = true;
        } else {
            // With a stored user id, the update broadcast is sent instead of unregistering.
            UserDataSync.sendUpdateBroadcast(chromeId, 1012);
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Visible resumes the WebView's timers and page; hidden pauses both.
        if (isVisible) {
            webView.resumeTimers();
            webView.onResume();
        } else {
            webView.pauseTimers();
            webView.onPause();

        }
    }

    /**
     * Waits for a user id while the page is shown without one. For id 42, an agent ending in ";
     * vmilan=/-1" loses its last two characters and becomes "; vmilan=/42". The page at url is
     * then reloaded and the receiver unregisters itself. A missing extra gives id 0.
     */
    class WebReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int id = intent.getIntExtra("com.open.vmilan.intentservice.extra.Id", 0);
            MilanLogger.error("chrome id :" + id);
            String UA = webView.getSettings().getUserAgentString();
            String s = UA.substring(0, UA.length() - 2);
            webView.getSettings().setUserAgentString(s + id);
            MilanLogger.error("chrome id :" + webView.getSettings().getUserAgentString());
            webView.loadUrl(WebViewFragment.this.url);
            unregisterReceiver();
        }

    }
}
