// Stand-in for the quiz server, which can't be had here: a small HTTP server on 127.0.0.1 that
// answers the app's getQuiz request with the quizzes of a JSON file.
// Run: java stubs/QuizServer.java <port> <file>, where the file is one JSON object holding the
// arrays "categories", "difficulties" and "quiz" with the field names of the app's models.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

public class QuizServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path file = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, file);
            } catch (Exception e) {
                send(exchange, 500, "{\"error\":\"" + e.getMessage() + "\"}");
            }
        });
        server.start();
        System.out.println("Quiz server on http://127.0.0.1:" + port + "/ serving " + file);
    }

    private static void handle(HttpExchange exchange, Path file) throws Exception {
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, "{\"error\":\"POST only\"}");
            return;
        }
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        if (!"getQuiz".equals(form.get("request")) || !"quiz".equals(form.get("data[contentType]"))
                || exchange.getRequestHeaders().getFirst("networkID") == null
                || exchange.getRequestHeaders().getFirst("applicationID") == null) {
            send(exchange, 400, "{\"error\":\"unknown request\"}");
            return;
        }
        // The file's members (categories, difficulties, quiz) go into data as they stand.
        String content = Files.readString(file).trim();
        if (!content.startsWith("{") || !content.endsWith("}")) {
            throw new IOException(file + " holds no JSON object");
        }
        String members = content.substring(1, content.length() - 1);
        String checksum = HexFormat.of().formatHex(
                MessageDigest.getInstance("SHA-256").digest(members.getBytes(StandardCharsets.UTF_8)));
        send(exchange, 200, "{\"data\":{\"status\":1,\"code\":200," + members
                + ",\"checksum\":\"" + checksum + "\",\"serverTime\":" + System.currentTimeMillis() / 1000 + "}}");
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
