package com.myapp.weimilan.api;

import android.text.TextUtils;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.utils.DateTypeAdapter;
import com.myapp.weimilan.utils.DensityUtils;
import com.myapp.weimilan.utils.LogUtils;

import i.d.b.f_2;
import i.d.b.g_2;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import m.c0;
import m.c_2;
import m.d_2;
import m.e0;
import m.w;
import m.z;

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
    private z okHttpClient;
    private w networkCacheInterceptor;
    private w offlineCacheInterceptor;
    private final w forceCacheInterceptor;

    private final int CACHE_MAX_AGE = 60 * 60 * 24 * 7;

    private final int CACHE_SIZE = 10 * 1024 * 1024;

    private final int MAX_RETRY = 10;

    private RetrofitManager() {
        //网络拦截器，重写响应的缓存头
        networkCacheInterceptor = new w() {
            @Override
            public e0 intercept(w.a chain) throws IOException {
                c0 request = chain.request();
                e0 response = chain.proceed(request);
                //请求拦截其中，可以给request设置一个默认缓存时间，如60秒，
                //响应拦截器中，通过cacheControl还原回来，不影响下次缓存
                String cacheControl = request.b().toString();
                cacheControl = TextUtils.isEmpty(cacheControl) ? "public, max-age=60" : cacheControl;
                return response.E()
                        .i("Cache-Control", cacheControl)//根据请求的cacheControl，生成响应头的value
                        .p("Pragma")//移除Pragma头
                        .c();
            }
        };
        //看离线状态缓存，离线的时候优先取缓存
        offlineCacheInterceptor = new w() {
            @Override
            public e0 intercept(w.a chain) throws IOException {
                c0 request = chain.request();
                if (!DensityUtils.isNetworkAvailable(AppHelper.instance.getApplication())) {
                    request = request.h()
                            .c(d_2.o)//缓存优先
                            .b();
                }

                e0 response = chain.proceed(request);

                String cacheControl = "";
                if (DensityUtils.isNetworkAvailable(AppHelper.instance.getApplication())){
                    cacheControl = request.b().toString();
                }else{
                    int maxAge = 60 * 60 * 24 * 7;
                    //离线时，CacheControl缓存时间是七天
                    cacheControl = "public, only-if-cached, max-stale=" + maxAge;
                }

                return response.E()
                        .i("Cache-Control", cacheControl)
                        .p("Pragma")
                        .c();
            }
        };

        //离线时强制读取缓存
        forceCacheInterceptor = new w() {
            @Override
            public e0 intercept(w.a chain) throws IOException {
                c0 request = chain.request();
                if (!DensityUtils.isNetworkAvailable(AppHelper.instance.getApplication())) {
                    c0 newRequest = request.h()
                            .h("Cache-Control", "public, only-if-cached")
                            .b();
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

    private m.k0.a createLoggingInterceptor() {

        //打印完整的请求和响应日志
        return new m.k0.a().d(m.k0.a.a_2.BODY);

    }

    private void initAll() {
        initOkHttp();
        initServices();
        initPingService();
        initPingClient();
    }

    private void initPingClient() {

        LogUtils.info("context : " + (AppHelper.instance.getApplication() != null));
        c_2 cache = new c_2(new File(AppHelper.instance.getApplication().getCacheDir(), "HttpCache"),
                CACHE_SIZE);
        z tempClient = new z.b()

                .E(true)

                .a(createLoggingInterceptor())
                .a(createAccessSeqInterceptor())
                .i(10, TimeUnit.SECONDS)
                .d();
        pingClient = new Retrofit.Builder()
                .client(tempClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://api.shop.example")
                .build()
                .create(DownloadApi.class);


    }

    private void initOkHttp() {

        if (okHttpClient == null) {
            synchronized (RetrofitManager.class) {
                LogUtils.info("context : " + (AppHelper.instance.getApplication() != null));
                c_2 cache = new c_2(new File(AppHelper.instance.getApplication().getCacheDir(), "HttpCache"),
                        CACHE_SIZE);
                okHttpClient = new z.b()
                        //设置缓存配置
                        .e(cache)
                        .E(true)

                        .a(forceCacheInterceptor)
                        .b(offlineCacheInterceptor)
                        .a(createLoggingInterceptor())
                        .a(createAccessSeqInterceptor())
                        .i(10, TimeUnit.SECONDS)
                        .d();
            }
        }

    }


    private void initServices() {
        g_2 gsonBuilder = new g_2();
        gsonBuilder.k(Date.class, new DateTypeAdapter());
        f_2 gson = gsonBuilder.d();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl("http://api.shop.example")
                .build();

        gsonBuilder.k(Date.class, new DateTypeAdapter());
        Retrofit retrofit2 = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl("http://203.0.113.5:8080/")
                .build();

        //创建appService的实例
        apiService = retrofit.create(MainApi.class);
        devApiService = retrofit2.create(MainApi.class);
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

        pingService = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://api.shop.example")
                .build()
                .create(UpdateApi.class);
    }


    private w createAccessSeqInterceptor() {

        return new w() {
            @Override
            public e0 intercept(w.a chain) throws IOException {
                return chain.proceed(
                        chain.request().h().a("accessSeq",
                                System.currentTimeMillis() + "").b());
            }
        };
    }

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
