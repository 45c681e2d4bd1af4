/*
 * Thin wrapper over an OkHttp call: headers collect in a Request.Builder, execute builds the
 * request and runs it synchronously, and status and response headers are read afterwards. Each
 * execute first closes the previous response, so one instance can be re-run but holds only the
 * latest result. DefaultRequestFactory hands out wrappers that share one lazily built
 * OkHttpClient.
 */
package app.http;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpRequest implements HttpTypes, HttpTypes.RequestMarker {
  
  public Request request;
  public Response response;
  
  @NonNull public final Request.Builder builder;
  @NonNull public final OkHttpClient client;
  
  public HttpRequest(@NonNull OkHttpClient client, @NonNull String url) {
    this.builder = new Request.Builder().url(url);
    this.client = client;
  }
  
  public final void addHeader(String name, String value) {
    builder.addHeader(name, value);
  }
  
  public final HttpRequest execute() throws IOException {
    close();
    request = builder.build();
    response = client.newCall(request).execute();
    return this;
  }
  
  /**
   * These are request headers, not response headers; before execute they come from a fresh build
   * of the builder.
   */
  public final Map<String, List<String>> getHeaders() {
    if (request != null) {
      return request.headers().toMultimap();
    }
    return builder.build().headers().toMultimap();
  }
  
  public final int getStatusCode() throws IOException {
    if (response == null) throw new IOException("Please invoke execute first!");
    return response.code();
  }
  
  public final String getHeader(String name) {
    return response == null ? null : response.header(name);
  }
  
  /**
   * Closing the Response releases its body and connection; clearing the fields makes getStatusCode
   * throw and getHeader return null until the next execute.
   */
  public final void close() {
    request = null;
    if (response != null) response.close();
    response = null;
  }
  
  public static final class DefaultRequestFactory implements RequestFactoryType {
    
    public volatile OkHttpClient client;
    
    public final HttpRequest create(String url) {
      // Double-checked locking on the volatile field builds the client once even when threads
      // race.
      if (client == null) {
        synchronized (DefaultRequestFactory.class) {
          if (client == null) {
            client = new OkHttpClient();
          }
        }
      }
      return new HttpRequest(client, url);
    }
  }
}
