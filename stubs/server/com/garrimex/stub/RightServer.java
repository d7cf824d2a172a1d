/*
 * A stand-in for the app's server (the real one cannot be had here), written from the client code.
 * It answers the endpoints the client calls under /right/ on
 * 127.0.0.1 only. It keeps users, rights, debts, blacklist entries and feedback in memory; the
 * community list is held but nothing adds to it. Uploaded files go to disk under the files folder
 * given to the constructor: proof files as <type>/<tId>/<n>-<name> (served at files/<type>/<tId>/..),
 * head images as HeadImage/<name>.png (served at HeadImage/<name>.png).
 */
package com.garrimex.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RightServer {

    private static final String JSON_TYPE = "application/json;charset=UTF-8";
    private static final String[] USER_FIELDS = {"id", "name", "companyName", "phoneNumber", "email",
            "type", "hasReg"};
    private static final String[] RIGHTS_FIELDS = {"id", "type", "money", "desc", "pTime", "ownLit",
            "ownGrant", "showTime", "needBuy", "comingTime", "ownContact", "ownColl", "convertMoney",
            "rightsName", "rightsPhone", "debtorName", "filesUri"};
    private static final String[] DEBTOR_FIELDS = {"id", "type", "money", "pTime", "ownLit",
            "companyMoney", "ownGrant", "ownColl", "rightsName", "rightsPhone", "debtorName",
            "debtorPhone", "filesUri"};
    private static final Map<String, String> PAGES = Map.of(
            "service.html", "Service agreement",
            "rightsDesc.html", "Rights description",
            "debtorDesc.html", "Debt description",
            "personDesc.html", "Person description",
            "buy.html", "How to buy");

    private final HttpServer server;
    private final File filesDir;
    private final List<JSONObject> users = new ArrayList<>();
    private final List<JSONObject> rights = new ArrayList<>();
    private final List<JSONObject> debtors = new ArrayList<>();
    private final List<JSONObject> blacklist = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final JSONArray posts = new JSONArray();
    private int versionCode = 1;
    private String versionDesc = "";
    private File apk;

    private record Upload(String name, byte[] data) {
    }

    private record Reply(int status, String type, byte[] body) {
    }

    public RightServer(int port, File filesDir) {
        this.filesDir = filesDir;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/right/";
    }

    public synchronized void setVersion(int code, String desc) {
        versionCode = code;
        versionDesc = desc;
    }

    public synchronized void setApk(File apk) {
        this.apk = apk;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        RightServer server = new RightServer(port, Files.createTempDirectory("right-files").toFile());
        server.setVersion(Integer.getInteger("right.versionCode", 1), System.getProperty("right.versionDesc", ""));
        String apk = System.getProperty("right.apk");
        if (apk != null) {
            server.setApk(new File(apk));
        }
        server.start();
        System.out.println(server.getBaseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Reply reply = notFound();
            if (path.startsWith("/right/")) {
                Map<String, String> params = new HashMap<>();
                List<Upload> uploads = new ArrayList<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (type.startsWith("multipart/form-data") && m.find()) {
                    parseMultipart(body, m.group(1), params, uploads);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                reply = route(path.substring("/right/".length()), params, uploads);
            }
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            ex.getResponseBody().write(reply.body());
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
            List<Upload> uploads) {
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= data.length || (data[start] == '-' && data[start + 1] == '-')) {
                return;
            }
            int headersEnd = indexOf(data, headEnd, start);
            int next = headersEnd < 0 ? -1 : indexOf(data, delim, headersEnd + 4);
            if (next < 0) {
                return;
            }
            String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                uploads.add(new Upload(fileName, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?<![A-Za-z])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(Object value) {
        return new Reply(200, JSON_TYPE, value.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject code(String code, Object... keysAndValues) {
        JSONObject out = new JSONObject(true);
        out.put("code", code);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return out;
    }

    private Reply route(String name, Map<String, String> p, List<Upload> uploads) throws IOException {
        switch (name) {
            case "userclient_clientUserAdd.action": return json(addUser(p));
            case "userclient_clientUserLogin.action": return json(login(p));
            case "userclient_clientUserReg.action": return json(verifyUser(p));
            case "userclient_clientFeedBack.action": return json(addFeedback(p));
            case "headImageSave.do": return json(saveHeadImage(p.get("name"), uploads));
            case "fileAction.do": return json(saveFiles(p.get("type"), p.get("tId"), uploads));
            case "rightsClient_addRights.action": return json(add(rights, p, "0", "rId"));
            case "rightsClient_getAllRights.action": return json(allRights(p));
            case "rightsClient_getTopRights.action": return json(topRights(p));
            case "rightsClient_getMyAllRights.action": return json(mine(rights, p, RIGHTS_FIELDS));
            case "rightsClient_getUserInfo.action": return json(rightsUser(p.get("id")));
            case "rightsClient_getRightsTotalMoney.action": return json(totalMoney());
            case "rightsClient_getFilesUrl.action": return json(code("0", "result", fileList("0", p.get("id"))));
            case "debtorClient_addDebtor.action": return json(add(debtors, p, "1", "dId"));
            case "debtorClient_getAllDebtors.action": return json(allDebtors(p));
            case "debtorClient_getMyAllDebtors.action": return json(mine(debtors, p, DEBTOR_FIELDS));
            case "debtorClient_getFilesUrl.action": return json(code("0", "result", fileList("1", p.get("id"))));
            case "killclient_clientUserKill.action": return json(addBlacklist(p));
            case "community.action": return json(community());
            case "apk/apk.xml": return versionXml();
            case "apk_update.action": return apkFile();
            default: break;
        }
        if (PAGES.containsKey(name)) {
            String title = PAGES.get(name);
            String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>A plain page of the local stand-in server, in place of"
                    + " the app's own page \"" + title + "\", which is not available here.</p></body></html>";
            return new Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
        if (name.matches("files/\\d+/\\d+/[^/]+")) {
            return serveFile(new File(filesDir, name.substring("files/".length())));
        }
        if (name.matches("HeadImage/[^/]+")) {
            return serveFile(new File(filesDir, name));
        }
        return notFound();
    }

    // ---- users ----

    private synchronized JSONObject addUser(Map<String, String> p) {
        String phone = p.get("phoneNumber");
        String email = p.get("email");
        for (JSONObject u : users) {
            if (same(phone, u.getString("phoneNumber")) || same(email, u.getString("email"))) {
                return code("1");
            }
        }
        JSONObject user = new JSONObject(new LinkedHashMap<>(p));
        user.put("id", (long) users.size() + 1);
        user.putIfAbsent("type", p.containsKey("companyName") ? "1" : "0");
        user.put("hasReg", "0");
        users.add(user);
        return code("0");
    }

    private synchronized JSONObject login(Map<String, String> p) {
        for (JSONObject u : users) {
            boolean named = same(p.get("phoneNumber"), u.getString("phoneNumber"))
                    || same(p.get("email"), u.getString("email"));
            if (named && same(p.get("pwd"), u.getString("pwd"))) {
                return code("0", "result", pick(u, USER_FIELDS));
            }
        }
        return code("1");
    }

    private synchronized JSONObject verifyUser(Map<String, String> p) {
        JSONObject user = byId(users, p.get("id"));
        if (user == null) {
            return code("1");
        }
        user.put("realName", p.get("name"));
        user.put("idcard", p.get("idcard"));
        user.put("hasReg", "1");
        return code("0");
    }

    private synchronized JSONObject addFeedback(Map<String, String> p) {
        JSONObject entry = new JSONObject(true);
        entry.put("content", p.get("content"));
        entry.put("contact", p.get("contact"));
        entry.put("pTime", now());
        feedback.add(entry);
        return code("0");
    }

    private synchronized JSONObject community() {
        return code("0", "list", posts);
    }

    // ---- rights, debts, blacklist ----

    private synchronized JSONObject add(List<JSONObject> kind, Map<String, String> p, String fileType, String idKey) {
        long id = kind.size() + 1;
        JSONObject record = new JSONObject(new LinkedHashMap<>(p));
        record.put("id", id);
        record.put("pTime", now());
        record.put("filesUri", "files/" + fileType + "/" + id + "/");
        kind.add(record);
        return code("0", idKey, id);
    }

    private synchronized JSONObject addBlacklist(Map<String, String> p) {
        long id = blacklist.size() + 1;
        JSONObject record = new JSONObject(new LinkedHashMap<>(p));
        record.put("id", id);
        record.put("pTime", now());
        blacklist.add(record);
        return code("0", "kid", String.valueOf(id));
    }

    private synchronized JSONObject allRights(Map<String, String> p) {
        List<JSONObject> list = where(rights, "type", p.get("type"));
        String order = p.getOrDefault("orderType", "-1");
        if ("0".equals(order)) {
            list.sort(Comparator.comparing(RightServer::money).reversed());
        } else if ("1".equals(order)) {
            list.sort(Comparator.comparing(RightServer::money));
        }
        return listReply(page(list, p), RIGHTS_FIELDS);
    }

    private synchronized JSONObject topRights(Map<String, String> p) {
        List<JSONObject> list = new ArrayList<>(rights);
        list.sort(Comparator.comparing(RightServer::money).reversed());
        int max = toInt(p.get("max"), list.size());
        return listReply(list.subList(0, Math.max(0, Math.min(max, list.size()))), RIGHTS_FIELDS);
    }

    private synchronized JSONObject allDebtors(Map<String, String> p) {
        return listReply(page(where(debtors, "type", p.get("type")), p), DEBTOR_FIELDS);
    }

    private synchronized JSONObject mine(List<JSONObject> kind, Map<String, String> p, String[] fields) {
        return listReply(page(where(kind, "userId", p.getOrDefault("userId", "")), p), fields);
    }

    private synchronized JSONObject rightsUser(String rightsId) {
        JSONObject record = byId(rights, rightsId);
        JSONObject user = record == null ? null : byId(users, record.getString("userId"));
        return user == null ? code("1") : code("0", "result", pick(user, USER_FIELDS));
    }

    private synchronized JSONObject totalMoney() {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject r : rights) {
            sum = sum.add(money(r));
        }
        return code("0", "result", sum.setScale(0, RoundingMode.DOWN).longValue());
    }

    // ---- files ----

    private synchronized JSONObject saveHeadImage(String name, List<Upload> uploads) throws IOException {
        if (name == null || name.isEmpty() || name.contains("/") || name.contains("\\")
                || name.startsWith(".") || uploads.isEmpty()) {
            return code("1");
        }
        File dir = new File(filesDir, "HeadImage");
        dir.mkdirs();
        Files.write(new File(dir, name + ".png").toPath(), uploads.get(0).data());
        return code("0");
    }

    private synchronized JSONObject saveFiles(String type, String tId, List<Upload> uploads) throws IOException {
        if (type == null || !type.matches("[0-3]") || tId == null || !tId.matches("\\d+")) {
            return code("1");
        }
        File dir = new File(filesDir, type + "/" + tId);
        dir.mkdirs();
        for (Upload upload : uploads) {
            String clean = upload.name().replaceAll("^.*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
            String[] taken = dir.list();
            String name = String.format("%04d-%s", (taken == null ? 0 : taken.length) + 1, clean);
            Files.write(new File(dir, name).toPath(), upload.data());
        }
        return code("0");
    }

    /** Paths relative to the base url, in upload order. */
    private synchronized JSONArray fileList(String type, String id) {
        JSONArray out = new JSONArray();
        String[] names = id != null && id.matches("\\d+") ? new File(filesDir, type + "/" + id).list() : null;
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                out.add("files/" + type + "/" + id + "/" + name);
            }
        }
        return out;
    }

    private Reply serveFile(File file) throws IOException {
        if (!file.isFile()) {
            return notFound();
        }
        String name = file.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        return new Reply(200, type, Files.readAllBytes(file.toPath()));
    }

    private synchronized Reply versionXml() {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<update><version-code>" + versionCode
                + "</version-code><version-desc>" + versionDesc + "</version-desc></update>\n";
        return new Reply(200, "text/xml;charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private Reply apkFile() throws IOException {
        File file;
        synchronized (this) {
            file = apk;
        }
        if (file == null || !file.isFile()) {
            return notFound();
        }
        return new Reply(200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
    }

    // ---- helpers ----

    private static boolean same(String sent, String stored) {
        return sent != null && !sent.isEmpty() && sent.equals(stored);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static BigDecimal money(JSONObject record) {
        try {
            return new BigDecimal(record.getString("money").trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static JSONObject byId(List<JSONObject> kind, String id) {
        int index = toInt(id, 0);
        return index >= 1 && index <= kind.size() ? kind.get(index - 1) : null;
    }

    /** Records whose key equals value; a null value keeps them all. */
    private static List<JSONObject> where(List<JSONObject> kind, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject record : kind) {
            if (value == null || value.equals(record.getString(key))) {
                out.add(record);
            }
        }
        return out;
    }

    private static List<JSONObject> page(List<JSONObject> list, Map<String, String> p) {
        int first = Math.max(0, toInt(p.get("first"), 0));
        int max = toInt(p.get("max"), -1);
        if (first >= list.size()) {
            return new ArrayList<>();
        }
        int end = max < 0 ? list.size() : (int) Math.min(list.size(), (long) first + max);
        return list.subList(first, end);
    }

    private static JSONObject listReply(List<JSONObject> list, String[] fields) {
        JSONArray result = new JSONArray();
        for (JSONObject record : list) {
            result.add(pick(record, fields));
        }
        return code("0", "result", result);
    }

    private static JSONObject pick(JSONObject record, String[] fields) {
        JSONObject out = new JSONObject(true);
        for (String field : fields) {
            if (record.get(field) != null) {
                out.put(field, record.get(field));
            }
        }
        return out;
    }
}
