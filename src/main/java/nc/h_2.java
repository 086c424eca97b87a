package nc;

import kc.z1_2;

/**
 * Static facade over classes in this package: every method passes its arguments unchanged to a
 * single target and returns its result, with no checks of its own.
 */
public final class h_2 {
    public static final <T> a0_2<T> A(a0_2<? extends T> a0_,
            ac.p_2<? super g_2<? super T>, ? super rb.d_2<? super nb.i0_2>, ? extends Object> p_) {
        return s_2.e(a0_, p_);
    }

    public static final <T> f_2<T> B(mc.u_2<? extends T> u_) {
        return j_2.d(u_);
    }

    /**
     * C and E both take kc.n0_2 and g0_2 arguments; C ends with an int, E with a T value.
     */
    public static final <T> a0_2<T> C(f_2<? extends T> f_, kc.n0_2 n0_, g0_2 g0_, int i) {
        return s_2.f(f_, n0_, g0_, i);
    }

    /**
     * Methods that take a trailing rb.d_2 argument return Object rather than a typed value, and
     * its meaning comes from the target method.
     */
    public static final <T> Object D(f_2<? extends T> f_, rb.d_2<? super T> d_) {
        return r_2.c(f_, d_);
    }

    public static final <T> j0_2<T> E(f_2<? extends T> f_, kc.n0_2 n0_, g0_2 g0_, T o) {
        return s_2.g(f_, n0_, g0_, o);
    }

    public static final <T> f_2<T> F(f_2<? extends T> f_, int i) {
        return p_2.d(f_, i);
    }

    public static final <T, R> f_2<R> G(f_2<? extends T> f_,
            ac.q_2<? super g_2<? super R>, ? super T, ? super rb.d_2<? super nb.i0_2>, ? extends Object> q_) {
        return q_2.b(f_, q_);
    }

    public static final <T, R> f_2<R> H(f_2<? extends T> f_,
            ac.q_2<? super g_2<? super R>, ? super T, ? super rb.d_2<? super Boolean>, ? extends Object> q_) {
        return p_2.e(f_, q_);
    }

    public static final <T> a0_2<T> a(v_2<T> v_) {
        return s_2.a(v_);
    }

    public static final <T> j0_2<T> b(w_2<T> w_) {
        return s_2.b(w_);
    }

    public static final <T> f_2<T> c(f_2<? extends T> f_, int i, mc.a_2 a_) {
        return l_2.a(f_, i, a_);
    }

    /**
     * Raw-typed variant of c with two extra trailing arguments. It goes to l_2.b rather than
     * l_2.a, and skips generic type checking.
     */
    public static f_2 d(f_2 f_, int i, mc.a_2 a_, int i1, Object o) {
        return l_2.b(f_, i, a_, i1, o);
    }

    /**
     * e and h accept the same parameter type but reach different i_2 methods, so they cannot be
     * swapped.
     */
    public static final <T> f_2<T> e(ac.p_2<? super mc.s_2<? super T>, ? super rb.d_2<? super nb.i0_2>, ? extends Object> p_) {
        return i_2.a(p_);
    }

    public static final <T> f_2<T> f(f_2<? extends T> f_,
            ac.q_2<? super g_2<? super T>, ? super Throwable, ? super rb.d_2<? super nb.i0_2>, ? extends Object> q_) {
        return o_2.a(f_, q_);
    }

    public static final <T> Object g(f_2<? extends T> f_, g_2<? super T> g_, rb.d_2<? super Throwable> d_) {
        return o_2.b(f_, g_, d_);
    }

    public static final <T> f_2<T> h(ac.p_2<? super mc.s_2<? super T>, ? super rb.d_2<? super nb.i0_2>, ? extends Object> p_) {
        return i_2.b(p_);
    }

    public static final Object i(f_2<?> f_, rb.d_2<? super nb.i0_2> d_) {
        return k_2.a(f_, d_);
    }

    public static final <T> Object j(f_2<? extends T> f_,
            ac.p_2<? super T, ? super rb.d_2<? super nb.i0_2>, ? extends Object> p_, rb.d_2<? super nb.i0_2> d_) {
        return k_2.b(f_, p_, d_);
    }

    public static final <T> f_2<T> k(f_2<? extends T> f_) {
        return m_2.a(f_);
    }

    public static final <T, K> f_2<T> l(f_2<? extends T> f_, ac.l_2<? super T, ? extends K> l_) {
        return m_2.b(f_, l_);
    }

    public static final <T> f_2<T> m(f_2<? extends T> f_,
            ac.p_2<? super T, ? super rb.d_2<? super Boolean>, ? extends Object> p_) {
        return p_2.b(f_, p_);
    }

    public static final <T> Object n(g_2<? super T> g_, mc.u_2<? extends T> u_, rb.d_2<? super nb.i0_2> d_) {
        return j_2.b(g_, u_, d_);
    }

    public static final <T> Object o(g_2<? super T> g_, f_2<? extends T> f_, rb.d_2<? super nb.i0_2> d_) {
        return k_2.c(g_, f_, d_);
    }

    public static final void p(g_2<?> g_) {
        n_2.b(g_);
    }

    public static final <T> Object q(f_2<? extends T> f_,
            ac.p_2<? super T, ? super rb.d_2<? super Boolean>, ? extends Object> p_, rb.d_2<? super T> d_) {
        return r_2.a(f_, p_, d_);
    }

    public static final <T> Object r(f_2<? extends T> f_, rb.d_2<? super T> d_) {
        return r_2.b(f_, d_);
    }

    public static final <T> f_2<T> s(ac.p_2<? super g_2<? super T>, ? super rb.d_2<? super nb.i0_2>, ? extends Object> p_) {
        return i_2.c(p_);
    }

    public static final <T1, T2, R> f_2<R> t(f_2<? extends T1> f_, f_2<? extends T2> f_1,
            ac.q_2<? super T1, ? super T2, ? super rb.d_2<? super R>, ? extends Object> q_) {
        return u_2.b(f_, f_1, q_);
    }

    public static final <T> f_2<T> u(T o) {
        return i_2.d(o);
    }

    public static final <T> z1_2 v(f_2<? extends T> f_, kc.n0_2 n0_) {
        return k_2.d(f_, n0_);
    }

    public static final <T, R> f_2<R> w(f_2<? extends T> f_,
            ac.p_2<? super T, ? super rb.d_2<? super R>, ? extends Object> p_) {
        return q_2.a(f_, p_);
    }

    /**
     * Same parameter types as f, yet routed to n_2.d rather than o_2.a, so the two are not
     * interchangeable.
     */
    public static final <T> f_2<T> x(f_2<? extends T> f_,
            ac.q_2<? super g_2<? super T>, ? super Throwable, ? super rb.d_2<? super nb.i0_2>, ? extends Object> q_) {
        return n_2.d(f_, q_);
    }

    public static final <T> f_2<T> y(f_2<? extends T> f_,
            ac.p_2<? super T, ? super rb.d_2<? super nb.i0_2>, ? extends Object> p_) {
        return t_2.a(f_, p_);
    }

    public static final <T> f_2<T> z(f_2<? extends T> f_,
            ac.p_2<? super g_2<? super T>, ? super rb.d_2<? super nb.i0_2>, ? extends Object> p_) {
        return n_2.e(f_, p_);
    }
}
