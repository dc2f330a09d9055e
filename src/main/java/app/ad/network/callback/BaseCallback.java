package app.ad.network.callback;

/**
 * ApiCallback for the callers that name the failure onError(throwable, code, msg): result.data on
 * status "200" goes to onSuccess, any other status or a request error to onError. onError(Throwable)
 * alone is the Observer callback.
 */
public abstract class BaseCallback<T> extends ApiCallback<T> {

    public abstract void onError(Throwable throwable, String code, String msg);

    @Override
    public void onFailure(Throwable throwable, String code, String msg) {
        onError(throwable, code, msg);
    }
}
