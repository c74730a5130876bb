/*
 * One process-wide PublishSubject carries tag and value pairs as two-element arrays; subscribers
 * see only events posted after they subscribe.
 */
package com.ralbetec.jalnoren.utils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** The app's event bus: events are a tag and a value. */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized delivers posts from several threads one at a time.
     */
    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();

    public static RxBus get() {
        return INSTANCE;
    }

    public void post(String tag, Object value) {
        bus.onNext(new Object[]{tag, value});
    }
}
