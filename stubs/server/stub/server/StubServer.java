// Stand-in for the game's server (a plain stand-in, not the real backend): a small HTTP server on
// 127.0.0.1 at the port of HttpConfig.getBaseUrl(), seeded from stubs/server/data.json, data in memory.
// It answers the framework replacement (config, ads, videos, users, feedback, products, orders) and the
// app's own paths in data/RequestAddressUtil (region points and ranks, sign-in, events). Every answer is
// JSON {"code": "0" on success, "msg", plus data/rows/total}. Orders are created unpaid; nothing pays.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zsxf.framework.request.HttpConfig;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {

    private static final Gson GSON = new Gson();
    private static HttpServer server;

    private static String base;
    private static JsonObject data;
    /** Users by phone; tokens name users. */
    private static final Map<String, JsonObject> users = new LinkedHashMap<>();
    private static final Map<String, JsonObject> tokens = new HashMap<>();
    private static final List<JsonObject> feedback = new ArrayList<>();
    private static final List<JsonObject> orders = new ArrayList<>();
    private static final List<JsonObject> events = new ArrayList<>();
    private static int nextUserId = 1;

    /**
     * Starts the server once per JVM; later calls do nothing, also from another class loader (each
     * Robolectric sandbox loads this class anew): the JVM-wide system property tells it is running.
     */
    public static synchronized void start() {
        if (server != null || HttpConfig.getBaseUrl().equals(System.getProperty("stub.server.started"))) {
            return;
        }
        try {
            base = HttpConfig.getBaseUrl();
            URI uri = URI.create(base);
            String text = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
            data = JsonParser.parseString(text.replace("${base}", base)).getAsJsonObject();
            for (JsonElement e : data.getAsJsonArray("players")) {
                user(str(e.getAsJsonObject(), "phone")).addProperty("points", e.getAsJsonObject().get("points").getAsLong());
            }
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort() < 0 ? 80 : uri.getPort()), 0);
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            // the dispatcher thread takes the daemon state of the thread that starts it: it must not hold the JVM
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            System.setProperty("stub.server.started", base);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/media/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/media/")) {
                // the stand-in holds no video content: a video link answers "no content"
                send(ex, 204, "video/mp4", new byte[0]);
            } else if (path.startsWith("/go/")) {
                ex.getResponseHeaders().add("Location", base + "media/" + path.substring(4) + ".mp4");
                send(ex, 302, "text/plain", new byte[0]);
            } else if (path.startsWith("/page/") && data.getAsJsonObject("pages").has(path.substring(6))) {
                String html = "<html><head><meta charset=\"utf-8\"></head><body><p>"
                        + str(data.getAsJsonObject("pages"), path.substring(6)) + "</p></body></html>";
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement req = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
                JsonObject answer;
                synchronized (StubServer.class) {
                    answer = answer(path.substring(1), req.isJsonObject() ? req.getAsJsonObject() : new JsonObject());
                }
                int status = answer == null ? 404 : 200;
                if (answer == null) {
                    answer = fail("404", "no such route: " + path);
                }
                send(ex, status, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json;charset=utf-8", GSON.toJson(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject answer(String route, JsonObject req) {
        JsonObject user = tokens.get(str(req, "token"));
        switch (route) {
            case "api/config": {
                JsonObject entry = data.getAsJsonObject("config").getAsJsonObject(str(req, "keyword"));
                JsonArray list = new JsonArray();
                if (entry != null) {
                    list.add(entry);
                }
                return ok("data", list);
            }
            case "api/platAd": {
                JsonObject ad = data.getAsJsonObject("platAds").getAsJsonObject(str(req, "adType"));
                return ad == null ? fail("1", "no ad for this type") : ok("data", ad);
            }
            case "api/ad/list": {
                JsonArray list = data.getAsJsonObject("adLists").getAsJsonArray(str(req, "code"));
                if (list == null) {
                    return fail("1", "no such ad list");
                }
                JsonObject ad = new JsonObject();
                ad.add("dataList", list);
                return ok("data", ad);
            }
            case "api/video/list":
                return page(videos(str(req, "categoryId")), req);
            case "api/video/ext":
                return page(episodes(str(req, "videoId")), req);
            case "api/user/login": {
                String phone = str(req, "phone");
                if (phone.isEmpty()) {
                    return fail("1", "请输入手机号");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user(phone));
                JsonObject d = info(user(phone));
                d.addProperty("token", token);
                return ok("data", d);
            }
            case "api/user/info":
                return user == null ? fail("1", "登录已失效") : ok("data", info(user));
            case "api/user/logOff":
                if (user == null) {
                    return fail("1", "登录已失效");
                }
                users.remove(str(user, "userName"));
                tokens.values().removeIf(u -> u == user);
                return ok(null, null);
            case "api/feedback/add": {
                if (str(req, "feed_back").isEmpty()) {
                    return fail("1", "反馈内容不能为空");
                }
                JsonObject f = new JsonObject();
                f.addProperty("phone", str(req, "phone_num"));
                f.addProperty("opinion", str(req, "feed_back"));
                f.addProperty("reply", "");
                f.addProperty("createTime", now());
                f.addProperty("token", str(req, "token"));
                f.addProperty("imei", str(req, "imei"));
                feedback.add(0, f);
                return ok(null, null);
            }
            case "api/feedback/list": {
                // the user's own: by token when logged in, else by device
                String key = user != null ? "token" : "imei";
                String value = str(req, key);
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject f : feedback) {
                    if (!value.isEmpty() && value.equals(str(f, key))) {
                        mine.add(f);
                    }
                }
                return page(mine, req);
            }
            case "api/product/list":
                return ok("data", data.getAsJsonArray("products"));
            case "api/order/create": {
                if (user == null) {
                    return fail("1", "请先登录");
                }
                JsonObject product = null;
                for (JsonElement p : data.getAsJsonArray("products")) {
                    if (str(p.getAsJsonObject(), "productId").equals(str(req, "productId"))) {
                        product = p.getAsJsonObject();
                    }
                }
                if (product == null) {
                    return fail("1", "没有这个产品");
                }
                JsonObject order = new JsonObject();
                order.addProperty("outTradeNo", "T" + System.currentTimeMillis() + orders.size());
                order.addProperty("prepayid", "P" + UUID.randomUUID().toString().replace("-", ""));
                order.addProperty("mwebUrl", "");
                order.addProperty("payDomain", base);
                order.addProperty("payType", str(req, "payType"));
                order.addProperty("productId", str(product, "productId"));
                order.addProperty("productName", str(product, "name"));
                order.addProperty("userName", str(user, "userName"));
                order.addProperty("createTime", now());
                order.addProperty("status", "unpaid");
                orders.add(0, order);
                return ok("data", order);
            }
            case "api/order/succList": {
                List<JsonObject> paid = new ArrayList<>();
                for (JsonObject o : orders) {
                    if ("paid".equals(str(o, "status"))) {
                        paid.add(o);
                    }
                }
                return page(paid, req);
            }
            case "api/version":
                return ok("data", data.getAsJsonObject("version"));
            case "api/region/addData": {
                if (user == null) {
                    return fail("1", "请先登录");
                }
                long value;
                try {
                    value = Long.parseLong(str(req, "dataValue"));
                } catch (NumberFormatException e) {
                    return fail("1", "积分不是数字");
                }
                user.addProperty("points", points(user) + Math.max(0, value));
                JsonObject d = new JsonObject();
                d.addProperty("reqTimes", points(user));
                return ok("data", d);
            }
            case "api/region/userRank": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject u : ranked()) {
                    rows.add(rankRow(u));
                }
                return page(rows, req);
            }
            case "api/region/currentRank": {
                if (user == null) {
                    return ok(null, null);
                }
                List<JsonObject> ranked = ranked();
                JsonObject d = rankRow(user);
                d.remove("dataId");
                d.addProperty("rank", ranked.contains(user) ? ranked.indexOf(user) + 1 : ranked.size() + 1);
                JsonArray rows = new JsonArray();
                rows.add(rankRow(user));
                JsonObject answer = ok("data", d);
                answer.add("rows", rows);
                return answer;
            }
            case "api/signin/checkSignIn":
                // data 1: signed in today already, 0: not yet
                return user == null ? fail("1", "请先登录") : ok("data", new JsonPrimitive(signIns(user).contains(today()) ? 1 : 0));
            case "api/signin/add":
                if (user == null) {
                    return fail("1", "请先登录");
                }
                if (signIns(user).contains(today())) {
                    return fail("1", "今日已签到");
                }
                signIns(user).add(today());
                return ok(null, null);
            case "api/signin/signTask":
                // the days the user signed in on
                return user == null ? fail("1", "请先登录") : ok("data", signIns(user));
            case "api/event/add":
                req.addProperty("createTime", now());
                events.add(req);
                return ok(null, null);
            default:
                return null;
        }
    }

    private static JsonObject user(String phone) {
        return users.computeIfAbsent(phone, p -> {
            JsonObject u = new JsonObject();
            u.addProperty("id", String.valueOf(nextUserId++));
            u.addProperty("userName", p);
            u.addProperty("avatar", "");
            u.addProperty("userType", "0");
            u.addProperty("endDate", "");
            u.addProperty("points", 0L);
            u.add("signIns", new JsonArray());
            return u;
        });
    }

    private static JsonObject info(JsonObject user) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"userName", "avatar", "userType", "endDate"}) {
            d.add(key, user.get(key));
        }
        return d;
    }

    private static long points(JsonObject user) {
        return user.get("points").getAsLong();
    }

    private static JsonArray signIns(JsonObject user) {
        return user.getAsJsonArray("signIns");
    }

    /** Players that have points, best total first. */
    private static List<JsonObject> ranked() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (points(u) > 0) {
                list.add(u);
            }
        }
        list.sort(Comparator.comparingLong(StubServer::points).reversed());
        return list;
    }

    private static JsonObject rankRow(JsonObject user) {
        JsonObject row = new JsonObject();
        row.add("name", user.get("userName"));
        row.add("dataId", user.get("id"));
        row.addProperty("reqTimes", points(user));
        row.add("avatar", user.get("avatar"));
        return row;
    }

    private static List<JsonObject> videos(String category) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray seeded = data.getAsJsonObject("videos").getAsJsonArray(category);
        for (JsonElement e : seeded == null ? new JsonArray() : seeded) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.remove("episodes");
            v.addProperty("categoryId", category);
            fill(v, str(v, "videoId"));
            list.add(v);
        }
        return list;
    }

    private static List<JsonObject> episodes(String videoId) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> category : data.getAsJsonObject("videos").entrySet()) {
            for (JsonElement e : category.getValue().getAsJsonArray()) {
                JsonArray seeded = e.getAsJsonObject().getAsJsonArray("episodes");
                if (!str(e.getAsJsonObject(), "videoId").equals(videoId) || seeded == null) {
                    continue;
                }
                for (JsonElement ep : seeded) {
                    JsonObject x = ep.getAsJsonObject().deepCopy();
                    x.addProperty("id", videoId + "_" + (list.size() + 1));
                    x.addProperty("videoId", videoId);
                    fill(x, str(x, "id"));
                    list.add(x);
                }
            }
        }
        return list;
    }

    /** A video or episode without its own cover or link gets the local media route's. */
    private static void fill(JsonObject v, String name) {
        if (!v.has("coverImage")) {
            v.addProperty("coverImage", base + "media/" + name + ".png");
        }
        if (!v.has("link")) {
            v.addProperty("link", base + "media/" + name + ".mp4");
        }
    }

    /** One page (pageIndex from 1, pageSize default 10) as rows, with the total. */
    private static JsonObject page(List<JsonObject> all, JsonObject req) {
        int index = Math.max(1, num(req, "pageIndex", 1));
        int size = Math.max(1, num(req, "pageSize", 10));
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject answer = ok("rows", rows);
        answer.addProperty("total", String.valueOf(all.size()));
        return answer;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject answer = fail("0", "success");
        if (key != null) {
            answer.add(key, value);
        }
        return answer;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonPrimitive today() {
        return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A small solid PNG, its colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
