package nc;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;


/**
 * Static facade over kotlinx.coroutines.flow.FlowKt: every method passes its arguments unchanged to a
 * single target and returns its result, with no checks of its own.
 */
public final class h_2 {
    public static final <T> SharedFlow<T> A(SharedFlow<? extends T> a0_,
            Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> p_) {
        return FlowKt.onSubscription(a0_, p_);
    }

    public static final <T> Flow<T> B(ReceiveChannel<? extends T> u_) {
        return FlowKt.receiveAsFlow(u_);
    }

    /**
     * C and E both take CoroutineScope and SharingStarted arguments; C ends with an int, E with a T value.
     */
    public static final <T> SharedFlow<T> C(Flow<? extends T> f_, CoroutineScope n0_, SharingStarted g0_, int i) {
        return FlowKt.shareIn(f_, n0_, g0_, i);
    }

    /**
     * Methods that take a trailing Continuation argument return Object rather than a typed value, and
     * its meaning comes from the target method.
     */
    public static final <T> Object D(Flow<? extends T> f_, Continuation<? super T> d_) {
        return FlowKt.firstOrNull(f_, d_);
    }

    public static final <T> StateFlow<T> E(Flow<? extends T> f_, CoroutineScope n0_, SharingStarted g0_, T o) {
        return FlowKt.stateIn(f_, n0_, g0_, o);
    }

    public static final <T> Flow<T> F(Flow<? extends T> f_, int i) {
        return FlowKt.take(f_, i);
    }

    public static final <T, R> Flow<R> G(Flow<? extends T> f_,
            Function3<? super FlowCollector<? super R>, ? super T, ? super Continuation<? super Unit>, ? extends Object> q_) {
        return FlowKt.transformLatest(f_, q_);
    }

    public static final <T, R> Flow<R> H(Flow<? extends T> f_,
            Function3<? super FlowCollector<? super R>, ? super T, ? super Continuation<? super Boolean>, ? extends Object> q_) {
        return FlowKt.transformWhile(f_, q_);
    }

    public static final <T> SharedFlow<T> a(MutableSharedFlow<T> v_) {
        return FlowKt.asSharedFlow(v_);
    }

    public static final <T> StateFlow<T> b(MutableStateFlow<T> w_) {
        return FlowKt.asStateFlow(w_);
    }

    public static final <T> Flow<T> c(Flow<? extends T> f_, int i, BufferOverflow a_) {
        return FlowKt.buffer(f_, i, a_);
    }

    /**
     * Raw-typed variant of c with two extra trailing arguments. It applies Kotlin's default arguments of
     * buffer, and skips generic type checking.
     */
    public static Flow d(Flow f_, int i, BufferOverflow a_, int i1, Object o) {
        // Kotlin's buffer$default: bit 1 of i1 takes the default capacity, bit 2 the default
        // overflow policy.
        return FlowKt.buffer(f_, (i1 & 1) != 0 ? kotlinx.coroutines.channels.Channel.BUFFERED : i,
                (i1 & 2) != 0 ? BufferOverflow.SUSPEND : a_);
    }

    /**
     * e and h accept the same parameter type but reach different builders (callbackFlow, channelFlow), so they cannot be
     * swapped.
     */
    public static final <T> Flow<T> e(Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> p_) {
        return FlowKt.callbackFlow(p_);
    }

    @SuppressWarnings("unchecked")
    public static final <T> Flow<T> f(Flow<? extends T> f_,
            Function3<? super FlowCollector<? super T>, ? super Throwable, ? super Continuation<? super Unit>, ? extends Object> q_) {
        // FlowKt.catch is named with a Java keyword, so it is looked up by name.
        try {
            return (Flow<T>) FlowKt.class.getMethod("catch", Flow.class, Function3.class).invoke(null, f_, q_);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final <T> Object g(Flow<? extends T> f_, FlowCollector<? super T> g_, Continuation<? super Throwable> d_) {
        return FlowKt.catchImpl(f_, g_, d_);
    }

    public static final <T> Flow<T> h(Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> p_) {
        return FlowKt.channelFlow(p_);
    }

    public static final Object i(Flow<?> f_, Continuation<? super Unit> d_) {
        return FlowKt.collect(f_, d_);
    }

    public static final <T> Object j(Flow<? extends T> f_,
            Function2<? super T, ? super Continuation<? super Unit>, ? extends Object> p_, Continuation<? super Unit> d_) {
        return FlowKt.collectLatest(f_, p_, d_);
    }

    public static final <T> Flow<T> k(Flow<? extends T> f_) {
        return FlowKt.distinctUntilChanged(f_);
    }

    public static final <T, K> Flow<T> l(Flow<? extends T> f_, Function1<? super T, ? extends K> l_) {
        return FlowKt.distinctUntilChangedBy(f_, l_);
    }

    public static final <T> Flow<T> m(Flow<? extends T> f_,
            Function2<? super T, ? super Continuation<? super Boolean>, ? extends Object> p_) {
        return FlowKt.takeWhile(f_, p_);
    }

    public static final <T> Object n(FlowCollector<? super T> g_, ReceiveChannel<? extends T> u_, Continuation<? super Unit> d_) {
        return FlowKt.emitAll(g_, u_, d_);
    }

    public static final <T> Object o(FlowCollector<? super T> g_, Flow<? extends T> f_, Continuation<? super Unit> d_) {
        return FlowKt.emitAll(g_, f_, d_);
    }

    public static final void p(FlowCollector<?> g_) {
        FlowKt.ensureActive(g_);
    }

    public static final <T> Object q(Flow<? extends T> f_,
            Function2<? super T, ? super Continuation<? super Boolean>, ? extends Object> p_, Continuation<? super T> d_) {
        return FlowKt.first(f_, p_, d_);
    }

    public static final <T> Object r(Flow<? extends T> f_, Continuation<? super T> d_) {
        return FlowKt.first(f_, d_);
    }

    public static final <T> Flow<T> s(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> p_) {
        return FlowKt.flow(p_);
    }

    public static final <T1, T2, R> Flow<R> t(Flow<? extends T1> f_, Flow<? extends T2> f_1,
            Function3<? super T1, ? super T2, ? super Continuation<? super R>, ? extends Object> q_) {
        return FlowKt.combine(f_, f_1, q_);
    }

    public static final <T> Flow<T> u(T o) {
        return FlowKt.flowOf(o);
    }

    public static final <T> Job v(Flow<? extends T> f_, CoroutineScope n0_) {
        return FlowKt.launchIn(f_, n0_);
    }

    public static final <T, R> Flow<R> w(Flow<? extends T> f_,
            Function2<? super T, ? super Continuation<? super R>, ? extends Object> p_) {
        return FlowKt.mapLatest(f_, p_);
    }

    /**
     * Same parameter types as f, yet routed to onCompletion rather than catch, so the two are not
     * interchangeable.
     */
    public static final <T> Flow<T> x(Flow<? extends T> f_,
            Function3<? super FlowCollector<? super T>, ? super Throwable, ? super Continuation<? super Unit>, ? extends Object> q_) {
        return FlowKt.onCompletion(f_, q_);
    }

    public static final <T> Flow<T> y(Flow<? extends T> f_,
            Function2<? super T, ? super Continuation<? super Unit>, ? extends Object> p_) {
        return FlowKt.onEach(f_, p_);
    }

    public static final <T> Flow<T> z(Flow<? extends T> f_,
            Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> p_) {
        return FlowKt.onStart(f_, p_);
    }
}
