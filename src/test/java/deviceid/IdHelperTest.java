/*
 * Tests IdHelper's two paths for reading device IDs. By default it reads through FallbackIdHelper,
 * which is initialized by the first read, so isIdSupported becomes true only afterward. The
 * internal path is chosen by static flags and needs sdkReady and idEnabled; it reads only off the
 * main thread and throws with message 10001 for the second argument 7. Reads run on a
 * single-thread executor, and tearDown resets useInternal because the flags are static and shared
 * across tests.
 */
package deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import idcore.FallbackIdHelper;

@RunWith(RobolectricTestRunner.class)
public class IdHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A single worker thread for the reads that must not run on the main thread.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdownNow();
        IdHelper.useInternal = false;
    }

    private <T> T inBackground(Callable<T> call) throws Exception {
        // get waits for the result and wraps any thrown exception in an ExecutionException.
        return worker.submit(call).get();
    }

    @Test
    public void defaultPathReadsCachedIds() {
        assertFalse(IdHelper.isIdSupported());
        // OUID reads empty with status FALSE, while GUID is non-empty and the same on every read.
        assertEquals("", IdHelper.getIdValue(app, 1, "OUID"));
        assertEquals("FALSE", IdHelper.getIdValue(app, 1, "OUID_STATUS"));
        String guid = IdHelper.getIdValue(app, 1, "GUID");
        assertFalse(guid.isEmpty());
        assertEquals(guid, IdHelper.getIdValue(app, 1, "GUID"));
        assertTrue(FallbackIdHelper.initialized);
        assertTrue(IdHelper.isIdSupported());
        // On the default path, 7 as the second argument returns empty instead of throwing.
        assertEquals("", IdHelper.getIdValue(app, 7, "GUID"));
    }

    @Test
    public void internalPathNeedsItsPrerequisitesAndAValidKey() throws Exception {
        IdHelper.useInternal = true;
        IdHelper.sdkReady = true;
        IdHelper.idEnabled = true;
        assertTrue(IdHelper.isIdSupported());
        String guid = inBackground(() -> IdHelper.getIdValue(app, 1, "GUID"));
        assertFalse(guid.isEmpty());
        assertEquals(guid, inBackground(() -> IdHelper.getIdValue(app, 1, "GUID")));
        assertEquals("FALSE", inBackground(() -> IdHelper.getIdValue(app, 1, "OUID_STATUS")));
        // on the main thread nothing is read
        assertEquals("", IdHelper.getIdValue(app, 1, "GUID"));
        try {
            inBackground(() -> IdHelper.getIdValue(app, 7, "GUID"));
            throw new AssertionError("an invalid key must throw");
        } catch (java.util.concurrent.ExecutionException e) {
            assertEquals("10001", e.getCause().getMessage());
        }
        // With idEnabled off, the internal path reports no support and its reads return empty.
        IdHelper.idEnabled = false;
        assertFalse(IdHelper.isIdSupported());
        assertEquals("", inBackground(() -> IdHelper.getIdValue(app, 1, "GUID")));
    }
}
