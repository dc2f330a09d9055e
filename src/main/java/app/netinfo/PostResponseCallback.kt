/*
 * Mirrors GetResponseCallback for JsBridge.apiClientPost: a body goes to onApiSuc, and a null
 * body, read failure or request error goes to onApiFail, each with the caller's tag.
 */
package app.netinfo

import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import okhttp3.ResponseBody
import java.io.IOException
import retrofit2.Response

class PostResponseCallback(private val bridge: JsBridge, private val tag: String) : Observer<Response<ResponseBody>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(responseBodyResponse: Response<ResponseBody>) {
        handleResponse(responseBodyResponse)
    }

    override fun onError(e: Throwable) {
        bridge.getWebView().loadUrl("javascript:onApiFail($tag)")
    }

    fun handleResponse(responseBodyResponse: Response<ResponseBody>) {
        try {
            // Retrofit's body() is null for non-2xx responses, so HTTP errors take this branch
            // too.
            if (responseBodyResponse.body() == null) {
                bridge.getWebView().loadUrl("javascript:onApiFail($tag)")
            } else {
                val json = responseBodyResponse.body()!!.string()
                // tag is inserted unquoted, so page script gets it as an expression, e.g. tag 3
                // arrives as the number 3.
                bridge.getWebView().loadUrl("javascript:onApiSuc(${json.replace("%", "%25")},$tag)")
            }
        } catch (e: IOException) {
            bridge.getWebView().loadUrl("javascript:onApiFail($tag)")
            e.printStackTrace()
        }
    }

    override fun onComplete() {}
}
