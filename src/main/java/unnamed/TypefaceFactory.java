/*
 * Turns font URIs into a Typeface through impl, a shared instance of an otherwise empty subclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

/**
 * Builds typefaces from fetched font files.
 */
public abstract class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory() {
    };

    /**
     * The typeface of the first font that opens, or null.
     */
    public Typeface createFromFonts(Context context, FontRequest[] fonts, int style) {
        for (FontRequest font : fonts) {
            // Opens each URI read-only; try-with-resources closes the descriptor once the typeface
            // is built or the open fails.
            try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(font.uri, "r", null)) {
                if (file != null) {
                    return new Typeface.Builder(file.getFileDescriptor()).build();
                }
            } catch (Exception e) {
                // tries the next font
            }
        }
        // Reached when the array is empty or no font opened.
        return null;
    }
}
