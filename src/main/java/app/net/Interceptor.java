package app.net;

import java.io.IOException;

/**
 * An implementation either returns a response itself or calls chain.proceed to reach the next one.
 */
public interface Interceptor {
    HttpResponse intercept(InterceptorChain chain) throws IOException;
}
