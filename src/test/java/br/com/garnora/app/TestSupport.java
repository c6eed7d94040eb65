package br.com.garnora.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.rules.TemporaryFolder;

/**
 * Points the Dropbox and Drive stand-ins at fresh folders and waits for work that comes back on
 * the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Fresh Dropbox and Drive folders for this test; no Dropbox token until a test sets one. */
    public static void freshFolders(TemporaryFolder tmp) throws IOException {
        System.setProperty("garnora.dropbox.dir", tmp.newFolder("dropbox").getPath());
        System.setProperty("garnora.drive.dir", tmp.newFolder("drive").getPath());
        System.clearProperty("garnora.dropbox.token");
    }

    public static File dropboxFile(String path) {
        return new File(System.getProperty("garnora.dropbox.dir"), path);
    }

    public static void putDropboxFile(String path, String content) throws IOException {
        File file = dropboxFile(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
