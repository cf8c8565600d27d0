// Stand-in for the lesson website and its YouTube thumbnails: a server on a free loopback port that
// the JVM's proxies point at. It answers CONNECT with TLS under the build's key (target/site.p12),
// serves unit pages from units.tsv in the site's markup and thumbnails as thumb.png; else a 404.
package site;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class LessonSite {
    static final String DIR = "stubs/site/";
    static final String PANEL = "<div class=\"panel panel--lesson panel--lesson--video\">"
            + "<span class=\"panel--lesson__number\">%s</span><span class=\"panel--lesson__title h4\">%s</span>"
            + "<div class=\"lesson-component__meta\">%s</div><div class=\"video-thumbnail\" style=\"background: "
            + "url(https://www.hoffmanacademy.com/wp-content/themes/hoffman-academy-theme/dist/images/play@2x.png)"
            + " center/30px no-repeat, url(//img.youtube.com/vi/%s/hqdefault.jpg) center/cover\"></div></div>\n";
    static final Pattern UNIT = Pattern.compile("https://www\\.hoffmanacademy\\.com/lessons/piano/unit-(\\d+)/");
    static ServerSocket server;

    /** Starts the server, once for the JVM, and points the proxies and the key and trust stores at it. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.getLocalPort()));
        }
        for (String store : new String[] {"keyStore", "trustStore"}) {
            System.setProperty("javax.net.ssl." + store, "target/site.p12");
            System.setProperty("javax.net.ssl." + store + "Password", "changeit");
        }
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                }
            } catch (IOException e) {
                // the server is closed
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    static void serve(Socket socket) {
        try (Socket plain = socket) {
            String[] request = readRequestLine(plain.getInputStream());
            if (!request[0].equals("CONNECT")) {
                answer(request[1], plain.getOutputStream());
                return;
            }
            plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
            String host = request[1].replaceFirst(":443$", "");
            try (SSLSocket secure = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(plain, host, 443, false)) {
                secure.setUseClientMode(false);
                answer("https://" + host + readRequestLine(secure.getInputStream())[1], secure.getOutputStream());
            }
        } catch (IOException e) {
            // the client went away; nothing to answer
        }
    }

    /** Reads a request's head; returns its first line's words. */
    static String[] readRequestLine(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (int b; !head.toString("UTF-8").endsWith("\r\n\r\n") && (b = in.read()) != -1; ) {
            head.write(b);
        }
        return head.toString("UTF-8").split("\r\n")[0].split(" ");
    }

    static void answer(String url, OutputStream out) throws IOException {
        Matcher unit = UNIT.matcher(url);
        StringBuilder html = new StringBuilder();
        if (unit.matches()) {
            for (String line : Files.readAllLines(Paths.get(DIR + "units.tsv"))) {
                String[] f = line.split("\t");
                if (f[0].equals(unit.group(1))) html.append(String.format(PANEL, f[1], f[2], f[3], f[4]));
            }
        }
        if (html.length() > 0) {
            send(out, "200 OK", "text/html", html.toString().getBytes("UTF-8"));
        } else if (url.startsWith("http://img.youtube.com/vi/")) {
            // Every video gets the same PNG, while real YouTube thumbnails are per-video JPEGs.
            send(out, "200 OK", "image/png", Files.readAllBytes(Paths.get(DIR + "thumb.png")));
        } else {
            // Any address that matches no rows and is not a thumbnail gets an empty 404; this
            // includes unit pages with no rows in units.tsv.
            send(out, "404 Not Found", "text/html", new byte[0]);
        }
    }

    static void send(OutputStream out, String status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
        out.write(body);
        out.flush();
    }
}
