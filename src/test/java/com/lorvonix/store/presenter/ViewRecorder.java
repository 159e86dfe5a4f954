/*
 * Stands in for a presenter's view in tests. view builds a proxy whose handler appends each
 * interface call's name and arguments to two parallel lists; calls copies the names; await polls
 * through StoreTestSupport.waitUntil until a name appears, then reads the arguments stored at that
 * name's first index. Both lists are used only under the recorder's lock, so a call that comes in
 * from another thread is recorded as a whole.
 */
package com.lorvonix.store.presenter;

import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.baselib.ProgressDialogView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A presenter's view (and its progress dialog) for tests: a dynamic proxy that records each call
 * by method name with its arguments, in the order they came.
 */
public final class ViewRecorder {

    /**
     * names and args always have the same length, and index i of each belongs to the same call,
     * because both are appended together under the lock.
     */
    private final List<String> names = new ArrayList<>();

    private final List<Object[]> args = new ArrayList<>();

    /** A view of type that records here; it is also the ProgressDialogView. */
    public <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type, ProgressDialogView.class},
                (proxy, method, a) -> {
                    // Object methods are answered here and never recorded: equals is identity,
                    // hashCode is the identity hash and toString is fixed text, so putting the
                    // proxy in a set or a log adds no calls.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == a[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "ViewRecorder";
                    }
                    synchronized (this) {
                        names.add(method.getName());
                        // The proxy hands a no-argument method a null array; it is stored as an
                        // empty one so that await never returns null.
                        args.add(a == null ? new Object[0] : a);
                    }
                    // Every recorded call returns null, so a view method with a primitive return
                    // type would throw on unboxing; the views used here must return void or
                    // objects.
                    return null;
                }));
    }

    /** The names of the calls so far. */
    public synchronized List<String> calls() {
        return new ArrayList<>(names);
    }

    /** Waits for the first call of name and gives its arguments. */
    public Object[] await(String name) {
        StoreTestSupport.waitUntil(name, () -> calls().contains(name));
        synchronized (this) {
            // indexOf finds the first call of that name, so later calls with the same name can't
            // be reached through await.
            return args.get(names.indexOf(name));
        }
    }
}
