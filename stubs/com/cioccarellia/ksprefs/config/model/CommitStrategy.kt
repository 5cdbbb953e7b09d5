// Stand-in for KsPrefs' CommitStrategy (com.cioccarellia:ksprefs): how SharedPreferences edits are
// written, in the background (APPLY) or at once (COMMIT).
package com.cioccarellia.ksprefs.config.model

enum class CommitStrategy { APPLY, COMMIT }
