package fr.fendato.android.hm2;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import fr.fendato.android.hm2.data.local.AppDbHelper;
import fr.fendato.android.hm2.data.local.AppPreferencesHelper;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import xol.XolServer;

/**
 * Starts the XOL stand-in once for the JVM, and gives each test a fresh database and
 * preferences (the app keeps both in statics).
 */
final class TestSupport {
    private TestSupport() {
    }

    static Path startXol() throws Exception {
        if (System.getProperty("xol.url") == null) {
            Path dir = Files.createTempDirectory("xol");
            HttpServer server = XolServer.start(0, dir);
            System.setProperty("xol.data", dir.toString());
            System.setProperty("xol.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        }
        return Paths.get(System.getProperty("xol.data"));
    }

    static void resetApp() throws Exception {
        Field instance = AppDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDbHelper db = (AppDbHelper) instance.get(null);
        if (db != null) {
            db.close();
            instance.set(null, null);
        }
        Field preferences = AppPreferencesHelper.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        ((SharedPreferences) preferences.get(AppPreferencesHelper.INSTANCE)).edit().clear().commit();
    }

    /**
     * Runs the main looper until the condition holds, background work going on meanwhile.
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
