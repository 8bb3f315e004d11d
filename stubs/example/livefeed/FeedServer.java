// Stand-in for the feed server behind WebViewFragment's jsonLink, which can't be had here: it
// serves a feed's bytes over TLS on 127.0.0.1 for any path, with a certificate that it makes for
// the feed's host and that only this JVM trusts. It points the JVM's https proxy at a tunnel to
// itself, so that the app's own HttpsURLConnection reaches it with jsonLink as written.
package example.livefeed;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class FeedServer {
    public static final String FEED_FILE = "stubs/livecricket1.txt";
    private static final String HOST = "www.livefeed.example";
    private static SSLContext tls;

    private final HttpsServer server;
    private final ServerSocket tunnel;
    private final SSLSocketFactory systemFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    public FeedServer(String feed) throws IOException {
        this(feed, new CountDownLatch(0));
    }

    /** Answers once the gate opens, or 5 s on, as a slow network would. */
    public FeedServer(String feed, CountDownLatch gate) throws IOException {
        final byte[] body = feed.getBytes(StandardCharsets.UTF_8);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", exchange -> {
            try {
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket client = tunnel.accept();
                daemon(() -> connect(client));
            }
        });
        HttpsURLConnection.setDefaultSSLSocketFactory(tls().getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    private interface Work {
        void run() throws IOException;
    }

    private static void daemon(Work work) {
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (IOException closed) {
                // the tunnel or one of its ends closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** Answers a CONNECT request with a byte pipe to the server, whatever host it names. */
    private void connect(Socket client) throws IOException {
        try (Socket c = client; Socket feed = new Socket(InetAddress.getLoopbackAddress(),
                server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            // the client sends nothing more until it has the answer, so nothing is read ahead
            BufferedReader head = new BufferedReader(new InputStreamReader(in, StandardCharsets.US_ASCII));
            String line;
            do {
                line = head.readLine();
            } while (line != null && !line.isEmpty());
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                    .getBytes(StandardCharsets.US_ASCII));
            daemon(() -> feed.getInputStream().transferTo(c.getOutputStream()));
            in.transferTo(feed.getOutputStream());
        }
    }

    /** A key and self-signed certificate for the feed's host, made once by the JDK's keytool. */
    private static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            Path store = Files.createTempDirectory("feed").resolve("feed.p12");
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            try {
                int exit = new ProcessBuilder(keytool, "-genkeypair", "-keystore", store.toString(),
                        "-storepass", "stand-in", "-alias", "feed", "-keyalg", "EC",
                        "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity", "2")
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD)
                        .start().waitFor();
                if (exit != 0) {
                    throw new IOException("keytool exited with " + exit);
                }
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(store)) {
                    keys.load(in, "stand-in".toCharArray());
                }
                Files.delete(store);
                Files.delete(store.getParent());
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, "stand-in".toCharArray());
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagers.init(keys);
                tls = SSLContext.getInstance("TLS");
                tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    public static String readFeedFile() throws IOException {
        return new String(Files.readAllBytes(Paths.get(FEED_FILE)), StandardCharsets.UTF_8);
    }

    public void stop() throws IOException {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(systemFactory);
        tunnel.close();
        server.stop(0);
    }
}
