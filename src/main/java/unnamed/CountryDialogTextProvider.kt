/*
 * Supplies the country picker dialog's title, search hint and no-result text from the app's string
 * resources. The library's language and default texts are ignored, so the dialog follows the app's
 * own locale.
 */
package unnamed

import android.app.Activity
import com.forextapp.forext.R
import com.hbb20.CountryCodePicker

/** The texts of the country picker's dialog, in the app's language. */
class CountryDialogTextProvider(val activity: Activity) : CountryCodePicker.CustomDialogTextProvider {
    /**
     * Both arguments are ignored; the text comes from the activity's resources.
     */
    override fun getCCPDialogTitle(language: CountryCodePicker.Language?, defaultTitle: String?): String =
        activity.getString(R.string.select_country)

    override fun getCCPDialogSearchHintText(language: CountryCodePicker.Language?, defaultSearchHintText: String?): String =
        activity.getString(R.string.search_country)

    override fun getCCPDialogNoResultACK(language: CountryCodePicker.Language?, defaultNoResultACK: String?): String =
        activity.getString(R.string.no_country_found)
}
