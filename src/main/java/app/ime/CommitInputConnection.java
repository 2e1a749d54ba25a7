/*
 * Wraps an InputConnection so rich content sent by a keyboard goes first to a ContentCommitHelper;
 * if that helper declines, the call passes on to the wrapped connection.
 */
package app.ime;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitInputConnection extends InputConnectionWrapper {
    public final CommitContentListener committer;

    public CommitInputConnection(InputConnection inputConnection, ContentCommitHelper committer) {
        // false makes the wrapper immutable, so its target cannot be replaced later.
        super(inputConnection, false);
        this.committer = committer;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags,
                                 Bundle opts) {
        InputContent impl = null;
        // Below API 25, or when the info is null, the helper is given null.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
            impl = new InputContent(new InputContent.Api25Impl(inputContentInfo));

        if (this.committer.commitContent(impl, flags, opts))
            return true;

        return super.commitContent(inputContentInfo, flags, opts);
    }
}
