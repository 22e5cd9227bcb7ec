package com.tormefen.kr.tumble;

import backend.BackendServer;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The backend stand-in (stubs/backend/BackendServer) for tests. API: start() -> base URL (starts it once
 * per JVM on 127.0.0.1, free port; sets tumble.server and twitter4j's URL properties); received(path) ->
 * raw query strings the server got on that path (e.g. "driveList_Reg.aspx"); noticeDir() -> the folder
 * whose notice.html is served as app/notice.html. Also a surefire RunListener, so the server and
 * twitter4j's properties are set before any test class loads twitter4j.
 * The server object sits in the system properties, since Robolectric loads this class once more.
 */
public class TestBackend extends RunListener {
    private static final String KEY = "tumble.backend";

    public static String start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(KEY) == null) {
                try {
                    File dir = Files.createTempDirectory("tumble-notice").toFile();
                    BackendServer server = new BackendServer(0, dir);
                    System.getProperties().putAll(server.properties());
                    System.setProperty("tumble.noticeDir", dir.getPath());
                    System.getProperties().put(KEY, server);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return System.getProperty("tumble.server");
        }
    }

    @SuppressWarnings("unchecked")
    public static List<String> received(String path) {
        start();
        Object server = System.getProperties().get(KEY);
        try {
            return (List<String>) server.getClass().getMethod("received", String.class).invoke(server, path);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static File noticeDir() {
        start();
        return new File(System.getProperty("tumble.noticeDir"));
    }

    @Override
    public void testRunStarted(Description description) {
        start();
    }
}
