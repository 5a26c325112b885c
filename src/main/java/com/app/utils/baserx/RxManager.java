package com.app.utils.baserx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Event bus for one screen: on() listens for a named event, post() sends an event to every
 * screen listening for it, clear() (in onDestroy) drops this screen's listeners. Events are
 * delivered on the posting thread.
 */
public class RxManager {
    private static final Map<Object, List<Subject<Object, Object>>> BUS =
            new ConcurrentHashMap<Object, List<Subject<Object, Object>>>();

    private final List<Object[]> mRegistered = new ArrayList<Object[]>();
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @SuppressWarnings("unchecked")
    public <T> void on(String eventName, final Action1<T> action1) {
        Subject<Object, Object> subject = PublishSubject.create().toSerialized();
        List<Subject<Object, Object>> list = BUS.get(eventName);
        if (list == null) {
            list = new CopyOnWriteArrayList<Subject<Object, Object>>();
            BUS.put(eventName, list);
        }
        list.add(subject);
        mRegistered.add(new Object[]{eventName, subject});
        mCompositeSubscription.add(subject.subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                action1.call((T) o);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
    }

    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> list = BUS.get(tag);
        if (list != null) {
            for (Subject<Object, Object> subject : list) {
                subject.onNext(content);
            }
        }
    }

    public void clear() {
        mCompositeSubscription.unsubscribe();
        for (Object[] r : mRegistered) {
            List<Subject<Object, Object>> list = BUS.get(r[0]);
            if (list != null) {
                list.remove(r[1]);
            }
        }
        mRegistered.clear();
    }
}
