package com.rentalio.commons.renderClient.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Event bus between the player views and the audio book service. Every bus made with
 * {@link #create()} shares one stream, so an action sent from a view reaches the service.
 */
public class RxBus {

    /**
     * The subject is static, so all RxBus instances share it. A PublishSubject drops events sent
     * before anyone subscribes.
     */
    private static final PublishSubject<Object> bus = PublishSubject.create();

    public static RxBus create() {
        return new RxBus();
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }
}
