/*
 * Stand-in for the servers the app talks to, run in-process on 127.0.0.1 (the app reaches it when the
 * JVM property shijian.api.base names baseUrl()): the app's own backend (remote settings
 * /8195/settings/getValue, profile /8215/Weixin/user_getInfo, VIP plans /8215/Weixin/vip_getMenu and
 * WeChat-pay orders /8215/Weixin/wx_payOrder), its WeChat sign-in server (/8215/Weixin/wx_getInfo) and
 * the public time API (/rest/api3.do?api=mtop.common.getTimestamp). Settings, plans and merchant data
 * come from backend.json beside this file, every user's avatar is avatar.png beside it; users and orders
 * live in memory. No call makes a user VIP:
 * orders stay unpaid, since no payment ever reaches this server.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> userByWxCode = new ConcurrentHashMap<>();

    /** What the profile and sign-in routes answer for a user. */
    static class User {
        String nickname;
        String headimgurl;
        String userUUID;
        int vip_level;
        String time_left = "";
    }

    private BackendServer() throws IOException {
        data = loadData();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonObject loadData() throws IOException {
        try (InputStream src = open("backend.json")) {
            return JsonParser.parseReader(new InputStreamReader(src, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A data file beside this class: on the class path, else in stubs/backend of the working directory. */
    private static InputStream open(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream(name);
        return in != null ? in : new FileInputStream("stubs/backend/" + name);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
            Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            switch (ex.getRequestURI().getPath()) {
                case "/8195/settings/getValue":
                    JsonObject pkg = data.getAsJsonObject("settings").getAsJsonObject(String.valueOf(query.get("pkg")));
                    JsonElement value = pkg == null ? null : pkg.get(String.valueOf(query.get("key")));
                    json(ex, value == null ? reply(404, "no such setting", "") : reply(200, "success", value.getAsString()));
                    break;
                case "/8215/Weixin/wx_getInfo":
                    json(ex, signIn(form.get("code")));
                    break;
                case "/8215/Weixin/user_getInfo":
                    User user = users.get(String.valueOf(form.get("userUUID")));
                    json(ex, user == null ? reply(401, "用户不存在", null) : reply(200, "success", user));
                    break;
                case "/8215/Weixin/vip_getMenu":
                    json(ex, reply(200, "success", data.get("plans")));
                    break;
                case "/8215/Weixin/wx_payOrder":
                    json(ex, order(form.get("userUUID"), form.get("menuId")));
                    break;
                case "/rest/api3.do":
                    json(ex, timestamp(query.get("api")));
                    break;
                case "/avatar.png":
                    try (InputStream png = open("avatar.png")) {
                        send(ex, 200, "image/png", png.readAllBytes());
                    }
                    break;
                default:
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Finds the user a WeChat auth code belongs to, or signs a new one up (not VIP). */
    private Map<String, Object> signIn(String code) {
        if (code == null || code.isEmpty()) {
            return reply(400, "缺少微信授权码", null);
        }
        String uuid = userByWxCode.computeIfAbsent(code, c -> {
            User user = new User();
            user.userUUID = UUID.randomUUID().toString().replace("-", "");
            user.nickname = "微信用户" + user.userUUID.substring(0, 4);
            user.headimgurl = baseUrl() + "/avatar.png";
            users.put(user.userUUID, user);
            return user.userUUID;
        });
        return reply(200, "登录成功", users.get(uuid));
    }

    /** Makes an unpaid WeChat-pay order for a plan and answers the signed parameters the app hands to WeChat. */
    private Map<String, Object> order(String userUUID, String menuId) throws IOException {
        if (userUUID == null || !users.containsKey(userUUID)) {
            return reply(401, "请先登录", null);
        }
        boolean known = false;
        for (JsonElement plan : data.getAsJsonArray("plans")) {
            known |= plan.getAsJsonObject().get("id").getAsString().equals(menuId);
        }
        if (!known) {
            return reply(404, "套餐不存在", null);
        }
        JsonObject pay = data.getAsJsonObject("pay");
        Map<String, String> req = new TreeMap<>();
        req.put("appid", pay.get("appid").getAsString());
        req.put("partnerid", pay.get("partnerid").getAsString());
        req.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        req.put("package", "Sign=WXPay");
        req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        req.put("timestamp", String.valueOf(Clock.systemUTC().millis() / 1000));
        StringBuilder toSign = new StringBuilder();
        req.forEach((k, v) -> toSign.append(k).append('=').append(v).append('&'));
        req.put("sign", md5(toSign.append("key=").append(pay.get("key").getAsString()).toString()));
        return reply(200, "success", req);
    }

    private Map<String, Object> timestamp(String api) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("api", api);
        body.put("v", "*");
        if (!"mtop.common.getTimestamp".equals(api)) {
            body.put("ret", new String[]{"FAIL_SYS_API_NOT_FOUNDED::请求API不存在"});
            return body;
        }
        body.put("ret", new String[]{"SUCCESS::接口调用成功"});
        body.put("data", Map.of("t", String.valueOf(Clock.systemUTC().millis())));
        return body;
    }

    private static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        return body;
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null) {
            return map;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String md5(String s) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
