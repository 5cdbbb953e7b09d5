package com.lanredor.arktrader.view

/** The demo-account registration screen. */
class RegisterActivity : BaseActivity()
