/*
 * Wraps androidx.core's ContentInfoCompat so callers can build content through the Builder
 * interface. A CompatBuilder starts from a clip and a source, takes an optional link URI and
 * extras, and build() wraps the finished ContentInfoCompat in a new ContentPayload. Api31Builder
 * takes the same arguments and adds nothing to CompatBuilder.
 */
package viewsupport;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Content handed to a view, built and carried by androidx.core's ContentInfoCompat.
 */
public final class ContentPayload {
    public final ContentInfoCompat info;

    public ContentPayload(ContentInfoCompat info) {
        this.info = info;
    }

    public interface Builder {
        void setLinkUri(Uri linkUri);

        void setExtras(Bundle extras);

        ContentPayload build();
    }

    public static class CompatBuilder implements Builder {
        /**
         * Every setter forwards here, so what build() returns carries each value set before it was
         * called.
         */
        public final ContentInfoCompat.Builder builder;

        public CompatBuilder(ClipData clip, int source) {
            builder = new ContentInfoCompat.Builder(clip, source);
        }

        @Override
        public void setLinkUri(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        @Override
        public void setExtras(Bundle extras) {
            builder.setExtras(extras);
        }

        @Override
        public ContentPayload build() {
            return new ContentPayload(builder.build());
        }
    }

    /**
     * API 31 and later; androidx.core's ContentInfoCompat serves those releases too.
     */
    public static final class Api31Builder extends CompatBuilder {
        public Api31Builder(ClipData clip, int source) {
            super(clip, source);
        }
    }
}
