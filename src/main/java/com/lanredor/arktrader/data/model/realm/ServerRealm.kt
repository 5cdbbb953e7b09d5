/*
 * Holds one server's settings as a Realm object: an Int primary key, branding, contact and
 * endpoint strings, many Boolean flags, one Int setting and two lists of related Realm objects.
 * The only state the custom getters share is the transient object reference, and each getter reads
 * it once to pick a path. When the reference is set, every custom getter takes the same steps: it
 * looks up the property by name in the schema metadata, reads the native row into a fresh value
 * struct, checks the type tag for null and then makes a typed read. Properties without a custom
 * getter use Kotlin's default accessors.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import unnamed.InteropConstants
import unnamed.ManagedObjectAccess
import unnamed.PropertyInfo
import unnamed.RealmObjectReference

/**
 * Realm builds stored objects through the no-argument constructor, so every property needs a
 * default. Each property name is a stored field, so renaming or removing one changes the schema
 * and needs a migration.
 * Several string and boolean settings have getters that read their Realm column through
 * `realm_value_t` when the object is managed, and return the in-memory value otherwise.
 */
class ServerRealm : RealmObject, ManagedObjectAccess {
    /**
     * Set while the object is managed; null on an unmanaged object. Not a stored field.
     */
    @Transient
    override var io_realm_kotlin_objectReference: RealmObjectReference? = null

    /**
     * Every new instance starts at 0, and Realm keeps primary keys unique, so two new objects both
     * left at 0 clash when stored; callers have to assign distinct ids first.
     */
    @PrimaryKey
    var id: Int = 0
    /**
     * These String properties are non-null with an empty default, so an unset value reads as empty
     * rather than null, and code that tests for a missing value has to check for emptiness.
     */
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
    /**
     * The setter is Kotlin's default one and writes only the backing field, while on a managed
     * object the getter ignores that field and returns the column. For example, assigning true on
     * a managed object whose column holds false still reads back false.
     */
    var hideBuyStopSellStop: Boolean = false
        get() {
            // Reading the reference once into a local lets the smart cast to non-null hold for the
            // rest of the getter, since a mutable property could change between the check and its
            // use.
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                // The column is found by the literal property name, so this string has to match
                // the stored field name exactly; if the property is renamed and the string is not,
                // the lookup no longer points at this property's column.
                val property: PropertyInfo = objectReference.metadata.getProperty("hideBuyStopSellStop")
                // Only the raw ptr of this wrapper is passed on, as the handle of the native row
                // behind this object.
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                // A new value struct is made on every read, so no value carries over between calls
                // or between getters.
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                // The native call fills the struct with this row's value for the property key;
                // afterwards the struct holds both a type tag and the payload.
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                // A stored null is turned into a Kotlin null before any typed read. For this
                // Boolean the non-null assertion that follows then throws NullPointerException on
                // a null column, while a boolean payload is returned as it is.
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                (if (value != null) realmcJNI.realm_value_t__boolean_get(value.swigCPtr, value) else null)!!
            }
        }

    /**
     * hideSLTP reads its own column; hideSLTPOnMarket further down is a separate plain field, and
     * nothing here derives one from the other.
     */
    var hideSLTP: Boolean = false
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("hideSLTP")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                (if (value != null) realmcJNI.realm_value_t__boolean_get(value.swigCPtr, value) else null)!!
            }
        }

    /**
     * hideMarketTradingCloseTab, hideClosedSummaryNetAmount and hideMilliseconds each repeat the
     * managed read of hideBuyStopSellStop with only the property name changed, so any change to
     * that path has to be made in every copy.
     */
    var hideMarketTradingCloseTab: Boolean = false
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("hideMarketTradingCloseTab")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                (if (value != null) realmcJNI.realm_value_t__boolean_get(value.swigCPtr, value) else null)!!
            }
        }

    var hideClosedSummaryNetAmount: Boolean = false
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("hideClosedSummaryNetAmount")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                (if (value != null) realmcJNI.realm_value_t__boolean_get(value.swigCPtr, value) else null)!!
            }
        }

    var hideMilliseconds: Boolean = false
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("hideMilliseconds")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                (if (value != null) realmcJNI.realm_value_t__boolean_get(value.swigCPtr, value) else null)!!
            }
        }

    /**
     * Nullable with a null default and no custom getter, so an unset message reads as null, unlike
     * the empty-string defaults of the non-null strings; callers have to handle null.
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

    /**
     * Declared nullable with an empty default. An unmanaged object reads that default until it is
     * set, while a managed object whose column is null reads null.
     */
    var externalDemoURL: String? = ""
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("externalDemoURL")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                // Unlike the Boolean getters, there is no assertion here, so a stored null gives
                // null instead of throwing.
                if (value != null) realmcJNI.realm_value_t_string_get(value.swigCPtr, value) else null
            }
        }

    /**
     * Follows the same nullable String pattern as externalDemoURL. The flag isExternalForgetPW is
     * a separate column and is not set from this value anywhere in this class.
     */
    var externalForgetPW: String? = ""
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("externalForgetPW")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                if (value != null) realmcJNI.realm_value_t_string_get(value.swigCPtr, value) else null
            }
        }

    /**
     * externalChangePW has no custom getter and is non-null, unlike the two nullable external
     * strings above.
     */
    var externalChangePW: String = ""

    var onlineDepositURL: String = ""

    var onlineWithdrawURL: String = ""

    /**
     * Apart from id, this is the only Int setting, and new objects start at 45 rather than 0.
     */
    var defaultMobileUpdateFrequency: Int = 45

    var androidUpdateForce: Boolean = false

    var creditTransferOnly: Boolean = false

    /**
     * Starts true, so an unmanaged object reads true until it is set. Once the object is managed,
     * the getter ignores this default and returns the stored column; for example, a row holding
     * false reads false.
     */
    var hideFromUniversalAndroid: Boolean = true
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("hideFromUniversalAndroid")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                (if (value != null) realmcJNI.realm_value_t__boolean_get(value.swigCPtr, value) else null)!!
            }
        }

    var forceHideFromUniversal: Boolean = false
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("forceHideFromUniversal")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                (if (value != null) realmcJNI.realm_value_t__boolean_get(value.swigCPtr, value) else null)!!
            }
        }

    var hideCopyrights: Boolean = false
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("hideCopyrights")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                (if (value != null) realmcJNI.realm_value_t__boolean_get(value.swigCPtr, value) else null)!!
            }
        }

    /**
     * The capitalised name is the stored field name, so changing it needs a migration.
     * Unlike its neighbours, this property starts with a capital letter, and the schema lookup below
     * uses that exact spelling.
     */
    var HideChartTrading: Boolean = false
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("HideChartTrading")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                (if (value != null) realmcJNI.realm_value_t__boolean_get(value.swigCPtr, value) else null)!!
            }
        }

    var pricesChartURL : String = ""

    /**
     * Nullable with a null default and no custom getter, like afterLoginMessage, so callers have
     * to handle null.
     */
    var chartScript  : String? = null

    var externalDeposit: Boolean = false
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("externalDeposit")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                (if (value != null) realmcJNI.realm_value_t__boolean_get(value.swigCPtr, value) else null)!!
            }
        }

    /**
     * The isExternal flags in this group are independent plain columns, and nothing in this class
     * sets them from the matching URL strings.
     */
    var isExternalForgetPW : Boolean = false

    var isExternalDemoURL : Boolean = false

    var isExternalRealURL : Boolean = false

    var isExternalDepositURL : Boolean = false

    var isExternalWithdrawURL : Boolean = false

    var isExternalChangePW : Boolean = false

    var isExternalSupportURL : Boolean = false

    var hideOneClick: Boolean = false
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("hideOneClick")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                (if (value != null) realmcJNI.realm_value_t__boolean_get(value.swigCPtr, value) else null)!!
            }
        }

    var hasDedicatedMobile: Boolean = false
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("hasDedicatedMobile")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                (if (value != null) realmcJNI.realm_value_t__boolean_get(value.swigCPtr, value) else null)!!
            }
        }

    var isSimpleQuotes : Boolean = false

    /**
     * Each instance gets its own empty list from realmListOf(), so unmanaged objects never share a
     * list instance.
     */
    var proxyServers: RealmList<ProxyServerRealm> = realmListOf()

    /**
     * Like proxyServers, this is a separate empty list per instance; it holds BalanceServerRealm
     * objects.
     */
    var balanceServers: RealmList<BalanceServerRealm> = realmListOf()


    var simpleSignup : Boolean = false

    var quotesScriptIds : String = ""

    var quotesOnlyUsers : String = ""

    /**
     * Both of these flags default to true, unlike most Boolean flags in this class, and neither
     * has a custom getter.
     */
    var enableEditProfile : Boolean = true
    var enableEditEmailTelePass : Boolean = true

    /**
     * Also defaults to true; that default matters only while the object is unmanaged, because the
     * managed branch returns the column instead.
     */
    var forceShow: Boolean = true
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("forceShow")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                (if (value != null) realmcJNI.realm_value_t__boolean_get(value.swigCPtr, value) else null)!!
            }
        }

    var supportURL: String = ""
    var supportURLAndroid: String = ""

    var androidBuild: String = ""
    var androidURL: String = ""

    var privacyURL: String = ""
    /**
     * Follows the nullable String pattern: the empty default is read while unmanaged, and a
     * managed row with a null column reads null without throwing.
     */
    var helpURL: String? = ""
        get() {
            val objectReference: RealmObjectReference? = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val property: PropertyInfo = objectReference.metadata.getProperty("helpURL")
                val pointer: LongPointerWrapper<*> = objectReference.objectPointer
                val struct = realm_value_t()
                val objectPtr = pointer.ptr
                InteropConstants.initMarker
                realmcJNI.realm_get_value(objectPtr, property.key, struct.swigCPtr, struct)
                val value = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                if (value != null) realmcJNI.realm_value_t_string_get(value.swigCPtr, value) else null
            }
        }

    /**
     * Plain Boolean columns with no managed-read getter in this class, and both default to false.
     */
    var hideSLTPOnMarket: Boolean = false
    var hideValueToggles: Boolean = false

    /**
     * Defaults to true, so a new object starts with this flag set until it is cleared.
     */
    var isSecure: Boolean = true
}
