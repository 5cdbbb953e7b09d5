package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.types.RealmObject

// Realm model: property accessors read from the attached Realm object when
// one exists and fall back to the stored values otherwise.
open class ServerRealm : RealmObject {
    /**
     * Strings start as empty rather than null, but the nullable type still accepts null.
     */
    var companyName : String?=""
        internal set

    var companyLogo: String?=""
        internal set

    var companyWebSite:String?=""
        internal set
    var companyEmail:String?=""
        internal set

    var companyAddress:String?=""
        internal set

    var companyPhone:String?=""
        internal set

    var companyFacebook:String?=""
        internal set

    var companyTwitter:String?=""
        internal set

    var companyLinkedIn:String?=""
        internal set

    var companyYouTube:String?=""
        internal set


    var companyTelegram:String?=""
        internal set

    var companyInstagram:String?=""
        internal set

    var companyWhatsApp:String?=""
        internal set

    /**
     * Setter is private, unlike the internal company fields, so only code inside this class can
     * assign these two flags.
     */
    var commissionAsPremium:Boolean=false
        private set

    var creditTransferOnly:Boolean=false
        private set

}
