/*
 * Exercises a login through LoginApi against an HttpServer started in the test process on a free
 * port. Before each test, the server is started and NetManager is pointed at it. Each test sets
 * the reply, or replaces the handler, and calls login, which returns once either callback has run.
 * The test then checks what the handler captured from the request and what the callback received.
 * The capture fields are written on the server's thread and read on the test thread.
 */
package com.ixnerel.videos.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.LoginApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.req.LoginReq;
import com.ixnerel.videos.testing.Ui;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request made the app's way (Api class → Retrofit service → NetManager) against a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {

    private HttpServer server;
    /**
     * reply is set by the test before login, and the capture fields are written by the handler
     * while serving the request; volatile makes each side see the other's writes.
     */
    private volatile String reply;
    private volatile String path;
    private volatile Headers headers;
    private volatile String body;

    private User user;
    /**
     * Both fields stay null until a callback runs, and login waits for either one to become
     * non-null.
     */
    private MyException failure;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A context on "/" receives every path, so the handler records the path, headers and body
        // of whichever request arrives.
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            headers = exchange.getRequestHeaders();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length is counted in UTF-8 bytes, not characters; for example, "成功" is 2
            // characters but 6 bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The base URL ends in '/' and is assigned before init, the same order Backend.start
        // keeps.
        NetManager.url = "http://localhost:" + server.getAddress().getPort() + "/";
        NetManager.init();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    private void login(String phone, String password) {
        LoginReq req = new LoginReq();
        req.setPhone(phone);
        req.setPassword(password);
        LoginApi.phoneLogin(req, new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User result) {
                user = result;
            }

            @Override
            public void onFail(MyException e) {
                failure = e;
            }
        });
        // Returns only after onSuccess or onFail has stored its result.
        Ui.until(() -> user != null || failure != null);
    }

    @Test
    public void requestCarriesTheJsonBodyAndPublicParamsAndSuccessDeliversTheData() {
        User stored = new User();
        stored.setUserid("42");
        // The stored user id and login key are what the request must carry as its UID and
        // LOGIN_KEY headers.
        PaperUtils.writeUserData(stored);
        PaperUtils.writeLoginKey("key-42");
        // Code 1 with a data object is a success, as the assertions below expect.
        reply = "{\"code\":1,\"message\":\"成功\",\"data\":{\"userid\":\"42\",\"username\":\"小李\",\"loginKey\":\"key-43\"}}";

        login("13800000000", "secret");

        assertEquals("/login", path);
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        assertEquals("13800000000", sent.get("phone").getAsString());
        assertEquals("secret", sent.get("password").getAsString());
        // The public parameters travel as request headers, separate from the JSON body checked
        // above.
        assertEquals("42", headers.getFirst(PublicParam.UID));
        assertEquals("key-42", headers.getFirst(PublicParam.LOGIN_KEY));
        assertEquals("android", headers.getFirst(PublicParam.OS));
        // The date header must parse as a positive long; a non-numeric value would throw
        // NumberFormatException and fail the test.
        assertTrue(Long.parseLong(headers.getFirst(PublicParam.DATE)) > 0);
        assertTrue(headers.containsKey(PublicParam.EVN) && headers.containsKey(PublicParam.OS_VER)
                && headers.containsKey(PublicParam.APP_VER));
        assertNull(failure);
        assertEquals("小李", user.getUsername());
        // The login key comes from the reply (key-43), not from storage (key-42), which shows the
        // result is built from the response.
        assertEquals("key-43", user.getLoginKey());
    }

    @Test
    public void failureCodeReachesOnFailWithTheServersCodeAndMessage() {
        // A code of -6 with null data must reach onFail with exactly that code and message.
        reply = "{\"code\":-6,\"message\":\"用户名或密码错误\",\"data\":null}";

        login("13800000000", "wrong");

        assertNull(user);
        assertEquals(-6, failure.getCode());
        assertEquals("用户名或密码错误", failure.getMessage());
    }

    @Test
    public void httpErrorReachesOnFailWithItsStatus() {
        // createContext throws for a path that is already bound, so the existing handler is
        // removed first.
        server.removeContext("/");
        server.createContext("/", exchange -> {
            // A length of -1 sends no body, and close ends the exchange.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });

        login("13800000000", "secret");

        // The HTTP status itself becomes the failure code.
        assertEquals(503, failure.getCode());
    }
}
