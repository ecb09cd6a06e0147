/*
 * Fills the week strip of the appointment details screen each time a week schedule is observed.
 * Entry i of the schedule list drives column i of the fragment's dateTexts and dayTexts. Its
 * target datetime becomes a two-digit day and a short weekday name, its availability enables and
 * colors the texts, and both texts get throttled click handlers that call selectDay. The first
 * entry also sets the month label. When the fragment carries a selectedDatetime on the same day as
 * an entry, that day is selected and the matching time slot is highlighted again in the adapter
 * and the list.
 */
package app.medical.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;
import com.garlevio.rebless.models.appointment.WeekReservableSchedule;
import com.garlevio.rebless.models.appointment.WeekSchedule;
import com.garlevio.rebless.models.appointment.WeekScheduleX;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.medical.ui.adapter.AppointmentDetailsAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the fragment. All the state it reads or writes lives there: the text view lists,
 * selectedDatetime, selectedDate, selectedIndex and the adapter.
 */
public final class WeekScheduleObserver<T> implements Observer<WeekSchedule> {
    public final AppointmentDetailsFragment fragment;

    public WeekScheduleObserver(AppointmentDetailsFragment appointmentDetailsFragment) {
        this.fragment = appointmentDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(WeekSchedule weekSchedule) {
        String sizeMessage = new StringBuilder("weekScheduleX.targetDatetime : ").append(this.fragment.dateTexts.size()).toString();
        Intrinsics.checkNotNullParameter("test", "tag");
        Intrinsics.checkNotNullParameter(sizeMessage, "msg");
        // The observed value itself must be non-null, since its list is read at once. A null list
        // leaves the strip untouched.
        ArrayList<WeekScheduleX> weekScheduleList = weekSchedule.getWeekScheduleList();
        if (weekScheduleList != null) {
            // results only gathers a Unit per entry. It is sized from the list, which is a
            // collection, so the default of 10 does not apply.
            ArrayList results = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(weekScheduleList, 10));
            Iterator it = weekScheduleList.iterator();
            int index = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int nextIndex = index + 1;
                // index counts up from 0 and only turns negative after int overflow, which
                // Kotlin's indexed loops report this way.
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                WeekScheduleX weekScheduleX = (WeekScheduleX) next;
                String targetMessage = new StringBuilder("weekScheduleX.targetDatetime : ").append(weekScheduleX.getTargetDatetime()).toString();
                Intrinsics.checkNotNullParameter("test", "tag");
                Intrinsics.checkNotNullParameter(targetMessage, "msg");
                // The month label comes from the first entry only, so a week spanning two months
                // shows the first day's month.
                if (index == 0) {
                    TextView textView = this.fragment.textMonth;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textMonth");
                        throw null;
                    }
                    String targetDatetime = weekScheduleX.getTargetDatetime();
                    Intrinsics.checkNotNullParameter("yyyy-MM-dd'T'HH:mm:ssXXX", "type");
                    Intrinsics.checkNotNullParameter(targetDatetime, "date");
                    Intrinsics.checkNotNullParameter("MMMM", "changeType");
                    // The pattern expects an ISO 8601 timestamp with a colon offset, such as one
                    // ending in T10:00:00+09:00 or Z. The parsed instant is then formatted in the
                    // device's default time zone and locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
                    String month;
                    if (targetDatetime.length() > 0) {
                        try {
                            Date parse = simpleDateFormat.parse(targetDatetime);
                            Intrinsics.checkNotNullExpressionValue((Object) parse, "df.parse(date)");
                            // MMMM gives the full month name in the default locale, for example
                            // March under an English locale.
                            month = new SimpleDateFormat("MMMM", Locale.getDefault()).format(parse);
                            Intrinsics.checkNotNullExpressionValue((Object) month, "format1.format(strDate)");
                        } catch (ParseException e) {
                            e.printStackTrace();
                            month = "";
                        }
                    } else {
                        month = "";
                    }
                    // The label is written even when empty, so a failed parse also clears the
                    // month shown for an earlier week.
                    textView.setText(month);
                }
                // dateTexts and dayTexts must hold at least as many views as there are entries, or
                // get throws. The coloring below treats index 6 as the last column.
                Object dateObject = this.fragment.dateTexts.get(index);
                Intrinsics.checkNotNullExpressionValue(dateObject, "dayTextNumViewArray[index]");
                TextView dateText = (TextView) dateObject;
                String targetDatetime = weekScheduleX.getTargetDatetime();
                Intrinsics.checkNotNullParameter("yyyy-MM-dd'T'HH:mm:ssXXX", "type");
                Intrinsics.checkNotNullParameter(targetDatetime, "date");
                Intrinsics.checkNotNullParameter("dd", "changeType");
                // dd gives a zero-padded day of month, so the 5th shows as 05. Because formatting
                // uses the device time zone, a timestamp near midnight in another offset can show
                // the neighbouring day.
                SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
                String dayOfMonth;
                if (targetDatetime.length() > 0) {
                    try {
                        Date parse = dayOfMonthFormat.parse(targetDatetime);
                        Intrinsics.checkNotNullExpressionValue((Object) parse, "df.parse(date)");
                        dayOfMonth = new SimpleDateFormat("dd", Locale.getDefault()).format(parse);
                        Intrinsics.checkNotNullExpressionValue((Object) dayOfMonth, "format1.format(strDate)");
                    } catch (ParseException e) {
                        e.printStackTrace();
                        dayOfMonth = "";
                    }
                } else {
                    dayOfMonth = "";
                }
                dateText.setText(dayOfMonth);
                Object dateObject2 = this.fragment.dateTexts.get(index);
                Intrinsics.checkNotNullExpressionValue(dateObject2, "dayTextNumViewArray[index]");
                ((TextView) dateObject2).setEnabled(weekScheduleX.isAvailable());
                Object dayObject = this.fragment.dayTexts.get(index);
                Intrinsics.checkNotNullExpressionValue(dayObject, "dayTextViewArray[index]");
                ((TextView) dayObject).setEnabled(weekScheduleX.isAvailable());
                Object dayObject2 = this.fragment.dayTexts.get(index);
                Intrinsics.checkNotNullExpressionValue(dayObject2, "dayTextViewArray[index]");
                TextView dayText = (TextView) dayObject2;
                String targetDatetime2 = weekScheduleX.getTargetDatetime();
                Intrinsics.checkNotNullParameter("yyyy-MM-dd'T'HH:mm:ssXXX", "type");
                Intrinsics.checkNotNullParameter(targetDatetime2, "date");
                Intrinsics.checkNotNullParameter("E", "changeType");
                // E gives the short weekday name in the default locale, such as Fri under an
                // English locale.
                SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
                String dayOfWeek;
                if (targetDatetime2.length() > 0) {
                    try {
                        Date parse = dayOfWeekFormat.parse(targetDatetime2);
                        Intrinsics.checkNotNullExpressionValue((Object) parse, "df.parse(date)");
                        dayOfWeek = new SimpleDateFormat("E", Locale.getDefault()).format(parse);
                        Intrinsics.checkNotNullExpressionValue((Object) dayOfWeek, "format1.format(strDate)");
                    } catch (ParseException e) {
                        e.printStackTrace();
                        dayOfWeek = "";
                    }
                } else {
                    dayOfWeek = "";
                }
                // An empty name is written too, replacing any earlier text in that column.
                dayText.setText(dayOfWeek);
                // The fragment's own coloring runs first, and then the weekday name's text color
                // is set here from the index and availability.
                this.fragment.setDayTextColor(index, weekScheduleX);
                TextView coloredDayText = this.fragment.dayTexts.get(index);
                // the first and the last column have their own colors; unavailable days are grey
                int textColor = index != 0 ? index != 6 ? weekScheduleX.isAvailable() ? Color.parseColor("#000000") : Color.parseColor("#cccccc") : !weekScheduleX.isAvailable() ? Color.parseColor("#cccccc") : Color.parseColor("#2b88d8") : !weekScheduleX.isAvailable() ? Color.parseColor("#cccccc") : Color.parseColor("#fc7d58");
                coloredDayText.setTextColor(textColor);
                Object dateClickObject = this.fragment.dateTexts.get(index);
                Intrinsics.checkNotNullExpressionValue(dateClickObject, "dayTextNumViewArray[index]");
                View dateClickView = (View) dateClickObject;
                Intrinsics.checkNotNullParameter(dateClickView, "$this$clicks");
                // throttleFirst passes the first click and drops any others within the next 500
                // ms, so a double tap selects the day once.
                com.jakewharton.rxbinding3.view.RxView.clicks(dateClickView).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new WeekDayClickConsumer(index, weekScheduleList, this));
                Object dayClickObject = this.fragment.dayTexts.get(index);
                Intrinsics.checkNotNullExpressionValue(dayClickObject, "dayTextViewArray[index]");
                View dayClickView = (View) dayClickObject;
                Intrinsics.checkNotNullParameter(dayClickView, "$this$clicks");
                // Each consumer captures index by value, so every column keeps its own day even
                // though index moves on.
                com.jakewharton.rxbinding3.view.RxView.clicks(dayClickView).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new WeekDayTextClickConsumer(index, weekScheduleList, this));
                String selectedMessage = "scheduleExpectStartDatetimescheduleExpectStartDatetimescheduleExpectStartDatetime : " + this.fragment.selectedDatetime;
                Intrinsics.checkNotNullParameter("test", "tag");
                Intrinsics.checkNotNullParameter(selectedMessage, "msg");
                // With no selectedDatetime there is nothing to restore, and the work for this
                // entry ends here.
                if (this.fragment.selectedDatetime.length() > 0) {
                    String selectedDatetime = this.fragment.selectedDatetime;
                    Intrinsics.checkNotNullParameter("yyyy-MM-dd'T'HH:mm:ssXXX", "type");
                    Intrinsics.checkNotNullParameter(selectedDatetime, "date");
                    Intrinsics.checkNotNullParameter("yyyy-MM-dd", "changeType");
                    SimpleDateFormat selectedFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
                    String selectedDay;
                    if (selectedDatetime.length() > 0) {
                        try {
                            Date parse = selectedFormat.parse(selectedDatetime);
                            Intrinsics.checkNotNullExpressionValue((Object) parse, "df.parse(date)");
                            // Both sides are reduced to yyyy-MM-dd in the device time zone, so
                            // only days are compared and times are ignored.
                            selectedDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(parse);
                            Intrinsics.checkNotNullExpressionValue((Object) selectedDay, "format1.format(strDate)");
                        } catch (ParseException e) {
                            e.printStackTrace();
                            selectedDay = "";
                        }
                    } else {
                        selectedDay = "";
                    }
                    String targetDatetime3 = weekScheduleX.getTargetDatetime();
                    Intrinsics.checkNotNullParameter("yyyy-MM-dd'T'HH:mm:ssXXX", "type");
                    Intrinsics.checkNotNullParameter(targetDatetime3, "date");
                    Intrinsics.checkNotNullParameter("yyyy-MM-dd", "changeType");
                    SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
                    String targetDay;
                    if (targetDatetime3.length() > 0) {
                        try {
                            Date parse = targetFormat.parse(targetDatetime3);
                            Intrinsics.checkNotNullExpressionValue((Object) parse, "df.parse(date)");
                            targetDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(parse);
                            Intrinsics.checkNotNullExpressionValue((Object) targetDay, "format1.format(strDate)");
                        } catch (ParseException e) {
                            e.printStackTrace();
                            targetDay = "";
                        }
                    } else {
                        targetDay = "";
                    }
                    // If both strings fail to parse, both become empty and still count as equal.
                    if (Intrinsics.areEqual((Object) selectedDay, (Object) targetDay)) {
                        // The day's slots are loaded first; selectDay also clears selectedDate.
                        AppointmentDetailsFragment.selectDay(this.fragment, index);
                        AppointmentDetailsFragment appointmentDetailsFragment = this.fragment;
                        // selectedDate takes the full datetime string, time included. The slot
                        // loop below matches that string exactly against each slot's start.
                        appointmentDetailsFragment.selectedDate = appointmentDetailsFragment.selectedDatetime;
                        // The slot list is read from the same entry as weekScheduleX.
                        Iterable<WeekReservableSchedule> reservableScheduleList = weekScheduleList.get(index).getReservableScheduleList();
                        ArrayList reservableResults = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(reservableScheduleList, 10));
                        int position = 0;
                        // position is the slot's place in this entry's reservable list. It is used
                        // both as the adapter position and as the scroll target.
                        for (Object item : reservableScheduleList) {
                            int nextPosition = position + 1;
                            if (position < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            WeekReservableSchedule weekReservableSchedule = (WeekReservableSchedule) item;
                            String selectedDateMessage = new StringBuilder("selectScheduleExpectStartDatetime : ").append(this.fragment.selectedDate).toString();
                            Intrinsics.checkNotNullParameter("test", "tag");
                            Intrinsics.checkNotNullParameter(selectedDateMessage, "msg");
                            String expectStartMessage = "weekReservableSchedule.scheduleExpectStartDatetime : " + weekReservableSchedule.getScheduleExpectStartDatetime();
                            Intrinsics.checkNotNullParameter("test", "tag");
                            Intrinsics.checkNotNullParameter(expectStartMessage, "msg");
                            // Matching is plain string equality, so the same instant written with
                            // a different offset, such as Z instead of +00:00, is not found. With
                            // no match nothing is highlighted, and selectedIndex keeps its
                            // previous value.
                            if (Intrinsics.areEqual((Object) this.fragment.selectedDate, (Object) weekReservableSchedule.getScheduleExpectStartDatetime())) {
                                // selectedIndex keeps the slot's seqSchedule rather than its
                                // position, for the navigation to the symptoms screen.
                                this.fragment.selectedIndex = weekReservableSchedule.getSeqSchedule();
                                AppointmentDetailsFragment detailsFragment = this.fragment;
                                AppointmentDetailsAdapter appointmentDetailsAdapter = detailsFragment.appointmentDetailsAdapter;
                                // The adapter, like recyclerView below, is a Kotlin lateinit field
                                // and throws if it has not been set yet.
                                if (appointmentDetailsAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("appointmentDetailsAdapter");
                                    throw null;
                                }
                                appointmentDetailsAdapter.selectedPosition = position;
                                // notifyDataSetChanged rebinds every row, so the old and the new
                                // highlighted rows both refresh.
                                appointmentDetailsAdapter.notifyDataSetChanged();
                                // As after a tap on the slot, cam and chat can be chosen.
                                detailsFragment.btnCam.setEnabled(true);
                                detailsFragment.btnChat.setEnabled(true);
                                RecyclerView recyclerView = detailsFragment.recyclerView;
                                if (recyclerView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                                // The list scrolls so the restored slot is visible. The loop does
                                // not stop at a match, so if several slots share the same start,
                                // the last one wins.
                                recyclerView.scrollToPosition(position);
                            }
                            reservableResults.add(kotlin.Unit.INSTANCE);
                            position = nextPosition;
                        }
                    }
                }
                results.add(kotlin.Unit.INSTANCE);
                // index advances only after all the work for this entry, so the month, column and
                // selection steps above all use the entry's own column.
                index = nextIndex;
            }
        }
    }
}
