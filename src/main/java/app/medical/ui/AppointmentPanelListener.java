/*
 * Reacts to the sliding panel of the appointment details screen: it keeps the panel from resting
 * in the anchored state and fades the drag view with the slide offset.
 */
package app.medical.ui;

import android.view.View;

import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final AppointmentDetailsFragment fragment;

    public AppointmentPanelListener(AppointmentDetailsFragment appointmentDetailsFragment) {
        this.fragment = appointmentDetailsFragment;
    }

    @Override // com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
    public final void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // An anchored panel is sent straight to COLLAPSED, so the anchored state never lasts. If
        // slidingLayout was never set, the Kotlin lateinit access throws instead.
        if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
            SlidingUpPanelLayout slidingUpPanelLayout = this.fragment.slidingLayout;
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("slidingLayout");
                throw null;
            }
        }
    }

    @Override // com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
    public final void onPanelSlide(View view, float f) {
        // Alpha follows the size of the offset, capped at 1: 0.4 gives 0.4, -0.3 gives 0.3, 1 or
        // -1.5 give 1, and 0 gives a fully transparent drag view.
        if (f <= -1.0f || f >= 1.0f) {
            AppointmentDetailsFragment.getDragView(this.fragment).setAlpha(1.0f);
        } else if (f == 0.0f) {
            AppointmentDetailsFragment.getDragView(this.fragment).setAlpha(0.0f);
        } else {
            AppointmentDetailsFragment.getDragView(this.fragment).setAlpha(Math.abs(f));
        }
    }
}
