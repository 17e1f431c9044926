/*
 * Gives a response access to its call, URL, method and attributes, and makes it a coroutine scope
 * that by default reuses the call's coroutine context.
 */
package ezpm.httpclient;

import ezpm.http.ChatModel;
import ezpm.http.HttpResponse2;
import ezpm.coroutine.CoroutineScope;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.Url;

import kotlin.coroutines.CoroutineContext;

public interface HttpRequestContext extends HttpResponse2, CoroutineScope {
   HttpClientCall getClientCall();

   Url getUrl();

   ChatModel getMethod();

   ezpm.attributes.Attributes getAttributes();

   @Override
   default CoroutineContext getCoroutineContext() {
      return this.getClientCall().getCoroutineContext();
   }
}
