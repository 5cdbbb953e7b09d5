/*
 * Thin wrappers over String.format; the plain format uses the device's default locale.
 */
package unnamed;

import java.util.Locale;

/**
 * String.format as the screens call it. TextFormat is this class under the name the alert list calls it by.
 */
public class StringFormatter {
   public static String format(String format, Object... args) {
      return String.format(format, args);
   }

   public static String format(Locale locale, String format, Object... args) {
      return String.format(locale, format, args);
   }

   public static String formatWithLocale(Locale locale, String format, Object... args) {
      return String.format(locale, format, args);
   }

   /**
    * The value with the given number of decimals, e.g. 5 and 1.2345 give "1.23450".
    */
   public static String formatDecimals(int digits, double value) {
      // Always uses the US locale, so the decimal mark is a dot; for example, 2 and 3.14159 give
      // "3.14", and 0 and 2.4 give "2".
      return String.format(Locale.US, "%." + digits + "f", value);
   }
}
