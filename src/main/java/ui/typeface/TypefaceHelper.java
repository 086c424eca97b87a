/*
 * Deprecated shortcut that returns the provider's regular typeface, which may be null.
 */
package ui.typeface;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

public final class TypefaceHelper {
    @Deprecated
    @Nullable
    public static Typeface getRegularTypeface(TypefaceProvider provider) {
        return provider.getRegular();
    }
}
