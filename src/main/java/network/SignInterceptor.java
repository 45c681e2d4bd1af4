/*
 * OkHttp interceptor that adds signing parameters to POST form bodies and GET query strings before
 * the request proceeds. The ClientInterceptor passed in supplies two switches: enableLogs decides
 * whether signing happens at all, and enableCache decides whether the account token is included.
 * Parameters are gathered into a map, appkey and timestamp are appended, then ApiClient.signParams
 * computes the sign from that map, which is appended last. Requests with other methods are
 * forwarded unchanged.
 */
package network;

import androidx.annotation.NonNull;

import com.module.platform.data.db.AccountHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import network2.ApiClient;
import network2.ClientInterceptor;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** 为 POST/GET 请求追加 appkey、timestamp、token 与 sign 参数 */
public final class SignInterceptor implements Interceptor {

    public interface SignConfig {}

    public final SignConfig config;

    public SignInterceptor(ClientInterceptor signConfigClientInterceptor) { config = signConfigClientInterceptor; }

    @NonNull
    @Override
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        // The cast holds because the only constructor takes a ClientInterceptor.
        ClientInterceptor interceptor = (ClientInterceptor) config;

        Request.Builder builder = request.newBuilder();
        boolean enableLogs = interceptor.enableLogs,
                enableCache = interceptor.enableCache;
        if(request.method().equals("POST")) {
            RequestBody oldBody = request.body();
            FormBody.Builder bodyBuilder = new FormBody.Builder(StandardCharsets.UTF_8);
            RequestBody newBody;
            // With signing off the body is kept, and a missing body becomes an empty UTF-8 form so
            // builder.post still gets a non-null body.
            if(!enableLogs) newBody = null == oldBody ? bodyBuilder.build() : oldBody;
            else {
                HashMap<String, String> values = new HashMap<>();
                // Only FormBody fields are copied; a body of any other type contributes nothing
                // and is replaced by the new form. Duplicate names all go into the form, but the
                // map keeps only the last value, so the sign covers just that one.
                if (oldBody instanceof FormBody) {
                    FormBody formBody = (FormBody) oldBody;
                    for(int index = 0; index < formBody.size(); index ++) {
                        String name = formBody.name(index), value = formBody.value(index);
                        bodyBuilder.add(name, value);
                        values.put(name, value);
                    }
                }
                String key = "appkey", value = "YOUR_APP_KEY";
                values.put(key, value);
                bodyBuilder.add(key, value);

                key = "timestamp";
                value = String.valueOf(System.currentTimeMillis());
                values.put(key, value);
                bodyBuilder.add(key, value);

                String token = AccountHelper.getInstance().getAccountId();
                // The token is added only when enableCache is set and the account id is non-empty.
                // Example: form phone=1 with token abc yields phone, appkey, timestamp, token,
                // then a sign computed over those four entries.
                if(enableCache && !token.isEmpty()) {
                    key = "token";
                    values.put(key, token);
                    bodyBuilder.add(key, token);
                }
                // sign is added after signParams runs, so it is not part of the signed map.
                value = ApiClient.signParams(values);
                bodyBuilder.add("sign", value);
                newBody = bodyBuilder.build();
            }
            builder.post(newBody);
        }else if(request.method().equals("GET")) {
            HttpUrl oldUrl = request.url();
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            HttpUrl newUrl;
            if(!enableLogs) newUrl = null == oldUrl ? urlBuilder.build() : oldUrl;
            else {
                if(null != oldUrl) {
                    // The rebuilt URL copies scheme, host, port, path segments and query only;
                    // other parts of the old URL, such as a fragment, are not carried over.
                    urlBuilder.host(oldUrl.host());
                    urlBuilder.port(oldUrl.port());
                    urlBuilder.scheme(oldUrl.scheme());
                    //添加多层路径分割
                    for (String segment : oldUrl.pathSegments()) {
                        urlBuilder.addPathSegment(segment);
                    }
                }
                HashMap<String, String> values = new HashMap<>();
                // The query size is read once, and a null URL makes the loop run zero times.
                for(int index = 0, size = null != oldUrl ? oldUrl.querySize() : 0; index < size; index ++) {
                    String name = oldUrl.queryParameterName(index),
                            value = oldUrl.queryParameterValue(index);
                    urlBuilder.addQueryParameter(name, value);
                    values.put(name, value);
                }
                String key = "appkey", value = "YOUR_APP_KEY";
                values.put(key, value);
                urlBuilder.addQueryParameter(key, value);

                key = "timestamp";
                value = String.valueOf(System.currentTimeMillis());
                values.put(key, value);
                urlBuilder.addQueryParameter(key, value);

                String token = AccountHelper.getInstance().getAccountId();
                if(enableCache && !token.isEmpty()) {
                    key = "token";
                    values.put(key, token);
                    urlBuilder.addQueryParameter(key, token);
                }
                value = ApiClient.signParams(values);
                urlBuilder.addQueryParameter("sign", value);
                newUrl = urlBuilder.build();
            }
            builder.url(newUrl);
        }
        return chain.proceed(builder.build());
    }
}
