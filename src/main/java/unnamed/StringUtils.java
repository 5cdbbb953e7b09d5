/*
 * Static helpers used from Java. They read app strings through the shared context, compare the app
 * language, and build printf patterns in two steps, newFormatBuilder and then appendDigits.
 */
package unnamed;

import android.widget.TextView;

import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.data.model.Symbol;

import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Text helpers of the screens: the app's strings, the language test and the builders of number
 * formats. ResourceUtils is this class under the name the alert list calls it by.
 */
public class StringUtils {
   /**
    * The app's string; the second argument is the expression text of the null check that went with it.
    */
   public static String getString(int id, String expression) {
      String string = NullChecks.getContext().getString(id);
      // The looked-up text goes through the null check, with the given expression text, before it
      // is returned.
      NullChecks.checkNotNullExpressionValue(string, expression);
      return string;
   }

   public static void setTextRes(TextView textView, int id) {
      textView.setText(id);
   }

   /**
    * Whether the app's language is the given one; the first argument is the session (or its provider) it is read from.
    */
   public static boolean isLanguage(Object settings, String language, boolean ignoreCase) {
      // Reads the current language from the settings singleton; with ignoreCase true, "EN" matches
      // "en".
      return StringsKt.equals(AppSettings.Companion.getInstance().getLanguage(), language, ignoreCase);
   }

   /**
    * A builder for a format that starts with the prefix, e.g. "%." before the digits of a price
    * format; the locale and its name come from the null check of the locale it goes with.
    */
   public static StringBuilder newFormatBuilder(Locale locale, String localeName, String prefix) {
      NullChecks.checkNotNullExpressionValue(locale, localeName);
      // Only the prefix goes into the builder; the locale is checked, not stored.
      return new StringBuilder(prefix);
   }

   /**
    * The format finished with the symbol's decimal digits and the conversion, e.g. "%.5f".
    */
   public static String appendDigits(Symbol symbol, StringBuilder format, char conversion) {
      // Appends to the caller's builder, so reusing that builder appends again; for example, "%."
      // with 5 digits and 'f' gives "%.5f".
      return format.append(symbol.getDecimalDigits()).append(conversion).toString();
   }
}
