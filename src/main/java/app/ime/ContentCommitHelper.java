/*
 * Holds one target object and treats it as a different type depending on which interface method is
 * called: an EventStore for apply, a ScheduledFuture for cancelFuture, a StoreAction for getResult
 * and a View for commitContent. Each method casts it, so calling one against the wrong target
 * throws ClassCastException. commitContent turns keyboard content into a payload and hands it to
 * the view.
 */
package app.ime;

import android.content.ClipData;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import events.DroppedEvent;

import persistence.EventStore;
import persistence.StoreAction;

import sync.Guard;

import tasks.CompletionListener;
import tasks.PendingTask;

import viewsupport.ContentPayload;
import viewsupport.ViewHelper;

import java.util.concurrent.ScheduledFuture;

public final class ContentCommitHelper implements CommitContentListener, Guard.Action, EventStore.Function, CompletionListener {
    /**
     * Its type depends on use; see the cast in each method.
     */
    public final Object target;

    @Override
    public Object apply(Object o) {
        final EventStore store = (EventStore) target;
        final Cursor cursor = (Cursor) o;

        // Every row of the cursor is recorded as dropped for being too old
        while (cursor.moveToNext()) {
            // Column 0 holds the id and column 1 the name.
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            store.recordDroppedEvent(id, DroppedEvent.Reason.MESSAGE_TOO_OLD, name);
        }

        // Rows are only recorded; nothing is returned.
        return null;
    }

    /**
     * Passing false cancels without interrupting a task that is already running.
     */
    @Override
    public void cancelFuture(PendingTask task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    /**
     * Runs the stored action and returns its result.
     */
    @Override
    public Object getResult() {
        return ((StoreAction) target).run();
    }

    public ContentCommitHelper(Object delegate) {
        target = delegate;
    }

    public boolean commitContent(InputContent inputContentInfo, int flags, Bundle opts) {
        final int SDK_INT = Build.VERSION.SDK_INT;
        // The IME granted read access to the content URI
        if (SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                // A failed permission request makes this return false, so CommitInputConnection
                // falls back to the wrapped connection.
                inputContentInfo.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable inputContentInfoRef = (Parcelable) inputContentInfo.impl.getInputContentInfo();
            // The bundle is copied, so the caller's extras stay as they were.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoRef);
        }

        final View view = (View) target;
        InputContent.Impl impl = inputContentInfo.impl;
        // The clip holds one item, the content URI, under the content's description.
        ClipData clip = new ClipData(inputContentInfo.impl.getDescription(), new ClipData.Item(impl.getContentUri()));

        final ContentPayload.Builder builder;
        // From API 31 a different builder is used; both mark the source as the input method.
        if (SDK_INT >= Build.VERSION_CODES.S) {
            builder = new ContentPayload.Api31Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
        } else {
            builder = new ContentPayload.CompatBuilder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
        }

        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(opts);

        final ContentPayload payload = builder.build();
        // Returns true only when receiveContent returns null; any leftover payload yields false.
        return ViewHelper.receiveContent(view, payload) == null;
    }
}
