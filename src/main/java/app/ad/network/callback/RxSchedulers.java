package app.ad.network.callback;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers that subscribe on the io scheduler and deliver on the main thread. The other
 * names the pages use (transformer, applyDefault, schedulers, ioToMain) are the same transformer.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> applyDefault() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> schedulers() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    /**
     * io to main, and the stream ends with the activity's (or fragment's) lifecycle.
     */
    public static <T> ObservableTransformer<T, T> bindActivity(final LifecycleProvider<?> provider) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(provider.<T>bindToLifecycle());
            }
        };
    }

    /**
     * As bindActivity when the context is a lifecycle provider (the pages' RxAppCompatActivity),
     * otherwise plain io to main.
     */
    public static <T> ObservableTransformer<T, T> applySchedulersWithContext(Context context) {
        if (context instanceof LifecycleProvider) {
            return bindActivity((LifecycleProvider<?>) context);
        }
        return applySchedulers();
    }
}
