/*
 * Source for ZpActivity's image stream: it emits each string of the given list to the subscriber,
 * in list order.
 */
package com.pelrorex.redpacket.view.activity;

import java.util.List;

class ImageListEmitter implements io.reactivex.ObservableOnSubscribe<String> {
    final ZpActivity activity;
    final List images;

    ImageListEmitter(ZpActivity activity, List images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
        // The raw List is cast without a type check, so a non-String element throws
        // ClassCastException in this loop.
        for (String img : (List<String>) images) {
            emitter.onNext(img);
        }
    }
}
