/*
 * OkHttp interceptor that adds fixed "ss1" and "ss2" headers to every request, replacing any
 * existing values, and keeps its method and body unchanged.
 */
package de.hp.webservices;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();


        return chain.proceed(request.newBuilder()
                .header("ss1", "SS1_PLACEHOLDER")
                .header("ss2", "SS2_PLACEHOLDER")
                .method(request.method(), request.body())
                .build());
    }
}
