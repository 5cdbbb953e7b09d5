// Stand-in for KsPrefs' encryption choice (com.cioccarellia:ksprefs); only plain text is offered.
package com.cioccarellia.ksprefs.config

sealed class EncryptionType {
    class PlainText : EncryptionType()
}
