/*
 * Declares Retrofit endpoints for appointment booking, past records and telemedicine agreements.
 * Each returns an RxJava 2 Observable, so calling it needs a Retrofit instance built with an
 * RxJava 2 call adapter. No request is sent until the Observable is subscribed. Bodies, where
 * present, are typed objects rather than maps and are serialized by the Retrofit converter.
 */
package app.net;

import com.garlevio.rebless.models.appointment.ManagerForApp;
import com.garlevio.rebless.models.appointment.ReserveScheduleForApp;
import com.garlevio.rebless.models.appointment.ReserveScheduleForAppSend;
import com.garlevio.rebless.models.appointment.SearchDatetime;
import com.garlevio.rebless.models.appointment.UploadSymptom;
import com.garlevio.rebless.models.appointment.WaitingScheduleForApp;
import com.garlevio.rebless.models.appointment.WaitingScheduleForAppSend;
import com.garlevio.rebless.models.appointment.WeekSchedule;
import com.garlevio.rebless.models.appointment.WeekScheduleSend;
import com.garlevio.rebless.models.medicalRecords.MedicalRecords;
import com.garlevio.rebless.models.medicalRecords.Pager;
import com.garlevio.rebless.models.telemedicine.AgreementStatus;
import com.garlevio.rebless.models.telemedicine.AgreementStatusSend;
import com.garlevio.rebless.models.telemedicine.CancelScheduleForApp;
import com.garlevio.rebless.models.telemedicine.CancelScheduleForAppSend;
import com.garlevio.rebless.models.telemedicine.Telemedicine;
import com.garlevio.rebless.models.telemedicine.UpdateAgreement;
import com.garlevio.rebless.models.telemedicine.UpdateAgreementSend;
import com.garlevio.rebless.models.telemedicine.UpdateScheduleForApp;
import com.garlevio.rebless.models.telemedicine.UpdateScheduleForAppSend;

import okhttp3.MultipartBody;

import java.util.Map;

/**
 * Unlike ApiService, every method here takes the header map first and the body second, and returns
 * io.reactivex.Observable rather than a Call. Swapping the argument order at a call site will not compile
 * for typed bodies.
 */
public interface ScheduleApi {
    /**
     * The only method with no body or part: a POST carrying only headers, so Retrofit sends an
     * empty body.
     */
    @retrofit2.http.POST("/schedule/getMyReservedScheduleWithMeeting/v2")
    io.reactivex.Observable<Telemedicine> getMyReservedSchedule(@retrofit2.http.HeaderMap Map<String, String> headers);

    /**
     * Reserving, cancelling and updating a schedule, and updating the agreement, carry @PUT.
     * The lookups carry @POST.
     */
    @retrofit2.http.PUT("/schedule/reservableTimeline/reserveScheduleForApp")
    io.reactivex.Observable<ReserveScheduleForApp> reserveSchedule(
           @retrofit2.http.HeaderMap Map<String, String> headers,
           @retrofit2.http.Body ReserveScheduleForAppSend body
    );

    /**
     * Looks up the managers available on the single date given in SearchDatetime.
     */
    @retrofit2.http.POST("/schedule/reservableTimeline/getBySingleDateGroupByManagerForApp")
    io.reactivex.Observable<ManagerForApp> getManagersByDate(
            @retrofit2.http.HeaderMap Map<String, String> headers,
            @retrofit2.http.Body SearchDatetime body
    );

    /**
     * Pending bookings, filtered by the fields of WaitingScheduleForAppSend.
     */
    @retrofit2.http.POST("/schedule/getWaitingScheduleForApp/v2")
    io.reactivex.Observable<WaitingScheduleForApp> getWaitingSchedule(
            @retrofit2.http.HeaderMap Map<String, String> headers,
            @retrofit2.http.Body WaitingScheduleForAppSend body
    );

    /**
     * Week-wide timeline per manager, complementing the single-day view of getManagersByDate.
     */
    @retrofit2.http.POST("/schedule/reservableTimeline/getManagersWeekScheduleForApp")
    io.reactivex.Observable<WeekSchedule> getManagersWeekSchedule(
            @retrofit2.http.HeaderMap Map<String, String> headers,
            @retrofit2.http.Body WeekScheduleSend body
    );

    /**
     * Paged history: the Pager body selects the page, and the result decodes into MedicalRecords
     * rather than a schedule model.
     */
    @retrofit2.http.POST("/schedule/getMyPastScheduleForApp/v2")
    io.reactivex.Observable<MedicalRecords> getPastSchedule(
            @retrofit2.http.HeaderMap Map<String, String> headers,
            @retrofit2.http.Body Pager pager
    );

    /**
     * Reads the agreement state that updateAgreement changes.
     */
    @retrofit2.http.POST("/teleMed/getAgreementStatus")
    io.reactivex.Observable<AgreementStatus> getAgreementStatus(
            @retrofit2.http.HeaderMap Map<String, String> headers,
            @retrofit2.http.Body AgreementStatusSend body
    );

    /**
     * Cancelling goes under /schedule directly, not under the reservableTimeline subtree that
     * reserving and updating use.
     */
    @retrofit2.http.PUT("/schedule/cancelScheduleForApp")
    io.reactivex.Observable<CancelScheduleForApp> cancelSchedule(
            @retrofit2.http.HeaderMap Map<String, String> headers,
            @retrofit2.http.Body CancelScheduleForAppSend body
    );

    @retrofit2.http.PUT("/teleMed/updateAgreement")
    io.reactivex.Observable<UpdateAgreement> updateAgreement(
            @retrofit2.http.HeaderMap Map<String, String> headers,
            @retrofit2.http.Body UpdateAgreementSend body
    );

    /**
     * Changes an existing reservation in the same subtree as reserveSchedule; uploadSymptom adds
     * one more segment below the reserve path.
     */
    @retrofit2.http.PUT("/schedule/reservableTimeline/updateReservedScheduleForApp")
    io.reactivex.Observable<UpdateScheduleForApp> updateSchedule(
            @retrofit2.http.HeaderMap Map<String, String> headers,
            @retrofit2.http.Body UpdateScheduleForAppSend body
    );

    /**
     * This is the only method with the extra @Multipart marker. It sends a single MultipartBody.Part
     * under @Part instead of a @Body body.
     */
    @retrofit2.http.Multipart
    @retrofit2.http.PUT("/schedule/reservableTimeline/reserveScheduleForApp/uploadSymptom")
    io.reactivex.Observable<UploadSymptom> uploadSymptom(
            @retrofit2.http.HeaderMap Map<String, String> headers,
            @retrofit2.http.Part MultipartBody.Part part
    );
}
