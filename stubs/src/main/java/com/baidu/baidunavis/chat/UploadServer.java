/*
 * Stand-in for the chat's file server, which ImConfig.uploadUrl points at: an HTTP server on
 * loopback that keeps each file POSTed (as the raw body) to /upload and answers, as plain text, with
 * the url it then serves that file at (GET).
 */
package com.baidu.baidunavis.chat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class UploadServer {
    private final HttpServer server;
    private final String base;
    /** Touched only by the server's one dispatcher thread. */
    private final Map<String, byte[]> files = new HashMap<>();

    /** Binds a free port on 127.0.0.1 and starts serving. */
    public UploadServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/upload", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = "/files/" + (files.size() + 1);
                try (InputStream in = exchange.getRequestBody()) {
                    files.put(path, in.readAllBytes());
                }
                answer(exchange, 200, (base + path).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] file = files.get(exchange.getRequestURI().getPath());
                if (file == null) {
                    answer(exchange, 404, new byte[0]);
                } else {
                    answer(exchange, 200, file);
                }
            }
        });
        server.start();
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Where files are POSTed. */
    public String getUploadUrl() {
        return base + "/upload";
    }

    public void stop() {
        server.stop(0);
    }
}
