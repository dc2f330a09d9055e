package app.ad.sdk.core.network.rx;

import com.talrotor.apollo.cms.model.ApolloResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an ApolloResponse that passes result.data to handleResult when the status is "200",
 * and any other status, or a request error, to handleError(throwable, code, msg).
 */
public abstract class BaseObserver<T> implements Observer<ApolloResponse<T>> {

    public abstract void handleResult(T data);

    public abstract void handleError(Throwable throwable, String code, String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApolloResponse<T> response) {
        if (response != null && "200".equals(response.status)) {
            handleResult(response.result != null ? response.result.data : null);
        } else {
            String code = response != null && response.status != null ? response.status : "";
            String msg = response != null && response.msg != null ? response.msg : "";
            handleError(new IllegalStateException("status " + code + ": " + msg), code, msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        handleError(e, "-1", e.getMessage() != null ? e.getMessage() : "");
    }

    @Override
    public void onComplete() {
    }
}
