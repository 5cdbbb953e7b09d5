// Stand-in for KsPrefs (com.cioccarellia:ksprefs), which no registry serves: typed preferences
// over one SharedPreferences file, configured by a KspConfig block, with the members the app
// calls (push and pull).
package com.cioccarellia.ksprefs

import android.content.Context
import android.content.SharedPreferences
import com.cioccarellia.ksprefs.config.KspConfig
import com.cioccarellia.ksprefs.config.model.CommitStrategy

class KsPrefs(context: Context, config: KspConfig.() -> Unit = {}) {
    private val shared: SharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    private val settings = KspConfig().apply(config)

    /** Stores [value] under [key]; Boolean, Int, Long, Float and String keep their type. */
    fun <T : Any> push(key: String, value: T) {
        val editor = shared.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        if (settings.commitStrategy == CommitStrategy.COMMIT) editor.commit() else editor.apply()
    }

    /** The value stored under [key], or [fallback] when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> pull(key: String, fallback: T): T {
        if (!shared.contains(key)) return fallback
        return when (fallback) {
            is Boolean -> shared.getBoolean(key, fallback)
            is Int -> shared.getInt(key, fallback)
            is Long -> shared.getLong(key, fallback)
            is Float -> shared.getFloat(key, fallback)
            else -> shared.getString(key, fallback.toString())
        } as T
    }
}
