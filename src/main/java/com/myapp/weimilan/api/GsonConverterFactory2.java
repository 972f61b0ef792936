package com.myapp.weimilan.api;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import i.d.b.f_2;
import i.d.b.x;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import m.d0;
import m.f0;

import n.c_2;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory. Both directions use adapters looked up from the single f_2 instance passed
 * in.
 */
public final class GsonConverterFactory2 extends Converter.Factory {

    public static GsonConverterFactory2 createDefault() {
        return create(new f_2());
    }
    public static GsonConverterFactory2 create(f_2 gson) {
        return new GsonConverterFactory2(gson);
    }
    private final f_2 gson;

    private GsonConverterFactory2(f_2 gson) {
        // A null instance is rejected here, so it fails when the factory is set up, not on the
        // first request.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }
    @Override
    public Converter<?, d0> requestBodyConverter(Type type,
                                                        Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        x<?> adapter = gson.p(i.d.b.b0.a.c(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<f0, ?> responseBodyConverter(Type type,
                                                         Annotation[] annotations, Retrofit retrofit) {
        x<?> adapter = gson.p(i.d.b.b0.a.c(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    /**
     * This is an inner class, not a static one, so every converter holds a reference to its
     * factory.
     */
    class GsonRequestBodyConverter<T> implements Converter<T, d0> {

        /**
         * Every request body is labelled as UTF-8 JSON, the same charset the writer below encodes
         * with.
         */
        private final m.x mediaType = m.x.d("application/json; charset=UTF-8");
        private final Charset charset = Charset.forName("UTF-8");

        private final x<T> adapter;
        private final f_2 gson;

        GsonRequestBodyConverter(f_2 gson, x<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public d0 convert(T value) throws IOException {
            c_2 buffer = new c_2();
            OutputStreamWriter mOutputStreamWriter = new OutputStreamWriter(buffer.m1(), charset);
            JsonWriter mJsonWriter = gson.w(mOutputStreamWriter);
            adapter.write(mJsonWriter, value);
            // Closing also flushes the OutputStreamWriter into the buffer. Reading the bytes
            // before this would give incomplete output.
            mJsonWriter.close();
            byte[] bytes = buffer.U0();
            return d0.create(mediaType, bytes);
        }
    }

    class GsonResponseBodyConverter<T> implements Converter<f0, T> {

        private final x<T> adapter;
        private final f_2 gson;

        GsonResponseBodyConverter(f_2 gson, x<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        // 解析失败时返回 null，不向外抛出异常
        @Override public T convert(f0 value) throws IOException {
            // charStream decodes with the charset named in the response, or UTF-8 if none is
            // named.
            JsonReader jsonReader = gson.v(value.charStream());
            T t = null;
            try {
                t = adapter.read(jsonReader);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The response body is closed on every path, whether reading succeeded or failed.
                value.close();
            }
            return t;
        }
    }
}
