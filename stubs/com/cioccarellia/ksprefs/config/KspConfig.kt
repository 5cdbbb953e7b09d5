// Stand-in for KsPrefs' configuration (com.cioccarellia:ksprefs): how values are stored and
// when edits are written (commit or apply), with the members the app sets.
package com.cioccarellia.ksprefs.config

import com.cioccarellia.ksprefs.config.model.AutoSavePolicy
import com.cioccarellia.ksprefs.config.model.CommitStrategy

class KspConfig {
    var encryptionType: EncryptionType = EncryptionType.PlainText()
    var autoSave: AutoSavePolicy = AutoSavePolicy.AUTOMATIC
    var commitStrategy: CommitStrategy = CommitStrategy.APPLY
}
