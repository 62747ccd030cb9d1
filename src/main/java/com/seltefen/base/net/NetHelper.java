/*
 * Lazily builds one shared OkHttpClient with a 15 s connect timeout, 30 s read and write timeouts,
 * and an interceptor that turns non-2xx replies into IOException. The interceptor overload
 * rebuilds it with extra interceptors and replaces the shared instance. cancel() cancels the calls
 * of whichever client is current.
 */
package com.seltefen.base.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Keeps the OkHttpClient handed to Retrofit, so that cancel reaches its calls.
 */
public class NetHelper {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static NetHelper ourInstance = new NetHelper();

    public static NetHelper getInstance() {
        return ourInstance;
    }

    private OkHttpClient client;

    private NetHelper() {
    }

    public OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    // An HTTP error status has no body to parse: the callbacks get it in onFailure.
                    .addInterceptor(chain -> {
                        okhttp3.Response response = chain.proceed(chain.request());
                        if (!response.isSuccessful()) {
                            // The response is never returned, so it is closed here to release its
                            // connection.
                            response.close();
                            throw new IOException("HTTP " + response.code());
                        }
                        return response;
                    })
                    .build();
        }
        return client;
    }

    public OkHttpClient getOkHttpClient(Interceptor... interceptors) {
        // newBuilder keeps the current client's interceptors and shares its dispatcher, so each
        // call stacks more interceptors. Later getOkHttpClient() calls return the extended client.
        OkHttpClient.Builder builder = getOkHttpClient().newBuilder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        client = builder.build();
        return client;
    }

    public void cancel() {
        if (client != null) {
            // cancelAll covers both queued and in-flight calls of the dispatcher.
            client.dispatcher().cancelAll();
        }
    }
}
