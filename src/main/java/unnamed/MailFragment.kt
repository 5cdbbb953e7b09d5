package unnamed

import com.lanredor.arktrader.view.fragment.BaseFragment

/** The mail box section of the main screen. */
class MailFragment : BaseFragment()
