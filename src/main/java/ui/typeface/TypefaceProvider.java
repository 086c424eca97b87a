package ui.typeface;

import android.graphics.Typeface;

/**
 * The app's typeface for each weight; the caller hands it in.
 */
public interface TypefaceProvider {
    /**
     * No nullness is declared on these getters, so callers should be ready for a null typeface.
     */
    Typeface getRegular();

    Typeface getMedium();

    Typeface getBold();

    Typeface getLight();
}
