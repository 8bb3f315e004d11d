// Stand-in for the feed server behind WebViewFragment's jsonLink, which can't be had here: it
// serves a feed's bytes on 127.0.0.1 for any path, and points the JVM's http proxy at itself so
// that the app's own HttpURLConnection reaches it with jsonLink as written.
package example.livefeed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FeedServer {
    public static final String FEED_FILE = "stubs/livecricket1.txt";

    private final HttpServer server;

    public FeedServer(String feed) throws IOException {
        final byte[] body = feed.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public static String readFeedFile() throws IOException {
        return new String(Files.readAllBytes(Paths.get(FEED_FILE)), StandardCharsets.UTF_8);
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}
