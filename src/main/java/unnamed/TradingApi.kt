/*
 * Declares the HTTP endpoints of the trading backend as a Retrofit service interface: Retrofit
 * generates the implementation and resolves each relative path against the base URL of the
 * instance that created it. Every method returns an unstarted Call, which runs only when executed
 * or enqueued and can run once unless cloned. Request bodies and responses go through the
 * converter configured on that instance, while @Path arguments fill path segments and @Query
 * arguments become query parameters. Paths are grouped under gateway prefixes for the admin,
 * login, trading, chart and financial standings services.
 */
package unnamed

import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.GetAmountUnitsResponse
import com.lanredor.arktrader.data.model.ResetPasswordResponse
import com.lanredor.arktrader.data.model.Server
import com.lanredor.arktrader.data.model.response.BaseArrayResponse
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.data.model.response.CancelOrderResponse
import com.lanredor.arktrader.data.model.response.CheckoutResponse
import com.lanredor.arktrader.data.model.response.ClientPendingOrders
import com.lanredor.arktrader.data.model.response.CloseByHedgeResponse
import com.lanredor.arktrader.data.model.response.CloseMarketResponse
import com.lanredor.arktrader.data.model.response.CreateSltpResponse
import com.lanredor.arktrader.data.model.response.CurrencyPolicyResponse
import com.lanredor.arktrader.data.model.response.DeleteCashResponse
import com.lanredor.arktrader.data.model.response.DeleteDepositRequestResponse
import com.lanredor.arktrader.data.model.response.DeleteFreqAlertResponse
import com.lanredor.arktrader.data.model.response.DeleteLoanResponse
import com.lanredor.arktrader.data.model.response.DeletePriceAlertResponse
import com.lanredor.arktrader.data.model.response.EmailVerificationResponse
import com.lanredor.arktrader.data.model.response.FinancialStandingResponse
import com.lanredor.arktrader.data.model.response.GenericPolicyResponse
import com.lanredor.arktrader.data.model.response.GetBanksResponse
import com.lanredor.arktrader.data.model.response.GetBranchesResponse
import com.lanredor.arktrader.data.model.response.GetCashRequestsResponse
import com.lanredor.arktrader.data.model.response.GetChartResponse
import com.lanredor.arktrader.data.model.response.GetDepositRequestResponse
import com.lanredor.arktrader.data.model.response.GetHistoryResponse
import com.lanredor.arktrader.data.model.response.GetLoanResponse
import com.lanredor.arktrader.data.model.response.GetMailBodyResponse
import com.lanredor.arktrader.data.model.response.GetMailResponse
import com.lanredor.arktrader.data.model.response.GetPriceAlertsResponse
import com.lanredor.arktrader.data.model.response.GetProfileInfoResponse
import com.lanredor.arktrader.data.model.response.GetSoukItemsResponse
import com.lanredor.arktrader.data.model.response.GetSymbolsResponse
import com.lanredor.arktrader.data.model.response.GetTradesResponse
import com.lanredor.arktrader.data.model.response.GetUserResponse
import com.lanredor.arktrader.data.model.response.LoginResponse
import com.lanredor.arktrader.data.model.response.NewCashRequestResponse
import com.lanredor.arktrader.data.model.response.NewDepositRequestResponse
import com.lanredor.arktrader.data.model.response.NewEntryResponse
import com.lanredor.arktrader.data.model.response.NewFrequentAlertResponse
import com.lanredor.arktrader.data.model.response.NewLoanResponse
import com.lanredor.arktrader.data.model.response.NewMailResponse
import com.lanredor.arktrader.data.model.response.NewMarketResponse
import com.lanredor.arktrader.data.model.response.NewPriceAlertResponse
import com.lanredor.arktrader.data.model.response.PublicSettingsResponse
import com.lanredor.arktrader.data.model.response.TransferPositionResponse
import com.lanredor.arktrader.data.model.response.TwoFactorAuthResponse
import com.lanredor.arktrader.data.model.response.UpdateCashResponse
import com.lanredor.arktrader.data.model.response.UpdateDepositRequestResponse
import com.lanredor.arktrader.data.model.response.UpdateLoanResponse
import com.lanredor.arktrader.data.model.response.UpdatePriceAlertResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface TradingApi {
    /**
     * Sends the whole profile form as the PUT body; the reply is read only as the generic base
     * response, so no updated profile comes back.
     */
    @PUT("apigateway/admin/api/v1/user/profile")
    fun updateProfile(@Body userProfileForm: DataModel.UserProfileForm): Call<BaseResponse>

    /**
     * Retrofit URL-encodes userId before inserting it into the path, so the caller passes the raw
     * id.
     */
    @GET("apigateway/trading/api/v1/priceAlerts/{userId}")
    fun getPriceAlerts(@Path("userId") userId: String): Call<GetPriceAlertsResponse>

    /**
     * Unlike the other user endpoints here, the device token goes to the login gateway, not admin.
     */
    @PUT("apigateway/login/api/v1/user/deviceToken")
    fun updateDeviceToken(@Body userTokenForm: DataModel.SendDeviceTokenRequestModel): Call<BaseResponse>

    /**
     * Frequent alerts deserialize into the same response type as price alerts, so both lists share
     * one model.
     */
    @GET("apigateway/trading/api/v1/frequentAlerts/{userId}")
    fun getFrequentAlerts(@Path("userId") userId: String): Call<GetPriceAlertsResponse>

    /**
     * Both dates are sent as given in the query string; no formatting or validation happens here,
     * so the caller must supply the format the server expects.
     */
    @GET("apigateway/admin/api/v1/email")
    fun getMails(@Query("fromDate") fromDate: String, @Query("toDate") toDate: String): Call<GetMailResponse>

    @PUT("apigateway/admin/api/v1/user/resetPassword")
    fun resetPassword(@Body password: DataModel.ConfirmPasswordData): Call<ResetPasswordResponse>

    /**
     * The flag travels in the query string as true or false; the PUT has no body.
     */
    @PUT("apigateway/admin/api/v1/user/update2FA")
    fun updateTwoFactorAuth(@Query("twoFactorAuthenticationEnabled") twoFactorAuthenticationEnabled: Boolean): Call<TwoFactorAuthResponse>

    @GET("apigateway/trading/api/v1/depositRequest/{userId}")
    fun getDepositRequests(@Path("userId") userId: String): Call<GetDepositRequestResponse>

    @GET("apigateway/admin/api/v1/user/profileInfo")
    fun getProfileInfo(): Call<GetProfileInfoResponse>

    @POST("apigateway/login/api/v1/signup")
    fun signUp(@Body signUpForm: DataModel.SignUpForm): Call<BaseResponse>

    /**
     * Like the other per-user list calls, the user id is a path segment and the request has no
     * body.
     */
    @GET("apigateway/trading/api/v1/cashRequest/{userId}")
    fun getCashRequests(@Path("userId") userId: String): Call<GetCashRequestsResponse>

    @GET("apigateway/admin/api/v1/branch")
    fun getBranches(): Call<GetBranchesResponse>

    @GET("apigateway/admin/api/v1/user")
    fun getUser(): Call<GetUserResponse>

    @PUT("apigateway/trading/api/v1/frequentAlerts")
    fun updateFrequentAlert(@Body multiFrequentAlertUpdateForm: DataModel.UpdateFreqAlertRequestModel): Call<NewFrequentAlertResponse>

    @HTTP(method = "DELETE", path = "apigateway/admin/api/v1/user/deleteMyUser", hasBody = true)
    fun deleteUser(@Body deleteUserModel: DataModel.DeleteUserModel): Call<BaseResponse>

    /**
     * Price alerts use POST to create, PUT to update and a body-carrying DELETE to remove, all on
     * the same path.
     */
    @POST("apigateway/trading/api/v1/priceAlerts")
    fun createPriceAlert(@Body multiPriceAlertCreateForm: DataModel.NewPriceAlertRequestModel): Call<NewPriceAlertResponse>

    /**
     * The address becomes a URL-encoded path segment and the PUT sends no body.
     */
    @PUT("apigateway/login/api/v1/resend/verify/email/{email}")
    fun resendVerificationEmail(@Path("email") email: String): Call<BaseResponse>

    /**
     * Every filter is a non-null query parameter, so all of them always appear in the URL; limit
     * is written as its decimal text and includeCurrentCandle as true or false.
     */
    @GET("apigateway/chart/api/v1/chart/chartData/{currencyId}")
    fun getChart(@Path("currencyId") currencyId: String, @Query("type") type: String, @Query("period") period: String, @Query("offsetDate") offsetDate: String, @Query("limit") limit: Long, @Query("includeCurrentCandle") includeCurrentCandle: Boolean): Call<GetChartResponse>

    @POST("apigateway/trading/api/v1/cashRequest")
    fun createCashRequest(@Body multiCreateCashRequestForm: DataModel.NewCashRequestModel): Call<NewCashRequestResponse>

    @PUT("apigateway/admin/api/v1/creditLoan")
    fun updateLoan(@Body multiUpdateCreditLoanForm: DataModel.UpdateLoanModel): Call<UpdateLoanResponse>

    @PUT("apigateway/trading/api/v1/depositRequest")
    fun updateDepositRequest(@Body multiUpdateDepositRequestForm: DataModel.UpdateDepositRequestModel): Call<UpdateDepositRequestResponse>

    /**
     * Create and update of deposit requests share one path, told apart only by POST versus PUT;
     * deletion uses DELETE on it too.
     */
    @POST("apigateway/trading/api/v1/depositRequest")
    fun createDepositRequest(@Body multiCreateDepositRequestForm: DataModel.NewDepositRequestModel): Call<NewDepositRequestResponse>

    @GET("apigateway/admin/api/v1/bank")
    fun getBanks(): Call<GetBanksResponse>

    /**
     * Unlike the rest, this path has no gateway prefix, so it resolves directly under the base URL
     * and expects a list of servers; the timestamp only adds a query value that changes the URL.
     */
    @GET("mobilecompanies.json")
    fun getServers(@Query("timestamp") timeStamp: String): Call<List<Server>>

    @GET("apigateway/admin/api/v1/email/{mailId}")
    fun getMailBody(@Path("mailId") mailId: String): Call<GetMailBodyResponse>

    /**
     * Path order here is userType then policyId; getCurrencyPolicy takes the same two values in
     * the reverse order, so arguments must not be swapped between them.
     */
    @GET("apigateway/admin/api/v1/dealer/policy/{userType}/{policyId}")
    fun getGenericPolicy(@Path("userType") userType: String, @Path("policyId") policyId: String): Call<GenericPolicyResponse>

    /**
     * withDetail is always sent, while a null scriptId is omitted by Retrofit, so passing null
     * removes that filter from the URL entirely.
     */
    @GET("apigateway/admin/api/v1/currency")
    fun getSymbols(@Query("withDetail") withDetail: Boolean, @Query("scriptId") scriptId: Int?): Call<GetSymbolsResponse>

    @POST("apigateway/trading/api/v1/client/trading/new/market")
    fun createMarketOrder(@Body multiNewMarketForm: DataModel.NewMarketRequestModel): Call<NewMarketResponse>

    @PUT("apigateway/trading/api/v1/priceAlerts")
    fun updatePriceAlert(@Body multiPriceAlertUpdateForm: DataModel.UpdatePriceAlertRequestModel): Call<UpdatePriceAlertResponse>

    @POST("apigateway/admin/api/v1/checkout")
    fun checkout(@Body multiCheckout: DataModel.CheckoutMultiForm): Call<CheckoutResponse>

    @PUT("apigateway/trading/api/v1/cashRequest")
    fun updateCashRequest(@Body multiUpdateCashRequestForm: DataModel.UpdateCashRequestModel): Call<UpdateCashResponse>

    /**
     * Closing a position is a POST with a body, not a DELETE, and returns a dedicated close
     * response.
     */
    @POST("apigateway/trading/api/v1/client/trading/close/market")
    fun closeMarket(@Body multiCloseMarket: DataModel.CloseMarketRequest): Call<CloseMarketResponse>

    @GET("apigateway/trading/api/v1/client/trading/getClientPendingOrders/{userId}")
    fun getClientPendingOrders(@Path("userId") userId: String): Call<ClientPendingOrders>


    @GET
    fun getLocation(@Url countryUrl: String): Call<DataModel.LocationResponse>

    @POST("apigateway/trading/api/v1/sltp")
    fun createSltp(@Body multiSLTPOrderForm: DataModel.SlTpOrderRequest): Call<CreateSltpResponse>


    @PUT("apigateway/admin/api/v1/money/transaction")
    fun transferMoney(@Body transferMoneyForm: DataModel.TransferMoneyForm): Call<BaseResponse>


    @POST("apigateway/trading/api/v1/entryOrder")
    fun createEntryOrder(@Body entryOrderCreateForms: DataModel.NewEntryOrderRequest): Call<NewEntryResponse>

    @HTTP(method = "DELETE", path = "apigateway/trading/api/v1/priceAlerts", hasBody = true)
    fun deletePriceAlert(@Body deletePriceAlertForm: DataModel.DeletePriceAlertForm): Call<DeletePriceAlertResponse>

    @HTTP(method = "DELETE", path = "apigateway/trading/api/v1/cashRequest", hasBody = true)
    fun deleteCashRequest(@Body deleteCashRequestsForm: DataModel.DeleteCashRequestForm): Call<DeleteCashResponse>

    @GET("apigateway/admin/api/v1/amountUnit")
    fun getAmountUnits(): Call<GetAmountUnitsResponse>

    /**
     * The order id selects the target in the URL while the form in the body carries the changes,
     * so both are required.
     */
    @PUT("apigateway/trading/api/v1/entryOrder/{entryOrderId}")
    fun updateEntryOrder(@Path("entryOrderId") entryOrderId: String, @Body updateEntryOrderForm: DataModel.UpdateEntryForm): Call<BaseResponse>

    /**
     * GET with the address in the query string, so it appears in the request URL rather than a
     * body.
     */
    @GET("apigateway/admin/api/v1/user/forgotPassword")
    fun forgotPassword(@Query("email") email: String): Call<ResetPasswordResponse>


    @PUT("apigateway/login/api/v1/verify/email")
    fun verifyEmail(@Body emailVerificationForm: DataModel.EmailVerificationForm): Call<EmailVerificationResponse>


    @GET("apigateway/financialStandings/api/v1/userFinancials/{userId}")
    fun getFinancialStanding(@Path("userId") userId: String): Call<FinancialStandingResponse>

    /**
     * Sends the code as a query parameter alongside the same login form body as login, and returns
     * the same login response type.
     */
    @POST("apigateway/login/api/v1/verifyOTP")
    fun verifyOtp(@Query("code") code: String, @Body loginForm: DataModel.LoginInRequestModel): Call<LoginResponse>

    @PUT("apigateway/admin/api/v1/user/acceptTerms")
    fun acceptTerms(): Call<BaseResponse>


    @DELETE("apigateway/login/api/v1/logout")
    fun logout(): Call<LoginResponse>


    /**
     * Path order is policyId then userType, the reverse of getGenericPolicy.
     */
    @GET("apigateway/admin/api/v1/currency/policy/{policyId}/{userType}")
    fun getCurrencyPolicy(@Path("policyId") policyId: String, @Path("userType") userType: String): Call<CurrencyPolicyResponse>


    @HTTP(method = "DELETE", path = "apigateway/trading/api/v1/entryOrder", hasBody = true)
    fun cancelEntryOrder(@Body entryOrderIds: DataModel.CancelEntryForm): Call<CancelOrderResponse>


    /**
     * Entry orders, sltp orders and trades all deserialize into the same trades response type.
     */
    @GET("apigateway/trading/api/v1/entryOrder/{userId}")
    fun getEntryOrders(@Path("userId") userId: String): Call<GetTradesResponse>


    @POST("apigateway/admin/api/v1/email")
    fun createMail(@Body newMailForm: DataModel.NewMailForm): Call<NewMailResponse>


    @PUT("apigateway/trading/api/v1/trading/transfer/position")
    fun transferPosition(@Body multiTransferPositionForm: DataModel.TransferPositionRequest): Call<TransferPositionResponse>

    @GET("apigateway/admin/api/v1/SoukItem")
    fun getSoukItems(): Call<GetSoukItemsResponse>

    @GET("apigateway/trading/api/v1/sltp/{userId}")
    fun getSltps(@Path("userId") userId: String): Call<GetTradesResponse>


    /**
     * The code goes in the query string and the POST carries no body.
     */
    @POST("apigateway/admin/api/v1/user/api/v1/enabled2FA")
    fun enableTwoFactorAuth(@Query("code") code: String): Call<BaseResponse>


    @GET("apigateway/trading/api/v1/trading/{userId}")
    fun getTrades(@Path("userId") userId: String): Call<GetTradesResponse>


    @POST("apigateway/login/api/v1/login")
    fun login(@Body loginForm: DataModel.LoginInRequestModel): Call<LoginResponse>

    /**
     * The only call here typed with the array form of the base response.
     */
    @GET("apigateway/admin/api/v1/currencyType")
    fun getCurrencyTypes(): Call<BaseArrayResponse>

    /**
     * Dates go as plain query strings, as in getMails; withOpen is sent as true or false on every
     * call.
     */
    @GET("apigateway/trading/api/v1/user/{userId}/history")
    fun getHistory(@Path("userId") userId: String, @Query("fromDate") fromDate: String, @Query("toDate") toDate: String, @Query("withOpen") withOpen: Boolean): Call<GetHistoryResponse>


    @POST("apigateway/trading/api/v1/frequentAlerts")
    fun createFrequentAlert(@Body multiFrequentAlertCreateForm: DataModel.NewFreqAlertRequestModel): Call<NewFrequentAlertResponse>

    @GET("apigateway/admin/api/v1/publicSettings")
    fun getPublicSettings(): Call<PublicSettingsResponse>


    @POST("apigateway/admin/api/v1/creditLoan")
    fun createCreditLoan(@Body multiNewCreditLoanForm: DataModel.NewCreditLoanModel): Call<NewLoanResponse>


    @HTTP(method = "DELETE", path = "apigateway/trading/api/v1/frequentAlerts", hasBody = true)
    fun deleteFrequentAlert(@Body deleteFrequentAlertForm: DataModel.DeleteFreqAlertForm): Call<DeleteFreqAlertResponse>

    @HTTP(method = "DELETE", path = "apigateway/admin/api/v1/creditLoan", hasBody = true)
    fun deleteLoan(@Body multiDeleteCreditLoanForm: DataModel.DeleteLoanModel): Call<DeleteLoanResponse>

    /**
     * Mail deletion and updateMail both reply with the same response type as createMail.
     */
    @HTTP(method = "DELETE", path = "apigateway/admin/api/v1/email", hasBody = true)
    fun deleteMail(@Body deleteMailRequestForm: DataModel.DeleteMailRequestForm): Call<NewMailResponse>

    @GET("apigateway/admin/api/v1/creditLoan/{userId}")
    fun getLoan(@Path("userId") userId: String): Call<GetLoanResponse>


    /**
     * Hedge close is a separate POST path beside closeMarket, with its own request and response
     * types.
     */
    @POST("apigateway/trading/api/v1/client/trading/close/market/hedge")
    fun closeByHedge(@Body multiCloseMarketHedgeForm: DataModel.CloseByHedgeRequest): Call<CloseByHedgeResponse>

    @HTTP(method = "DELETE", path = "apigateway/trading/api/v1/depositRequest", hasBody = true)
    fun deleteDepositRequest(@Body deleteDepositRequestsForm: DataModel.DeleteDepositRequestForm): Call<DeleteDepositRequestResponse>


    @PUT("apigateway/admin/api/v1/email")
    fun updateMail(@Body updateMailForm: DataModel.UpdateMailFrom): Call<NewMailResponse>


    @PUT("apigateway/trading/api/v1/sltp")
    fun updateSltp(@Body updateSltpForm: DataModel.UpdateSltpForm): Call<BaseResponse>

    /**
     * Cancels through a DELETE body and replies with the same response type as cancelEntryOrder.
     */
    @HTTP(method = "DELETE", path = "apigateway/trading/api/v1/sltp", hasBody = true)
    fun cancelSltp(@Body orderIds: DataModel.CancelSltpForm): Call<CancelOrderResponse>
}
