/*
 * Holds state for a medical-records detail screen: a fragment reference, a list of strings that
 * starts empty, and a SymptomImageAdapter. The fragment and the adapter are null until something
 * sets them.
 */
package app.schedule;

import app.common.base.DisposableViewModel;
import app.medical.ui.adapter.SymptomImageAdapter;
import com.garlevio.rebless.activity.telemedicine.MedicalRecordsDetailFragment;

import java.util.ArrayList;

public final class MedicalRecordsDetailViewModel extends DisposableViewModel {

    public MedicalRecordsDetailFragment fragment;

    public ArrayList<String> items = new ArrayList<>();

    public SymptomImageAdapter repository;
}
