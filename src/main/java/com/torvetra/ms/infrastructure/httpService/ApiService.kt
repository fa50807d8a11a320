package com.torvetra.ms.infrastructure.httpService

import com.torvetra.ms.infrastructure.activyty.InvitedCodeGetResp
import com.torvetra.ms.infrastructure.activyty.InvitedCountGetResp
import com.torvetra.ms.infrastructure.activyty.InvitedRankResp
import com.torvetra.ms.infrastructure.activyty.InvitedRecordGetResp
import com.torvetra.ms.infrastructure.activyty.SevenDayTaskGetResp
import com.torvetra.ms.infrastructure.activyty.ShareTaskReq
import com.torvetra.ms.infrastructure.activyty.ShareTaskResp
import com.torvetra.ms.infrastructure.ad.ShowAdResp
import com.torvetra.ms.infrastructure.ali.pay.OrderCreateReq
import com.torvetra.ms.infrastructure.ali.pay.OrderCreateResp
import com.torvetra.ms.infrastructure.buryingPoint.UserActionSubmitReq
import com.torvetra.ms.infrastructure.buryingPoint.UserActionSubmitResp
import com.torvetra.ms.infrastructure.businessCard.BusinessCardSaveReq
import com.torvetra.ms.infrastructure.businessCard.BusinessCardSaveResp
import com.torvetra.ms.infrastructure.focus.FocusSaveReq
import com.torvetra.ms.infrastructure.focus.FocusSaveResp
import com.torvetra.ms.infrastructure.focus.FocusStatisticsHabitResp
import com.torvetra.ms.infrastructure.focus.FocusStatisticsMonthTimeResp
import com.torvetra.ms.infrastructure.focus.FocusStatisticsOverviewResp
import com.torvetra.ms.infrastructure.focus.FocusStatisticsPeriodOfTimeResp
import com.torvetra.ms.infrastructure.focus.FocusStatisticsYearTimeResp
import com.torvetra.ms.infrastructure.habit.Habit
import com.torvetra.ms.infrastructure.habit.HabitAllResp
import com.torvetra.ms.infrastructure.habit.HabitByIdResp
import com.torvetra.ms.infrastructure.habit.HabitClockReq
import com.torvetra.ms.infrastructure.habit.HabitClockResp
import com.torvetra.ms.infrastructure.habit.HabitDelReq
import com.torvetra.ms.infrastructure.habit.HabitDelResp
import com.torvetra.ms.infrastructure.habit.HabitNotifyDelReq
import com.torvetra.ms.infrastructure.habit.HabitNotifyDelResp
import com.torvetra.ms.infrastructure.habit.HabitNotifyInfo
import com.torvetra.ms.infrastructure.habit.HabitNotifyResp
import com.torvetra.ms.infrastructure.habit.HabitNotifySaveResp
import com.torvetra.ms.infrastructure.habit.HabitReportListResp
import com.torvetra.ms.infrastructure.habit.HabitReportResp
import com.torvetra.ms.infrastructure.habit.HabitSaveResp
import com.torvetra.ms.infrastructure.habit.HabitSceneCreateReq
import com.torvetra.ms.infrastructure.habit.HabitSceneCreateResp
import com.torvetra.ms.infrastructure.habit.HabitSceneDelReq
import com.torvetra.ms.infrastructure.habit.HabitSceneDelResp
import com.torvetra.ms.infrastructure.habit.HabitSceneListResp
import com.torvetra.ms.infrastructure.habit.HabitSceneSortReq
import com.torvetra.ms.infrastructure.habit.HabitSceneSortResp
import com.torvetra.ms.infrastructure.habit.HabitStateReq
import com.torvetra.ms.infrastructure.habit.HabitStateResp
import com.torvetra.ms.infrastructure.habit.HabitStatisticsResp
import com.torvetra.ms.infrastructure.habit.HabitTodayResp
import com.torvetra.ms.infrastructure.manifestation.AITemplateReq
import com.torvetra.ms.infrastructure.manifestation.AITemplateResp
import com.torvetra.ms.infrastructure.manifestation.Manifestation
import com.torvetra.ms.infrastructure.manifestation.ManifestationListResp
import com.torvetra.ms.infrastructure.manifestation.ManifestationSaveResp
import com.torvetra.ms.infrastructure.manifestation.ManifestationUpdateReq
import com.torvetra.ms.infrastructure.manifestation.ManifestationUpdateResp
import com.torvetra.ms.infrastructure.manifestation.MoreTemplateReq
import com.torvetra.ms.infrastructure.manifestation.MoreTemplateResp
import com.torvetra.ms.infrastructure.points.PointsGoodsPayReq
import com.torvetra.ms.infrastructure.points.PointsGoodsPayResp
import com.torvetra.ms.infrastructure.points.PointsGoodsResp
import com.torvetra.ms.infrastructure.points.PointsRecordsResp
import com.torvetra.ms.infrastructure.profile.Profile
import com.torvetra.ms.infrastructure.profile.ProfileResp
import com.torvetra.ms.infrastructure.profile.ProfileSaveResp
import com.torvetra.ms.infrastructure.tencent.cos.CosTokenResp
import com.torvetra.ms.infrastructure.user.FeedbackReq
import com.torvetra.ms.infrastructure.user.FeedbackResp
import com.torvetra.ms.infrastructure.user.MessageResp
import com.torvetra.ms.infrastructure.user.NotifyResp
import com.torvetra.ms.infrastructure.user.PushTokenReq
import com.torvetra.ms.infrastructure.user.PushTokenResp
import com.torvetra.ms.infrastructure.user.UserInfoDelResp
import com.torvetra.ms.infrastructure.user.UserInfoResp
import com.torvetra.ms.infrastructure.user.UserInvitedBindReq
import com.torvetra.ms.infrastructure.user.UserInvitedBindResp
import com.torvetra.ms.infrastructure.user.UserSaveReq
import com.torvetra.ms.infrastructure.user.UserSaveResp
import com.torvetra.ms.infrastructure.user.VersionCheckResp
import com.torvetra.ms.infrastructure.vip.GoodListResp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit endpoints for the main service, resolved against BASE_URL in RetrofitInstance. Paths
 * carry no leading slash, so they are appended to the base path rather than replacing it. Each
 * method returns an unstarted Call that the caller must execute or enqueue, and each Call can run
 * only once.
 */
interface ApiService {
    // User Action
    @POST("v1/buryingPoint/common")
    fun userAction(@Body req: UserActionSubmitReq): Call<UserActionSubmitResp>

    // Share Task
    @POST("v1/share/submit")
    fun shareTaskSubmit(@Body req: ShareTaskReq): Call<ShareTaskResp>

    // Version Check
    @GET("v1/app/version")
    fun versionCheck(@Query("app_name") appName: String, @Query("version") version: String): Call<VersionCheckResp>

    // Concentrate
    @POST("v1/concentrate/save")
    fun focusSave(@Body req: FocusSaveReq): Call<FocusSaveResp>

    /**
     * Takes no parameters, so the figures returned depend only on the headers sent with the
     * request.
     */
    @GET("v1/concentrate/overview")
    fun focusOverview(): Call<FocusStatisticsOverviewResp>

    /**
     * Start and end are passed through as raw strings with no formatting applied here. The caller
     * must send the date format the server expects, and the same rule holds for the other
     * statistics queries below.
     */
    @GET("v1/concentrate/statistics/periodOfTime")
    fun focusStatisticsPeriodTime(
        @Query("start") start: String,
        @Query("end") end: String
    ): Call<FocusStatisticsPeriodOfTimeResp>

    @GET("v1/concentrate/statistics/habit")
    fun focusStatisticsHabit(
        @Query("start") start: String,
        @Query("end") end: String
    ): Call<FocusStatisticsHabitResp>

    @GET("v1/concentrate/statistics/monthOfTime")
    fun focusStatisticsMonthTime(
        @Query("start") start: String,
        @Query("end") end: String
    ): Call<FocusStatisticsMonthTimeResp>

    @GET("v1/concentrate/statistics/yearOfTime")
    fun focusStatisticsYearTime(
        @Query("start") start: String,
        @Query("end") end: String
    ): Call<FocusStatisticsYearTimeResp>

    // Profile
    @GET("v1/profile/get")
    fun profile(): Call<ProfileResp>

    /**
     * The whole Profile object is serialized by Gson as the body, so any field added to Profile is
     * also sent to the server.
     */
    @POST("v1/profile/save")
    fun profileSave(@Body req: Profile): Call<ProfileSaveResp>

    // Manifestation
    @GET("v1/manifestation/list")
    fun manifestationList(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<ManifestationListResp>

    /**
     * The Manifestation model itself is the body, unlike update, which uses a dedicated request
     * type.
     */
    @POST("v1/manifestation/save")
    fun manifestationSave(@Body req: Manifestation): Call<ManifestationSaveResp>

    /**
     * Edits go through a separate update request rather than reusing save with an existing record.
     */
    @POST("v1/manifestation/update")
    fun manifestationUpdate(@Body req: ManifestationUpdateReq): Call<ManifestationUpdateResp>

    // Habit
    @GET("v1/habit/list")
    fun habitList(
        @Query("name") name: String,
        @Query("state") state: Int
    ): Call<HabitAllResp>

    /**
     * The id goes in the query string on a bare "v1/habit" path, not as a path segment.
     */
    @GET("v1/habit")
    fun habitById(@Query("id") id: Int): Call<HabitByIdResp>

    /**
     * Records a check-in for a habit through its own request body.
     */
    @POST("v1/habit/clock")
    fun habitClock(@Body req: HabitClockReq): Call<HabitClockResp>

    /**
     * Despite the method name, any date can be requested, and the string is sent unchanged as the
     * "date" query.
     */
    @GET("v1/habit/date")
    fun habitToday(@Query("date") date: String): Call<HabitTodayResp>

    /**
     * Deletion is a POST with a body, not an HTTP DELETE.
     */
    @POST("v1/habit/del")
    fun habitDelete(@Body req: HabitDelReq): Call<HabitDelResp>

    /**
     * Changes a habit's state through its own request, separate from habitSave.
     */
    @POST("v1/habit/state")
    fun habitState(@Body req: HabitStateReq): Call<HabitStateResp>

    /**
     * The Habit model itself is the body, so every serialized Habit field is sent.
     */
    @POST("v1/habit/save")
    fun habitSave(@Body req: Habit): Call<HabitSaveResp>

    /**
     * Sends HabitNotifyInfo as the body to the same path that habitNotify reads with GET.
     */
    @POST("v1/habit/notify")
    fun habitNotifySave(@Body req: HabitNotifyInfo): Call<HabitNotifySaveResp>

    /**
     * Removal is a POST to a "del" sub-path, following the same pattern as the other deletes here.
     */
    @POST("v1/habit/notify/del")
    fun habitNotifyDel(@Body req: HabitNotifyDelReq): Call<HabitNotifyDelResp>

    /**
     * Same path as habitNotifySave, but a GET, so it fetches rather than saves.
     */
    @GET("v1/habit/notify")
    fun habitNotify(): Call<HabitNotifyResp>

    /**
     * Fetches the report for a single habit over the given start–end range.
     */
    @GET("v1/habit/report")
    fun habitReport(
        @Query("id") id: Int,
        @Query("start") start: String,
        @Query("end") end: String
    ): Call<HabitReportResp>

    /**
     * The range-based report covers every habit, since no id is passed.
     */
    @GET("v1/habit/reportList")
    fun habitReportList(
        @Query("start") start: String,
        @Query("end") end: String
    ): Call<HabitReportListResp>

    /**
     * Statistics for a single habit, looked up by id only, with no date range.
     */
    @GET("v1/habit/statistics")
    fun habitStatistics(@Query("id") id: Int): Call<HabitStatisticsResp>

    // Habit Scene
    @GET("v1/habit/scene")
    fun habitSceneList(): Call<HabitSceneListResp>

    /**
     * Shares the "v1/habit/scene" path with habitSceneList; the HTTP method alone decides between
     * create and list.
     */
    @POST("v1/habit/scene")
    fun habitSceneCreate(@Body req: HabitSceneCreateReq): Call<HabitSceneCreateResp>

    /**
     * Sends the requested scene order in the request body.
     */
    @POST("v1/habit/scene/sort")
    fun habitSceneSort(@Body req: HabitSceneSortReq): Call<HabitSceneSortResp>

    /**
     * Deletion is a POST to "del", not an HTTP DELETE.
     */
    @POST("v1/habit/scene/del")
    fun habitSceneDel(@Body req: HabitSceneDelReq): Call<HabitSceneDelResp>

    // User Info
    @GET("v1/info")
    fun userInfo(): Call<UserInfoResp>

    /**
     * The same "v1/info" path serves read (GET), update (PUT) and delete (DELETE); only the HTTP
     * method differs.
     */
    @PUT("v1/info")
    fun userSave(@Body req: UserSaveReq): Call<UserSaveResp>

    /**
     * Sends no body, so the target account is fixed by the request headers alone.
     */
    @DELETE("v1/info")
    fun userDel(): Call<UserInfoDelResp>

    // Message
    @GET("v1/message")
    fun getMessage(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<MessageResp>

    // Business Card
    @POST("v1/businessCard/save")
    fun businessCard(@Body req: BusinessCardSaveReq): Call<BusinessCardSaveResp>

    // Push Token
    @POST("v1/pushToken")
    fun pushToken(@Body req: PushTokenReq): Call<PushTokenResp>

    // AI Template
    @POST("v1/manifestation/ai")
    fun aiTemplate(@Body req: AITemplateReq): Call<AITemplateResp>

    // Feedback
    @POST("v1/feedback")
    fun feedback(@Body req: FeedbackReq): Call<FeedbackResp>

    // Notify
    @GET("v1/notify")
    fun getNotify(): Call<NotifyResp>

    // Cos Token
    @GET("v1/common/cosToken2")
    fun cosToken(@Query("name") name: String): Call<CosTokenResp>

    // Points Goods
    @GET("v1/points/goods")
    fun pointsGoods(): Call<PointsGoodsResp>

    // Points Goods Pay
    @POST("v1/points/pay")
    fun pointsPay(@Body req: PointsGoodsPayReq): Call<PointsGoodsPayResp>

    // Points Records
    @GET("v1/points/records")
    fun pointsRecords(): Call<PointsRecordsResp>

    // Expect Template
    @POST("v1/expectTemplate")
    fun expectTemplate(@Body req: MoreTemplateReq): Call<MoreTemplateResp>

    // Invited
    @GET("v1/invited/count")
    fun invitedCountGet(): Call<InvitedCountGetResp>

    /**
     * The method name says "record", but the path requested is "rewards".
     */
    @GET("v1/invited/rewards")
    fun invitedRecord(): Call<InvitedRecordGetResp>

    /**
     * Fetches an invite code from the server; it takes no parameters.
     */
    @GET("v1/invited/code")
    fun invitedCode(): Call<InvitedCodeGetResp>

    /**
     * A GET with no query parameters.
     */
    @GET("v1/invited/rank")
    fun invitedRankStar(): Call<InvitedRankResp>

    /**
     * Binds an invite code to the user through the request body.
     */
    @POST("v1/invited/bind")
    fun invitedBind(@Body req: UserInvitedBindReq): Call<UserInvitedBindResp>

    // Seven Day Task
    @GET("v1/sevenDayTask/task")
    fun sevenDayTaskGet(): Call<SevenDayTaskGetResp>

    // Ad Show

    @GET("v1/ad/show")
    fun showAd(): Call<ShowAdResp>

    // Ali Pay

    @GET("v1/order/good?category=3")
    fun goodList(): Call<GoodListResp>

    /**
     * Creates the order on the main service. Payment parameters are fetched separately through
     * PayCenterApiService.
     */
    @POST("v1/order")
    fun orderCreate(@Body req: OrderCreateReq): Call<OrderCreateResp>
}
