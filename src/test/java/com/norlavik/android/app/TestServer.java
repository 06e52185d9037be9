package com.norlavik.android.app;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the server replacement (stubs/server) once per JVM on a free local port and points the
 * app's settings (app.util.EnvironmentConfig) and the JVM's trust store at it. Its console goes to
 * target/server-*.log, where the sign-in codes it sends can be read.
 */
public final class TestServer {
    private static Process process;
    private static File log;
    private static File dir;

    private TestServer() {}

    public static synchronized void start() {
        if (process != null) return;
        try {
            String jar = System.getProperty("norlavik.server.jar", "stubs/server/target/norlavik-server.jar");
            dir = Files.createTempDirectory("norlavik-server").toFile();
            log = new File("target", "server-" + ProcessHandle.current().pid() + ".log");
            ProcessBuilder pb = new ProcessBuilder("java", "-jar", jar, "--port", "0", "--dir", dir.getPath());
            pb.redirectErrorStream(true);
            process = pb.start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            Pattern ready = Pattern.compile("NORLAVIK-SERVER READY port=(\\d+) truststore=(\\S+) password=(\\S+)");
            String line;
            while ((line = out.readLine()) != null) {
                Matcher m = ready.matcher(line);
                if (m.find()) {
                    System.setProperty("norlavik.gateway.host", "localhost:" + m.group(1));
                    System.setProperty("javax.net.ssl.trustStore", m.group(2));
                    System.setProperty("javax.net.ssl.trustStorePassword", m.group(3));
                    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                    break;
                }
            }
            if (line == null) throw new IllegalStateException("the server replacement did not start");
            Thread copier = new Thread(() -> {
                try (java.io.Writer w = new java.io.FileWriter(log)) {
                    String l;
                    while ((l = out.readLine()) != null) {
                        w.write(l + "\n");
                        w.flush();
                    }
                } catch (IOException ignored) {
                }
            });
            copier.setDaemon(true);
            copier.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the server's latest app version (its latest-version.properties setting). */
    public static void setLatestVersion(int versionCode, String versionName, String remindType) throws IOException {
        Files.writeString(new File(dir, "latest-version.properties").toPath(), "versionCode=" + versionCode
                + "\nversionName=" + versionName + "\nremindType=" + remindType
                + "\napkUrl=https://localhost/app-" + versionName + ".apk\ndescription=Version " + versionName + "\n");
    }

    /** Turns a feature flag on for one workspace (the server's feature-flags.properties setting). */
    public static void setFeatureFlag(String name, String workspaceId) throws IOException {
        Files.writeString(new File(dir, "feature-flags.properties").toPath(), name + "=" + workspaceId + "\n");
    }

    /** The lines the server logged so far that start with this prefix (e.g. "PUSH-BIND user-1"). */
    public static java.util.List<String> logged(String prefix) throws IOException {
        File log = serverLog();
        if (!log.exists()) return java.util.List.of();
        return Files.readAllLines(log.toPath()).stream().filter(l -> l.startsWith(prefix)).toList();
    }

    /** The last sign-in code the server sent to this phone number or e-mail address. */
    public static String lastCaptcha(String identifier) throws IOException, InterruptedException {
        Pattern p = Pattern.compile("CAPTCHA " + Pattern.quote(identifier) + " (\\S+)");
        File log = serverLog();
        for (int i = 0; i < 50; i++) {
            String code = null;
            if (log.exists()) {
                for (String l : Files.readAllLines(log.toPath())) {
                    Matcher m = p.matcher(l);
                    if (m.find()) code = m.group(1);
                }
            }
            if (code != null) return code;
            Thread.sleep(100);
        }
        throw new IllegalStateException("no code sent to " + identifier);
    }

    /**
     * The server's own log (its workdir's server.log), written before it answers; the console's
     * copy in target/ may still lag behind a code just sent.
     */
    private static File serverLog() {
        return new File(dir, "server.log");
    }
}
