package com.lanredor.arktrader.view

// PLACEHOLDER for the LOGIN branch only, until MAIN's MainActivity (pending/) is merged: take
// MAIN's file. It holds just the members the LOGIN group's files call.
class MainActivity : BaseActivity() {
    @JvmField
    var inBackground = false

    fun showSnackbar(msg: String?, action: String) {
        showMessage(msg.orEmpty())
    }
}
