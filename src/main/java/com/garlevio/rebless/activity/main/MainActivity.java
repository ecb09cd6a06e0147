/*
 * Hosts the app's bottom-tab screen, where each selected tab decides which page the navigation
 * host starts on. A stored isTeleMedAvailable flag chooses between a four-tab clinic page set and
 * a three-tab page set. initViews tints the tab icons, sizes the pager adapter and sends the
 * Firebase instance token to the token API. It also handles a launch intent aimed at the clinic
 * tab and wires back presses into a two-press exit stream. EventBus events, registered in onCreate
 * and removed in onDestroy, toggle the progress overlay and show a disconnect dialog, which onStop
 * cancels.
 */
package com.garlevio.rebless.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseFragment;
import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;
import com.garlevio.rebless.activity.tutorial.TutorialActivity;
import com.garlevio.rebless.api.BaseRouter;
import com.garlevio.rebless.models.SendFcmModel;
import com.garlevio.rebless.models.common.FragmentPageType;
import com.garlevio.rebless.models.common.FragmentPageTypeClinic;
import com.garlevio.rebless.models.common.TutorialType;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableBuffer;
import io.reactivex.internal.util.ArrayListSupplier;
import io.reactivex.subjects.BehaviorSubject;

import app.common.ApiHeaders;
import app.network.pair.KeyValuePair;
import app.main.pager.MainCallback;
import app.main.pager.MainPagerAdapter;
import app.net.TokenApi;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseCompatActivity {

    /**
     * Static reference set to the instance in initViews; this class never clears it, so it keeps
     * pointing at the last initialized instance.
     */
    public static Activity currentActivity2 = null;
    /**
     * Holds the most recent disconnect dialog so onStop can cancel it while it is still showing.
     */
    public AlertDialog alertDialog2 = null;

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @BindView(R.id.main_tab_layout)
    public TabLayout mMainTabLayout;

    @BindView(R.id.linear_line)
    public LinearLayout linearLine;

    @BindView(R.id.frameProgress)
    public FrameLayout mFrameProgress;

    /**
     * Index of the last selected tab, updated by the tab listener; it starts at 0, the tab that
     * initViews tints as selected.
     */
    public int selectedTabPosition = 0;
    public MainPagerAdapter pagerAdapter;
    /**
     * Assigned in initViews; navigateToStartPage, onActivityResult and onBackPressed all
     * dereference it, so none of them may run before initViews.
     */
    public NavHostFragment navHostFragment;

    public MainActivity() {
        // The subject starts with 0L, so the first real back press is paired with 0 and its
        // difference is the whole current time, far above two seconds; the first press therefore
        // only shows the toast.
        backPressedSubject = BehaviorSubject.createDefault(0L);
    }

    /**
     * Receives a System.currentTimeMillis() timestamp for each back press made at the root of the
     * navigation graph.
     */
    public BehaviorSubject<Long> backPressedSubject;

    /**
     * Inflates a fresh telemedicine graph, sets its start destination from the tab index and
     * installs it, which resets the navigation back stack to that start page. The index is matched
     * against FragmentPageTypeClinic values when telemedicine is on, otherwise against
     * FragmentPageType values; an index matching none keeps the start destination declared in the
     * graph resource.
     */
    public void navigateToStartPage(int selectedTabPosition){
        NavGraph graph = navHostFragment.getNavController().getNavInflater().inflate(R.navigation.telemedicine_nav);
        if(ApiHeaders.getBoolean("isTeleMedAvailable", false)){
            if(selectedTabPosition == FragmentPageTypeClinic.Today.value){
                graph.setStartDestination(R.id.todayFragment);
            }else if(selectedTabPosition == FragmentPageTypeClinic.Analysis.value){
                graph.setStartDestination(R.id.analysisFragment);
            }else if(selectedTabPosition == FragmentPageTypeClinic.Telemedicine.value){
                graph.setStartDestination(R.id.telemedicineFragment);
                }else if(selectedTabPosition == FragmentPageTypeClinic.MyPage.value){
                graph.setStartDestination(R.id.myPageFragment);
                }
        }else {
            if(selectedTabPosition == FragmentPageType.Today.value){
                graph.setStartDestination(R.id.todayFragment);
            }else if(selectedTabPosition == FragmentPageType.Analysis.value){
                graph.setStartDestination(R.id.analysisFragment);
            }else if(selectedTabPosition == FragmentPageType.MyPage.value){
                graph.setStartDestination(R.id.myPageFragment);
            }
        }
        navHostFragment.getNavController().setGraph(graph);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {

        currentActivity2 = MainActivity.this;

        // Tab order is today, data, then clinic and more when telemedicine is on, or only more
        // when it is off; the layout must supply a tab at every index used here, since getTabAt
        // returns null past the end.
        mMainTabLayout.getTabAt(0).setIcon(R.drawable.bottom_today);
        mMainTabLayout.getTabAt(1).setIcon(R.drawable.bottom_data);
        if (ApiHeaders.getBoolean("isTeleMedAvailable", false)) {
            mMainTabLayout.getTabAt(2).setIcon(R.drawable.imgs_tabs_img_tab_clinic);
            mMainTabLayout.getTabAt(3).setIcon(R.drawable.bottom_more);
        }else {
            mMainTabLayout.getTabAt(2).setIcon(R.drawable.bottom_more);
        }

        // Only tab 0 gets the primary color, matching the initial selectedTabPosition of 0; the
        // others start gray and the tab listener swaps tints afterwards.
        mMainTabLayout.getTabAt(0).getIcon().setColorFilter(getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        mMainTabLayout.getTabAt(1).getIcon().setColorFilter(getColor(R.color.color_D4D5D5), PorterDuff.Mode.SRC_IN);
        if (ApiHeaders.getBoolean("isTeleMedAvailable", false)) {
            mMainTabLayout.getTabAt(2).getIcon().setColorFilter(getColor(R.color.color_D4D5D5), PorterDuff.Mode.SRC_IN);
            mMainTabLayout.getTabAt(3).getIcon().setColorFilter(getColor(R.color.color_D4D5D5), PorterDuff.Mode.SRC_IN);
        }else {
            mMainTabLayout.getTabAt(2).getIcon().setColorFilter(getColor(R.color.color_D4D5D5), PorterDuff.Mode.SRC_IN);
        }

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        Boolean isAvailable = ApiHeaders.getBoolean("isTeleMedAvailable", false);
        boolean teleMedAvailable = isAvailable;
        // One empty fragment slot per page of the active page set
        if (teleMedAvailable) {
            int length = FragmentPageTypeClinic.values().length;
            ArrayList<BaseFragment> fragments = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                fragments.add(null);
            }
            pagerAdapter.fragments = fragments;
        } else {
            int length = FragmentPageType.values().length;
            ArrayList<BaseFragment> fragments = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                fragments.add(null);
            }
            pagerAdapter.fragments = fragments;
        }
        pagerAdapter.isClinic = teleMedAvailable;
        if(!isAvailable){
            ((ViewGroup)mMainTabLayout.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        }

        // Resolves the NavHostFragment attached to the navHost container view;
        // FragmentManager.findFragment throws if no fragment is attached to that view.
        navHostFragment = (NavHostFragment) FragmentManager.findFragment(findViewById(R.id.navHost));
        mMainTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                // Every selection records the tab and rebuilds the graph, so switching tabs
                // discards any pages pushed while on the previous tab.
                selectedTabPosition = tab.getPosition();
                navigateToStartPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(getColor(R.color.color_D4D5D5), PorterDuff.Mode.SRC_IN);
            }

            // Reselecting the current tab does nothing, so the pages pushed on that tab are kept.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Fetches the Firebase instance ID with callbacks on the main thread and, on success with
        // a result, posts the token wrapped in a SendFcmModel to TokenApi.updateToken with the
        // stored headers; a failed task is dropped without retry, and MainCallback receives the
        // response.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
            if(!task.isSuccessful()){
                return;
            }
            if(task.getResult() != null){
                task.getResult().getToken();
                Map<String, String> header = ApiHeaders.getHeaders();
                SendFcmModel model = new SendFcmModel(task.getResult().getToken());
                new Gson().toJson(model);
                BaseRouter.createApi(TokenApi.class).updateToken(ApiHeaders.toRequestBody(model), header).enqueue(new MainCallback(this, this));
            }
        });

        // A launch intent with a non-negative type extra opens the clinic tab, but only when
        // telemedicine is on; type 6 with a non-empty notificationMeeting extra also posts that
        // string to the notificationMeeting LiveEventBus channel for its subscribers.
        if (getIntent() != null) {
            if (getIntent().getIntExtra("type", -1) >= 0) {
                if (ApiHeaders.getBoolean("isTeleMedAvailable", false)) {
                    getIntent().getIntExtra("type", -1);
                    mMainTabLayout.selectTab(
                            mMainTabLayout.getTabAt(2)
                    );
                    navigateToStartPage(2);
                    if(getIntent().getIntExtra("type", -1) == 6){
                        if(!TextUtils.isEmpty(getIntent().getStringExtra("notificationMeeting"))){
                            LiveEventBus.get("notificationMeeting").post(getIntent().getStringExtra("notificationMeeting"));
                        }
                    }
                }
            }
        }

        // Pairs each back press with the previous one; a second press within two seconds exits the app
        ArrayListSupplier bufferSupplier = ArrayListSupplier.INSTANCE;
        // These checks repeat the argument checks of the buffer operator, because ObservableBuffer
        // is constructed directly with count 2 and skip 1.
        ObjectHelper.verifyPositive(2, "count");
        ObjectHelper.verifyPositive(1, "skip");
        ObjectHelper.requireNonNull(bufferSupplier, "bufferSupplier is null");
        // Count 2 with skip 1 emits overlapping pairs of consecutive timestamps: presses at 10000
        // and 11500 give 1500, below 2000, so willFinish is true; presses at 10000 and 13000 give
        // 3000, which shows the toast instead. The subscription goes into the inherited
        // disposables.
        disposables.add(new ObservableBuffer<>(backPressedSubject, 2, 1, bufferSupplier)
                .map(times -> new Pair<>(times.get(0), times.get(1)))
                .map(times -> (Long) times.second - (Long) times.first < TimeUnit.SECONDS.toMillis(2L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Boolean>) willFinish -> {
                    String message = "finishAllActivity willFinish : " + willFinish;
                    if(willFinish) {
                        // Sends the task back, finishes it and removes it from recents, then kills
                        // the process so no part of the app keeps running.
                        moveTaskToBack(true);
                        finishAndRemoveTask();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                    else {
                        Toast.makeText(
                                this.getApplicationContext(),
                                getString(R.string.notify_message_terminate_retouch),
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                }));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwards the result to the first fragment in the navigation host's child manager as the
        // current page, before the activity's own handling; get(0) throws if the host holds no
        // fragment.
        Fragment curFragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
        curFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A sticky subscription delivered on the main thread in posting order, so the last sticky
     * KeyValuePair posted before registration in onCreate also arrives. mainprogress needs a
     * Boolean value to toggle the progress frame; disconnectpopup shows the event's string, or a
     * default connection-failure message when the value is null or empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onAppEvent(KeyValuePair event) {
        switch (event.key) {
            case "mainprogress":
                if (event.value == null) break;
                // Only a null value is filtered out, so any value here must be a Boolean for the
                // cast to succeed.
                if ((boolean)event.value)
                    mFrameProgress.setVisibility(View.VISIBLE);
                else
                    mFrameProgress.setVisibility(View.GONE);
                break;
            case "disconnectpopup":
                // Any exception while building or showing the dialog is swallowed, and no popup
                // appears.
                try{
                    String message = getString(R.string.message_error_connect_failed_iot);
                    if(event.value != null){
                        if(event.value.toString().length() > 0){
                            message = event.value.toString();
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(message)
                            .setPositiveButton(R.string.alert_button_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.dismiss();
                                    dialog.cancel();
                                }
                            });
                    // Stored so that onStop can cancel the dialog if it is still on screen.
                    alertDialog2 = builder.create();
                    alertDialog2.show();
                    // AlertDialog creates its buttons only during show(), so the all-caps setting
                    // can be applied only after that call.
                    alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setAllCaps(false);
                }catch (Exception e){

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With no previous entry the user is at a tab's start page, so the press feeds the
        // double-press exit stream. Otherwise an expanded sliding panel on
        // AppointmentDetailsFragment is collapsed first, and every other case pops one navigation
        // entry.
        NavBackStackEntry previousEntry = navHostFragment.getNavController().getPreviousBackStackEntry();
        if(previousEntry == null){
            backPressedSubject.onNext(System.currentTimeMillis());
        }else{
            Fragment curFragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
            if(curFragment instanceof AppointmentDetailsFragment){
                if(((AppointmentDetailsFragment) curFragment).slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED){
                    ((AppointmentDetailsFragment) curFragment).slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    navHostFragment.getNavController().popBackStack();
                }
            }else{
                navHostFragment.getNavController().popBackStack();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts until onDestroy, so events still arrive while the activity is
        // stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The device-connect tutorial comes first and is marked as shown before it launches, so
        // later resumes skip it. The app tutorial is never marked here, so it launches on every
        // resume while isAlreadyShowed stays false for it.
        Boolean isDeviceConnect = TutorialType.isAlreadyShowed(TutorialType.DeviceConnect);
        Boolean isApp = TutorialType.isAlreadyShowed(TutorialType.App);
        if (!isDeviceConnect){
            TutorialActivity.skipDeviceAdd = false;
            TutorialType.setAlreadyShowed(TutorialType.DeviceConnect, true);
            startActivityWithTransition(TutorialActivity.createIntent(currentActivity, TutorialType.DeviceConnect), TransitionType.ZOOM);
        }else{
           if(!isApp){
               startActivityWithTransition(TutorialActivity.createIntent(currentActivity, TutorialType.App), TransitionType.ZOOM);
           }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels a disconnect dialog that is still showing when the activity stops, so none stays
        // open on a stopped screen.
        if (alertDialog2 != null && alertDialog2.isShowing()) {
            alertDialog2.cancel();
        }
    }

}
