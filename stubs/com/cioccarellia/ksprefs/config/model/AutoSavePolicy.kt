// Stand-in for KsPrefs' AutoSavePolicy (com.cioccarellia:ksprefs); the app asks for AUTOMATIC,
// where each push is written at once, which is how the stand-in always writes.
package com.cioccarellia.ksprefs.config.model

/**
 * KsPrefs also offers MANUAL; this stub does not.
 */
enum class AutoSavePolicy { AUTOMATIC }
