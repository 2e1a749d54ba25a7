package viewsupport;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class ViewHelper {

    /**
     * Hands the content to the view's receivers; returns what they left, null when they took it
     * all.
     */
    public static ContentInfoCompat receiveContent(View view, ContentPayload payload) {
        return ViewCompat.performReceiveContent(view, payload.info);
    }
}
