package com.gartavia.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JuHeWebActionTest {

    private static String post(String url, String data) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        JuHeWebAction.getInstance().doPostAction(url, data, result::set);
        // Up to 200 rounds of 50 ms, about 10 s, idling the main looper so the posted result runs.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void postsFormDataAndHandsBackTheBody() throws Exception {
        // Port 0 lets the system pick a free port, bound to loopback only.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicReference<String> received = new AtomicReference<>();
        server.createContext("/pay", exchange -> {
            received.set(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "success".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            assertEquals("success", post("http://127.0.0.1:" + server.getAddress().getPort() + "/pay", "out_trade_no=7&money=99"));
            assertEquals("POST out_trade_no=7&money=99", received.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void handsBackFailureWhenNothingAnswers() throws Exception {
        int port;
        // Binding and then closing leaves a port that is likely free, so the connect is refused
        // and FAIL comes back.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        assertEquals("fail", post("http://127.0.0.1:" + port + "/pay", "money=1"));
    }
}
