package app.ime;

import android.os.Bundle;

/**
 * Takes the content that a keyboard commits; true when it was taken.
 */
public interface CommitContentListener {
    boolean commitContent(InputContent inputContentInfo, int flags, Bundle opts);
}
