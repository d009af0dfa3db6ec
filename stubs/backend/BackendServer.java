// Stands in for the app's backend server: a local HTTP server on 127.0.0.1 at the port of
// unnamed.RequestRepository.BASE_URL (system property backend.url). Each area's endpoints are
// registered by one line in start(); every answer is the envelope {"code":0,"msg":"","data":...}.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import static java.nio.charset.StandardCharsets.UTF_8;

import unnamed.RequestRepository;

public final class BackendServer {
    /** An endpoint: the request's parameters (query and form body) in, the envelope's data out. */
    public interface Endpoint {
        Object handle(Map<String, String> params) throws Exception;
    }

    public static final Gson GSON = new Gson();
    /** stubs/backend/data of the project, found from the working directory or one above it. */
    public static final Path DATA = data();
    private static BackendServer running;

    public final Store store = new Store();
    private final HttpServer http;

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized BackendServer start() throws IOException {
        if (running != null) return running;
        int port = URI.create(RequestRepository.BASE_URL).getPort();
        BackendServer s = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        s.http.createContext("/files/", BackendServer::file);
        ChargeApi.register(s);
        HomeApi.register(s);
        AdApi.register(s);
        WalletApi.register(s);
        IdiomApi.register(s);
        WalkPopApi.register(s);
        WallpaperApi.register(s);
        s.http.start();
        return running = s;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend at " + RequestRepository.BASE_URL);
    }

    /** Serves {@code /path}; a thrown exception answers code 1 with its message. */
    public void on(String path, Endpoint endpoint) {
        http.createContext("/" + path, ex -> {
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                Object data = endpoint.handle(params(ex));
                env.put("code", 0);
                env.put("msg", "");
                env.put("data", data);
            } catch (Exception e) {
                env.put("code", 1);
                env.put("msg", String.valueOf(e.getMessage()));
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(UTF_8));
        });
    }

    /** The URL at which this server serves a file of stubs/backend/data/files. */
    public static String fileUrl(String name) {
        return RequestRepository.BASE_URL + "files/" + name;
    }

    public static int intParam(Map<String, String> params, String key) {
        return Integer.parseInt(params.getOrDefault(key, "0"));
    }

    private static Path data() {
        Path d = Paths.get("stubs", "backend", "data");
        return Files.isDirectory(d) ? d : Paths.get("..").resolve(d);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        for (String query : new String[]{ex.getRequestURI().getRawQuery(), body}) {
            if (query == null || query.isEmpty()) continue;
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        return p;
    }

    private static void file(HttpExchange ex) throws IOException {
        Path f = DATA.resolve("files").resolve(Paths.get(ex.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(f.toString());
        send(ex, 200, Objects.requireNonNullElse(type, "application/octet-stream"), Files.readAllBytes(f));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
