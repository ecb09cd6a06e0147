/*
 * Creates Retrofit service proxies whose OkHttp client overwrites the Content-Type and Accept
 * headers with JSON on every request, logs each request and response in full to Timber, and sets
 * 60-second connect, read and write timeouts. createApi posts callbacks to the Android main thread
 * and converts with a Gson that reads JSON null strings as "" and writes empty strings as null.
 * createRxApi adds the RxJava 2 call adapter and converts with a default Gson. Both read the base
 * URL through baseUrl() at creation time, so a changed address setting only reaches proxies
 * created afterwards.
 */
package com.garlevio.rebless.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import app.common.ApiHeaders;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Builds Retrofit service proxies for the server address in the `address` setting (BASE_URL when unset). Each call creates a new OkHttpClient, with its own
 * connection pool, and a new Retrofit instance, so keep the returned proxy rather than calling
 * this per request.
 */
public class BaseRouter {

    /**
     * Retrofit.Builder.baseUrl throws unless the URL ends in "/", and relative endpoint paths
     * resolve under this root.
     */
    private static final String BASE_URL = "https://api.service.example/";

    /** The server address: the `address` setting, or BASE_URL when none is stored. */
    public static String baseUrl() {
        // When ApiHeaders.preferences is null, BASE_URL is returned without calling getString; a
        // stored address must also end in "/" or building the proxy throws.
        return ApiHeaders.preferences == null ? BASE_URL : ApiHeaders.getString("address", BASE_URL);
    }

    /**
     * Returns a proxy for the interface tClass. Retrofit rejects a
     * tClass that is not an interface. String fields go through the adapter registered below.
     */
    public static <T> T createApi(final Class<T> tClass) {
        // Logging 초기화
        HttpLoggingInterceptor.Logger networkLayerLogger = new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String msg) {
                try {
                    try {
                        // Logs the line as-is, then parses it as JSON and logs it again indented;
                        // a line that fails to parse is caught and logged once more unchanged.
                        Gson gson = new GsonBuilder()
                                .setPrettyPrinting()
                                .create();

                        Timber.d("BaseRouter networkLayerLogger : " + msg);

                        JsonParser parser = new JsonParser();
                        JsonElement el = parser.parse(msg);

                        Timber.d("BaseRouter networkLayerLogger : " + gson.toJson(el));
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        Timber.d(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {

                }
            }
        };

        // Sends each line from the logging interceptor to Timber at debug level, unchanged.
        HttpLoggingInterceptor.Logger rawLogger = new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String msg) {
                try {
                    try {
                        Timber.d("" + msg);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {

                }
            }

        };

        // The interceptor is built with rawLogger, so lines reach Timber without JSON
        // re-indenting.
        networkLayerLogger = rawLogger;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(networkLayerLogger);
        // At BODY level, each request and response is logged with its start line, its headers and
        // its full body.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder clientBuilder;

        // HTTP client Builder를 생성합니다.
        clientBuilder = new OkHttpClient.Builder();

        // header() replaces any existing value, so each request carries exactly one Content-Type
        // and one Accept value set here.
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();

                Request original = request;
                Request request2 = original.newBuilder()
                        .header("Content-Type", "application/json")
                        .header("Accept", "application/json")
                        .build();

                // Proceeds with the rewritten request2, so interceptors added later, including the
                // logger, see the new headers.
                return chain.proceed(request2);
            }
        });

        // The three limits are separate; the read and write limits apply to each socket operation,
        // not to the call as a whole.
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        // Added after the header interceptor, so it logs the request as rewritten there.
        clientBuilder.addInterceptor(loggingInterceptor);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Every String field and value passes through StringAdapter when reading and writing.
        gsonBuilder.registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory());
        // Without serializeNulls, JsonWriter drops a field whose value is null. With it, null
        // fields and empty strings both appear as "field":null in request bodies.
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();

        // Retrofit Builder를 생성.
        Retrofit.Builder adapterBuilder = new Retrofit.Builder();
        adapterBuilder.baseUrl(baseUrl());   // set base url
        // Retrofit runs Call.enqueue callbacks through this executor, which posts them to the main
        // thread's Handler.
        adapterBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);

        // Add Converter Factory
        adapterBuilder.addConverterFactory(GsonConverterFactory.create(gson));

        // HTTP client를 설정
        adapterBuilder.client(clientBuilder.build());

        // Retrofit adapter 생성 후 Rest Interface 생성
        Retrofit adapter = adapterBuilder.build();

        // The proxy holds the client built above; each method call on it creates a new Call that
        // shares that client's connection pool.
        return adapter.create(tClass);
    }


    /**
     * Same client setup as createApi, plus the RxJava 2 call adapter. The converter uses a plain Gson, so
     * null strings stay null and null fields are omitted from request bodies.
     */
    public static <T> T createRxApi(final Class<T> tClass) {
        // Logging 초기화
        HttpLoggingInterceptor.Logger networkLayerLogger = new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String msg) {
                try {
                    try {
                        Gson gson = new GsonBuilder()
                                .setPrettyPrinting()
                                .create();

                        Timber.d("BaseRouter networkLayerLogger : " + msg);

                        JsonParser parser = new JsonParser();
                        JsonElement el = parser.parse(msg);

                        Timber.d("BaseRouter networkLayerLogger : " + gson.toJson(el));
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        Timber.d(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {

                }
            }
        };

        HttpLoggingInterceptor.Logger rawLogger = new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String msg) {
                try {
                    try {
                        Timber.d("" + msg);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {

                }
            }

        };

        networkLayerLogger = rawLogger;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(networkLayerLogger);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder clientBuilder;

        // HTTP client Builder를 생성합니다.
        clientBuilder = new OkHttpClient.Builder();

        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();

                Request original = request;
                Request request2 = original.newBuilder()
                        .header("Content-Type", "application/json")
                        .header("Accept", "application/json")
                        .build();

                return chain.proceed(request2);
            }
        });

        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(loggingInterceptor);


        // Retrofit Builder를 생성.
        Retrofit.Builder adapterBuilder = new Retrofit.Builder();
        // Same address rule as createApi; the URL is fixed for this proxy once it is built.
        adapterBuilder.baseUrl(baseUrl());   // set base url

        // RxJava Call Adapter
        adapterBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // Add Converter Factory
        adapterBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));

        // HTTP client를 설정
        adapterBuilder.client(clientBuilder.build());

        // Retrofit adapter 생성 후 Rest Interface 생성
        Retrofit adapter = adapterBuilder.build();

        return adapter.create(tClass);
    }


    /**
     * Gson asks the factory about every type it handles. Returning null for anything but an exact
     * String raw type lets Gson use its own adapters for those types.
     */
    public static class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        public NullStringToEmptyAdapterFactory() {
        }

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> rawType = type.getRawType();
            // Example: a field of type String gets a new StringAdapter; fields of type Object or
            // CharSequence do not.
            return rawType != String.class ? null : (TypeAdapter<T>) new BaseRouter.StringAdapter();
        }
    }

    /**
     * Example: reading {"name":null} sets name to "", and writing a name of "" produces
     * "name":null.
     */
    public static class StringAdapter extends TypeAdapter<String> {
        public StringAdapter() {
        }

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // TextUtils.isEmpty is true for both null and "", so both are written as JSON null.
            if (TextUtils.isEmpty(value)) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // The null token must be consumed with nextNull before returning, or the reader stays
            // on it and the next read fails.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return "";
            } else {
                // nextString also accepts a JSON number and returns its text (12 reads as "12"); a
                // boolean, object or array here throws IllegalStateException.
                return in.nextString();
            }
        }
    }

}
