package app.functions;

import coroutines.ResumeCallback;

public interface SuspendFunction2<P1,P2, R> {

    /**
     * Both arguments are typed Object, so callers get no compile-time checking against P1 or P2.
     */
    Object invoke(Object p1, ResumeCallback p2);
}
