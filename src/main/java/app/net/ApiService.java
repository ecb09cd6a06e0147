/*
 * Declares the Retrofit endpoints for accounts, devices, exercise history, tutorials, boards and
 * statistics, and each one returns a Call that the caller runs with execute or enqueue. Most
 * methods take a loosely typed Map body, serialized by the Retrofit instance's converter, followed
 * by a HeaderMap whose entries become request headers. checkAppVersion uses a typed body instead,
 * and getCompanyInfo and getAppTutorial send headers only. Paths begin with a slash, so Retrofit
 * resolves them against the host root of the base URL and drops any path segment the base URL has.
 */
package app.net;

import com.garlevio.rebless.models.BaseModel;
import com.garlevio.rebless.models.EspCheckModel;
import com.garlevio.rebless.models.MemberModel;
import com.garlevio.rebless.models.ResponseCompanyInfoModel;
import com.garlevio.rebless.models.ResponseFaqModel;
import com.garlevio.rebless.models.ResponseNoticeModel;
import com.garlevio.rebless.models.ResponsePingModel;
import com.garlevio.rebless.models.ResponseQnaModel;
import com.garlevio.rebless.models.common.ResponseAppHomeInfo;
import com.garlevio.rebless.models.common.ResponseAppTutorial;
import com.garlevio.rebless.models.common.ResponseDeviceTutorial;
import com.garlevio.rebless.models.common.ResponseGetMyDailyObjects;
import com.garlevio.rebless.models.response.analysis.ResponseAnalysisData;
import com.garlevio.rebless.models.response.device.DeviceListModel;
import com.garlevio.rebless.models.response.device.DeviceVersionCheckModel;
import com.garlevio.rebless.models.response.excercise.ResponseManagerAssignedList;
import com.garlevio.rebless.models.response.excercise.ResponseRangedExerciseHistory;
import com.garlevio.rebless.models.response.excercise.ResponseRecentSelfAssignedExerciseHistory;
import com.garlevio.rebless.models.response.sign.SignMemberModel;
import com.garlevio.rebless.models.response.versioncheck.SendVersionCheck;
import com.garlevio.rebless.models.response.versioncheck.VersionCheck;

import retrofit2.Call;

import java.util.Map;

public interface ApiService {
    /**
     * Versioned counterpart of getDeviceList; both decode into DeviceListModel, so the caller
     * chooses which path to hit.
     */
    @retrofit2.http.POST("/device/myDeviceList/v2")
    Call<DeviceListModel> getDeviceListV2(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * The one method here with a typed request body; SendVersionCheck is serialized by the
     * converter instead of a map.
     */
    @retrofit2.http.POST("/application/versionCheck")
    Call<VersionCheck> checkAppVersion(
            @retrofit2.http.Body SendVersionCheck body,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * A GET with no body, so any parameters must travel in the header map.
     */
    @retrofit2.http.GET("/companyInfo/info")
    Call<ResponseCompanyInfoModel> getCompanyInfo(
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Decodes the home-screen data into ResponseAppHomeInfo from a map body.
     */
    @retrofit2.http.POST("/user/getAppHomeInfo")
    Call<ResponseAppHomeInfo> getAppHomeInfo(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    @retrofit2.http.POST("/tutorial/appTutorial")
    Call<ResponseAppTutorial> getAppTutorial(
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Decodes into ResponseRecentSelfAssignedExerciseHistory; any filter keys go in the map, which
     * is the only body.
     */
    @retrofit2.http.POST("/exercise/getRecentSelfAssignedExerciseHistory")
    Call<ResponseRecentSelfAssignedExerciseHistory> getRecentSelfAssignedExerciseHistory(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * login and signUp both decode into MemberModel, so one parser handles the account returned by
     * either.
     */
    @retrofit2.http.POST("/user/appLogin")
    Call<MemberModel> login(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Covers removal only; registration is in DeviceRegisterApi, which returns an Observable
     * instead of a Call.
     */
    @retrofit2.http.POST("/device/unregister")
    Call<BaseModel> unregisterDevice(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Creates an inquiry; getMyInquiry lists inquiries and deleteInquiry removes one.
     */
    @retrofit2.http.POST("/board/inquiry/writeInquiry")
    Call<BaseModel> writeInquiry(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Answers with BaseModel, like the other write calls here; insertUserAssignedExercise is its
     * counterpart for self-assigned sessions.
     */
    @retrofit2.http.POST("/deviceUsage/insertGuidedExerciseFromUser")
    Call<BaseModel> insertGuidedExercise(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * deleteInquiry and changePassword carry @PUT instead of @POST, the same marker as
     * TokenApi.updateToken.
     */
    @retrofit2.http.PUT("/board/inquiry/delete")
    Call<BaseModel> deleteInquiry(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Sign-out is a POST with a map body, answered by the generic BaseModel.
     */
    @retrofit2.http.POST("/user/appSignOut")
    Call<BaseModel> signOut(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Reads the daily objects that insertMyDailyObjects writes.
     */
    @retrofit2.http.POST("/user/getMyDailyObjects")
    Call<ResponseGetMyDailyObjects> getMyDailyObjects(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * The range bounds must go in the map body, since the method has no other parameters.
     */
    @retrofit2.http.POST("/exercise/getRangedExerciseHistory")
    Call<ResponseRangedExerciseHistory> getRangedExerciseHistory(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Selects the tutorial through the map body, whereas getAppTutorial takes no body.
     */
    @retrofit2.http.POST("/tutorial/typedDeviceTutorial")
    Call<ResponseDeviceTutorial> getTypedDeviceTutorial(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Decodes into ResponseManagerAssignedList, whose name differs from the path; callers must use
     * that type.
     */
    @retrofit2.http.POST("/exercise/guide/getGuidedExerciseList")
    Call<ResponseManagerAssignedList> getGuidedExerciseList(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Uses PUT like deleteInquiry, while resetPassword is a POST.
     */
    @retrofit2.http.PUT("/user/appChangePw")
    Call<BaseModel> changePassword(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Returns its own ResponsePingModel rather than BaseModel.
     */
    @retrofit2.http.POST("/user/ping")
    Call<ResponsePingModel> ping(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Self-assigned counterpart of insertGuidedExercise, also answered by BaseModel.
     */
    @retrofit2.http.POST("/deviceUsage/insertUserAssignedExerciseFromUser")
    Call<BaseModel> insertUserAssignedExercise(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Writes the objects that getMyDailyObjects reads back.
     */
    @retrofit2.http.POST("/user/insertMyDailyObjects")
    Call<BaseModel> insertMyDailyObjects(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * A POST, unlike changePassword's PUT.
     */
    @retrofit2.http.POST("/user/resetPw")
    Call<BaseModel> resetPassword(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Returns EspCheckModel from a single-segment path directly under the host root.
     */
    @retrofit2.http.POST("/esp")
    Call<EspCheckModel> checkEsp(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Decodes into SignMemberModel rather than BaseModel, so this request returns its own fields.
     */
    @retrofit2.http.POST("/user/sendEmailVerifyCode")
    Call<SignMemberModel> sendEmailVerifyCode(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Notice board data in ResponseNoticeModel; getFaq follows the same pattern with its own
     * model.
     */
    @retrofit2.http.POST("/board/notice")
    Call<ResponseNoticeModel> getNotice(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    @retrofit2.http.POST("/board/faq")
    Call<ResponseFaqModel> getFaq(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Same return model as login.
     */
    @retrofit2.http.POST("/user/appSignUp")
    Call<MemberModel> signUp(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Device counterpart of checkAppVersion, but it takes a map body instead of SendVersionCheck.
     */
    @retrofit2.http.POST("/device/versionCheck")
    Call<DeviceVersionCheckModel> checkDeviceVersion(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Unversioned path; see getDeviceListV2.
     */
    @retrofit2.http.POST("/device/myDeviceList")
    Call<DeviceListModel> getDeviceList(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Returns the inquiries as ResponseQnaModel.
     */
    @retrofit2.http.POST("/board/inquiry/myInquiry")
    Call<ResponseQnaModel> getMyInquiry(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );

    /**
     * Decodes into ResponseAnalysisData from a map body.
     */
    @retrofit2.http.POST("/statistic/getDataForApp")
    Call<ResponseAnalysisData> getAnalysisData(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );
}
