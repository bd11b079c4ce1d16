/*
 * Keeps one shared Retrofit instance, configured with Gson conversion, RxJava2 call adapters and
 * an interceptor that adds headers to each request. getInstance builds the instance on first use
 * and afterwards returns it unchanged, ignoring its arguments. reInstance replaces it every time,
 * and that is how a new token takes effect. API interfaces created before a replacement are bound
 * to the old instance and keep using it.
 */
package vn.tellenix.distributionsales.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.tellenix.distributionsales.MyApplication;
import vn.tellenix.distributionsales.helps.SharedPreferencesHelper;

public class RetrofitClient {

    /**
     * Null until the first getInstance or reInstance call. Because it is public, any caller can
     * also read it or replace it directly.
     */
    public static Retrofit retrofit = null;

    public static Retrofit getInstance(String baseUrl, String token) {
        // Only the first call's baseUrl and token count. Later calls get the existing instance
        // even if they pass different values.
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.readTimeout(45, TimeUnit.SECONDS);
            builder.connectTimeout(45, TimeUnit.SECONDS);
            builder.writeTimeout(45, TimeUnit.SECONDS);
            builder.interceptors().add(chain -> {
                Request original = chain.request();
                Request request = chain.request().newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Authorization", token)
                        .addHeader("locale", SharedPreferencesHelper.readString(MyApplication.getAppContext(), "location", "vi"))
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            });
            OkHttpClient client = builder.build();
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static void reInstance(String baseUrl, String token){
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // These timeouts are 30 seconds while getInstance uses 45, so the timeout in force depends
        // on which method built the current instance.
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.interceptors().add(chain -> {
            Request original = chain.request();
            Request request = chain.request().newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Authorization", token)
                    .addHeader("locale", SharedPreferencesHelper.readString(MyApplication.getAppContext(), "location", "vi"))
                    .method(original.method(), original.body())
                    .build();
            return chain.proceed(request);
        });
        OkHttpClient client = builder.build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
