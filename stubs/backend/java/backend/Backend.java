/*
 * Stand-in for the app's API server, used for local runs and tests (not part of the app).
 * It answers the calls of ApiService and LoginService on 127.0.0.1 with the {code, msg, data}
 * envelope and keeps accounts, SMS codes, tokens, search history, authorisations and uploads in
 * memory, seeded from the JSON files of its data directory. It also serves the images, the APK and
 * the small pages (payment, services) whose addresses it hands out.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    private static final String EXPIRED = "登录已过期，请重新登录";
    private static final long CODE_TTL = 5 * 60 * 1000L;
    private static final long TOKEN_TTL = 7 * 24 * 3600 * 1000L;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Path dataDir;
    private final JsonObject settings;
    private final JsonArray regions;
    private final JsonArray services;
    private final JsonArray levels;
    private final Map<String, JsonObject> parks = new LinkedHashMap<>();
    private final Map<String, JsonObject> serviceById = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, HttpHandler> handlers = new HashMap<>();
    private int lastAccountId;
    private int lastHistoryId;
    private HttpServer server;
    private ExecutorService executor;
    private String base;

    private static class Account {
        int id;
        String phone;
        String password;
        String nickname;
        String img = "";
        int score;
        List<Map<String, Object>> history = new ArrayList<>();
        Set<String> authorised = new LinkedHashSet<>();
    }

    private record Code(String code, long expires) {
    }

    private record Session(String phone, long expires) {
    }

    /** A failure answered as code 500 with this message. */
    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** One call: its raw body, its JSON body, the token's user (or null) and the success message. */
    private static class Req {
        HttpExchange ex;
        byte[] raw;
        JsonObject json;
        Account user;
        String msg = "操作成功";

        String str(String key) {
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        String form(String key) {
            for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(key)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return "";
        }
    }

    private interface Call {
        Object run(Req r) throws IOException;
    }

    public Backend(Path dataDir) {
        this.dataDir = dataDir;
        settings = read("settings.json").getAsJsonObject();
        regions = read("regions.json").getAsJsonArray();
        services = read("services.json").getAsJsonArray();
        levels = read("levels.json").getAsJsonArray();
        for (JsonElement e : read("parks.json").getAsJsonArray()) {
            parks.put(e.getAsJsonObject().get("parkId").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement group : services) {
            for (JsonElement c : group.getAsJsonObject().getAsJsonArray("children")) {
                serviceById.put(c.getAsJsonObject().get("id").getAsString(), c.getAsJsonObject());
            }
        }
        for (Account a : gson.fromJson(read("accounts.json"), Account[].class)) {
            a.id = ++lastAccountId;
            for (Map<String, Object> h : a.history) {
                h.put("id", ++lastHistoryId);
            }
            accounts.put(a.phone, a);
        }
    }

    public static void main(String[] args) {
        new Backend(Paths.get("stubs/backend/data")).start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    /** Binds 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        routes();
        server.start();
        System.out.println("backend listening on " + base);
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public String baseUrl() {
        return base;
    }

    public HttpServer server() {
        return server;
    }

    /** The handler of an API path, so a test that replaces the path's context can put it back. */
    public HttpHandler handler(String path) {
        return handlers.get(path);
    }

    /** The last SMS code sent to this phone (null if none). */
    public synchronized String lastCode(String phone) {
        return outbox.get(phone);
    }

    /**
     * A copy of what the backend holds for this phone (null if no account): id, phone, password,
     * nickname, img, score, history (newest first; id, name, address, gaodeLat, gaodeLng),
     * authorised (service ids).
     */
    public synchronized Map<String, Object> account(String phone) {
        Account a = accounts.get(phone);
        if (a == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("phone", a.phone);
        m.put("password", a.password);
        m.put("nickname", a.nickname);
        m.put("img", a.img);
        m.put("score", a.score);
        List<Map<String, Object>> history = new ArrayList<>();
        for (Map<String, Object> h : a.history) {
            history.add(new LinkedHashMap<>(h));
        }
        m.put("history", history);
        m.put("authorised", new ArrayList<>(a.authorised));
        return m;
    }

    private void routes() {
        post("/v1.0/config/copyright", false, r -> {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : settings.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    o.addProperty(e.getKey(), abs(e.getValue().getAsString()));
                }
            }
            o.addProperty("imgUrl", base);
            return o;
        });
        post("/v1/sms/sendCode", false, r -> {
            String phone = r.form("mobile");
            if (!phone.matches("1[3-9]\\d{9}")) {
                throw new Fail("手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, new Code(code, now() + CODE_TTL));
            outbox.put(phone, code);
            System.out.println("[sms] " + phone + ": " + code);
            r.msg = "验证码已发送";
            return null;
        });
        post("/v1.0/customer/register", false, r -> {
            String phone = r.str("user");
            Code code = codes.get(phone);
            if (code == null || !code.code().equals(r.str("code"))) {
                throw new Fail("验证码错误");
            }
            if (code.expires() < now()) {
                throw new Fail("验证码已过期，请重新获取");
            }
            if (r.str("pwd").isEmpty()) {
                throw new Fail("请输入密码");
            }
            codes.remove(phone);
            Account a = accounts.get(phone);
            r.msg = a == null ? "注册成功" : "密码已重置";
            if (a == null) {
                a = new Account();
                a.id = ++lastAccountId;
                a.phone = phone;
                a.nickname = "用户" + phone.substring(7);
                accounts.put(phone, a);
            }
            a.password = r.str("pwd");
            return signIn(a);
        });
        post("/v1.0/customer/login", false, r -> {
            Account a = accounts.get(r.str("user"));
            if (a == null) {
                throw new Fail("账号不存在");
            }
            if (!a.password.equals(r.str("pwd"))) {
                throw new Fail("密码错误");
            }
            r.msg = "登录成功";
            return signIn(a);
        });
        post("/v1.0/customer/modify", true, r -> {
            if (!r.user.password.equals(r.str("oldPassword"))) {
                throw new Fail("原密码错误");
            }
            if (r.str("newPassword").isEmpty()) {
                throw new Fail("请输入新密码");
            }
            r.user.password = r.str("newPassword");
            r.msg = "修改成功";
            return null;
        });
        post("/v1.0/customer/edit", true, r -> {
            String value;
            if (r.json.has("img")) {
                value = r.user.img = r.str("img");
            } else if (!r.str("nickname").isEmpty()) {
                value = r.user.nickname = r.str("nickname");
            } else {
                throw new Fail("没有要修改的内容");
            }
            r.msg = "修改成功";
            return value;
        });
        post("/v1/file/uploadSysFile", true, r -> {
            String type = r.ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.contains("boundary=")) {
                throw new Fail("请选择文件");
            }
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String body = new String(r.raw, StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0 || !part.substring(0, end).contains("name=\"file\"")) {
                    continue;
                }
                Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
                String file = m.find() ? m.group(1) : "";
                String ext = file.contains(".") ? file.substring(file.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
                String name = token().substring(0, 16) + ext;
                uploads.put(name, part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                r.msg = "上传成功";
                return "/upload/" + name;
            }
            throw new Fail("请选择文件");
        });
        post("/v1.0/config/version", false, r -> {
            JsonObject newest = null;
            for (JsonElement e : settings.getAsJsonArray("versions")) {
                if (newest == null || e.getAsJsonObject().get("code").getAsInt() > newest.get("code").getAsInt()) {
                    newest = e.getAsJsonObject();
                }
            }
            JsonObject o = new JsonObject();
            o.add("code", newest.get("code"));
            o.add("name", newest.get("name"));
            o.add("content", newest.get("content"));
            o.addProperty("path", abs(newest.get("apk").getAsString()));
            return o;
        });
        post("/v1.0/park/parklist", false, r -> {
            double lat = r.json.get("latitude").getAsDouble();
            double lng = r.json.get("longitude").getAsDouble();
            String search = r.str("search");
            if (!search.isEmpty() && r.user != null) {
                r.user.history.removeIf(h -> search.equals(h.get("name")));
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("id", ++lastHistoryId);
                h.put("name", search);
                h.put("address", r.str("address"));
                h.put("gaodeLat", lat);
                h.put("gaodeLng", lng);
                r.user.history.add(0, h);
            }
            List<Map.Entry<Double, JsonObject>> near = new ArrayList<>();
            for (JsonObject p : parks.values()) {
                double d = meters(lat, lng, p.get("gaodeLat").getAsDouble(), p.get("gaodeLng").getAsDouble());
                if (d <= 50000) {
                    JsonObject o = p.deepCopy();
                    o.remove("codes");
                    o.remove("chargers");
                    o.remove("rules");
                    o.addProperty("totalCharge", p.getAsJsonArray("chargers").size());
                    o.addProperty("distance", d < 1000 ? Math.round(d) + "m" : String.format(Locale.ROOT, "%.1fkm", d / 1000));
                    for (JsonElement t : o.getAsJsonArray("payTypes")) {
                        t.getAsJsonObject().addProperty("img", abs(t.getAsJsonObject().get("img").getAsString()));
                    }
                    near.add(Map.entry(d, o));
                }
            }
            near.sort(Map.Entry.comparingByKey());
            JsonArray out = new JsonArray();
            near.forEach(e -> out.add(e.getValue()));
            return out;
        });
        post("/v1.0/customer/searchParkList", true, r -> r.user.history);
        post("/v1.0/customer/delSearchPark", true, r -> {
            r.user.history.clear();
            r.msg = "删除成功";
            return null;
        });
        post("/v1.0/charge/getChargeDeviceList", false, r -> {
            JsonObject p = parks.get(r.str("param"));
            if (p == null) {
                throw new Fail("停车场不存在");
            }
            JsonObject o = new JsonObject();
            o.add("parkId", p.get("parkId"));
            o.add("parkName", p.get("name"));
            o.add("chargeDeviceInfolist", withParkId(p, "chargers"));
            o.add("ruleInfoList", withParkId(p, "rules"));
            return o;
        });
        post("/v1.0/config/region", false, r -> regions);
        post("/v1.0/server/getClassifylist", false, r -> {
            JsonArray out = services.deepCopy();
            for (JsonElement group : out) {
                for (JsonElement e : group.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject c = e.getAsJsonObject();
                    String id = c.get("id").getAsString();
                    boolean needAuth = c.remove("needAuth").getAsBoolean();
                    c.addProperty("imgUrl", abs(c.remove("img").getAsString()));
                    c.addProperty("serviceUrl", base + "/service/" + id + ".html");
                    c.addProperty("auth", needAuth && (r.user == null || !r.user.authorised.contains(id)) ? 1 : 0);
                }
            }
            return out;
        });
        post("/v1.0/server/auth", true, r -> {
            String id = r.str("serverId");
            if (!serviceById.containsKey(id)) {
                throw new Fail("服务不存在");
            }
            r.user.authorised.add(id);
            r.msg = "授权成功";
            return "授权成功";
        });
        post("/v1.0/smallProgram/getMembersInfo", true, r -> {
            int score = r.user.score;
            JsonObject level = levels.get(0).getAsJsonObject();
            JsonObject next = null;
            for (int i = 0; i < levels.size(); i++) {
                if (score >= levels.get(i).getAsJsonObject().get("minScore").getAsInt()) {
                    level = levels.get(i).getAsJsonObject();
                    next = i + 1 < levels.size() ? levels.get(i + 1).getAsJsonObject() : null;
                }
            }
            int min = level.get("minScore").getAsInt();
            int max = level.get("maxScore").getAsInt();
            JsonObject icons = level.getAsJsonObject("icons");
            JsonObject o = new JsonObject();
            o.addProperty("customerId", r.user.id);
            o.add("levelId", level.get("levelId"));
            o.add("levelName", level.get("levelName"));
            o.addProperty("phone", r.user.phone);
            o.addProperty("isActivate", 1);
            o.addProperty("score", score);
            o.addProperty("currentExperience", score);
            o.addProperty("levelMaxScore", max);
            o.addProperty("levelIdentifyIcon", icons.get("identify").getAsString());
            o.addProperty("levelGradeIcon", icons.get("grade").getAsString());
            o.addProperty("levelTextIcon", icons.get("text").getAsString());
            o.addProperty("gapIntegral", next == null ? 0 : next.get("minScore").getAsInt() - score);
            o.addProperty("percent", Math.min(100, (score - min) * 100 / (max - min)));
            o.addProperty("nextLevelName", next == null ? "" : next.get("levelName").getAsString());
            return o;
        });
        post("/v1.0/customer/scanCode", false, r -> {
            String text = r.str("param").trim();
            for (JsonObject p : parks.values()) {
                for (JsonElement c : p.getAsJsonArray("codes")) {
                    if (c.getAsString().equals(text)) {
                        return base + "/pay/" + p.get("parkId").getAsString() + ".html";
                    }
                }
            }
            throw new Fail("无效的二维码");
        });
        for (String path : new String[]{"/img/", "/apk/", "/page/", "/upload/", "/pay/", "/service/"}) {
            server.createContext(path, this::get);
        }
    }

    private void post(String path, boolean needUser, Call call) {
        handlers.put(path, server.createContext(path, ex -> {
            if (!ex.getRequestURI().getPath().equals(path)) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            JsonObject out = new JsonObject();
            synchronized (this) {
                try {
                    Req r = new Req();
                    r.ex = ex;
                    r.raw = ex.getRequestBody().readAllBytes();
                    String body = new String(r.raw, StandardCharsets.UTF_8).trim();
                    r.json = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
                    Session s = sessions.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
                    r.user = s != null && s.expires() > now() ? accounts.get(s.phone()) : null;
                    if (needUser && r.user == null) {
                        out.addProperty("code", 402);
                        out.addProperty("msg", EXPIRED);
                    } else {
                        JsonElement data = gson.toJsonTree(call.run(r));
                        out.addProperty("code", 200);
                        out.addProperty("msg", r.msg);
                        out.add("data", data);
                    }
                } catch (Fail f) {
                    out.addProperty("code", 500);
                    out.addProperty("msg", f.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    out = new JsonObject();
                    out.addProperty("code", 500);
                    out.addProperty("msg", "服务器繁忙，请稍后再试");
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        }).getHandler());
    }

    /** GET: data files (img, apk, page), uploads and the generated payment and service pages. */
    private void get(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String id = name.endsWith(".html") ? name.substring(0, name.length() - 5) : "";
        byte[] body = null;
        synchronized (this) {
            switch (ex.getHttpContext().getPath()) {
                case "/upload/" -> body = uploads.get(name);
                case "/pay/" -> {
                    JsonObject p = parks.get(id);
                    if (p != null) {
                        body = page("停车缴费", "<h3>" + p.get("name").getAsString() + "</h3><p>" + p.get("address").getAsString()
                                + "</p><p>" + p.get("priceDesc").getAsString() + "</p>");
                    }
                }
                case "/service/" -> {
                    JsonObject s = serviceById.get(id);
                    if (s != null) {
                        body = page(s.get("serviceName").getAsString(), "<h3>" + s.get("serviceName").getAsString() + "</h3>");
                    }
                }
                default -> {
                    Path file = dataDir.resolve(path.substring(1));
                    if (Files.isRegularFile(file)) {
                        body = Files.readAllBytes(file);
                    }
                }
            }
        }
        if (body == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, mime(name), body);
        }
    }

    private JsonObject signIn(Account a) {
        String token = token();
        long expires = now() + TOKEN_TTL;
        sessions.put(token, new Session(a.phone, expires));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("tokenExpiresTime", expires);
        o.addProperty("phone", a.phone);
        o.addProperty("nickname", a.nickname);
        o.addProperty("img", a.img);
        return o;
    }

    private JsonArray withParkId(JsonObject park, String key) {
        JsonArray out = park.getAsJsonArray(key).deepCopy();
        for (JsonElement e : out) {
            e.getAsJsonObject().add("parkId", park.get("parkId"));
        }
        return out;
    }

    /** Relative paths ("/img/x.png") become addresses of this server. */
    private String abs(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static byte[] page(String title, String content) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + content + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String mime(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        } else if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement read(String name) {
        try {
            return JsonParser.parseString(Files.readString(dataDir.resolve(name)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
