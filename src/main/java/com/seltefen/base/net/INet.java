/*
 * Contract for the network layer: createService yields a service, and enqueue sends a call and
 * returns it. cancel and getCalls act on the calls that were sent, and SimpleCallback folds
 * Retrofit's two outcomes into success or failure.
 */
package com.seltefen.base.net;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求：获取service，发送请求并记录，取消
 */
public interface INet {

    <T> T createService(Class<T> service);

    <T> Call<T> enqueue(Call<T> call, Callback<T> callback);

    void cancel();

    List<Call<?>> getCalls();

    /**
     * A callback that hands a successful body to onLoadSuccess and everything else to onLoadFail.
     */
    abstract class SimpleCallback<T> implements Callback<T> {

        protected abstract void onLoadSuccess(T result);

        protected void onLoadFail() {
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A successful status with a null body, such as an empty 204 reply, counts as failure.
            if (response.isSuccessful() && response.body() != null) {
                onLoadSuccess(response.body());
            } else {
                onLoadFail();
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            onLoadFail();
        }
    }
}
