/*
 * Declares a single-method conversion from one value of type P1 to a result of type R.
 */
package app.functions;

public interface Transform<P1, R> {
    R transform(P1 p1);
}
