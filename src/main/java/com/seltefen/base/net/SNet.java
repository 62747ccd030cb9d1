package com.seltefen.base.net;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide singleton that tracks every call sent through enqueue until it completes or cancel.
 */
public class SNet implements INet {
    private static SNet ourInstance = new SNet();

    public static SNet getInstance() {
        return ourInstance;
    }

    private SNet() {
    }

    public List<Call<?>> calls;

    @Override
    public <T> T createService(Class<T> service) {
        return Dispatcher.getInstance().register(service);
    }

    @Override
    public <T> Call<T> enqueue(Call<T> call, Callback<T> callback) {
        // Recorded before call.enqueue so cancel can reach it; it leaves the list when its answer or
        // failure is handed to the callback, or when cancel empties the list.
        getCalls().add(call);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                getCalls().remove(call);
                callback.onResponse(c, response);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                getCalls().remove(call);
                callback.onFailure(c, t);
            }
        });
        return call;
    }

    @Override
    public void cancel() {
        for (Call<?> call : getCalls()) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        // getCalls in the loop has already made calls non-null.
        calls.clear();
    }

    @Override
    public List<Call<?>> getCalls() {
        if (calls == null) {
            calls = new ArrayList<>();
        }
        return calls;
    }
}
