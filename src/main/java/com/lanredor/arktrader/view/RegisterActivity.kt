package com.lanredor.arktrader.view

// PLACEHOLDER for the LOGIN branch only: the registration screen waits in pending/ for PROFILE's
// MultiCallback and MultiActionClickListener; once they are in, move it here over this file.
class RegisterActivity : BaseActivity()
