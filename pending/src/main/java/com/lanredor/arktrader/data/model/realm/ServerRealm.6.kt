package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// Server configuration persisted in Realm.
open class ServerRealm() : RealmObject {

    /**
     * Realm requires a unique primary key per object. Every new instance starts at 0, so each
     * needs its own id before insert, or a second insert with the same id conflicts unless it is
     * written as an update.
     */
    @PrimaryKey
    var id: Int = 0

    var companyName: String? = null

    var serverUrl: String? = null

    var redisUrl: String? = null

    var cRedisUrl: String? = null

    var redisPW: String? = null

    var keywordsList: String? = null

    var companyLogo: String? = null

    var companyWebSite: String? = null

    var eulaURL: String? = null

    var companyEmail: String? = null

    var companyAddress: String? = null

    var companyPhone: String? = null

    var companyFacebook: String? = null

    var companyTwitter: String? = null

    var companyLinkedIn: String? = null

    var companyYouTube: String? = null

    var companyTelegram: String? = null

    var companyInstagram: String? = null

    var companyWhatsApp: String? = null

    var demoParentUserID: String? = null

    var desktopVersion: String? = null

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

    var chartURL: String? = null

    var isHeader: Boolean = false

    var isSelected: Boolean = false

    var isRecommend: Boolean = false

    var commissionAsPremium: Boolean = false

    var realAccountURL: String? = null

    var externalDemoURL: String? = null

    var externalForgetPW: String? = null

    var externalChangePW: String? = null

    var onlineDepositURL: String? = null

    var onlineWithdrawURL: String? = null

    /**
     * Nullable, so a missing value reads as null rather than 0.
     */
    var defaultMobileUpdateFrequency: Int? = null

    var androidUpdateForce: Boolean = false

    var creditTransferOnly: Boolean = false

    var hideFromUniversalAndroid: Boolean = false

    var forceHideFromUniversal: Boolean = false

    var hideCopyrights: Boolean = false

    /**
     * Each property name is a column in the stored schema. Renaming this one, or changing any
     * property's name or type, needs a schema version bump or migration.
     */
    var HideChartTrading: Boolean = false

    var pricesChartURL: String? = null

    var chartScript: String? = null

    var externalDeposit: Boolean = false

    var isExternalForgetPW: Boolean = false

    var isExternalDemoURL: Boolean = false

    var isExternalRealURL: Boolean = false

    var isExternalDepositURL: Boolean = false

    var isExternalWithdrawURL: Boolean = false

    var isExternalChangePW: Boolean = false

    var isExternalSupportURL: Boolean = false

    var hideOneClick: Boolean = false

    var hasDedicatedMobile: Boolean = false

    var isSimpleQuotes: Boolean = false

    /**
     * Once the object is managed, this is a live Realm list and must be changed inside a write
     * transaction.
     */
    var proxyServers: RealmList<ProxyServerRealm> = realmListOf()

    var balanceServers: RealmList<BalanceServerRealm> = realmListOf()

    var simpleSignup: Boolean = false

    var quotesScriptIds: String? = null

    var quotesOnlyUsers: String? = null

    var enableEditProfile: Boolean = false

    var enableEditEmailTelePass: Boolean = false

    var forceShow: Boolean = false

    /**
     * Non-null, so these two never read as null. They default to an empty string.
     */
    var supportURL: String = ""

    var supportURLAndroid: String = ""

    var androidBuild: String? = null

    var androidURL: String? = null

    var privacyURL: String? = null

    var helpURL: String? = null

    /**
     * These three Booleans are nullable, so null (never set) stays distinct from false, unlike the
     * flags above.
     */
    var hideSLTPOnMarket: Boolean? = null

    var hideValueToggles: Boolean? = null

    var isSecure: Boolean? = null
}
