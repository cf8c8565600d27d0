/*
 * A Retrofit converter factory that returns the raw body text for String-typed responses. For
 * every other type it returns null, which makes Retrofit move on to the next registered factory.
 */
package admin.pianolessons.network;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * Turns a response body into a String, for calls that return Call&lt;String&gt;.
 */
public class ToStringConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // string() reads the whole body into memory at once.
                return value.string();
            }
        };
    }
}
