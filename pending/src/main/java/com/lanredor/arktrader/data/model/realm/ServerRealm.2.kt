package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm builds stored objects through the no-argument constructor, so every property needs a
 * default. Each property name is a stored field, so renaming or removing one changes the schema
 * and needs a migration.
 */
class ServerRealm : RealmObject {
    /**
     * Realm rejects a second object with the same id unless the write uses an update policy.
     * Objects left at the default 0 all share one key.
     */
    @PrimaryKey
    var id: Int = 0
    var companyName: String = ""
    var serverUrl: String = ""
    var redisUrl: String = ""
    var cRedisUrl: String = ""
    var redisPW: String = ""
    var keywordsList: String = ""
    var companyLogo: String = ""
    var companyWebSite: String = ""
    var eulaURL: String = ""
    var companyEmail: String = ""
    var companyAddress: String = ""
    var companyPhone: String = ""
    var companyFacebook: String = ""
    var companyTwitter: String = ""
    var companyLinkedIn: String = ""
    var companyYouTube: String = ""
    var companyTelegram: String = ""
    var companyInstagram: String = ""
    var companyWhatsApp: String = ""
    var demoParentUserID: String = ""
    var desktopVersion: String = ""

    var showDuplicateItems: Boolean = false
    var showHedgeItems: Boolean = false
    var showNetDealsHedgeItems: Boolean = false
    var showCloseItems: Boolean = false
    var showNetDealsCloseItems: Boolean = false

    var enableHardDeleteForRoot: Boolean = false
    var hideBuyStopSellStop: Boolean = false
    var hideSLTP: Boolean = false
    var hideMarketTradingCloseTab: Boolean = false
    var hideClosedSummaryNetAmount: Boolean = false
    var hideMilliseconds: Boolean = false

    /**
     * Nullable, so a missing message (null) stays distinct from an empty one.
     */
    var afterLoginMessage: String? = null

    var hideTotalCommissions: Boolean = false
    var enableRobo: Boolean = false
    var enableDDEServer: Boolean = false
    var officeAsGroup: Boolean = false

    var enableMT4Bridging: Boolean = false
    var enableMT5Bridging: Boolean = false
    var enableVF11Bridging: Boolean = false

    var enableAccountCopier: Boolean = false
    var enableAgentCommission: Boolean = false

    var chartURL: String = ""

    var isHeader : Boolean = false

    var isSelected : Boolean = false

    var isRecommend : Boolean = false

    var commissionAsPremium : Boolean = false

    var realAccountURL: String = ""

    var externalDemoURL: String = ""

    var externalForgetPW: String = ""

    var externalChangePW: String = ""

    var onlineDepositURL: String = ""

    var onlineWithdrawURL: String = ""

    var defaultMobileUpdateFrequency: Int = 45

    var androidUpdateForce: Boolean = false

    var creditTransferOnly: Boolean = false

    /**
     * Unlike the other hide flags, this defaults to true, so a new object stays hidden until it is
     * set false.
     */
    var hideFromUniversalAndroid : Boolean = true
    var forceHideFromUniversal : Boolean = false

    var hideCopyrights : Boolean = false

    /**
     * The capitalised name is the stored field name, so changing it needs a migration.
     */
    var HideChartTrading: Boolean = false

    var pricesChartURL : String = ""

    var chartScript  : String? = null

    var externalDeposit : Boolean = false

    var isExternalForgetPW : Boolean = false

    var isExternalDemoURL : Boolean = false

    var isExternalRealURL : Boolean = false

    var isExternalDepositURL : Boolean = false

    var isExternalWithdrawURL : Boolean = false

    var isExternalChangePW : Boolean = false

    var isExternalSupportURL : Boolean = false

    var hideOneClick : Boolean = false
    var hasDedicatedMobile : Boolean = false
    var isSimpleQuotes : Boolean = false

    /**
     * Starts empty, so a new object has no proxy or balance servers until they are added.
     */
    var proxyServers: RealmList<ProxyServerRealm> = realmListOf()

    var balanceServers: RealmList<BalanceServerRealm> = realmListOf()


    var simpleSignup : Boolean = false

    var quotesScriptIds : String = ""

    var quotesOnlyUsers : String = ""

    /**
     * These, forceShow and isSecure default to true, so they stay enabled unless set false.
     */
    var enableEditProfile : Boolean = true
    var enableEditEmailTelePass : Boolean = true

    var forceShow : Boolean = true

    var supportURL: String = ""
    var supportURLAndroid: String = ""

    var androidBuild: String = ""
    var androidURL: String = ""

    var privacyURL: String = ""
    var helpURL: String = ""

    var hideSLTPOnMarket: Boolean = false
    var hideValueToggles: Boolean = false

    var isSecure: Boolean = true
}
