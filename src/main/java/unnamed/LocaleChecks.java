/*
 * Compares the app's language setting with a given language code.
 */
package unnamed;

import com.lanredor.arktrader.data.AppSettings;

/** Tests on the language the app is shown in. */
public final class LocaleChecks {
    private LocaleChecks() {
    }

    /** Whether the app's language is lang. */
    public static boolean isLanguage(AppSettings.Companion settings, String lang, boolean ignoreCase) {
        // Uses Kotlin's null-tolerant equals, so two nulls match and a null language never matches
        // a non-null lang.
        return kotlin.text.StringsKt.equals(settings.getInstance().getLanguage(), lang, ignoreCase);
    }
}
