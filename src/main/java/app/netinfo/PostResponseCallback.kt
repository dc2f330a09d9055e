package app.netinfo

import d.a.b.b_2
import d.a.w
import h.Q
import java.io.IOException
import retrofit2.Response

class PostResponseCallback(private val bridge: JsBridge, private val tag: String) : w<Response<Q>> {
    override fun onSubscribe(d: b_2) {}
    override fun onNext(responseBodyResponse: Response<Q>) {
        handleResponse(responseBodyResponse)
    }

    override fun onError(e: Throwable) {
        bridge.getWebView().loadUrl("javascript:onApiFail($tag)")
    }

    fun handleResponse(responseBodyResponse: Response<Q>) {
        try {
            if (responseBodyResponse.body() == null) {
                bridge.getWebView().loadUrl("javascript:onApiFail($tag)")
            } else {
                val json = responseBodyResponse.body()!!.string()
                bridge.getWebView().loadUrl("javascript:onApiSuc($json,$tag)")
            }
        } catch (e: IOException) {
            bridge.getWebView().loadUrl("javascript:onApiFail($tag)")
            e.printStackTrace()
        }
    }

    override fun onComplete() {}
}
