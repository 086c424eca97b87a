/*
 * Names four font weights and picks the matching typeface from a TypefaceProvider.
 */
package ui.typeface;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

public enum FontWeight {
    REGULAR,
    MEDIUM,
    BOLD,
    LIGHT;

    public Typeface resolveTypeface(@NonNull TypefaceProvider provider) {
        switch (this) {
            case BOLD:
                return provider.getBold();
            case MEDIUM:
                return provider.getMedium();
            case LIGHT:
                return provider.getLight();
            // REGULAR reaches this default branch, as does any constant without its own case.
            default:
                return provider.getRegular();
        }
    }
}
