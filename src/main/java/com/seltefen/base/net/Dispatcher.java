package com.seltefen.base.net;

import android.content.Context;

import com.seltefen.base.net.converters.gson.GsonConverterFactory;
import com.seltefen.base.net.converters.string.StringConverterFactory;

import java.io.InputStream;
import java.util.Properties;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

/**
 * 调度
 */
public class Dispatcher {

    /**
     * Key in config.properties whose value is the Retrofit base URL.
     */
    private static final String SERVER_ADDRESS = "SERVER_ADDRESS";

    private static final String CONFIG_FILE = "config.properties";

    /**
     * Filled by loadConfig from the assets file; baseUrl reads it, so init must run before the
     * first register.
     */
    private static String serverAddress;

    private static Dispatcher ourInstance = new Dispatcher();

    public static Dispatcher getInstance() {

        return ourInstance;
    }

    public Retrofit retrofit;

    private Dispatcher() {
    }

    public <T> T register(Class<T> service) {
        // A null service yields null; otherwise Retrofit is built on first use with Gson and the
        // default client.
        return service == null ? null : getRetrofit().create(service);
    }

    private Retrofit getRetrofit(Interceptor... interceptor) {
        return getRetrofit(true, interceptor);
    }

    private Retrofit getRetrofit(boolean useGson, Interceptor... interceptor) {
        // Built only once (setInterceptors builds it again on a new client); later calls return
        // the same instance and ignore useGson and the interceptors.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();

            builder.baseUrl(serverAddress);
            if (useGson) {
                // Added before the string converter, so Retrofit tries Gson first.
                builder.addConverterFactory(GsonConverterFactory.create());
            }
            builder.addConverterFactory(StringConverterFactory.create());
            // A null array picks the default client; an empty array still takes the interceptor
            // path.
            builder.client(interceptor != null ? NetHelper.getInstance().getOkHttpClient(interceptor) :
                    NetHelper.getInstance().getOkHttpClient());
            retrofit = builder.build();
            return retrofit;
        } else {
            return retrofit;
        }
    }

    private Retrofit getRetrofit() {
        return getRetrofit((Interceptor[]) null);
    }

    private Dispatcher loadConfig(Context context) {
        Properties prop = new Properties();
        try {
            // Any failure, including a missing file or key, is only printed, and serverAddress
            // keeps its previous value.
            InputStream in = context.getAssets().open(CONFIG_FILE);
            prop.load(in);
            serverAddress = prop.getProperty(SERVER_ADDRESS).trim(); //得到某一属性的值
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 初始化
     *
     * @param context
     * @return
     */
    public Dispatcher init(Context context) {
        loadConfig(context);
        return this;
    }

    public void init(Context context, Interceptor... interceptor) {
        init(context, true, interceptor);
    }

    public void init(Context context, boolean useGson, Interceptor... interceptor) {
        // Config must load before Retrofit is built, since baseUrl reads serverAddress.
        init(context);
        getRetrofit(useGson, interceptor);
    }

    /**
     * 初始化，获取指定的service
     *
     * @param context
     * @param service
     * @param <T>
     * @return
     */
    public <T> T init(Context context, Class<T> service) {
        init(context);
        getRetrofit((Interceptor[]) null);
        return register(service);
    }

    /**
     * 初始化
     *
     * @param context
     * @param service
     * @param interceptor
     * @param <T>
     * @return
     */
    public <T> T init(Context context, Class<T> service, Interceptor... interceptor) {
        init(context);
        getRetrofit(interceptor);
        return register(service);
    }

    public void cancelAll() {
        NetHelper.getInstance().cancel();
    }


    public Dispatcher setInterceptors(Interceptor interceptor) {
        if (interceptor != null) {
            // NetHelper keeps the client it builds with the interceptor; a Retrofit already built
            // is built again on that client, so services registered from now on use it.
            NetHelper.getInstance().getOkHttpClient(interceptor);
            if (retrofit != null) {
                retrofit = retrofit.newBuilder().client(NetHelper.getInstance().getOkHttpClient()).build();
            }
        }
        return this;
    }
}
