package com.seltefen.oshoperuser;

import com.seltefen.base.Seltefen;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.beans.H5ConfigBean;
import com.seltefen.oshoperuser.beans.HttpResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class ServerConnectionTest extends AppTestBase {

    private static class Result implements Callback<HttpResult<List<H5ConfigBean>>> {
        HttpResult<List<H5ConfigBean>> body;
        Throwable failure;

        @Override
        public void onResponse(Call<HttpResult<List<H5ConfigBean>>> call, Response<HttpResult<List<H5ConfigBean>>> response) {
            body = response.body();
        }

        @Override
        public void onFailure(Call<HttpResult<List<H5ConfigBean>>> call, Throwable t) {
            failure = t;
        }
    }

    @Test
    public void theAppReachesItsServer() throws Exception {
        Seltefen.init(RuntimeEnvironment.getApplication());
        Result result = new Result();
        ApiService.getConfig(result);
        waitFor(() -> result.body != null || result.failure != null);
        assertEquals(1000, result.body.getCode());
        assertFalse(result.body.getData().isEmpty());
        assertNotNull(result.body.getData().get(0).getAboutus_h5url());

        server.stop();
        try {
            Result down = new Result();
            ApiService.getConfig(down);
            waitFor(() -> down.body != null || down.failure != null);
            assertNotNull(down.failure);
        } finally {
            server = com.seltefen.stubserver.StubServer.start(com.seltefen.stubserver.StubServer.configuredPort());
        }
    }
}
