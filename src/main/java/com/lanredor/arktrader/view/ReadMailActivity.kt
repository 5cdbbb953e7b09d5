package com.lanredor.arktrader.view

import com.lanredor.arktrader.data.model.Mail

/** Shows one mail, handed over as the "mail" extra. */
class ReadMailActivity : BaseActivity() {
    val mail: Mail?
        get() = intent.getParcelableExtra("mail")
}
