package com.lanredor.arktrader.view.fragment

import androidx.fragment.app.Fragment

/** What every section of the main screen shares. */
open class BaseFragment : Fragment()
