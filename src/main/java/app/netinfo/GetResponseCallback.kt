/*
 * Reports a raw GET result from JsBridge.apiClientGet to page script: onApiSuc gets the body and
 * the tag on success, and onApiFail gets the tag otherwise.
 */
package app.netinfo

import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import okhttp3.ResponseBody
import java.io.IOException
import retrofit2.Response

class GetResponseCallback(private val bridge: JsBridge, private val tag: String) : Observer<Response<ResponseBody>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(responseBodyResponse: Response<ResponseBody>) {
        handleResponse(responseBodyResponse)
    }

    override fun onError(e: Throwable) {
        bridge.getWebView().loadUrl("javascript:onApiFail($tag)")
    }

    fun handleResponse(responseBodyResponse: Response<ResponseBody>) {
        try {
            if (responseBodyResponse.body() != null) {
                val responseBody = responseBodyResponse.body()
                val json = responseBody?.string()
                // Percent signs become %25 so that decoding of the javascript: URL turns them back
                // into %, e.g. 50% arrives as 50%; the body is inserted unquoted, so it must be a
                // valid script expression such as a JSON object.
                bridge.getWebView().loadUrl("javascript:onApiSuc(${json?.replace("%", "%25")},$tag)")
            } else {
                bridge.getWebView().loadUrl("javascript:onApiFail($tag)")
            }
        } catch (e: IOException) {
            bridge.getWebView().loadUrl("javascript:onApiFail($tag)")
            e.printStackTrace()
        }
    }

    override fun onComplete() {}
}
