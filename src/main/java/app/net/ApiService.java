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

/**
 * Each method builds one Retrofit Call, and a Call runs once, so clone it or call the method again
 * to retry. The header map is always the last parameter. Body maps are Map<String, Object>, so key
 * names and value types are not checked at compile time and must match what each endpoint expects.
 */
public interface ApiService {
    /**
     * There are two device-list endpoints: this one under the /v2 path and getDeviceList further
     * down. Both return DeviceListModel from the same kind of arguments, so callers choose by
     * path.
     */
    @j0.l0.n("/device/myDeviceList/v2")
    Call<DeviceListModel> getDeviceListV2(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    /**
     * In this interface, only this method takes a typed body, SendVersionCheck, instead of a loose
     * map.
     */
    @j0.l0.n("/application/versionCheck")
    Call<VersionCheck> checkAppVersion(
            @j0.l0.a SendVersionCheck body,
            @j0.l0.i Map<String, String> headers
    );

    /**
     * There is no body parameter, so the request carries headers alone, as getAppTutorial does.
     */
    @j0.l0.e("/companyInfo/info")
    Call<ResponseCompanyInfoModel> getCompanyInfo(
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/user/getAppHomeInfo")
    Call<ResponseAppHomeInfo> getAppHomeInfo(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    /**
     * This method takes no body map, unlike getTypedDeviceTutorial, so the app tutorial cannot be
     * narrowed by arguments here.
     */
    @j0.l0.n("/tutorial/appTutorial")
    Call<ResponseAppTutorial> getAppTutorial(
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/exercise/getRecentSelfAssignedExerciseHistory")
    Call<ResponseRecentSelfAssignedExerciseHistory> getRecentSelfAssignedExerciseHistory(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    /**
     * login and signUp both return MemberModel, so the same parsing serves both flows.
     */
    @j0.l0.n("/user/appLogin")
    Call<MemberModel> login(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/device/unregister")
    Call<BaseModel> unregisterDevice(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/board/inquiry/writeInquiry")
    Call<BaseModel> writeInquiry(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    /**
     * Guided and user-assigned exercises are saved through separate endpoints (see
     * insertUserAssignedExercise). Both answer with a plain BaseModel.
     */
    @j0.l0.n("/deviceUsage/insertGuidedExerciseFromUser")
    Call<BaseModel> insertGuidedExercise(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    /**
     * deleteInquiry and changePassword carry j0.l0.o instead of j0.l0.n, the same marker as
     * TokenApi.updateToken.
     */
    @j0.l0.o("/board/inquiry/delete")
    Call<BaseModel> deleteInquiry(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/user/appSignOut")
    Call<BaseModel> signOut(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/user/getMyDailyObjects")
    Call<ResponseGetMyDailyObjects> getMyDailyObjects(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/exercise/getRangedExerciseHistory")
    Call<ResponseRangedExerciseHistory> getRangedExerciseHistory(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/tutorial/typedDeviceTutorial")
    Call<ResponseDeviceTutorial> getTypedDeviceTutorial(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/exercise/guide/getGuidedExerciseList")
    Call<ResponseManagerAssignedList> getGuidedExerciseList(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.o("/user/appChangePw")
    Call<BaseModel> changePassword(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/user/ping")
    Call<ResponsePingModel> ping(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/deviceUsage/insertUserAssignedExerciseFromUser")
    Call<BaseModel> insertUserAssignedExercise(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/user/insertMyDailyObjects")
    Call<BaseModel> insertMyDailyObjects(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/user/resetPw")
    Call<BaseModel> resetPassword(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/esp")
    Call<EspCheckModel> checkEsp(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/user/sendEmailVerifyCode")
    Call<SignMemberModel> sendEmailVerifyCode(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/board/notice")
    Call<ResponseNoticeModel> getNotice(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/board/faq")
    Call<ResponseFaqModel> getFaq(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/user/appSignUp")
    Call<MemberModel> signUp(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/device/versionCheck")
    Call<DeviceVersionCheckModel> checkDeviceVersion(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/device/myDeviceList")
    Call<DeviceListModel> getDeviceList(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/board/inquiry/myInquiry")
    Call<ResponseQnaModel> getMyInquiry(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );

    @j0.l0.n("/statistic/getDataForApp")
    Call<ResponseAnalysisData> getAnalysisData(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );
}
