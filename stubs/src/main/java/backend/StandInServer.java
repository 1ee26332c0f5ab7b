/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on loopback
 * (the JDK's com.sun.net.httpserver and Gson). It takes the app's JSON and multipart POSTs,
 * keeps its records in memory (Store) and answers each endpoint the app calls in the JSON
 * shape that the caller's bean reads. Uploaded files are kept and served back under /files/.
 * The areas' endpoints are registered by the classes named in AREAS.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    /** An endpoint: takes the request's fields (JSON body or multipart form), returns the reply. */
    public interface Endpoint {
        JsonObject handle(Request request);
    }

    public static class Request {
        public final JsonObject body;
        public final Map<String, String> files = new HashMap<>();   // form field -> served URL

        Request(JsonObject body) {
            this.body = body;
        }

        public String str(String key) {
            return Store.str(body, key);
        }

        public int num(String key, int fallback) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A page that a screen loads into its WebView: takes the URL's query, returns its HTML. */
    public interface Page {
        String render(Map<String, String> query);
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final File uploads;
    public final Store store = new Store();

    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        uploads = Files.createTempDirectory("standin-uploads").toFile();
        http.createContext("/", this::serve);
        Areas.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public void onPage(String path, Page page) {
        pages.put(path, page);
    }

    /** The endpoint registered so far at the path, or null: an area may pass on what it doesn't answer. */
    Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    /** Keeps a file as an upload would and returns the URL it is served at. */
    public String keepFile(String name, byte[] content) throws IOException {
        String stored = store.nextId() + "_" + name.replaceAll("[^\\w.]", "_");
        Files.write(new File(uploads, stored).toPath(), content);
        return baseUrl() + "files/" + stored;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A picture's address as a file server answers it: one stored without the server's prefix, whole. */
    public String whole(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : baseUrl() + path;
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] in = readAll(ex.getRequestBody());
        byte[] out;
        int code = 200;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("files/")) {
            File f = new File(uploads, path.substring(6));
            if (f.isFile() && f.getParentFile().equals(uploads)) {
                out = Files.readAllBytes(f.toPath());
                type = "application/octet-stream";
            } else {
                out = new byte[0];
                code = 404;
            }
        } else if (pages.containsKey(path)) {
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            synchronized (store) {
                out = pages.get(path).render(query).getBytes(StandardCharsets.UTF_8);
            }
            type = "text/html; charset=utf-8";
        } else {
            Endpoint endpoint = endpoints.get(path);
            JsonObject reply;
            if (endpoint == null) {
                code = 404;
                reply = Store.fail("no such endpoint: " + path);
            } else {
                Request request = parse(ex.getRequestHeaders().getFirst("Content-Type"), in);
                synchronized (store) {
                    reply = endpoint.handle(request);
                }
            }
            out = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Request parse(String contentType, byte[] in) throws IOException {
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            Request request = new Request(new JsonObject());
            parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9), in, request);
            return request;
        }
        String text = new String(in, StandardCharsets.UTF_8).trim();
        JsonElement json = text.isEmpty() ? null : JsonParser.parseString(text);
        return new Request(json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject());
    }

    /** Splits a multipart body: text parts become fields, file parts are kept and their URL recorded. */
    private void parseMultipart(String boundary, byte[] in, Request request) throws IOException {
        String body = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) continue;
            if (fileName == null) {
                // a repeated field keeps its first value, as a form server's does
                if (!request.body.has(name)) request.body.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                String stored = store.nextId() + "_" + new File(fileName).getName().replaceAll("[^\\w.]", "_");
                Files.write(new File(uploads, stored).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                String url = baseUrl() + "files/" + stored;
                request.files.put(name, url);
                request.body.addProperty(name, url);
            }
        }
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Starts the server for the app: port from the first argument, else sq.port, else 8090. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("sq.port", 8090);
        StandInServer server = new StandInServer(port).start();
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
