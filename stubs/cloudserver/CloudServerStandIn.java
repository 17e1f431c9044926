/*
 * A plain stand-in for the cloud server, for tests and local runs (no server logic): an HTTP
 * server on this machine's loopback address that answers each request path with the JSON body
 * that the run hands it for that path, answers any other path with HTTP 404 and an error envelope
 * (errorCode, message, data), and keeps each request that it got. At its start it makes the RSA
 * key pair whose public key the run puts into the key answer, as a server would.
 * The app reaches it through its saved area domain (see the README).
 */
package cloudserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class CloudServerStandIn implements Closeable {

    /** One request as it arrived: method, path (no query), query (or null) and body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    private final HttpServer server;
    private final KeyPair keyPair;
    private final Map<String, Function<Request, String>> answers = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private volatile Path answersDir;

    private CloudServerStandIn(int port) throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "cloud-server-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts the stand-in on a free port of the loopback address. */
    public static CloudServerStandIn start() throws IOException {
        return start(0);
    }

    /** Starts the stand-in on the given port of the loopback address (0: a free one). */
    public static CloudServerStandIn start(int port) throws IOException {
        return new CloudServerStandIn(port);
    }

    /** The base address, ending in "/", e.g. http://127.0.0.1:40123/ */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** Answers requests to this path (e.g. "/ccfauth/public/key/v1/secret/get") with this JSON body, from now on. */
    public CloudServerStandIn answer(String path, String json) {
        return answer(path, request -> json);
    }

    /**
     * Answers requests to this path with the body that the run's function gives for each request,
     * for a path that carries several requests in its body (the device requests sent through the cloud).
     */
    public CloudServerStandIn answer(String path, Function<Request, String> answerer) {
        answers.put(path.startsWith("/") ? path : "/" + path, answerer);
        return this;
    }

    /** The public key of the pair made at the start: Base64 (no line breaks) of its X.509 encoding. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** The key pair made at the start (its private key reads what the app encrypted with the public key). */
    public KeyPair keyPair() {
        return keyPair;
    }

    /** Every request received so far, in order. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests received so far for this path, in order. */
    public List<Request> requests(String path) {
        String wanted = path.startsWith("/") ? path : "/" + path;
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(wanted)) {
                found.add(request);
            }
        }
        return found;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            body = bytes.toString(StandardCharsets.UTF_8);
        }
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body);
        requests.add(request);
        Function<Request, String> answerer = answers.get(path);
        String answer = answerer == null ? null : answerer.apply(request);
        Path file = answersDir == null ? null : answersDir.resolve(path.substring(1) + ".json");
        if (answer == null && file != null && Files.isRegularFile(file)) {
            answer = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        }
        int status = 200;
        if (answer == null) {
            status = 404;
            answer = "{\"errorCode\":\"404\",\"message\":\"no answer for " + path.replace("\"", "") + "\",\"data\":null}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /**
     * A local run: {@code java cloudserver.CloudServerStandIn <port> <answers dir>} prints the base
     * address and the public key, then answers a path that it was handed nothing for with the file
     * of that path under the folder plus ".json" as it reads it at the request (a request to /a/b
     * is answered with <dir>/a/b.json).
     */
    public static void main(String[] args) throws IOException {
        CloudServerStandIn standIn = start(Integer.parseInt(args[0]));
        standIn.answersDir = Paths.get(args[1]);
        System.out.println(standIn.url());
        System.out.println(standIn.publicKey());
    }
}
