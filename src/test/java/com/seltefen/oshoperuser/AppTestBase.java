/*
 * Shared setup for the Robolectric tests: one StubServer runs on the configured port for each test
 * class, and helpers drive the main looper until asynchronous answers have been handled. waitFor
 * is the core loop. quiet builds on it to wait for OkHttp's dispatcher to empty and the looper to
 * go idle, and it runs after every test before the event bus is emptied. signIn stores a logged-in
 * user the way the app does, so later screens see a signed-in buyer.
 */
package com.seltefen.oshoperuser;

import android.os.Looper;

import com.seltefen.base.net.NetHelper;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.seltefen.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.simple.eventbus.EventBus;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test class against a stand-in server on the port of config.properties.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Reassigned by subclasses that restart the server; stopServer stops whichever instance the
     * field holds at that point.
     */
    protected static StubServer server;
    /** The seeded buyer account of stubs/server/data.json. */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(StubServer.configuredPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Stops the stand-in server and answers every request on its port with HTTP 500 instead. */
    protected static HttpServer httpErrors() throws IOException {
        // The stub is stopped first so that the port is free for the error server; the caller must
        // stop the returned server.
        server.stop();
        HttpServer errors = HttpServer.create(new InetSocketAddress("127.0.0.1", StubServer.configuredPort()), 0);
        errors.createContext("/", e -> {
            // A response length of -1 sends the 500 with no body.
            e.sendResponseHeaders(500, -1);
            e.close();
        });
        errors.start();
        return errors;
    }

    protected static void idleLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets every answer on its way be handled (ButterKnife also drops clicks until the main looper
     * has run after the last one), then takes the test's screens off the event bus, which outlives
     * the test's application.
     */
    @After
    public void idleMainLooper() throws Exception {
        quiet();
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear();
    }

    /** Waits until no request is on its way (Retrofit's client shares this dispatcher) and every answer has been handled. */
    static void quiet() {
        okhttp3.Dispatcher calls = NetHelper.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Signs the seeded, approved buyer in as the login screen does, and returns the stored user. */
    protected static User signIn() {
        HttpResult<List<User>> login = CartTest.call(c -> ApiService.login(PHONE, PASSWORD, c));
        // The login answer's data list holds the user as its first entry; setLogin marks it signed
        // in before it is stored.
        User user = login.getData().get(0);
        user.setLogin(true);
        UserUtils.updateUser(RuntimeEnvironment.getApplication(), user);
        return UserUtils.getUser(RuntimeEnvironment.getApplication());
    }

    /** Idles the main looper until the condition holds, so Retrofit's callbacks run. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline; the 5 ms sleep gives OkHttp's threads time to deliver between
        // idles.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The condition is checked once more, so one that came true right at the deadline still
        // passes; otherwise the test fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
