package faqserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's FAQ web service (BuildConfig.HOST, called through network.RestClient),
 * which cannot be reached from here. Plain JDK, no build needed:
 *
 *     java stubs/faqserver/FaqServer.java [PORT [FAQ_FILE]]
 *
 * then run the app with -Dfaq.host=http://127.0.0.1:PORT. It answers the two calls RestClient
 * makes:
 * - GET /faq: the FAQ list, the file stubs/faqserver/faq.json as it stands
 *   ({"status": ..., "data": [{"id", "question", "answer"}, ...]}).
 * - POST /faq/feedback, form fields answer ("Yes" or "No") and faq_id: records the answer for
 *   that FAQ (in memory, for as long as the server runs) and replies {"message": ...} with the
 *   count of helpful answers so far. An id that is not in the file gets 404, any other answer 400.
 * It is not part of the app: pom.xml keeps it out of the app's build.
 */
public class FaqServer {

    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*\"?(\\d+)");
    /** faq id -> {helpful, all} answers recorded. */
    private final Map<Integer, int[]> mVotes = new HashMap<>();
    private final byte[] mFaq;

    private FaqServer(byte[] faq) {
        mFaq = faq;
        Matcher matcher = ID.matcher(new String(faq, StandardCharsets.UTF_8));
        while (matcher.find()) {
            mVotes.put(Integer.parseInt(matcher.group(1)), new int[2]);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                args.length > 1 ? args[1] : "stubs/faqserver/faq.json");
        System.out.println("FAQ server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Serves the FAQ file on the loopback port (0: any free port) until stopped. */
    public static HttpServer start(int port, String faqFile) throws IOException {
        FaqServer faq = new FaqServer(Files.readAllBytes(Paths.get(faqFile)));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/faq", faq::list);
        server.createContext("/faq/feedback", faq::feedback);
        server.start();
        return server;
    }

    private void list(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod()) || !"/faq".equals(exchange.getRequestURI().getPath())) {
            reply(exchange, 404, message("Only GET /faq and POST /faq/feedback are served here."));
            return;
        }
        reply(exchange, 200, mFaq);
    }

    private void feedback(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, message("Send the feedback with POST."));
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        String answer = form.getOrDefault("answer", "");
        int[] votes;
        try {
            votes = mVotes.get(Integer.parseInt(form.getOrDefault("faq_id", "")));
        } catch (NumberFormatException e) {
            votes = null;
        }
        if (votes == null) {
            reply(exchange, 404, message("There is no FAQ with that id."));
        } else if (!answer.equalsIgnoreCase("yes") && !answer.equalsIgnoreCase("no")) {
            reply(exchange, 400, message("The answer must be yes or no."));
        } else {
            votes[0] += answer.equalsIgnoreCase("yes") ? 1 : 0;
            votes[1]++;
            reply(exchange, 200, message("Thanks! " + votes[0] + " of " + votes[1]
                    + (votes[1] == 1 ? " person" : " people") + " found this answer helpful."));
        }
    }

    private static byte[] message(String text) {
        return ("{\"message\": \"" + text + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
    }
}
