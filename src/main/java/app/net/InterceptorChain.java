/*
 * Passes a request through an ordered list of interceptors, one position per call.
 */
package app.net;

import java.io.IOException;
import java.util.List;

public final class InterceptorChain {
    public final List<Interceptor> interceptors;
    public final HttpRequest request;
    public final int index;

    public InterceptorChain(List<Interceptor> interceptors, int index, HttpRequest request) {
        this.interceptors = interceptors;
        this.request = request;
        this.index = index;
    }

    /**
     * Calls the interceptor at index with a new chain positioned at index + 1 that carries the
     * given request. Each interceptor reads its request from the chain it receives and forwards it
     * by calling proceed on that chain, so the last interceptor has to answer without proceeding.
     */
    public final HttpResponse proceed(HttpRequest request) throws IOException {
        if (index > interceptors.size()) {
            throw new RuntimeException("Interceptors Index Has Error!");
        }
        InterceptorChain next =
                new InterceptorChain(interceptors, index + 1, request);
        return interceptors.get(index).intercept(next);
    }
}
