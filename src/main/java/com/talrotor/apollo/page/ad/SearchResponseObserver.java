/*
 * Observer for the search-report request that discards everything: success goes to an empty
 * handleResponse and errors are swallowed, so report failures never propagate.
 */
package com.talrotor.apollo.page.ad;

import com.talrotor.apollo.cms.model.ApolloResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

final class SearchResponseObserver implements Observer<ApolloResponse> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApolloResponse apolloResponse) {
        handleResponse(apolloResponse);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    public void handleResponse(ApolloResponse apolloResponse) {

    }
}
