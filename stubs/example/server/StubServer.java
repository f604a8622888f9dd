// Stand-in for the app's server on hosts api.example, app.example and poster.example (the real hosts cannot be had).
package example.server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One loopback port is the app's HTTP and HTTPS proxy: a plain request (absolute-form line) is passed to a JDK
 * HttpServer, a CONNECT is answered and tunnelled to a JDK HttpsServer holding the certificate for api.example
 * that the build made with keytool (target/stub-tls.p12). Both answer through {@link Api}.
 */
public class StubServer {
    static final String KEYSTORE = "target/stub-tls.p12";
    static final String STOREPASS = "changeit";
    private static int port;

    interface Job {
        void run() throws Exception;
    }

    /** Starts alone: mvn -q compile exec:java -Dexec.mainClass=example.server.StubServer [-Dexec.args=PORT] */
    public static void main(String[] args) throws Exception {
        System.out.println("stub server: proxy on localhost:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    /**
     * Starts the server once (per class loader) on a free port and points this JVM at it, on every call:
     * http(s).proxyHost/Port and the trust store holding the api.example certificate. Call it before the first
     * https connection of the JVM.
     */
    public static int start() throws Exception {
        return start(0);
    }

    static synchronized int start(int wanted) throws Exception {
        if (port == 0) {
            port = serve(wanted);
        }
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "localhost");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
        System.setProperty("javax.net.ssl.trustStore", new File(KEYSTORE).getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", STOREPASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return port;
    }

    private static int serve(int wanted) throws Exception {
        System.setProperty("java.awt.headless", "true");
        SSLContext tls = tls();
        InetAddress lo = InetAddress.getLoopbackAddress();
        Api api = new Api();
        HttpServer http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/", api);
        https.createContext("/", api);
        Thread starter = new Thread(() -> {
            http.start();
            https.start();
        });
        starter.setDaemon(true); // the servers' threads inherit it, so they never keep the JVM alive
        starter.start();
        starter.join();
        ServerSocket front = new ServerSocket(wanted, 50, lo);
        daemon(() -> {
            for (;;) {
                Socket client = front.accept();
                daemon(() -> route(client, lo, http.getAddress().getPort(), https.getAddress().getPort()));
            }
        });
        return front.getLocalPort();
    }

    private static SSLContext tls() throws Exception {
        if (!new File(KEYSTORE).isFile()) {
            throw new IllegalStateException(KEYSTORE + " is missing: build first (mvn generate-resources runs keytool)");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, STOREPASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, STOREPASS.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** Reads the request line; CONNECT gets its answer and a tunnel to the TLS endpoint, the rest goes on as is. */
    private static void route(Socket client, InetAddress lo, int httpPort, int httpsPort) throws Exception {
        InputStream in = client.getInputStream();
        String line = readLine(in);
        boolean connect = line.startsWith("CONNECT ");
        Socket upstream = new Socket(lo, connect ? httpsPort : httpPort);
        if (connect) {
            while (!readLine(in).isEmpty()) {
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
        } else {
            upstream.getOutputStream().write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        daemon(() -> pump(upstream.getInputStream(), client.getOutputStream(), client, upstream));
        pump(in, upstream.getOutputStream(), client, upstream);
    }

    private static void pump(InputStream in, OutputStream out, Socket a, Socket b) throws Exception {
        try {
            in.transferTo(out);
        } finally {
            a.close();
            b.close();
        }
    }

    private static String readLine(InputStream in) throws Exception {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                throw new EOFException();
            }
            line.append((char) c);
        }
        return line.toString().trim();
    }

    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (Exception ignored) {
                // a closed connection ends its thread
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
