package app.ad.network.callback;

import com.talrotor.apollo.cms.model.ApolloResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an ApolloResponse that passes result.data to onSuccess when the status is "200",
 * and any other status, or a request error, to onError(throwable, code, msg); onError(Throwable) alone is the Observer callback.
 */
public abstract class BaseCallback<T> implements Observer<ApolloResponse<T>> {

    public abstract void onSuccess(T data);

    public abstract void onError(Throwable throwable, String code, String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApolloResponse<T> response) {
        if (response != null && "200".equals(response.status)) {
            onSuccess(response.result != null ? response.result.data : null);
        } else {
            String code = response != null && response.status != null ? response.status : "";
            String msg = response != null && response.msg != null ? response.msg : "";
            onError(new IllegalStateException("status " + code + ": " + msg), code, msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(e, "-1", e.getMessage() != null ? e.getMessage() : "");
    }

    @Override
    public void onComplete() {
    }
}
