/*
 * Runs a paged image tutorial for either the app or a device type. initViews reads the type from
 * the intent and attaches an adapter over imageItems to the pager. onResume shows a spinner and
 * waits for a Wi-Fi or cellular network, then requests the tutorial from the API, handing this
 * activity to the response callbacks. sceneItems and sceneIndex hold the chapters that showScene
 * loads into imageItems. imageIndex is the page position the binding class's action button reads.
 */
package com.garlevio.rebless.activity.tutorial;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.common.RequestTypedDeviceTutorial;
import com.garlevio.rebless.models.common.TutorialImageItem;
import com.garlevio.rebless.models.common.TutorialSceneItem;
import com.garlevio.rebless.models.common.TutorialType;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.dialog.SpinnerDialog;
import tutorial.ui.AppTutorialCallback;
import tutorial.ui.DeviceTutorialCallback;
import tutorial.ui.TutorialDelegate;
import tutorial.ui.TutorialImageAdapter;
import tutorial.ui.TutorialPageChangeCallback;
import app.common.ApiHeaders;

import app.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TutorialActivity extends BaseCompatActivity implements TutorialDelegate {

    /**
     * The type travels as a Serializable extra under the key TutorialType, which initViews reads
     * back; it must be non-null because onResume calls isAppTutorial on it.
     */
    public static Intent createIntent(final Context context, final TutorialType tutorialType) {
        final Intent intent = new Intent(context, TutorialActivity.class);
        intent.putExtra("TutorialType", tutorialType);
        return intent;
    }

    /**
     * Static, so one value is shared by every instance and outlives any single screen; when true,
     * the register-device action only finishes the tutorial instead of opening device
     * registration.
     */
    public static Boolean skipDeviceAdd = false;
    public SpinnerDialog progressDialog2;
    /**
     * Kept so onPause can unregister the request if no network arrived while the screen was
     * visible.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager2;

    @BindView(R.id.worm_dots_indicator)
    public WormDotsIndicator wormDotsIndicator;

    @BindView(R.id.button_action)
    public AppCompatButton button;

    /**
     * imageItems is the same list object the adapter renders, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    public TutorialImageAdapter pagerAdapter;
    public TutorialType tutorialType = TutorialType.App;
    public ArrayList<TutorialImageItem> imageItems;
    public ArrayList<TutorialImageItem> sceneImageItems = null;
    public ArrayList<TutorialSceneItem> sceneItems = null;
    /**
     * sceneIndex points into sceneItems; imageIndex starts at -1 so the action button ignores
     * clicks before any page position is set.
     */
    public int sceneIndex = 0;
    public int imageIndex = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tutorial;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        tutorialType = (TutorialType) getIntent().getSerializableExtra("TutorialType");
        imageItems = new ArrayList<>();
        pagerAdapter = new TutorialImageAdapter(imageItems, this, this);
        viewPager2.setAdapter(pagerAdapter);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2.registerOnPageChangeCallback(new TutorialPageChangeCallback(this));
        wormDotsIndicator.setViewPager2(viewPager2);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onResume shows it on every resume.
        this.progressDialog2 = new SpinnerDialog(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        progressDialog2.show();
        // With both transports added, the request matches a network that has either Wi-Fi or
        // cellular.
        final NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(final Network network) {
                if (network != null) {
                    // onAvailable arrives on a connectivity thread, so dismissing the spinner and
                    // starting the API call are moved to the UI thread.
                    TutorialActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TutorialActivity.this.progressDialog2.isShowing()) {
                                TutorialActivity.this.progressDialog2.dismiss();
                            }

                            // 튜토리얼 아이템 요청
                            if (tutorialType.isAppTutorial()) {
                                final TutorialActivity activity = TutorialActivity.this;
                                new HashMap<>();
                                final Map<String, String> headers = ApiHeaders.getHeaders();
                                ApiClient.getInstance().getAppTutorial(headers)
                                        .enqueue(new AppTutorialCallback(activity, activity));
                            } else {
                                final TutorialActivity activity = TutorialActivity.this;
                                final int typeValue = activity.tutorialType.value;
                                final RequestTypedDeviceTutorial request = new RequestTypedDeviceTutorial(1, typeValue);
                                final Map<String, String> headers = ApiHeaders.getHeaders();
                                ApiClient.getInstance().getTypedDeviceTutorial(ApiHeaders.toRequestBody(request), headers)
                                        .enqueue(new DeviceTutorialCallback(activity, activity));
                            }
                        }
                    });
                }
                // Unregistering after the first callback means the fetch happens once per resume,
                // even if more networks become available.
                connectivityManager.unregisterNetworkCallback(this);
            }
        };
        connectivityManager.requestNetwork(builder.build(), networkCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (networkCallback != null) {
            try {
                ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                        .unregisterNetworkCallback(networkCallback);
            } catch (final IllegalArgumentException e) {
                // Already unregistered after its first callback.
            }
            // Cleared so that a later onPause without a new request skips unregistering.
            networkCallback = null;
        }
    }

    /**
     * Replaces the pages with one scene: the list is cleared, the scene's images are copied in
     * order, the adapter is notified and the pager scrolls to the first page. sceneItems must be
     * loaded and sceneIndex must be in range, or get throws.
     */
    public final void showScene(final int sceneIndex) {
        imageItems.clear();
        final TutorialSceneItem sceneItem = sceneItems.get(sceneIndex);
        // The scene title is a resource name resolved at run time; a result of 0 or below means no
        // match, so a generic label is shown instead.
        final int resId = ApiHeaders.findStringResId(this, sceneItem.sceneTitle);
        if (resId > 0) {
            mToolbarTitle.setText(resId);
        } else {
            mToolbarTitle.setText(R.string.button_unknown);
        }
        for (int i = 0; i < sceneItem.imageList.size(); i++) {
            final TutorialImageItem imageItem = sceneItem.imageList.get(i);
            imageItems.add(imageItem);
        }
        pagerAdapter.notifyDataSetChanged();
        viewPager2.setCurrentItem(0, true);
    }

    /**
     * Closes only when pages are loaded; with a null or empty list the call does nothing and the
     * tutorial stays open. Otherwise the type is marked as shown before the screen finishes.
     */
    public void finishTutorial() {
        if ((imageItems != null) && (imageItems.size() > 0)) {
            if (tutorialType != null) {
                TutorialType.setAlreadyShowed(tutorialType, true);
            }
            finish();
        }
    }
}
