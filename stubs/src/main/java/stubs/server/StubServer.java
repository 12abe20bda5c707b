/*
 * Stand-in for the app's backend and for the Qiniu upload host, which cannot be reached here.
 *
 * One local HTTP server (JDK HttpServer, Gson, state in memory) answers:
 *  - every ApiService endpoint as POST /<name> on the API base (form-urlencoded fields; the
 *    token as the "token" header or form field, as each method sends it), and
 *    /app/v2/appVersionUpdate and /app/v2/qntoken (GET or POST), with JSON
 *    {"code", "msg", "interfaceName", "data"}: code 2000 on success, 4000 with a message on
 *    refusal, 403 with a message for a missing or unknown token;
 *  - the Qiniu form upload: POST multipart/form-data at "/" with the fields token,
 *    optional key and file, answered with {"key", "hash"} and an X-Reqid header;
 *  - the uploaded files: GET /<key>, so that an image address is the base address plus the key.
 *
 * Start it with main(port) (see the README) or in-process with StubServer.start(0).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String V2 = "app/v2/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Backend backend;
    private final SecureRandom random = new SecureRandom();

    private StubServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        this.backend = new Backend(baseUrl());
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stub-server");
                thread.setDaemon(true);
                return thread;
            });
            StubServer stub = new StubServer(http, executor);
            http.setExecutor(executor);
            http.createContext("/", stub::handle);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** For tests: serve this versionName for the app type (null: the table's again). */
    public void setVersion(String appType, String versionName) {
        backend.setVersion(appType, versionName);
    }

    /** For tests: the advice stored so far, as "type:content". */
    public List<String> adviceTexts() {
        return backend.adviceTexts();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Usage: StubServer [port] (8080 when absent). Serves until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("Stand-in server at " + stub.baseUrl());
        Thread.currentThread().join();
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = decodePath(ex.getRequestURI().getRawPath());
            String method = ex.getRequestMethod().toUpperCase();
            byte[] body = readAll(ex.getRequestBody());
            String boundary = Multipart.boundary(ex.getRequestHeaders().getFirst("Content-Type"));

            if (path.startsWith(V2)) {
                String name = path.substring(V2.length());
                Map<String, String> params = params(ex, body);
                if (name.equals("appVersionUpdate")) {
                    sendReply(ex, name, backend.appVersion(params));
                } else if (name.equals("qntoken")) {
                    sendReply(ex, name, backend.issueUploadToken());
                } else {
                    sendReply(ex, name, Reply.notFound("接口不存在"));
                }
            } else if (method.equals("POST") && boundary != null && path.isEmpty()) {
                upload(ex, Multipart.parse(body, boundary));
            } else if (method.equals("POST")) {
                Map<String, String> params = params(ex, body);
                String token = ex.getRequestHeaders().getFirst("token");
                if (token == null || token.isEmpty()) {
                    token = params.get("token");
                }
                if (token != null && token.isEmpty()) {
                    token = null;
                }
                Reply reply;
                try {
                    reply = api(path, token, params);
                } catch (Backend.Refused refused) {
                    reply = refused.reply;
                }
                sendReply(ex, path, reply);
            } else if (method.equals("GET")) {
                serveFile(ex, path);
            } else {
                // Any method other than GET or POST outside app/v2, HEAD included, gets this 405
                // envelope, so stored files answer only a plain GET.
                sendJson(ex, 405, GSON.toJson(envelope(405, "不支持的请求方法", path, null)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, GSON.toJson(envelope(500, "服务器内部错误", "", null)));
        } finally {
            ex.close();
        }
    }

    private Reply api(String name, String token, Map<String, String> p) {
        switch (name) {
            case "register":
                return backend.register(p);
            case "editPassword":
                return backend.editPassword(p);
            case "usernameLogo":
                return backend.login(p);
            case "userNameOut":
                return backend.logout(token);
            case "tokenLayout":
                return backend.cancelAccount(token);
            case "user/edit":
                return backend.editUser(token, p);
            case "addAdvice":
                return backend.addAdvice(token, p);
            case "addstickynotes":
                return backend.addNote(token, p);
            case "editstickynote":
                return backend.editNote(token, p);
            case "delstickynote":
                return backend.deleteNote(token, p);
            case "gotop":
                return backend.pinNote(token, p);
            case "indexdata":
                return backend.indexData(token, p);
            case "findstickynote":
                return backend.findNotes(token, p);
            case "searchstickynote":
                return backend.searchNotes(token, p);
            case "stickynoteinfo":
                return backend.noteInfo(token, p);
            case "commentAdd":
                return backend.addComment(token, p);
            case "commentList":
                return backend.listComments(token, p);
            default:
                return Reply.notFound("接口不存在");
        }
    }

    /** The Qiniu form upload: token (issued by /app/v2/qntoken), optional key, file. */
    private void upload(HttpExchange ex, List<Multipart.Part> parts) throws IOException {
        String token = null;
        String key = null;
        Multipart.Part file = null;
        for (Multipart.Part part : parts) {
            if (part.name.equals("token")) {
                token = part.text();
            } else if (part.name.equals("key")) {
                key = part.text();
            } else if (part.name.equals("file")) {
                file = part;
            }
        }
        ex.getResponseHeaders().set("X-Reqid", newReqId());
        Map<String, Object> answer = new LinkedHashMap<>();
        // Qiniu itself verifies a token's signature and deadline; here acceptance rests wholly on
        // backend.isUploadToken.
        if (!backend.isUploadToken(token)) {
            answer.put("error", "bad token");
            sendJson(ex, 401, GSON.toJson(answer));
            return;
        }
        if (file == null) {
            answer.put("error", "file is missing");
            sendJson(ex, 400, GSON.toJson(answer));
            return;
        }
        // The answer only ever holds key and hash; a return body or callback that a real Qiniu
        // upload policy can ask for is never produced here.
        String stored = backend.store(key, file.data, file.contentType);
        answer.put("key", stored);
        answer.put("hash", backend.upload(stored).hash);
        sendJson(ex, 200, GSON.toJson(answer));
    }

    /**
     * The whole stored file is always sent and a Range header is ignored, while Qiniu's download
     * hosts answer byte ranges.
     */
    private void serveFile(HttpExchange ex, String key) throws IOException {
        Backend.Upload file = backend.upload(key);
        if (file == null) {
            sendJson(ex, 404, GSON.toJson(envelope(404, "文件不存在", key, null)));
            return;
        }
        String type = file.contentType;
        ex.getResponseHeaders().set("Content-Type", type == null || type.isEmpty() ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, file.data.length == 0 ? -1 : file.data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(file.data);
        }
    }

    // ---- helpers ----

    private void sendReply(HttpExchange ex, String interfaceName, Reply reply) throws IOException {
        sendJson(ex, reply.httpStatus, GSON.toJson(envelope(reply.code, reply.msg, interfaceName, reply.data)));
    }

    private static Map<String, Object> envelope(int code, String msg, String interfaceName, Object data) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("code", code);
        json.put("msg", msg);
        json.put("interfaceName", interfaceName);
        json.put("data", data);
        return json;
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query parameters, then the form-urlencoded body's fields over them. */
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        Headers headers = ex.getRequestHeaders();
        if (Multipart.boundary(headers.getFirst("Content-Type")) == null) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(urlDecode(name), urlDecode(value));
        }
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The path without its leading "/", percent-escapes decoded ("+" stays a plus). */
    private static String decodePath(String rawPath) {
        String path = rawPath == null ? "" : rawPath;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return urlDecode(path.replace("+", "%2B"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private String newReqId() {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
