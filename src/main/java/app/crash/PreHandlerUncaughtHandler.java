package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import k7.p_2;

/**
 * On SDK 26 and 27 only, q passes each exception to the handler returned by
 * Thread.getUncaughtExceptionPreHandler; on any other SDK it does nothing.
 */
public final class PreHandlerUncaughtHandler extends v6.a_2 implements p_2 {
    /**
     * Holding this means the lookup has not run yet. Afterwards the field holds the Method, or
     * null when it is unavailable. Two threads racing here may both look it up, but both store the
     * same result.
     */
    private volatile Object _preHandler = this;

    public PreHandlerUncaughtHandler() {
        super(p_2.a_2.b);
    }

    @Override // k7.p_2
    public void q(v6.e_2 context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        boolean isAffectedVersion;
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            isAffectedVersion = true;
        } else {
            isAffectedVersion = false;
        }
        if (isAffectedVersion) {
            Object obj = this._preHandler;
            Method method = null;
            if (obj != this) {
                method = (Method) obj;
            } else {
                // Look up the hidden pre-handler getter once and cache the result
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    boolean isPublicStatic = true;
                    // Only a public static method is accepted, because it is invoked with a null
                    // receiver.
                    if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                        isPublicStatic = false;
                    }
                    if (isPublicStatic) {
                        method = declaredMethod;
                    }
                } catch (Throwable unused) {
                }
                // Null is cached too, so a failed lookup is never retried.
                this._preHandler = method;
            }
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
            if (method != null) {
                // Exceptions from invoke propagate out of q, matching its throws clause.
                obj = method.invoke(null, new Object[0]);
            } else {
                obj = null;
            }
            // A null or non-handler return value is ignored.
            if (obj instanceof Thread.UncaughtExceptionHandler) {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) obj;
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
