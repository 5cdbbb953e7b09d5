/*
 * Handles the server's answer to a read or unread change for one mail. On success, it copies the
 * returned read flag onto every cached mail with that id, rebuilds the unread list and posts the
 * GetAllMails event. Failures and empty bodies are only logged.
 */
package unnamed

import com.lanredor.arktrader.data.model.response.NewMailResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hears the answer to marking mail [mailId] read or unread: the mail box takes the new state
 * and the screens that show mails are told.
 */
class MailUpdateCallback(val mailId: Int) : Callback<NewMailResponse> {
    override fun onResponse(call: Call<NewMailResponse>, response: Response<NewMailResponse>) {
        val updated = response.body()?.data
        if (!response.isSuccessful || updated == null) {
            logException(Throwable("Mail $mailId not updated: ${response.code()}"))
            return
        }
        MessagesRepository.messages.filter { it.mailId == mailId }.forEach { it.mailRead = updated.mailRead }
        // unread is rebuilt from messages rather than edited, so it matches messages whatever its
        // old state was.
        MessagesRepository.unread.clear()
        MessagesRepository.unread.addAll(MessagesRepository.messages.filter { !it.mailRead })
        EventBus.call("", "com.lanredor.arktrader.GetAllMails")
    }

    override fun onFailure(call: Call<NewMailResponse>, t: Throwable) {
        logException(t)
    }
}
