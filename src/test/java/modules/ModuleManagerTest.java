/*
 * Tests ModuleManager's service lookup. Each core API interface resolves to its registered
 * implementation class, and one instance is reused even when reloaded through getServiceVariant.
 * getServiceVariant picks the implementation whose ServiceVariant annotation matches the name it
 * is given. Greeter and its two implementations are nested here so the registration in the test
 * resources has classes to load.
 */
package modules;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tellevo.ads.common.module.spi.ServiceVariant;
import com.tellevo.ads.core.internal.BidRequestSender;
import com.tellevo.ads.core.internal.ConsentChecker;
import com.tellevo.ads.core.internal.DeviceServiceImpl;
import com.tellevo.ads.core.internal.NetworkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.api.ConsentPolicy;
import ads.api.Network;
import ads.api.PrebidService;
import moduleapi.ModuleService;
import service.DeviceService;

@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {

    /** Two implementations are listed for it in the test resources' META-INF/services. */
    public interface Greeter extends ModuleService {
    }

    /**
     * It has no ServiceVariant annotation, and plain getService returns it.
     */
    public static class PlainGreeter implements Greeter {
    }

    @ServiceVariant(variant = "beta")
    public static class BetaGreeter implements Greeter {
    }

    @Test
    public void getServiceReturnsTheRegisteredImplementationOnce() {
        ModuleManager manager = ModuleManager.getInstance();
        assertTrue(manager.getService(Network.class) instanceof NetworkClient);
        assertTrue(manager.getService(PrebidService.class) instanceof BidRequestSender);
        assertTrue(manager.getService(DeviceService.class) instanceof DeviceServiceImpl);
        assertTrue(manager.getService(ConsentPolicy.class) instanceof ConsentChecker);
        assertSame(manager.getService(Network.class), manager.getService(Network.class));
        // a reload makes no second instance either
        assertSame(manager.getService(Network.class), manager.getServiceVariant(Network.class, true, null));
    }

    @Test
    public void getServiceVariantPicksTheAnnotatedImplementation() {
        ModuleManager manager = ModuleManager.getInstance();
        assertTrue(manager.getService(Greeter.class) instanceof PlainGreeter);
        assertTrue(manager.getServiceVariant(Greeter.class, false, "beta") instanceof BetaGreeter);
        // An unknown variant name gives null, while an empty name still returns an implementation.
        assertNull(manager.getServiceVariant(Greeter.class, false, "gamma"));
        assertNotNull(manager.getServiceVariant(Greeter.class, false, ""));
    }
}
