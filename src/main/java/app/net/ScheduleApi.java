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
 * io.reactivex.i rather than a Call. Swapping the argument order at a call site will not compile
 * for typed bodies.
 */
public interface ScheduleApi {
    /**
     * Headers only: this reserved-schedule lookup sends no body.
     */
    @j0.l0.n("/schedule/getMyReservedScheduleWithMeeting/v2")
    io.reactivex.i<Telemedicine> getMyReservedSchedule(@j0.l0.i Map<String, String> headers);

    /**
     * Reserving, cancelling and updating a schedule, and updating the agreement, carry j0.l0.o.
     * The lookups carry j0.l0.n.
     */
    @j0.l0.o("/schedule/reservableTimeline/reserveScheduleForApp")
    io.reactivex.i<ReserveScheduleForApp> reserveSchedule(
           @j0.l0.i Map<String, String> headers,
           @j0.l0.a ReserveScheduleForAppSend body
    );

    @j0.l0.n("/schedule/reservableTimeline/getBySingleDateGroupByManagerForApp")
    io.reactivex.i<ManagerForApp> getManagersByDate(
            @j0.l0.i Map<String, String> headers,
            @j0.l0.a SearchDatetime body
    );

    /**
     * Waiting, past and reserved schedule lookups all use /v2 paths.
     */
    @j0.l0.n("/schedule/getWaitingScheduleForApp/v2")
    io.reactivex.i<WaitingScheduleForApp> getWaitingSchedule(
            @j0.l0.i Map<String, String> headers,
            @j0.l0.a WaitingScheduleForAppSend body
    );

    @j0.l0.n("/schedule/reservableTimeline/getManagersWeekScheduleForApp")
    io.reactivex.i<WeekSchedule> getManagersWeekSchedule(
            @j0.l0.i Map<String, String> headers,
            @j0.l0.a WeekScheduleSend body
    );

    /**
     * The Pager object is sent as the body and is supplied by the caller on each request.
     */
    @j0.l0.n("/schedule/getMyPastScheduleForApp/v2")
    io.reactivex.i<MedicalRecords> getPastSchedule(
            @j0.l0.i Map<String, String> headers,
            @j0.l0.a Pager pager
    );

    @j0.l0.n("/teleMed/getAgreementStatus")
    io.reactivex.i<AgreementStatus> getAgreementStatus(
            @j0.l0.i Map<String, String> headers,
            @j0.l0.a AgreementStatusSend body
    );

    @j0.l0.o("/schedule/cancelScheduleForApp")
    io.reactivex.i<CancelScheduleForApp> cancelSchedule(
            @j0.l0.i Map<String, String> headers,
            @j0.l0.a CancelScheduleForAppSend body
    );

    @j0.l0.o("/teleMed/updateAgreement")
    io.reactivex.i<UpdateAgreement> updateAgreement(
            @j0.l0.i Map<String, String> headers,
            @j0.l0.a UpdateAgreementSend body
    );

    @j0.l0.o("/schedule/reservableTimeline/updateReservedScheduleForApp")
    io.reactivex.i<UpdateScheduleForApp> updateSchedule(
            @j0.l0.i Map<String, String> headers,
            @j0.l0.a UpdateScheduleForAppSend body
    );

    /**
     * This is the only method with the extra j0.l0.k marker. It sends a single MultipartBody.Part
     * under j0.l0.p instead of a j0.l0.a body.
     */
    @j0.l0.k
    @j0.l0.o("/schedule/reservableTimeline/reserveScheduleForApp/uploadSymptom")
    io.reactivex.i<UploadSymptom> uploadSymptom(
            @j0.l0.i Map<String, String> headers,
            @j0.l0.p MultipartBody.Part part
    );
}
