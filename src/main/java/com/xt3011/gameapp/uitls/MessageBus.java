/*
 * A process-wide publish/subscribe bus keyed by string names. Each key gets a PublishSubject,
 * created the first time the key is posted to or observed. post pushes data only to subscribers
 * already attached, so earlier posts are not replayed. observe filters values by class and
 * delivers them on the Android main thread.
 */
package com.xt3011.gameapp.uitls;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * 消息总线
 */
public class MessageBus {
    private static class SingletonHolder {
        public static MessageBus defaultMessageBus = new MessageBus();
    }

    public static MessageBus with() {
        return SingletonHolder.defaultMessageBus;
    }

    /**
     * The map is static, so every MessageBus instance shares the same subjects.
     */
    private static final Map<String, PublishSubject<Object>> publishSubjects
            = new ConcurrentHashMap<>();

    private static PublishSubject<Object> getSubject(String key) {
        PublishSubject<Object> subject = publishSubjects.get(key);
        if (subject == null) {
            subject = PublishSubject.create();
            subject.subscribeOn(AndroidSchedulers.mainThread());
            publishSubjects.put(key, subject);
        }
        return subject;
    }

    /**
     * 发布消息
     */
    public void post(String key, Object data) {
        // The lock makes the get-then-put in getSubject atomic, so two threads cannot create
        // separate subjects for the same key.
        synchronized (publishSubjects) {
            getSubject(key).onNext(data);
        }
    }

    /**
     * 获取特定类型的Subject
     */
    public <T> Observable<T> observe(String key, Class<T> clazz) {
        synchronized (publishSubjects) {
            return getSubject(key).ofType(clazz).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
