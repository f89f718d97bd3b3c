/*
 * Stand-in for the online highscore service that NetworkConnection posts to. It is not the real
 * service: a small in-memory server, written only from what the game's callers send and expect
 * (NetworkConnection, SubmitThread, RequestThread and the StringCodec formats). The game reaches
 * it through the JVM's proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so every
 * request arrives here with its full URL.
 *
 * Start: java stubs/ScoreService.java [PORT]   (8099 when no port is given)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreService {
    private static final String UPLOAD_PATH = "/upload";
    private static final String RANKING_PATH = "/ranking";

    /** Per level, per player id: the nickname and the best points uploaded. */
    private final Map<Integer, Map<String, Object[]>> levels = new HashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        ScoreService service = new ScoreService();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", service::handle);
        server.start();
        System.out.println("score service stand-in on 127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String reply;
        try {
            Map<String, String> form = readForm(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            if (form.containsKey("requestkind")) {
                // The address to post to next: this server again, under the path of the request kind.
                String next = "http://" + exchange.getRequestHeaders().getFirst("Host")
                        + ("upload".equals(form.get("requestkind")) ? UPLOAD_PATH : RANKING_PATH);
                reply = "1;" + text(next);
            } else if (path.endsWith(UPLOAD_PATH)) {
                reply = String.valueOf(upload(new Reader(unframe(form.get("value")))));
            } else {
                reply = ranking(new Reader(unframe(form.get("value"))));
            }
        } catch (RuntimeException e) {
            reply = "0";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.ISO_8859_1);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** value: 1; nickname; player id; count; then level;points; per record. Replies the count taken. */
    private synchronized int upload(Reader in) {
        in.number();
        String nickname = in.text();
        String player = in.text();
        int count = in.number();
        for (int i = 0; i < count; i++) {
            int level = in.number();
            int points = in.number();
            Map<String, Object[]> entries = levels.computeIfAbsent(level, k -> new HashMap<>());
            Object[] best = entries.get(player);
            if (best == null || (Integer) best[1] < points) {
                entries.put(player, new Object[] {nickname, points});
            } else {
                best[0] = nickname;
            }
        }
        return count;
    }

    /** value: 1; player id; level. Replies framed: level; count; then place; nickname; points; best first. */
    private synchronized String ranking(Reader in) {
        in.number();
        in.text();
        int level = in.number();
        List<Object[]> entries = new ArrayList<>(levels.getOrDefault(level, new HashMap<>()).values());
        entries.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        StringBuilder body = new StringBuilder().append(level).append(';').append(entries.size()).append(';');
        for (int i = 0; i < entries.size(); i++) {
            body.append(i + 1).append(';').append(text((String) entries.get(i)[0])).append(entries.get(i)[1]).append(';');
        }
        return frame(body.toString());
    }

    private static String text(String value) {
        return value.length() + ";" + value + ";";
    }

    /** Prefixes the length of the whole result, the prefix and its semicolon included. */
    static String frame(String body) {
        int total = body.length() + 2;
        while (String.valueOf(total).length() + 1 + body.length() != total) {
            total++;
        }
        return total + ";" + body;
    }

    static String unframe(String framed) {
        int end = framed.indexOf(';');
        if (Integer.parseInt(framed.substring(0, end)) != framed.length()) {
            throw new IllegalArgumentException("length does not match");
        }
        return framed.substring(end + 1);
    }

    private static Map<String, String> readForm(InputStream body) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.transferTo(bytes);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.ISO_8859_1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1));
            }
        }
        return form;
    }

    /** Reads numbers "n;" and texts "length;text;" from the front of a string. */
    private static final class Reader {
        private String rest;

        Reader(String value) {
            rest = value;
        }

        int number() {
            int end = rest.indexOf(';');
            int n = Integer.parseInt(rest.substring(0, end));
            rest = rest.substring(end + 1);
            return n;
        }

        String text() {
            int length = number();
            String value = rest.substring(0, length);
            rest = rest.substring(length + 1);
            return value;
        }
    }
}
