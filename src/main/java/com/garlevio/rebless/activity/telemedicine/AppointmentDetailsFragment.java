/*
 * Shows a care provider's profile together with a one-week calendar of reservable time slots
 * inside a sliding panel, and lets the user page between weeks and pick a day. onViewCreated binds
 * the views and wires each button as a click stream throttled with RxBinding. It then reads the
 * fragment arguments, either a reservable schedule or a manager with an optional date, to ask
 * WeekScheduleViewModel for a week. It also observes that view model's schedule LiveData and the
 * "AppointmentDetailsClick" event bus topic. handleClick and selectDay both read the current value
 * of viewModel.schedule, the seven-entry day view lists and managerSeq, so they only work after
 * onViewCreated has filled those fields.
 */
package com.garlevio.rebless.activity.telemedicine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.models.appointment.ManagerX;
import com.garlevio.rebless.models.appointment.ReservableSchedule;
import com.garlevio.rebless.models.appointment.WeekReservableSchedule;
import com.garlevio.rebless.models.appointment.WeekSchedule;
import com.garlevio.rebless.models.appointment.WeekScheduleSend;
import com.garlevio.rebless.models.appointment.WeekScheduleX;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.screens.WeekScheduleViewModel;
import app.medical.ui.DisposableFragment;
import app.medical.ui.AppointmentPanelListener;
import app.medical.ui.AppointmentDetailsBundleObserver;
import app.medical.ui.TopTextMapper;
import app.medical.ui.AppointmentTextConsumer;
import app.medical.ui.AppointmentButtonConsumer;
import app.medical.ui.AppointmentButtonClickConsumer;
import app.medical.ui.AppointmentSymptomsNavigator;
import app.medical.ui.WeekScheduleObserver;
import app.medical.ui.adapter.AppointmentDetailsAdapter;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding3.view.RxView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kr.co.prnd.readmore.ReadMoreTextView;

import unnamed.DetailsButtonMapper;
import unnamed.DetailsActionConsumer;
import unnamed.DetailsViewMapper;

public final class AppointmentDetailsFragment extends DisposableFragment {

    public TextView textMonth, textTop;
    /**
     * dayTexts, dateTexts and dayCards are parallel lists indexed by weekday, Sunday at 0 through
     * Saturday at 6. Index n in any of them refers to the same calendar column. onViewCreated
     * rebuilds them each time the view is created.
     */
    public ArrayList<TextView> dayTexts = new ArrayList<>();
    public ArrayList<TextView> dateTexts = new ArrayList<>();
    public ArrayList<CardView> dayCards = new ArrayList<>();
    public ImageButton btnCam, btnChat;
    public FrameLayout frameContainer;
    public LinearLayout dragView;
    public SlidingUpPanelLayout slidingLayout;
    public WeekScheduleViewModel viewModel;
    public AppointmentDetailsAdapter appointmentDetailsAdapter;
    public RecyclerView recyclerView;

    /**
     * Provider sequence taken from the "manager" argument and sent with every week request from
     * the previous and next week buttons. It stays 0 when no manager argument was given.
     */
    public int managerSeq;
    /**
     * Emptied whenever the week changes or a day is selected, and on each view creation.
     */
    public String selectedDate = "";
    public int selectedIndex = -1;
    /**
     * Start time of the reservable schedule passed in the arguments, in the same ISO-8601 pattern
     * used throughout; it stays empty when no such argument exists.
     */
    public String selectedDatetime = "";

    /**
     * Static accessors that return the fields as they are, so they yield null until onViewCreated
     * has assigned the views.
     */
    public static final ImageButton getBtnCam(AppointmentDetailsFragment fragment) {
        return fragment.btnCam;
    }

    public static final LinearLayout getDragView(AppointmentDetailsFragment fragment) {
        return fragment.dragView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View createView;

        createView = inflater.inflate(R.layout.fragment_appointment_details, container, false);

        return createView;
    }

    @Override
    public void onViewCreated(View createView, Bundle savedInstanceState) {
        super.onViewCreated(createView, savedInstanceState);
        // Scoping the view model to the fragment rather than its view lets it, and the schedule it
        // holds, survive when the view is destroyed and recreated from the back stack.
        ViewModel providerJ = new ViewModelProvider(this).get(WeekScheduleViewModel.class);
        this.viewModel = (WeekScheduleViewModel)providerJ;
        // The view starts fully transparent and fades in over 200 ms.
        createView.setAlpha(0.0f);
        ViewPropertyAnimator alpha = createView.animate().alpha(1.0f);
        alpha.setDuration(200L);
        final View recyclerViewView = createView.findViewById(R.id.recycler_view);
        final RecyclerView recyclerViewK = (RecyclerView)recyclerViewView;
        // Slots for the selected day scroll horizontally, left to right (reverseLayout is false).
        recyclerViewK.setLayoutManager(new LinearLayoutManager(recyclerViewK.getContext(), RecyclerView.HORIZONTAL, false));
        final AppointmentDetailsAdapter appointmentDetailsAdapter = new AppointmentDetailsAdapter();
        this.appointmentDetailsAdapter = appointmentDetailsAdapter;
        recyclerViewK.setAdapter(appointmentDetailsAdapter);
        this.recyclerView = (RecyclerView)recyclerViewView;
        // The lists are fields, so they outlive the view. Without this clear, a recreated view
        // would append seven more entries, and indices 0 to 6 would still point at the old,
        // detached views.
        if (this.dayTexts.size() > 0) {
            this.dayTexts.clear();
            this.dateTexts.clear();
            this.dayCards.clear();
        }
        String formattedDatetime = "";
        this.selectedDate = "";

        // The order of these adds fixes the index mapping that setDayTextColor and selectDay rely
        // on: 0 is Sunday, 6 is Saturday, and the same holds for dateTexts and dayCards below.
        this.dayTexts.add(createView.findViewById((int)R.id.text_sunday));
        this.dayTexts.add(createView.findViewById((int)R.id.text_monday));
        this.dayTexts.add(createView.findViewById((int)R.id.text_tuesday));
        this.dayTexts.add(createView.findViewById((int)R.id.text_wednesday));
        this.dayTexts.add(createView.findViewById((int)R.id.text_thursday));
        this.dayTexts.add(createView.findViewById((int)R.id.text_friday));
        this.dayTexts.add(createView.findViewById((int)R.id.text_saturday));

        this.dateTexts.add(createView.findViewById((int)R.id.text_sunday_num));
        this.dateTexts.add(createView.findViewById((int)R.id.text_monday_num));
        this.dateTexts.add(createView.findViewById((int)R.id.text_tuesday_num));
        this.dateTexts.add(createView.findViewById((int)R.id.text_wednesday_num));
        this.dateTexts.add(createView.findViewById((int)R.id.text_thursday_num));
        this.dateTexts.add(createView.findViewById((int)R.id.text_friday_num));
        this.dateTexts.add(createView.findViewById((int)R.id.text_saturday_num));

        this.dayCards.add(createView.findViewById((int)R.id.card_sunday));
        this.dayCards.add(createView.findViewById((int)R.id.card_monday));
        this.dayCards.add(createView.findViewById((int)R.id.card_tuesday));
        this.dayCards.add(createView.findViewById((int)R.id.card_wednesday));
        this.dayCards.add(createView.findViewById((int)R.id.card_thursday));
        this.dayCards.add(createView.findViewById((int)R.id.card_friday));
        this.dayCards.add(createView.findViewById((int)R.id.card_saturday));


        View dragView1 = createView.findViewById(R.id.dragView);
        this.dragView = (LinearLayout)dragView1;
        ImageButton btnRecords = (ImageButton) createView.findViewById(R.id.btn_records);
        // GONE, so the records button takes no space in this screen.
        btnRecords.setVisibility(View.GONE);
        TextView textTitle = (TextView) createView.findViewById(R.id.text_title);
        textTitle.setText(getResources().getString(R.string.telemedicine_provider_details));
        View view3 = createView.findViewById(R.id.frame_container);
        this.frameContainer = (FrameLayout)view3;
        View view4 = createView.findViewById(R.id.text_top);
        TextView textTop = (TextView) view4;
        this.textTop = textTop;
        textTop.setText(getResources().getString(R.string.telemedicine_provider_details_Provider));
        View view5 = createView.findViewById(R.id.text_month);
        this.textMonth = (TextView)view5;
        SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) createView.findViewById(R.id.slidingLayout);
        // With touch disabled the panel cannot be dragged, so it opens and closes only through
        // setPanelState calls, such as those for the appointment, close and symptom buttons and
        // the arguments path below.
        slidingLayout.setTouchEnabled(false);
        slidingLayout.addPanelSlideListener(new AppointmentPanelListener(this));
        this.slidingLayout = slidingLayout;

        // every button ignores repeated clicks within 500 ms
        final View view7 = createView.findViewById(R.id.btn_back);
        RxView.clicks(view7).throttleFirst(500L, TimeUnit.MILLISECONDS).map(new DetailsButtonMapper(4, createView)).subscribe(new DetailsActionConsumer(5, this));

        final TextView textTopText = this.textTop;
        RxView.clicks(textTopText).throttleFirst(500L, TimeUnit.MILLISECONDS).map(new TopTextMapper(this)).subscribe(new AppointmentTextConsumer(this));

        final View btnAppointment = createView.findViewById(R.id.btn_appointment);
        RxView.clicks(btnAppointment).throttleFirst(500L, TimeUnit.MILLISECONDS).map(new DetailsViewMapper(1, createView)).subscribe(new AppointmentButtonConsumer(this));

        final View btnClose = createView.findViewById(R.id.btn_close);
        RxView.clicks(btnClose).throttleFirst(500L, TimeUnit.MILLISECONDS).map(new DetailsButtonMapper(5, createView)).subscribe(new DetailsActionConsumer(0, this));

        final ImageButton btnCam = createView.findViewById(R.id.btn_cam);
        this.btnCam = btnCam;
        RxView.clicks(btnCam).throttleFirst(500L, TimeUnit.MILLISECONDS).map(new DetailsButtonMapper(0, this)).subscribe(new DetailsActionConsumer(1, this));
        // Camera and chat start disabled, matching the state that resetButtons restores on every
        // week change.
        this.btnCam.setEnabled(false);

        final ImageButton btnChat = createView.findViewById(R.id.btn_chat);
        this.btnChat = btnChat;
        RxView.clicks(btnChat).throttleFirst(500L, TimeUnit.MILLISECONDS).map(new DetailsButtonMapper(1, this)).subscribe(new DetailsActionConsumer(2, this));
        this.btnChat.setEnabled(false);

        final View btnSymptom = createView.findViewById(R.id.btn_symptom);
        RxView.clicks(btnSymptom).throttleFirst(500L, TimeUnit.MILLISECONDS).map(new DetailsViewMapper(0, createView)).subscribe(new AppointmentButtonClickConsumer(this, createView));

        final View btnBefore = createView.findViewById(R.id.btn_before);
        RxView.clicks(btnBefore).throttleFirst(500L, TimeUnit.MILLISECONDS).map(new DetailsButtonMapper(2, createView)).subscribe(new DetailsActionConsumer(3, this));

        final View btnAfter = createView.findViewById(R.id.btn_after);
        RxView.clicks(btnAfter).throttleFirst(500L, TimeUnit.MILLISECONDS).map(new DetailsButtonMapper(3, createView)).subscribe(new DetailsActionConsumer(4, this));

        // Both argument paths can run in the same call, each starting its own week request;
        // whichever response reaches the schedule LiveData last is what the observer sees.
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            selectedDate = "";
            selectedDatetime = "";
            final ReservableSchedule reservableScheduleBundle = arguments.getParcelable("reservableScheduleList");
            if (reservableScheduleBundle != null) {
                this.selectedDatetime = reservableScheduleBundle.getScheduleExpectStartDatetime();
                final WeekScheduleViewModel viewModel = this.viewModel;
                final Context context = createView.getContext();
                final String startDatetime = reservableScheduleBundle.getScheduleExpectStartDatetime();
                // Parsing and then formatting with the same pattern rewrites the start time as the
                // same instant in the device's default time zone. For example, an input ending in
                // +00:00 comes back carrying the local offset instead.
                final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
                if (startDatetime.length() > 0) {
                    try {
                        final Date date = format.parse(startDatetime);
                        formattedDatetime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // This request is sent even when the start time was empty or failed to parse, in
                // which case formattedDatetime is still "".
                viewModel.fetchWeekSchedule(context, new WeekScheduleSend(formattedDatetime, reservableScheduleBundle.getSeqManager()));
                final SlidingUpPanelLayout slidingLayout2 = this.slidingLayout;
                slidingLayout2.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                // Overwriting the entry with null consumes it, so a recreated view does not repeat
                // the request or re-expand the panel.
                arguments.putParcelable("reservableScheduleList", null);
            }
            final ManagerX manager = arguments.getParcelable("manager");
            if (manager != null) {
                // Glide shows the empty-picture placeholder while loading and crops the provider
                // image to a circle.
                Glide.with(createView.getContext()).load(manager.getManagerImageUrl())
                        .placeholder(R.drawable.img_picture_empty_main).circleCrop().into((ImageView) createView.findViewById(R.id.image_manager));
                final TextView textName = createView.findViewById(R.id.text_name);
                textName.setText(manager.getManagerName());
                final TextView textSpecialty = createView.findViewById(R.id.text_specialty);
                textSpecialty.setText(manager.getManagerSpecialty());
                final ReadMoreTextView textReadMore = createView.findViewById(R.id.text_read_more);
                textReadMore.setText(manager.getManagerBackground());
                final TextView textLanguages = createView.findViewById(R.id.text_languages);
                textLanguages.setText(manager.getManagerLanguageList());
                final TextView textProfessionalEducation = createView.findViewById(R.id.text_professional_education);
                textProfessionalEducation.setText(manager.getManagerProfessionalEducation());
                final TextView textExperience = createView.findViewById(R.id.text_experience);
                textExperience.setText(manager.getManagerYearsOfExperience());
                // Saved so that later week paging in handleClick can request the same provider's
                // schedule.
                this.managerSeq = manager.getSeqManager();
                // The "date" value is passed to the request exactly as received, without the
                // reformatting applied to the schedule start time above.
                final String string = arguments.getString("date");
                if (string != null) {
                    final String targetDate = string;
                    final WeekScheduleViewModel viewModel2 = this.viewModel;
                    final Context context2 = createView.getContext();
                    viewModel2.fetchWeekSchedule(context2, new WeekScheduleSend(targetDate, manager.getSeqManager()));
                    // Replacing the value with null makes getString("date") return null on the
                    // next view creation, so this request is not sent twice.
                    arguments.putParcelable("date", null);
                }

            }
        }
        final WeekScheduleViewModel viewModel3 = this.viewModel;
        // Both observers are bound to the view lifecycle owner, so they are removed when the view
        // is destroyed, and a recreated view does not end up with duplicate observers.
        viewModel3.schedule.observe(this.getViewLifecycleOwner(), new WeekScheduleObserver<>(this));
        LiveEventBus.get("AppointmentDetailsClick", Bundle.class).observe(this.getViewLifecycleOwner(), new AppointmentDetailsBundleObserver<>(this));
    }

    /**
     * Sets the text colour of the date number in column n from that day's availability. n must be
     * 0 to 6, or dateTexts.get throws IndexOutOfBoundsException. It only touches dateTexts; the
     * weekday labels in dayTexts are left unchanged.
     */
    public final void setDayTextColor(final int n, final WeekScheduleX weekScheduleX) {

        // Sunday and Saturday get their own colours, unavailable days are grey
        int color = Color.parseColor("#2b88d8");
        // Trace: n = 3 and available gives #000000; n = 6 and available keeps the initial #2b88d8;
        // n = 0 and available gives #fc7d58. For any n, an unavailable day gives #cccccc.
        switch (n) {
            default: {
                if (weekScheduleX.isAvailable()) {
                    color = Color.parseColor("#000000");
                    break;
                }
                color = Color.parseColor("#cccccc");
                break;
            }
            case 6: {
                if (weekScheduleX.isAvailable()) {
                    break;
                }
                color = Color.parseColor("#cccccc");
                break;
            }
            case 0: {
                if (weekScheduleX.isAvailable()) {
                    color = Color.parseColor("#fc7d58");
                    break;
                }
                color = Color.parseColor("#cccccc");
                break;
            }
        }
        final TextView textView = this.dateTexts.get(n);
        textView.setTextColor(color);
    }

    /**
     * Handles a click according to the clicked view's id. The week paging branches read
     * viewModel.schedule, so they do nothing while no week has arrived yet. An id that matches no
     * case is ignored.
     */
    public static final void handleClick(final AppointmentDetailsFragment fragment, final View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_after: {
                    // The buttons are reset and selectedDate cleared even when the limit check
                    // below sends no request.
                    fragment.resetButtons();
                    fragment.selectedDate = "";
                    final WeekScheduleViewModel viewModel = fragment.viewModel;
                    final WeekSchedule weekSchedule = viewModel.schedule.getValue();
                    if (weekSchedule != null) {
                        // kotlin's last() and first() throw NoSuchElementException on an empty
                        // week list, and that exception leaves through the catch below, so paging
                        // needs a non-empty list.
                        final String targetDatetime = kotlin.collections.CollectionsKt.last(weekSchedule.getWeekScheduleList()).getTargetDatetime();

                        // the following week is only requested while its first day lies within 17 days from now
                        final Calendar instance = Calendar.getInstance();
                        instance.setTime(new Date());
                        // Calendar field 5 is DATE, so this adds 17 days; Calendar rolls month and
                        // year over as needed. Field 2 is MONTH, and adding 0 to it changes
                        // nothing.
                        instance.add(5, 17);
                        instance.add(2, 0);
                        final String format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(instance.getTime());

                        final SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                        final Date lastDate = format2.parse(targetDatetime);
                        // Example: if the shown week ends 10 days from now, now+17 is after that
                        // day and the next week is requested. If it ends 20 days from now, the
                        // check fails and nothing happens.
                        if (format2.parse(format).after(lastDate)) {
                            final AppointmentDetailsAdapter appointmentDetailsAdapter = fragment.appointmentDetailsAdapter;
                            // The slot list and the day highlights are cleared before the request,
                            // so the old week's slots do not stay on screen while the new week
                            // loads.
                            appointmentDetailsAdapter.schedules = new ArrayList<>();
                            appointmentDetailsAdapter.notifyDataSetChanged();
                            for (CardView dayCard : fragment.dayCards) {
                                dayCard.setCardBackgroundColor(null);
                            }

                            final WeekScheduleViewModel viewModel2 = fragment.viewModel;
                            final Context context = view.getContext();
                            final String date = kotlin.collections.CollectionsKt.last(weekSchedule.getWeekScheduleList()).getTargetDatetime();
                            final Calendar instance2 = Calendar.getInstance();
                            instance2.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(date));
                            // The request is sent with the day after the last shown day, keeping
                            // the time of day and formatting it in the default time zone.
                            instance2.add(5, 1);
                            final String format3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(instance2.getTime());
                            viewModel2.fetchWeekSchedule(context, new WeekScheduleSend(format3, fragment.managerSeq));
                            return;
                        }
                    }
                    return;
                }
                case R.id.btn_before: {
                    fragment.resetButtons();
                    fragment.selectedDate = "";
                    final WeekScheduleViewModel viewModel3 = fragment.viewModel;
                    final WeekSchedule weekSchedule2 = viewModel3.schedule.getValue();
                    if (weekSchedule2 != null) {
                        // Formatting the current time to this pattern and parsing it back drops
                        // the milliseconds, so the comparison below works at whole-second
                        // precision.
                        final String format4 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(new Date());
                        final String date2 = kotlin.collections.CollectionsKt.first(weekSchedule2.getWeekScheduleList()).getTargetDatetime();

                        // the previous week is only requested while the shown week starts after now
                        final SimpleDateFormat format5 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                        final Date now = format5.parse(format4);
                        // Example: if the shown week starts 3 days from now, it starts after now
                        // and the previous week is requested. If it starts today at a time already
                        // past, or earlier, paging back does nothing.
                        if (format5.parse(date2).after(now)) {
                            final AppointmentDetailsAdapter appointmentDetailsAdapter2 = fragment.appointmentDetailsAdapter;
                            appointmentDetailsAdapter2.schedules = new ArrayList<>();
                            appointmentDetailsAdapter2.notifyDataSetChanged();
                            for (CardView dayCard : fragment.dayCards) {
                                dayCard.setCardBackgroundColor(null);
                            }

                            final WeekScheduleViewModel viewModel4 = fragment.viewModel;
                            final Context context2 = view.getContext();
                            final String date3 = kotlin.collections.CollectionsKt.first(weekSchedule2.getWeekScheduleList()).getTargetDatetime();
                            final Calendar instance3 = Calendar.getInstance();
                            instance3.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(date3));
                            // The request carries the day before the first shown day.
                            instance3.add(5, -1);
                            final String format6 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(instance3.getTime());
                            viewModel4.fetchWeekSchedule(context2, new WeekScheduleSend(format6, fragment.managerSeq));
                            return;
                        }
                    }
                    return;
                }
                case R.id.btn_symptom: {
                    final SlidingUpPanelLayout slidingLayout = fragment.slidingLayout;
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    // continue once the panel has had time to collapse
                    final io.reactivex.disposables.Disposable subscribe = io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(new AppointmentSymptomsNavigator(fragment));
                    // Adding the subscription to the inherited disposables container keeps it with
                    // the fragment's other subscriptions, so it can be disposed together with
                    // them.
                    fragment.disposables.add(subscribe);
                    return;
                }
                case R.id.btn_cam:
                case R.id.btn_chat: {
                    final ImageButton btnCam2 = fragment.btnCam;
                    // Both buttons are cleared before the clicked one is selected, so at most one
                    // of camera and chat is selected at a time.
                    btnCam2.setSelected(false);
                    final ImageButton btnChat2 = fragment.btnChat;
                    btnChat2.setSelected(false);
                    view.setSelected(true);
                    return;
                }
                case R.id.btn_appointment: {
                    final SlidingUpPanelLayout slidingLayout2 = fragment.slidingLayout;
                    slidingLayout2.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    return;
                }
                case R.id.btn_close: {
                    final SlidingUpPanelLayout slidingLayout3 = fragment.slidingLayout;
                    slidingLayout3.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    return;
                }
                case R.id.text_top:
                case R.id.btn_back: {
                    // The title text and the back button both leave the screen by popping the
                    // navigation back stack.
                    FragmentKt.findNavController(fragment).popBackStack();
                    return;
                }
                default:
                    return;
            }
        } catch (Throwable thrown) {
            // ParseException from the date parsing above is checked. Passing it through
            // sneakyThrow lets it leave this method unchanged and unwrapped, even though
            // handleClick declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unselects and disables both the camera and chat buttons, the same state they start in, and
     * they stay that way until something enables them again.
     */
    public final void resetButtons() {
        final ImageButton btnCam = this.btnCam;
        btnCam.setSelected(false);
        final ImageButton btnChat = this.btnChat;
        btnChat.setSelected(false);
        final ImageButton btnCam2 = this.btnCam;
        btnCam2.setEnabled(false);
        final ImageButton btnChat2 = this.btnChat;
        btnChat2.setEnabled(false);
    }

    /**
     * Selects day n of the current week. It sets the month label from that day, recolours every
     * column, highlights column n, and hands that day's slots to the adapter. It does nothing
     * while no schedule or list is present. Otherwise n must be a valid index into the week list
     * and the seven day views.
     */
    public static final void selectDay(final AppointmentDetailsFragment fragment, final int n) {
        String month = "";
        fragment.selectedDate = "";
        final WeekScheduleViewModel viewModel = fragment.viewModel;
        final WeekSchedule weekSchedule = viewModel.schedule.getValue();
        if (weekSchedule != null) {
            final ArrayList<WeekScheduleX> weekScheduleList = weekSchedule.getWeekScheduleList();
            if (weekScheduleList != null) {
                final TextView textMonth = fragment.textMonth;
                final String targetDatetime = weekScheduleList.get(n).getTargetDatetime();
                final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
                if (targetDatetime.length() > 0) {
                    try {
                        final Date date = format.parse(targetDatetime);
                        // "MMMM" yields the full month name in the default locale. If the date is
                        // empty or unparsable, the label is set to an empty string.
                        month = new SimpleDateFormat("MMMM", Locale.getDefault()).format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                textMonth.setText(month);
                int n2 = 0;
                // Entry i of the list is drawn in column i, and every column gets its availability
                // colour and a cleared card. A list with more than seven entries would make
                // dayCards.get throw IndexOutOfBoundsException.
                for (WeekScheduleX weekScheduleX : weekScheduleList) {
                    final int n3 = n2;
                    n2 = n3 + 1;
                    fragment.setDayTextColor(n3, weekScheduleX);
                    fragment.dayCards.get(n3).setCardBackgroundColor(null);
                }
                // This must come after the loop, which resets all columns; the selected column is
                // then set to white text on a #2a589f card.
                final TextView textView = fragment.dateTexts.get(n);
                final int color = Color.parseColor("#ffffff");
                textView.setTextColor(color);
                final CardView cardView = fragment.dayCards.get(n);
                final int color2 = Color.parseColor("#2a589f");
                cardView.setCardBackgroundColor(color2);
                final AppointmentDetailsAdapter appointmentDetailsAdapter = fragment.appointmentDetailsAdapter;
                final ArrayList<WeekReservableSchedule> reservableScheduleList = weekScheduleList.get(n).getReservableScheduleList();
                // Resetting selectedPosition to -1 keeps a slot chosen on a previously selected
                // day from showing as selected in the new list.
                appointmentDetailsAdapter.selectedPosition = -1;
                appointmentDetailsAdapter.schedules = reservableScheduleList;
                appointmentDetailsAdapter.notifyDataSetChanged();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This line always throws, so the method never returns. Because T is inferred as
        // RuntimeException at the call site, the compiler requires no throws clause there, and the
        // cast is unchecked and has no effect at runtime.
        throw (T) thrown;
    }
}
