package nb;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Static forwarders that pass their arguments to kotlin.LazyKt unchanged.
 */
public final class k_2 {
    public static Lazy a(Function0 a_) {
        return LazyKt.lazy(a_);
    }

    public static Lazy b(LazyThreadSafetyMode n_, Function0 a_) {
        return LazyKt.lazy(n_, a_);
    }
}
