/*
 * Opens the detail screen for a medical record when a click bundle arrives. It reads the position
 * from the bundle's pos key and looks that record up in the view model's current PagedList. It
 * then copies the manager's details, the schedule fields and every photo URL into a new Bundle.
 * Finally it navigates to the detail fragment with that bundle. A null bundle, a missing LiveData
 * or an empty LiveData value ends the call quietly; an uninitialized view model, or a record or
 * schedule that is missing at that position, throws.
 */
package app.medical.ui;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.paging.PagedList;

import app.common.base.DebugLog;
import app.schedule.ScheduleListViewModel;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.telemedicine.MedicalRecordsFragment;
import com.garlevio.rebless.models.medicalRecords.Manager;
import com.garlevio.rebless.models.medicalRecords.Schedule;
import com.garlevio.rebless.models.medicalRecords.ScheduleList;
import com.garlevio.rebless.models.medicalRecords.SchedulePhoto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class MedicalRecordsClickObserver<T> implements Observer<T> {
    /**
     * Supplies the view model, and serves as the navigation host for the move to the detail
     * screen.
     */
    public final MedicalRecordsFragment fragment;

    @Override
    public final void onChanged(T t) {
        Bundle bundle = (Bundle) t;
        if (bundle != null) {
            // pos defaults to 0 when the bundle lacks it, so such a bundle opens the first record.
            int pos = bundle.getInt("pos", 0);
            String msg;
            Schedule scheduleDetail;
            ScheduleList scheduleList;
            // 데이터 파라미터 전달 번들

            ScheduleListViewModel vm = fragment.viewModel;
            // viewModel is a late-initialized field on the fragment, so reading it before it is
            // set throws here.
            if (vm == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            LiveData pagedListData = vm.pagedList;
            if (pagedListData != null) {
                // Nothing happens if the paged list has not produced a value yet.
                PagedList pagedList = (PagedList) pagedListData.getValue();
                if (pagedList != null) {
                    msg = "MedicalRecordsClick back : " + pos;
                    String tag = "test";
                    DebugLog.logInfo(tag, msg);
                    StringBuilder logs = new StringBuilder();
                    logs.append("MedicalRecordsClick back : ");
                    // PagedList.get returns null for a position that is not loaded yet; that case
                    // throws a NullPointerException here, as does a record with no schedule.
                    scheduleList = (ScheduleList) pagedList.get(pos);
                    if (scheduleList == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                    scheduleDetail = scheduleList.getSchedule();
                    if (scheduleDetail == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                    logs.append(scheduleDetail.getSeqSchedule());
                    DebugLog.logInfo(tag, logs.toString());
                    Bundle data = BundleKt.bundleOf();
                    // The record is fetched again for the bundle. Manager keys are added only when
                    // a manager exists, so the detail screen may get a bundle without them.
                    scheduleList = (ScheduleList) pagedList.get(pos);
                    if (scheduleList != null) {
                        Manager scheduleManger = scheduleList.getManager();
                        if (scheduleManger != null) {
                            data.putString("managerImageUrl", scheduleManger.getManagerImageUrl());
                            data.putString("managerName", scheduleManger.getManagerName());
                            data.putString("managerSpecialist", scheduleManger.getManagerSpecialist());
                        }

                        Schedule schedule = scheduleList.getSchedule();
                        if (schedule != null) {
                            scheduleDetail = schedule;
                            data.putInt("scheduleStatus", scheduleDetail.getScheduleStatus());
                            data.putString("scheduleExpectStartDatetime", scheduleDetail.getScheduleExpectStartDatetime());
                            data.putString("scheduleNote", scheduleDetail.getScheduleNote());
                            data.putInt("scheduleProgressSec", scheduleDetail.getScheduleProgressSec());
                            data.putString("scheduleSymptoms", scheduleDetail.getScheduleSymptoms());
                            // imageUrlList is always put once the schedule exists, and is empty
                            // when the schedule has no photo list. For example, two photos give a
                            // two-element list in photo order.
                            Collection imageUrls = new ArrayList();
                            Iterable schedulePhotoList = scheduleDetail.getSchedulePhotoList();
                            if (schedulePhotoList != null) {
                                Iterator photoIterator = schedulePhotoList.iterator();

                                while (photoIterator.hasNext()) {
                                    SchedulePhoto photo = (SchedulePhoto) photoIterator.next();
                                    String imageUrl = photo.getImageUrl();
                                    imageUrls.add(imageUrl);
                                }
                            }
                            data.putStringArrayList("imageUrlList", (ArrayList) imageUrls);
                        }
                    }
                    // 데이터 전달과 함께 페이지 이동

                    NavController navController = FragmentKt.findNavController(fragment);
                    // The bundle becomes the arguments of the destination reached through this
                    // navigation action.
                    navController.navigate(R.id.action_medicalRecordsFragment_to_medicalRecordsDetailFragment, data);

                }
            }
        }
    }

    public MedicalRecordsClickObserver(MedicalRecordsFragment fragment) {
        this.fragment = fragment;
    }
}
