package com.seltefen.base.net;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Process-wide singleton that tracks every call sent through biu until cancel.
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
    public <T> T getDispatcher(Class<T> service) {
        return Dispatcher.getInstance().register(service);
    }

    @Override
    public <T> Call<T> biu(Call<T> call, Callback<T> callback) {
        // Recorded before enqueue so cancel can reach it; the list is only emptied by cancel.
        getCalls().add(call);
        call.enqueue(callback);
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
