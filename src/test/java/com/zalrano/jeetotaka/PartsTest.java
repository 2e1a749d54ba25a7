/*
 * Checks the small parts outside the screens. These are the crash pre-handler's ServiceLoader
 * registration and its calls at two SDK levels, and keyboard image commits routed through
 * CommitInputConnection and ContentCommitHelper to a view's receive-content listener. It also
 * covers ContentCommitHelper's other roles when built from an EventStore, a ScheduledFuture or a
 * StoreAction.
 */
package com.zalrano.jeetotaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.crash.PreHandlerUncaughtHandler;
import app.ime.CommitInputConnection;
import app.ime.ContentCommitHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import persistence.EventStore;
import persistence.StoreAction;

public class PartsTest extends AppTestBase {

    @Test
    public void preHandlerIsRegisteredAndQuietWhereThereIsNone() {
        boolean found = false;
        // ServiceLoader finds the handlers listed under META-INF/services for
        // CoroutineExceptionHandler, and the pre-handler must be among them.
        for (CoroutineExceptionHandler handler : ServiceLoader.load(CoroutineExceptionHandler.class)) {
            found |= handler instanceof PreHandlerUncaughtHandler;
        }
        assertTrue(found);
        // Neither call is followed by an assertion; each passes as long as handleException returns
        // without throwing.
        new PreHandlerUncaughtHandler().handleException(EmptyCoroutineContext.INSTANCE, new RuntimeException("sdk 35"));
        // SDK_INT is set to 27 through reflection and restored to 35 in the finally block, so
        // later tests see 35 even if the call throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            new PreHandlerUncaughtHandler().handleException(EmptyCoroutineContext.INSTANCE, new RuntimeException("sdk 27"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /** Commits an image with read permission asked (flag 1); true when the wrapped connection got it. */
    public static boolean commit(View view, boolean[] fellThrough) {
        // The wrapped connection records whether commitContent reached it, which happens when the
        // view's listener leaves the content unconsumed.
        BaseInputConnection base = new BaseInputConnection(view, true) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, android.os.Bundle opts) {
                fellThrough[0] = true;
                return true;
            }
        };
        InputContentInfo info = new InputContentInfo(Uri.parse("content://images/1"), new ClipDescription("image", new String[]{"image/png"}), Uri.parse("https://example.com/1"));
        return new CommitInputConnection(base, new ContentCommitHelper(view)).commitContent(info, 1, null);
    }

    @Test
    public void keyboardContentReachesTheViewsListenerOrFallsThrough() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<ContentInfoCompat> received = new ArrayList<>();
        // A listener that returns null consumes everything, so nothing should fall through.
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, payload) -> {
            received.add(payload);
            return null;
        });
        boolean[] fellThrough = {false};
        assertTrue(commit(view, fellThrough));
        assertFalse(fellThrough[0]);
        // Checks what the helper copied from InputContentInfo into the ContentInfoCompat: the
        // clip's URI, the source, the link URI and the extras key.
        ContentInfoCompat payload = received.get(0);
        assertEquals("content://images/1", payload.getClip().getItemAt(0).getUri().toString());
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, payload.getSource());
        assertEquals("https://example.com/1", payload.getLinkUri().toString());
        assertTrue(payload.getExtras().containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));

        // Returning the payload unchanged leaves all of it unconsumed, so the commit falls through
        // to the base connection and still returns true.
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, p) -> p);
        assertTrue(commit(view, fellThrough));
        assertTrue(fellThrough[0]);
    }

    @Test
    public void helperRecordsDroppedRowsCancelsAndRunsActions() throws Exception {
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "name"});
        cursor.addRow(new Object[]{7, "open"});
        cursor.addRow(new Object[]{9, "close"});
        List<String> dropped = new ArrayList<>();
        EventStore store = (id, reason, name) -> dropped.add(id + " " + reason + " " + name);
        // Built from an EventStore, apply records each cursor row as dropped with reason
        // MESSAGE_TOO_OLD, in cursor order, and returns null.
        assertNull(new ContentCommitHelper(store).apply(cursor));
        assertEquals("[7 MESSAGE_TOO_OLD open, 9 MESSAGE_TOO_OLD close]", dropped.toString());
        cursor.close();

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        boolean[] interrupted = {false};
        // The task signals that it has started and then blocks until released, so the cancel below
        // reaches a task that is already running.
        ScheduledFuture<?> future = executor.schedule(() -> {
            started.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                interrupted[0] = true;
            }
        }, 0, TimeUnit.MILLISECONDS);
        // Waiting on started guarantees the task is running before it is cancelled.
        started.await();
        // Built from the future, cancelFuture is called with null. The asserts below show the
        // future ends up cancelled while the running task is never interrupted.
        new ContentCommitHelper(future).cancelFuture(null);
        // Releasing the latch lets the still-running task finish, so the executor can terminate
        // within the five seconds.
        release.countDown();
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertTrue(future.isCancelled());
        assertFalse(interrupted[0]);

        // Built from a StoreAction, getResult returns the value the action produces.
        assertEquals("stored", new ContentCommitHelper((StoreAction) () -> "stored").getResult());
    }
}
