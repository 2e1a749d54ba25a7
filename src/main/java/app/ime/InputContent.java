/*
 * Holds content committed by an input method behind the Impl interface, so callers read its URIs
 * and description without depending on the platform type. Api25Impl is the implementation shown,
 * and it forwards every call to a platform InputContentInfo.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content that a keyboard commits, as androidx.core's InputContentInfoCompat keeps it.
 */
public final class InputContent {
    public final Impl impl;

    public InputContent(Impl impl) {
        this.impl = impl;
    }

    /**
     * Each method maps to one accessor of the committed content; getInputContentInfo hands back
     * the underlying platform object as a plain Object.
     */
    public interface Impl {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        Object getInputContentInfo();

        void requestPermission();
    }

    /**
     * Backed by the platform's InputContentInfo, from API 25.
     */
    public static final class Api25Impl implements Impl {
        /**
         * The platform object that each method below delegates to.
         */
        public final InputContentInfo info;

        public Api25Impl(InputContentInfo info) {
            this.info = info;
        }

        @Override
        public Uri getContentUri() {
            return info.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return info.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return info.getLinkUri();
        }

        @Override
        public Object getInputContentInfo() {
            return info;
        }

        /**
         * Asks the platform for temporary read access to the content URI, which is needed before
         * the URI is opened.
         */
        @Override
        public void requestPermission() {
            info.requestPermission();
        }
    }
}
