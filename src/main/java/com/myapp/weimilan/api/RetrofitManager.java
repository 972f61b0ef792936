/*
 * Builds, once, the OkHttp clients and Retrofit services that ApiRequester uses. The eager
 * singleton's constructor creates the cache interceptors and then calls initAll. initAll builds
 * the shared cached OkHttpClient before the main, dev, web and update services that reuse it, and
 * gives the download service its own client with no cache. Construction calls
 * AppHelper.instance.getApplication().getCacheDir(), so the application must be available before
 * this class is first used. Both clients redirect requests when the weimilan.server property is
 * set, log full bodies and stamp an accessSeq header on each call.
 */
package com.myapp.weimilan.api;

import android.text.TextUtils;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.utils.DateTypeAdapter;
import com.myapp.weimilan.utils.DensityUtils;
import com.myapp.weimilan.utils.MilanLogger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * 以单例的方式，封装Retrofit和OkHttp对象
 */
public class RetrofitManager {

    private static RetrofitManager instance = new RetrofitManager();
    private MainApi apiService = null; //对应线上服务器的地址
    private ApiService webService = null; //对应H5的官网，wap接口
    private MainApi devApiService = null; //对应内网开发的服务器接口
    private DownloadApi pingClient = null;
    private UpdateApi pingService = null; //对应xml文件的服务器
    private OkHttpClient okHttpClient;
    private Interceptor networkCacheInterceptor;
    private Interceptor offlineCacheInterceptor;
    private final Interceptor forceCacheInterceptor;

    /**
     * 60 * 60 * 24 * 7 = 604800 seconds, seven days.
     */
    private final int CACHE_MAX_AGE = 60 * 60 * 24 * 7;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes for the on-disk HTTP cache.
     */
    private final int CACHE_SIZE = 10 * 1024 * 1024;

    private final int MAX_RETRY = 10;

    /**
     * Interceptors are assigned before initAll because initOkHttp installs forceCacheInterceptor
     * and offlineCacheInterceptor, and OkHttp rejects a null interceptor.
     */
    private RetrofitManager() {
        //网络拦截器，重写响应的缓存头
        networkCacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                //请求拦截其中，可以给request设置一个默认缓存时间，如60秒，
                //响应拦截器中，通过cacheControl还原回来，不影响下次缓存
                String cacheControl = request.cacheControl().toString();
                // An empty request Cache-Control yields "public, max-age=60", letting the response
                // be cached for 60 seconds; otherwise the request's own directives are copied onto
                // the response.
                cacheControl = TextUtils.isEmpty(cacheControl) ? "public, max-age=60" : cacheControl;
                return response.newBuilder()
                        .header("Cache-Control", cacheControl)//根据请求的cacheControl，生成响应头的value
                        .removeHeader("Pragma")//移除Pragma头
                        .build();
            }
        };
        //看离线状态缓存，离线的时候优先取缓存
        offlineCacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // When offline, FORCE_CACHE makes OkHttp answer from the cache only. With nothing
                // cached it returns a 504 response instead of using the network.
                if (!DensityUtils.isNetworkAvailable(AppHelper.instance.getApplication())) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)//缓存优先
                            .build();
                }

                Response response = chain.proceed(request);

                // Installed as a network interceptor, so it sees only responses that came from the
                // network. Online, the stored header mirrors the request's directives; offline, it
                // allows responses up to 604800 seconds stale.
                String cacheControl = "";
                if (DensityUtils.isNetworkAvailable(AppHelper.instance.getApplication())){
                    cacheControl = request.cacheControl().toString();
                }else{
                    int maxAge = 60 * 60 * 24 * 7;
                    //离线时，CacheControl缓存时间是七天
                    cacheControl = "public, only-if-cached, max-stale=" + maxAge;
                }

                return response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }
        };

        //离线时强制读取缓存
        forceCacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // As an application interceptor it runs before OkHttp's cache. Offline requests
                // ask the cache only, and online ones pass through untouched.
                if (!DensityUtils.isNetworkAvailable(AppHelper.instance.getApplication())) {
                    Request newRequest = request.newBuilder()
                            .header("Cache-Control", "public, only-if-cached")
                            .build();
                    return chain.proceed(newRequest);

                }
                return chain.proceed(request);


            }
        };

        initAll();
    }

    public static RetrofitManager getInstance() {
        return instance;
    }

    /**
     * BODY logs request and response lines, headers and full bodies. It is added before the
     * accessSeq interceptor, so the logged request lacks that header.
     */
    private okhttp3.logging.HttpLoggingInterceptor createLoggingInterceptor() {

        //打印完整的请求和响应日志
        return new okhttp3.logging.HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);

    }

    /**
     * initOkHttp must run before initServices and initPingService, which hand okHttpClient to
     * Retrofit, and Retrofit rejects a null client. initPingClient builds its own client.
     */
    private void initAll() {
        initOkHttp();
        initServices();
        initPingService();
        initPingClient();
    }

    private void initPingClient() {

        MilanLogger.info("context : " + (AppHelper.instance.getApplication() != null));
        Cache cache = new Cache(new File(AppHelper.instance.getApplication().getCacheDir(), "HttpCache"),
                CACHE_SIZE);
        // No cache and no cache interceptors are installed on this client, so its responses always
        // come from the network. Its default Gson converter has no Date adapter.
        OkHttpClient tempClient = new OkHttpClient.Builder()

                .retryOnConnectionFailure(true)

                .addInterceptor(createServerInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .addInterceptor(createAccessSeqInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        pingClient = new Retrofit.Builder()
                .client(tempClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://api.shop.example")
                .build()
                .create(DownloadApi.class);


    }

    private void initOkHttp() {

        // Builds the shared client only when none exists; any later call keeps the first one.
        if (okHttpClient == null) {
            synchronized (RetrofitManager.class) {
                MilanLogger.info("context : " + (AppHelper.instance.getApplication() != null));
                Cache cache = new Cache(new File(AppHelper.instance.getApplication().getCacheDir(), "HttpCache"),
                        CACHE_SIZE);
                // The application interceptors run once per call in this order: server rewrite,
                // offline cache forcing, logging, accessSeq. offlineCacheInterceptor runs at
                // network level, after the cache, once for each network request.
                okHttpClient = new OkHttpClient.Builder()
                        //设置缓存配置
                        .cache(cache)
                        .retryOnConnectionFailure(true)

                        .addInterceptor(createServerInterceptor())
                        .addInterceptor(forceCacheInterceptor)
                        .addNetworkInterceptor(offlineCacheInterceptor)
                        .addInterceptor(createLoggingInterceptor())
                        .addInterceptor(createAccessSeqInterceptor())
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .build();
            }
        }

    }


    private void initServices() {
        // Date fields are read with DateTypeAdapter, and this one Gson instance backs all three
        // services built here.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        Gson gson = gsonBuilder.create();

        // The main, dev and web services share okHttpClient and its cache but use different base
        // URLs; main and dev expose the same MainApi interface.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl("http://api.shop.example")
                .build();

        gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        Retrofit devRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl("http://203.0.113.5:8080/")
                .build();

        //创建appService的实例
        apiService = retrofit.create(MainApi.class);
        devApiService = devRetrofit.create(MainApi.class);
        webService = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl("http://www.shop.example/1.0/")
                .build()
                .create(ApiService.class);
    }

    private void initPingService() {

        // Only the SimpleXml converter is installed, so UpdateApi responses are read as XML.
        pingService = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://api.shop.example")
                .build()
                .create(UpdateApi.class);
    }


    private Interceptor createAccessSeqInterceptor() {

        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // addHeader appends rather than replaces. The value is the wall-clock milliseconds
                // at the moment the call passes through, as a decimal string.
                return chain.proceed(
                        chain.request().newBuilder().addHeader("accessSeq",
                                System.currentTimeMillis() + "").build());
            }
        };
    }

    /**
     * With -Dweimilan.server=http://host:port/ every request goes to that scheme, host and port, its path kept.
     */
    private Interceptor createServerInterceptor() {
        // Read once, when each client is built. HttpUrl.parse returns null for an empty or
        // malformed value, and requests then pass through unchanged.
        final HttpUrl server = HttpUrl.parse(System.getProperty("weimilan.server", ""));
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                if (server == null) {
                    return chain.proceed(request);
                }
                // Only scheme, host and port are replaced. A request for /list?page=2 on port 80
                // goes to the configured host on its port, still asking for /list?page=2.
                HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        };
    }

    /**
     * Set in the constructor, so it is non-null once getInstance has returned.
     */
    public DownloadApi getPingClient() {
        return pingClient;
    }


    public MainApi getApiService() {
        return apiService;
    }

    public MainApi getDevApiService() {
        return devApiService;
    }

    public ApiService getWebService() {
        return webService;
    }

    public UpdateApi getPingService() {
        return pingService;
    }
}
