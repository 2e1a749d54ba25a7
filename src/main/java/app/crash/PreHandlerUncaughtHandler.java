/*
 * Coroutine exception handler that forwards each uncaught coroutine exception to the platform's
 * hidden pre-handler on the two affected SDK levels. The getter is found once by reflection, and
 * the result is cached in _preHandler, so later calls skip the lookup. Then the getter is invoked,
 * and the exception is handed to whatever handler it returns.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * On SDK 26 and 27 only, handleException passes each exception to the handler returned by
 * Thread.getUncaughtExceptionPreHandler; on any other SDK it does nothing.
 */
public final class PreHandlerUncaughtHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Holds this as a "not yet looked up" sentinel. After the first lookup it holds either the
     * getter Method or null, and either is kept for good. A race between threads only repeats the
     * same lookup.
     */
    private volatile Object _preHandler = this;

    public PreHandlerUncaughtHandler() {
        // Registering under CoroutineExceptionHandler.Key makes this the element a coroutine
        // context consults for uncaught exceptions.
        super(CoroutineExceptionHandler.Key);
    }

    @Override // CoroutineExceptionHandler
    public void handleException(CoroutineContext context, Throwable exception) {
        boolean isAffectedVersion;
        // O is 26 and P is 28, so SDK 27 counts as affected and 28 does not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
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
                    // Only a public static getter is accepted; any other form leaves method null.
                    if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                        isPublicStatic = false;
                    }
                    if (isPublicStatic) {
                        method = declaredMethod;
                    }
                } catch (Throwable unused) {
                }
                // Runs whether or not the lookup succeeded, so a null result is cached as well and
                // the lookup is never retried.
                this._preHandler = method;
            }
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
            if (method != null) {
                // handleException declares no checked exceptions, so a failure of invoke
                // propagates wrapped in an unchecked exception.
                try {
                    // The getter is static, so it is invoked with a null receiver and no
                    // arguments.
                    obj = method.invoke(null, new Object[0]);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                obj = null;
            }
            // A null result, or one that is not an UncaughtExceptionHandler, fails this test, and
            // the exception is then not forwarded.
            if (obj instanceof Thread.UncaughtExceptionHandler) {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) obj;
            }
            if (uncaughtExceptionHandler != null) {
                // Reports against the thread running this handler, which need not be the one where
                // the coroutine failed.
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
