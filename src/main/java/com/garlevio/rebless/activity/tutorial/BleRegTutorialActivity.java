/*
 * Shows the device-registration tutorial screen: onCreate inflates the layout, binds the views and
 * sets the toolbar title, while the matching binding class wires the buttons.
 */
package com.garlevio.rebless.activity.tutorial;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlevio.rebless.R;

public class BleRegTutorialActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_title)
    @Nullable
    public AppCompatTextView mToolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_reg_tutorial);
        // Binding must follow setContentView, because the binder looks views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        mToolbarTitle.setText(getString(R.string.regist_device));
    }
}
