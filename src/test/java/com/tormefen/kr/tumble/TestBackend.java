/*
 * Test helper that keeps one backend server per JVM, created lazily and shared by every test. Each
 * start() clears the server and republishes its settings. Both static fields are guarded by the
 * class lock, so start() and noticeDir() never create the server twice.
 */
package com.tormefen.kr.tumble;

import backend.BackendServer;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.FutureTask;
import twitter4j.conf.ConfigurationContext;

/**
 * The backend stand-in (stubs/backend/BackendServer) for tests. API: start() -> the running server,
 * emptied for the calling test (started once on 127.0.0.1, free port; sets tumble.server and twitter4j's
 * URLs); on it baseUrl() and received(path) (raw query strings sent to e.g. "driveList_Reg.aspx");
 * noticeDir() -> the folder whose notice.html is served as app/notice.html.
 */
public class TestBackend {
    /**
     * Null until the first start(); after that it is never replaced.
     */
    private static BackendServer server;
    private static File noticeDir;

    public static synchronized BackendServer start() {
        try {
            if (server == null) {
                noticeDir = Files.createTempDirectory("tumble-notice").toFile();
                FutureTask<BackendServer> create = new FutureTask<BackendServer>(() -> new BackendServer(0, noticeDir));
                // The server's threads inherit this daemon flag, so the test JVM can still exit.
                Thread thread = new Thread(create);
                thread.setDaemon(true);
                thread.start();
                // get() blocks until the constructor has run on the daemon thread, and rethrows
                // any failure from it wrapped in an ExecutionException.
                server = create.get();
            }
            // The reset and the property copy run on every call, not only on creation, so each
            // test gets an empty server and current URLs.
            server.reset();
            Properties settings = server.properties();
            System.getProperties().putAll(settings);
            // twitter4j reads its properties once per class loader, maybe before this ran.
            Object conf = ConfigurationContext.getInstance();
            set(conf, "useSSL", false);
            set(conf, "restBaseURL", settings.getProperty("twitter4j.restBaseURL"));
            set(conf, "oAuthRequestTokenURL", settings.getProperty("twitter4j.oauth.requestTokenURL"));
            set(conf, "oAuthAuthorizationURL", settings.getProperty("twitter4j.oauth.authorizationURL"));
            set(conf, "oAuthAuthenticationURL", settings.getProperty("twitter4j.oauth.authenticationURL"));
            set(conf, "oAuthAccessTokenURL", settings.getProperty("twitter4j.oauth.accessTokenURL"));
            return server;
        } catch (Exception e) {
            // Any failure, from creating the temp folder to reflection, surfaces as an unchecked
            // exception, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static synchronized File noticeDir() {
        if (server == null) {
            // The folder is created as a side effect of starting the server; the class lock is
            // reentrant, so this nested start() call does not block.
            start();
        }
        return noticeDir;
    }

    private static void set(Object conf, String name, Object value) throws Exception {
        // The fields are looked up on the superclass of the instance's class; if that hierarchy
        // differs, getDeclaredField throws NoSuchFieldException.
        Field field = conf.getClass().getSuperclass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(conf, value);
    }
}
