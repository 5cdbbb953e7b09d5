/*
 * Rebuilds the locally stored server list in Realm from the server settings held in serversSource.
 * updateServers only launches replaceServerRealms in the given scope, and replaceServerRealms does
 * the work. It reads the ServerRealm rows already stored and maps each source entry to a new
 * ServerRealm. It then deletes every stored row and writes the new ones in one transaction. The
 * stored rows are read first so that each company's selected proxies carry over to its new record,
 * and after the Realm is closed, cachedServers is emptied and currentServers() is called.
 */
package com.lanredor.arktrader.data.repository

import com.lanredor.arktrader.data.model.realm.BalanceServerRealm
import com.lanredor.arktrader.data.model.realm.ProxyServerRealm
import com.lanredor.arktrader.data.model.realm.ServerRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Job from launch is not returned, so callers cannot join it to wait for the rebuild to
 * finish.
 */
fun CoroutineScope.updateServers(serverSettings: ServerSettings) {
    launch {
    serverSettings.replaceServerRealms()
}}

suspend fun ServerSettings.replaceServerRealms() {
    val realm = Realm.open(realmConfiguration())
    val serverList = ArrayList<ServerRealm>()
    // stored servers, used to carry over the selected proxy of each company
    val storedServers = realm.query<ServerRealm>("TRUEPREDICATE").find()
    // Id counter: new records get 0, 1, 2 and so on in source-list order, so ids restart from 0 on
    // every rebuild.
    var i = 0
    val list = serversSource.value
    // When the source holds no list, nothing is deleted or written and the stored servers stay as
    // they were, but the cache below is still cleared.
    if (list != null) {
        list.map {
            ServerRealm().apply {
                id = i++
                companyName = it.companyName
                serverUrl = it.serverUrl
                redisUrl = it.redisUrl
                cRedisUrl = it.cRedisUrl
                redisPW = it.redisPW
                // The keyword list is stored as one string joined with '|', so ["a", "b"] becomes
                // "a|b".
                keywordsList = it.keywordsList.joinToString("|")
                companyLogo = it.companyLogo
                onlineDepositURL = it.onlineDepositURL
                demoParentUserID = it.demoParentUserID
                externalDemoURL = it.externalDemoURL
                externalForgetPW = it.externalForgetPW
                externalChangePW = it.externalChangePW
                onlineWithdrawURL = it.onlineWithdrawURL
                commissionAsPremium = it.commissionAsPremium
                HideChartTrading = it.hideChartTrading
                isSimpleQuotes = it.isSimpleQuotes
                realAccountURL = it.realAccountURL
                hideFromUniversalAndroid = it.hideFromUniversalAndroid
                forceHideFromUniversal = it.forceHideFromUniversal
                hideCopyrights = it.hideCopyrights
                hasDedicatedMobile = it.hasDedicatedMobile
                hideOneClick = it.hideOneClick
                externalDeposit = it.externalDeposit
                isExternalForgetPW = it.isExternalForgetPW
                isExternalDemoURL = it.isExternalDemoURL
                isExternalRealURL = it.isExternalRealURL
                isExternalDepositURL = it.isExternalDepositURL
                isExternalWithdrawURL = it.isExternalWithdrawURL
                isExternalChangePW = it.isExternalChangePW
                isExternalSupportURL = it.isExternalSupportURL
                chartScript = it.chartScript
                pricesChartURL = it.pricesChartURL
                creditTransferOnly = it.creditTransferOnly
                androidUpdateForce = it.androidUpdateForce
                defaultMobileUpdateFrequency = it.defaultMobileUpdateFrequency
                isRecommend = it.isRecommend
                isHeader = it.isHeader
                desktopVersion = it.desktopVersion
                showDuplicateItems = it.showDuplicateItems
                showHedgeItems = it.showHedgeItems
                showNetDealsHedgeItems = it.showNetDealsHedgeItems
                showCloseItems = it.showCloseItems
                showNetDealsCloseItems = it.showNetDealsCloseItems
                enableHardDeleteForRoot = it.enableHardDeleteForRoot
                hideBuyStopSellStop = it.hideBuyStopSellStop
                hideSLTP = it.hideSLTP
                hideMarketTradingCloseTab = it.hideMarketTradingCloseTab
                hideClosedSummaryNetAmount = it.hideClosedSummaryNetAmount
                hideMilliseconds = it.hideMilliseconds
                afterLoginMessage = it.afterLoginMessage
                hideTotalCommissions = it.hideTotalCommissions
                enableRobo = it.enableRobo
                enableDDEServer = it.enableDDEServer
                officeAsGroup = it.officeAsGroup
                enableMT4Bridging = it.enableMT4Bridging
                enableMT5Bridging = it.enableMT5Bridging
                enableVF11Bridging = it.enableVF11Bridging
                enableAccountCopier = it.enableAccountCopier
                enableAgentCommission = it.enableAgentCommission
                chartURL = it.chartURL
                companyWebSite = it.companyWebSite
                eulaURL = it.eulaURL
                companyEmail = it.companyEmail
                companyAddress = it.companyAddress
                companyPhone = it.companyPhone
                companyFacebook = it.companyFacebook
                companyTwitter = it.companyTwitter
                companyLinkedIn = it.companyLinkedIn
                companyYouTube = it.companyYouTube
                // Missing text values such as this one are stored as empty strings through
                // orEmpty.
                companyTelegram = it.companyTelegram.orEmpty()
                companyInstagram = it.companyInstagram.orEmpty()
                companyWhatsApp = it.companyWhatsApp
                simpleSignup = it.simpleSignup
                quotesScriptIds = it.quotesScriptIds
                quotesOnlyUsers = it.quotesOnlyUsers
                enableEditProfile = it.enableEditProfile
                // Unlike the text fields, a null enableEditEmailTelePass, forceShow or isSecure is
                // stored as true, not false.
                enableEditEmailTelePass = it.enableEditEmailTelePass ?: true
                forceShow = it.forceShow ?: true
                supportURL = it.supportURL.orEmpty()
                supportURLAndroid = it.supportURLAndroid.orEmpty()
                androidURL = it.androidURL.orEmpty()
                androidBuild = it.androidBuild.orEmpty()
                helpURL = it.helpURL.orEmpty()
                privacyURL = it.privacyURL.orEmpty()
                hideSLTPOnMarket = it.hideSLTPOnMarket
                hideValueToggles = it.hideValueToggles
                isSecure = it.isSecure ?: true
                proxyServers.clear()
                // Finds the stored record of the same company, whose proxies supply the old
                // selected flags; this relies on storedServers having been read before the delete
                // in the write block below.
                val current = storedServers.firstOrNull { serverRealm -> serverRealm.companyName == it.companyName }
                // Each new proxy takes the selected flag of the stored proxy with the same name
                // under the same company, otherwise false. For example, if stored proxy "B" was
                // selected and the source still lists "B", the new "B" is selected, while a new or
                // renamed proxy starts unselected. A null source list leaves proxyServers empty.
                it.proxyServers?.let { sourceProxies ->
                    proxyServers.addAll(sourceProxies.map { sourceProxy->ProxyServerRealm().apply { name=sourceProxy.name.orEmpty();url=sourceProxy.URL.orEmpty();seleced=current?.proxyServers?.firstOrNull { old->old.name==sourceProxy.name }?.seleced?:false } })
                }
                it.balanceServers?.let { balanceServers ->
                    this.balanceServers.clear()
                    // Balance servers are rebuilt from the source with every selection reset to
                    // false, so nothing carries over from the stored records.
                    this.balanceServers.addAll(balanceServers.map { sourceBalanceServer->BalanceServerRealm().apply { url=sourceBalanceServer.URL.orEmpty();seleced=false } })
                }
            }
        }.forEach { server ->
            if (!serverList.contains(server)) {
                // An entry is added only if serverList does not already contain one equal to it,
                // as decided by ServerRealm's equality.
                serverList.add(server)
            }
        }
        realm.write {
            // Delete and insert share one write transaction, so the table is replaced as a whole:
            // all stored ServerRealm rows are removed, then each new record is copied in.
            delete(query<ServerRealm>().find())
            serverList.forEach { copyToRealm(it) }
        }
    }
    // Runs whether or not a list was written.
    realm.close()
    // cachedServers is emptied before currentServers() is called, so anything cached before the
    // rebuild is dropped ahead of that call.
    cachedServers.clear()
    currentServers()
}
