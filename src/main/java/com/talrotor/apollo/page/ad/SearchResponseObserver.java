package com.talrotor.apollo.page.ad;

import com.talrotor.apollo.cms.model.ApolloResponse;

import d.a.b.b_2;
import d.a.w;

final class SearchResponseObserver implements w<ApolloResponse> {
    @Override
    public void onSubscribe(b_2 d) {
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
