// A stand-in for the app's servers (http://api.*.example and the https ones), for tests and the start.
// It listens on 127.0.0.1 only; the JVM's proxy settings lead the app's calls to it, and a certificate
// for the https hosts' names, trusted by the run's trust store, lets the https calls through.
// It answers from the records in its data folders (see stubs/backend/README section) and from its
// accounts (Accounts), keeps every request, and answers 404 to anything it has no record for.
package com.app.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class Backend implements Closeable {

    /** The https hosts the app's code names; the certificate also names every host of the records. */
    private static final String[] HTTPS_HOSTS = {"api.school.example", "api.campus.example", "api.school-app.example",
            "api.schoolapp.example", "api.host.example", "api.service.example", "api.campus-shop.example",
            "api.uniform-shop.example", "api.leave-app.example", "api.app.example", "api.backend.example",
            "api.campapp.example", "api.campus-app.example", "api.campus-card.example", "api.campus-goods.example",
            "api.campus-portal.example", "api.campusfee.example", "api.classchat.example", "api.homework.example",
            "api.school-shop.example", "api.schoolwork.example", "api.shop-backend.example",
            "api.shop-service.example", "api.shop.example", "uniform.example"};
    private static final String[] PROPERTIES = {"http.proxyHost", "http.proxyPort", "https.proxyHost",
            "https.proxyPort", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
            "javax.net.ssl.trustStoreType"};

    /** One request as the stand-in got it. */
    public static final class Request {
        public final String method;
        /** The full URL the app asked for, with its query. */
        public final HttpUrl url;
        public final Headers headers;
        public final String body;
        /** Query, form, multipart and top-level JSON body values by name (names compared ignoring case). */
        public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final List<Upload> files = new ArrayList<>();

        Request(String method, HttpUrl url, Headers headers, byte[] body) {
            this.method = method;
            this.url = url;
            this.headers = headers;
            this.body = new String(body, StandardCharsets.UTF_8);
        }

        /** The first of the named values that is present, or null. */
        public String param(String... names) {
            for (String n : names) {
                if (params.get(n) != null) return params.get(n);
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + url;
        }
    }

    /** A file the app uploaded in a multipart body. */
    public static final class Upload {
        public final String name, filename, contentType;
        public final byte[] data;

        Upload(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());
    private static HeldCertificate root;
    private final List<JsonObject> records = new ArrayList<>();
    private final Map<JsonObject, File> recordDirs = new IdentityHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Accounts accounts = new Accounts();
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();
    private final Map<String, String> saved = new HashMap<>();

    /**
     * Loads the records and accounts of the folders (an earlier folder's records win over a later one's),
     * starts listening, and points this JVM's proxy and trust settings at the stand-in.
     */
    public static Backend start(File... dataDirs) throws IOException {
        QUIET.setLevel(Level.WARNING); // MockWebServer logs every request otherwise
        Backend b = new Backend();
        for (File dir : dataDirs) b.load(dir);
        b.listen();
        return b;
    }

    /** Every request so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests whose action (or path, for the okhttputils calls) is the one given. */
    public List<Request> requests(String action) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests()) {
            if (action.equals(r.param("action")) || r.url.encodedPath().endsWith("/" + action)) out.add(r);
        }
        return out;
    }

    /** The SMS code last handed out for this phone number, or null. */
    public String smsCode(String mobile) {
        return accounts.code(mobile);
    }

    @Override
    public void close() throws IOException {
        http.shutdown();
        https.shutdown();
        for (String p : PROPERTIES) {
            if (saved.get(p) == null) System.clearProperty(p);
            else System.setProperty(p, saved.get(p));
        }
    }

    private void load(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) throw new IOException("no data folder " + dir);
        Arrays.sort(files);
        for (File f : files) {
            JsonArray list;
            try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
                list = JsonParser.parseReader(r).getAsJsonArray(); // lenient: files may start with comments
            } catch (RuntimeException e) {
                throw new IOException("bad records in " + f + ": " + e.getMessage(), e);
            }
            for (JsonElement e : list) {
                if (f.getName().equals("accounts.json")) {
                    accounts.add(e.getAsJsonObject());
                } else {
                    records.add(e.getAsJsonObject());
                    recordDirs.put(e.getAsJsonObject(), dir);
                }
            }
        }
    }

    private void listen() throws IOException {
        initJdkTls();
        Set<String> names = new LinkedHashSet<>(Arrays.asList(HTTPS_HOSTS));
        for (JsonObject rec : records) {
            for (String h : hosts(rec)) if (!h.equals("*")) names.add(h);
        }
        HeldCertificate root = root();
        HeldCertificate.Builder cert = new HeldCertificate.Builder().signedBy(root).commonName("backend stand-in");
        for (String n : names) cert.addSubjectAlternativeName(n);
        HandshakeCertificates server = new HandshakeCertificates.Builder()
                .heldCertificate(cert.build(), root.certificate()).build();
        HandshakeCertificates client = new HandshakeCertificates.Builder()
                .addTrustedCertificate(root.certificate()).build();

        http.setDispatcher(new Answerer());
        https.setDispatcher(new Answerer() {
            @Override
            public MockResponse peek() { // each connection starts with the proxy's CONNECT
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        https.useHttps(server.sslSocketFactory(), true);
        https.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        http.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http.start(local, 0);
        https.start(local, 0);

        for (String p : PROPERTIES) saved.put(p, System.getProperty(p));
        File store = File.createTempFile("backend-trust", ".p12");
        store.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(store)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setCertificateEntry("backend-stand-in", root.certificate());
            ks.store(out, "backend".toCharArray());
        } catch (Exception e) {
            throw new IOException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // a default context made before these settings would still hold the old trust store
        SSLContext.setDefault(client.sslContext());
        HttpsURLConnection.setDefaultSSLSocketFactory(client.sslSocketFactory());
    }

    /** One authority per JVM, so https clients made while an earlier stand-in ran keep trusting the next one. */
    private static synchronized HeldCertificate root() {
        if (root == null) {
            root = new HeldCertificate.Builder().certificateAuthority(0).commonName("Backend stand-in CA").build();
        }
        return root;
    }

    /**
     * Robolectric puts Conscrypt first among the security providers, and the JDK's TLS classes then fail
     * to initialise (Conscrypt's EC parameters reject some of the curves they list): let them initialise
     * once without it.
     */
    private static void initJdkTls() throws IOException {
        Provider[] providers = Security.getProviders();
        int at = 0;
        while (at < providers.length && !providers[at].getName().equals("Conscrypt")) at++;
        if (at < providers.length) Security.removeProvider("Conscrypt");
        try {
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(null, null, null);
            tls.getSocketFactory().createSocket().close();
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            if (at < providers.length) Security.insertProviderAt(providers[at], at + 1);
        }
    }

    private class Answerer extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest rr) {
            if ("CONNECT".equals(rr.getMethod())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            Request r = read(rr);
            requests.add(r);
            MockResponse answer;
            try {
                answer = accounts.answer(r);
                if (answer == null) answer = fromRecords(r);
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
            if (answer == null) {
                System.err.println("[backend] 404 " + r + " " + (r.body.length() > 200 ? "" : r.body));
                answer = new MockResponse().setResponseCode(404).setBody("no record for " + r);
            }
            return answer;
        }
    }

    private static Request read(RecordedRequest rr) {
        String target = rr.getRequestLine().split(" ")[1];
        if (target.startsWith("/")) { // through the CONNECT tunnel: only the path is sent
            target = "https://" + rr.getHeader("Host") + target;
        }
        HttpUrl url = HttpUrl.parse(target);
        byte[] bytes = rr.getBody().clone().readByteArray();
        Request r = new Request(rr.getMethod(), url, rr.getHeaders(), bytes);
        for (String n : url.queryParameterNames()) if (!n.isEmpty()) r.params.put(n, url.queryParameter(n));
        String type = String.valueOf(rr.getHeader("Content-Type")).toLowerCase();
        String body = r.body.trim();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) r.params.putIfAbsent(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        } else if (type.startsWith("multipart/")) {
            readMultipart(r, bytes);
        } else if (body.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) r.params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                }
            } catch (RuntimeException ignored) { // not JSON after all: the body is still kept
            }
        }
        return r;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void readMultipart(Request r, byte[] bytes) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.headers.get("Content-Type"));
        if (!m.find()) return;
        String all = new String(bytes, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split("--" + Pattern.quote(m.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(headers, "name"), filename = attribute(headers, "filename");
            if (filename != null) {
                Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                r.files.add(new Upload(name, filename, ct.find() ? ct.group(1) : null, data));
            } else if (name != null) {
                r.params.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static List<String> hosts(JsonObject rec) {
        List<String> out = new ArrayList<>();
        JsonElement h = rec.get("host");
        if (h == null) out.add(rec.has("tag") ? "api.backend.example" : "*");
        else if (h.isJsonArray()) for (JsonElement e : h.getAsJsonArray()) out.add(e.getAsString());
        else out.add(h.getAsString());
        return out;
    }

    private static String path(JsonObject rec) {
        if (rec.has("tag")) return "/api/" + rec.get("tag").getAsString().replaceAll("\\?$", "");
        return rec.has("path") ? rec.get("path").getAsString() : "/api/common.ashx";
    }

    /** The record that fits the request best: host, path, method, action and all its params must match. */
    private MockResponse fromRecords(Request r) throws IOException {
        JsonObject best = null;
        int bestScore = -1;
        for (JsonObject rec : records) {
            List<String> hosts = hosts(rec);
            if (!hosts.contains("*") && !hosts.contains(r.url.host())) continue;
            if (!path(rec).equals(r.url.encodedPath())) continue;
            if (rec.has("method") && !rec.get("method").getAsString().equalsIgnoreCase(r.method)) continue;
            if (rec.has("action") && !rec.get("action").getAsString().equals(r.param("action"))) continue;
            int score = (hosts.contains("*") ? 0 : 1) + (rec.has("action") ? 1 : 0) + (rec.has("method") ? 1 : 0);
            if (rec.has("params")) {
                boolean all = true;
                for (Map.Entry<String, JsonElement> p : rec.getAsJsonObject("params").entrySet()) {
                    all &= p.getValue().getAsString().equals(r.param(p.getKey()));
                }
                if (!all) continue;
                score += rec.getAsJsonObject("params").size();
            }
            if (score > bestScore) {
                best = rec;
                bestScore = score;
            }
        }
        if (best == null) return null;
        MockResponse answer = new MockResponse()
                .setResponseCode(best.has("httpStatus") ? best.get("httpStatus").getAsInt() : 200);
        String type = best.has("contentType") ? best.get("contentType").getAsString() : null;
        if (best.has("file")) {
            File f = new File(recordDirs.get(best), best.get("file").getAsString());
            answer.setBody(new Buffer().write(Files.readAllBytes(f.toPath())));
            if (type == null) type = URLConnection.guessContentTypeFromName(f.getName());
        } else if (best.has("body")) {
            JsonElement body = best.get("body");
            boolean text = body.isJsonPrimitive() && body.getAsJsonPrimitive().isString();
            answer.setBody(text ? body.getAsString() : body.toString());
            if (type == null) type = text ? "text/plain; charset=utf-8" : "application/json; charset=utf-8";
        }
        if (type != null) answer.setHeader("Content-Type", type);
        return answer;
    }
}
