package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.types.RealmObject
import unnamed.eq1
import unnamed.k10

// Stored settings of one trading server: connection endpoints, company details,
// external URLs and display options.
class ServerRealm : RealmObject {

    /**
     * This id carries no primary-key annotation here, so Realm does not enforce its uniqueness.
     */
    var id: Int = 0

    private var companyName = ""
    private var serverUrl = ""
    private var redisUrl = ""
    private var cRedisUrl = ""
    private var redisPW = ""
    private var isHeader = false
    private var keywordsList = ""
    private var isExternalDemoURL = false
    private var isExternalDepositURL = false
    private var isExternalWithdrawURL = false
    private var isExternalRealURL = false
    private var isExternalSupportURL = false
    private var companyLogo = ""
    private var isExternalForgetPW = false
    private var isExternalChangePW = false
    private var eulaURL = ""
    private var companyEmail = ""
    private var companyAddress = ""
    private var companyPhone = ""
    private var companyFacebook = ""
    private var companyTwitter = ""
    private var companyLinkedIn = ""
    private var companyYouTube = ""
    private var companyTelegram = ""
    private var companyInstagram = ""
    private var companyWhatsApp = ""
    private var hasDedicatedMobile = false
    private var demoParentUserID = ""
    private var desktopVersion = ""
    /**
     * Some flags default to true, not false: close items, net-deal close items, office as group,
     * profile editing, secure, and forced Android update. A new object has these on until they are
     * set otherwise.
     */
    private var showCloseItems = true
    private var showHedgeItems = false
    private var showNetDealsHedgeItems = false
    private var showNetDealsCloseItems = true
    private var isSimpleQuotes = false
    private var isSelected = false
    private var hideValueToggles = false
    private var afterLoginMessage = ""
    private var officeAsGroup = true
    private var enableEditProfile = true
    private var enableEditEmailTelePass = true
    private var chartURL = ""
    private var chartScript = ""
    private var pricesChartURL = ""
    private var isRecommend = false
    private var isSecure = true
    private var hideBuyStopSellStop = false
    private var hideClosedSummaryNetAmount = false
    /**
     * The default is 0 until it is set from server data.
     */
    private var defaultMobileUpdateFrequency = 0
    private var hideSLTP = false
    private var enableAccountCopier = false
    private var hideSLTPOnMarket = false
    private var hideOneClick = false
    private var hideMilliseconds = false
    /**
     * Both server lists start from k10.N(), so they are never null from construction.
     */
    private var proxyServers: eq1<ProxyServerRealm> = k10.N()
    private var balanceServers: eq1<BalanceServerRealm> = k10.N()
    private var commissionAsPremium = false
    private var hideTotalCommissions = false
    private var quotesScriptIds = ""
    private var quotesOnlyUsers = ""
    private var enableDDEServer = false
    private var enableRobo = false
    private var creditTransferOnly = false
    private var forceHideFromUniversal = false
    private var hideFromUniversalAndroid = false
    private var forceShow = false
    /**
     * This property's name starts with a capital letter, unlike the others. Realm takes stored
     * field names from property names, so renaming it, or any other property here, changes the
     * schema and needs a migration.
     */
    private var HideChartTrading = false
    private var enableAgentCommission = false
    private var showDuplicateItems = false
    private var simpleSignup = false
    private var enableMT4Bridging = false
    private var enableMT5Bridging = false
    private var enableVF11Bridging = false
    private var enableHardDeleteForRoot = false
    private var externalDeposit = false
    private var androidBuild = ""
    private var androidURL = ""
    private var androidUpdateForce = true
    private var privacyURL = ""
    private var supportURL = ""
    private var realAccountURL = ""
    private var helpURL = ""
    private var externalDemoURL = ""
    private var externalForgetPW = ""
    private var externalChangePW = ""
    private var onlineDepositURL = ""
    private var onlineWithdrawURL = ""
    private var supportURLAndroid = ""
    private var hideMarketTradingCloseTab = false
    private var hideCopyrights = false
    private var companyWebSite = ""

}
