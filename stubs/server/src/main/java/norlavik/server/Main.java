// Stand-in for the app's own server, for local runs and tests: starts HTTPS on 127.0.0.1 with a
// certificate made at start, serves /graphql/, the socket at /socket.io/ and uploaded files.
package norlavik.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.io.Content;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler;

public final class Main {
    static final String PASSWORD = "changeit";
    static final ObjectMapper JSON = new ObjectMapper();

    public static void main(String[] args) throws Exception {
        int port = 0;
        Path dir = Path.of(".");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--dir")) dir = Path.of(args[i + 1]);
        }
        dir = dir.toAbsolutePath();
        Files.createDirectories(dir);
        Path keystore = dir.resolve("server.p12");
        writeKeystore(keystore);

        Store store = new Store(dir.resolve("server.log"));
        Gql gql = new Gql(store);
        Map<String, byte[]> files = new ConcurrentHashMap<>();

        Server server = new Server();
        SslContextFactory.Server ssl = new SslContextFactory.Server();
        ssl.setKeyStorePath(keystore.toString());
        ssl.setKeyStorePassword(PASSWORD);
        ssl.setKeyStoreType("PKCS12");
        HttpConfiguration http = new HttpConfiguration();
        SecureRequestCustomizer secure = new SecureRequestCustomizer();
        secure.setSniHostCheck(false);
        http.addCustomizer(secure);
        ServerConnector connector = new ServerConnector(server, new SslConnectionFactory(ssl, "http/1.1"),
                new HttpConnectionFactory(http));
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);

        WebSocketUpgradeHandler ws = WebSocketUpgradeHandler.from(server, container ->
                container.addMapping("/socket.io/*", (rq, rs, cb) -> new SocketIo(store)));
        ws.setHandler(new Handler.Abstract() {
            @Override
            public boolean handle(Request request, Response response, Callback callback) throws Exception {
                String path = request.getHttpURI().getPath();
                if (path.startsWith("/graphql")) {
                    String body = Content.Source.asString(request, StandardCharsets.UTF_8);
                    String out = gql.execute(body, request.getHeaders().get(HttpHeader.AUTHORIZATION),
                            request.getHeaders().get("X-Norlavik-Workspace-Id"));
                    send(response, callback, 200, "application/json", out.getBytes(StandardCharsets.UTF_8));
                } else {
                    serveFile(files, store, request, response, callback, path);
                }
                return true;
            }
        });
        server.setHandler(ws);
        server.start();

        System.setProperty("norlavik.server.port", String.valueOf(connector.getLocalPort()));
        System.out.println("NORLAVIK-SERVER READY port=" + connector.getLocalPort() + " truststore="
                + keystore + " password=" + PASSWORD);
        System.out.flush();
        server.join();
    }

    /**
     * Object storage for uploads: PUT stores a body at its path, POST ?uploads / PUT ?partNumber /
     * POST ?uploadId run a multipart upload, GET gives the file back (a /low, /middle or /high
     * suffix gives the same file, as a preview). Writes are taken only under an upload token that
     * uploadTokenV2 handed out (x-cos-security-token) with its secret id (q-ak).
     */
    static void serveFile(Map<String, byte[]> files, Store store, Request request, Response response, Callback callback,
            String path) throws Exception {
        String query = request.getHttpURI().getQuery() == null ? "" : request.getHttpURI().getQuery();
        Map<String, String> q = new java.util.HashMap<>();
        for (String kv : query.split("&")) if (!kv.isEmpty()) q.put(kv.split("=", 2)[0], kv.contains("=") ? kv.split("=", 2)[1] : "");
        String method = request.getMethod();
        if (method.equals("GET") || method.equals("HEAD")) {
            byte[] data = files.get(path);
            if (data == null) data = files.get(path.replaceAll("/(low|middle|high)$", ""));
            if (data == null) { send(response, callback, 404, "text/plain", "not found".getBytes()); return; }
            send(response, callback, 200, Files.probeContentType(Path.of(path.replaceAll("/(low|middle|high)$", ""))), data);
            return;
        }
        String ak = String.valueOf(request.getHeaders().get(HttpHeader.AUTHORIZATION)).replaceAll(".*q-ak=([^&]*).*", "$1");
        String holder;
        synchronized (store) {
            holder = store.userOf(request.getHeaders().get("x-cos-security-token"));
        }
        if (!("upload " + ak).equals(holder)) {
            send(response, callback, 403, "application/xml", "<Error><Code>InvalidAccessKeyId</Code></Error>".getBytes());
            return;
        }
        byte[] body = Content.Source.asInputStream(request).readAllBytes();
        String etag = "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"";
        if (method.equals("POST") && q.containsKey("uploads")) {
            String id = Store.id("up");
            files.put("#" + id, new byte[0]);
            send(response, callback, 200, "application/xml", ("<InitiateMultipartUploadResult><Bucket>local</Bucket><Key>"
                    + path.substring(1) + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>").getBytes());
        } else if (method.equals("PUT") && q.containsKey("uploadId")) {
            files.put("#" + q.get("uploadId") + "#" + String.format("%08d", Integer.parseInt(q.get("partNumber"))), body);
            response.getHeaders().put("ETag", etag);
            send(response, callback, 200, "application/xml", new byte[0]);
        } else if (method.equals("POST") && q.containsKey("uploadId")) {
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            String prefix = "#" + q.get("uploadId") + "#";
            files.keySet().stream().filter(k -> k.startsWith(prefix)).sorted().forEach(k -> all.writeBytes(files.remove(k)));
            files.put(path, all.toByteArray());
            send(response, callback, 200, "application/xml", ("<CompleteMultipartUploadResult><Key>" + path.substring(1)
                    + "</Key><ETag>" + etag + "</ETag></CompleteMultipartUploadResult>").getBytes());
        } else if (method.equals("PUT") || method.equals("POST")) {
            files.put(path, body);
            response.getHeaders().put("ETag", etag);
            send(response, callback, 200, "application/xml", new byte[0]);
        } else {
            send(response, callback, 405, "text/plain", new byte[0]);
        }
    }

    static void send(Response response, Callback callback, int status, String type, byte[] body) {
        response.setStatus(status);
        response.getHeaders().put(HttpHeader.CONTENT_TYPE, type == null ? "application/octet-stream" : type);
        response.write(true, ByteBuffer.wrap(body), callback);
    }

    /** A self-signed certificate for "localhost" (and 127.0.0.1), kept as key and trusted entry. */
    static void writeKeystore(Path path) throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        X500Name name = new X500Name("CN=localhost");
        Date from = new Date(System.currentTimeMillis() - 86_400_000L);
        Date to = new Date(System.currentTimeMillis() + 365L * 86_400_000L);
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name,
                BigInteger.valueOf(System.currentTimeMillis()), from, to, name, pair.getPublic());
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
                new GeneralName(GeneralName.dNSName, "localhost"), new GeneralName(GeneralName.iPAddress, "127.0.0.1")}));
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("server", pair.getPrivate(), PASSWORD.toCharArray(), new Certificate[] {cert});
        ks.setCertificateEntry("localhost", cert);
        try (OutputStream out = Files.newOutputStream(path)) {
            ks.store(out, PASSWORD.toCharArray());
        }
    }
}
