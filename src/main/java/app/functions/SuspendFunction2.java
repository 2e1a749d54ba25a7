/*
 * Declares a callable that takes one argument plus a Kotlin coroutine continuation and returns
 * Object.
 */
package app.functions;

import kotlin.coroutines.Continuation;

public interface SuspendFunction2<P1,P2, R> {

    Object invoke(Object p1, Continuation p2);
}
