package com.frame.net;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Calls on the app's server. Every url is absolute (domain + path), because the domain is chosen
 * at run time.
 */
public interface ApiService {

    /**
     * GETs a url and hands on the raw answer; used to find out whether a domain answers.
     */
    @GET
    Observable<ResponseBody> ping(@Url String url);

    /**
     * The same call as ping.
     */
    default Observable<ResponseBody> requestUrl(String url) {
        return ping(url);
    }

    /**
     * POSTs a JSON body (see BaseModel.post) and hands on the raw answer.
     */
    @POST
    Observable<ResponseBody> post(@Url String url, @Body RequestBody body);
}
