/*
 * Adapts Gson to Retrofit so request objects are written as UTF-8 JSON and response bodies are
 * read back into the declared type. Retrofit asks the factory once per declared type; the factory
 * looks up a TypeAdapter from its Gson instance, and the returned converter applies that adapter
 * on each call. Requests are fully serialized into an in-memory buffer before the RequestBody is
 * created.
 */
package com.myapp.weimilan.api;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory. Both directions use adapters looked up from the single Gson instance passed
 * in.
 */
public final class GsonConverterFactory2 extends Converter.Factory {

    /**
     * Uses a Gson with default settings, so no custom adapters or naming policies apply.
     */
    public static GsonConverterFactory2 createDefault() {
        return create(new Gson());
    }
    public static GsonConverterFactory2 create(Gson gson) {
        return new GsonConverterFactory2(gson);
    }
    private final Gson gson;

    /**
     * Rejects null eagerly, so a missing Gson fails at setup rather than on the first request.
     */
    private GsonConverterFactory2(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                        Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                         Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    /**
     * A non-static inner class, so each instance also refers to the enclosing factory.
     */
    class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

        /**
         * Every request body is labelled as JSON in UTF-8, matching the writer's charset below.
         */
        private final okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=UTF-8");
        private final Charset charset = Charset.forName("UTF-8");

        private final TypeAdapter<T> adapter;
        private final Gson gson;

        GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            OutputStreamWriter mOutputStreamWriter = new OutputStreamWriter(buffer.outputStream(), charset);
            JsonWriter mJsonWriter = gson.newJsonWriter(mOutputStreamWriter);
            adapter.write(mJsonWriter, value);
            // Closing flushes the JsonWriter and the OutputStreamWriter into the buffer; reading
            // the bytes before this could yield an incomplete body.
            mJsonWriter.close();
            byte[] bytes = buffer.readByteArray();
            return RequestBody.create(mediaType, bytes);
        }
    }

    class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        private final TypeAdapter<T> adapter;
        private final Gson gson;

        GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        // 解析失败时返回 null，不向外抛出异常
        @Override public T convert(ResponseBody value) throws IOException {
            // charStream decodes with the charset the response declares, falling back to UTF-8.
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            T t = null;
            try {
                t = adapter.read(jsonReader);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The body is closed whether parsing succeeds or fails, releasing the connection.
                value.close();
            }
            return t;
        }
    }
}
