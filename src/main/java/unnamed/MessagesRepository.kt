package unnamed

import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.data.model.response.GetMailResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The user's mails over a period, and those not read yet. */
object MessagesRepository {
    @JvmField
    val messages = ArrayList<Mail>()

    @JvmField
    val unread = ArrayList<Mail>()

    fun load(fromDate: String, toDate: String, callback: ApiCallback) {
        ApiClient.service.getMails(fromDate, toDate).enqueue(object : Callback<GetMailResponse> {
            override fun onResponse(call: Call<GetMailResponse>, response: Response<GetMailResponse>) {
                if (response.isSuccessful) {
                    messages.clear()
                    messages.addAll(response.body()?.data.orEmpty())
                    unread.clear()
                    unread.addAll(messages.filter { !it.mailRead })
                }
                callback.onSuccess(messages, response.isSuccessful)
            }

            override fun onFailure(call: Call<GetMailResponse>, t: Throwable) = callback.onFailure(t)
        })
    }
}
