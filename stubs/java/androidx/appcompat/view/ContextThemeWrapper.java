package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * Plain stand-in for AppCompat's ContextThemeWrapper, which Glide's placeholder/error code names (the JVM's verifier loads it
 * when it links that code; AppCompat itself is not in the build, so Glide then falls back to androidx.core as on a device without it).
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    /**
     * The given theme is dropped and resource 0 is passed on, unlike AppCompat, where this
     * constructor keeps that theme.
     */
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, 0);
    }
}
