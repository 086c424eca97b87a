package nb;

/**
 * Static forwarders that pass their arguments to l_2 unchanged.
 */
public final class k_2 extends m_2 {
    public static j_2 a(ac.a_2 a_) {
        return l_2.a(a_);
    }

    public static j_2 b(n_2 n_, ac.a_2 a_) {
        return l_2.b(n_, a_);
    }
}
