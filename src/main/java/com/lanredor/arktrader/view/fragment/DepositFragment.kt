/*
 * Lists the enabled banks in a plain RowsAdapter list and fetches them again on every onResume.
 */
package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanredor.arktrader.data.model.response.GetBanksResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient

/** The broker's banks that a deposit can be made to (a deposit request names one). */
class DepositFragment : BaseFragment() {
    private val adapter = RowsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = listView(adapter)

    override fun onResume() {
        super.onResume()
        ApiClient.service.getBanks().enqueue(object : Callback<GetBanksResponse> {
            override fun onResponse(call: Call<GetBanksResponse>, response: Response<GetBanksResponse>) {
                // A missing body gives an empty list, and disabled banks are dropped. Each row
                // shows the bank's name and keeps the bank as its item. A failed request leaves
                // the previous rows as they were.
                adapter.rows = response.body()?.data.orEmpty().filter { it.enable }.map { Row(it.name, item = it) }
            }

            override fun onFailure(call: Call<GetBanksResponse>, t: Throwable) {}
        })
    }
}
