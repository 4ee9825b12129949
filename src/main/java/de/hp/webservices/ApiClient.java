/*
 * Builds one shared Retrofit instance on first use, with an OkHttp client that runs ApiInterceptor
 * and applies the configured connect and read timeouts, and hands out ApiInterface proxies from
 * it.
 */
package de.hp.webservices;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import de.hp.global.Constants;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;

    public static ApiInterface getApiService() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ApiInterceptor())
                    .connectTimeout(Constants.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(Constants.READ_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .client(client)
                    // answers reach the callers on the main thread, as on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // Each call creates a new proxy, but all of them share the client and base URL fixed by
        // the first call, because retrofit is never reset.
        return retrofit.create(ApiInterface.class);
    }
}
