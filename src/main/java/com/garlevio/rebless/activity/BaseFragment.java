/*
 * Abstract base for fragments hosted by a BaseCompatActivity. On attach it records the context and
 * host, then applies the screen setup and window style with the color_00000000 resource rather
 * than the activity's color; after the view is inflated from getLayoutResId it binds views with
 * ButterKnife, applies that setup again and calls initViews and then initData. onResume clears
 * ApiCallback.paused, and onDetach dismisses the dialog and disposes disposables.
 */
package com.garlevio.rebless.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlevio.rebless.R;

import io.reactivex.disposables.CompositeDisposable;

import app.dialog.MessageDialog;
import app.screen.setup.ScreenSetup;

import app.net.ApiCallback;
import app.net.ApiClient;

public abstract class BaseFragment extends Fragment {
    public BaseCompatActivity activity;
    public Context context;
    public MessageDialog dialog = null;//　ダイアログを動的生成する

    @BindView(R.id.toolbar)
    @Nullable
    public Toolbar mActionBarToolbar;
    @BindView(R.id.toolbar_title)
    @Nullable
    public AppCompatTextView mToolbarTitle;

    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException when the host is not a BaseCompatActivity.
        this.activity = (BaseCompatActivity)getActivity();
        ScreenSetup.apply(activity);
        ApiClient.applyWindowColor(activity, R.color.color_00000000);
        ApiClient.applyWindowStyle(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(),
                container,
                false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Binding comes before the init hooks so they see the toolbar fields, which stay null when
        // the layout lacks them.
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true); //OptionsItem機能
        this.context = getContext();
        this.activity = (BaseCompatActivity)getActivity();
        ScreenSetup.apply(activity);

        ApiClient.applyWindowColor(activity, R.color.color_00000000);
        ApiClient.applyWindowStyle(activity);

        initViews();
        initData();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ApiCallback.paused = false;
    }

    @Override
    public void onDetach() {

        //ダイアログを動的生成したので破棄
        if (dialog != null) {
            dialog.dialog.dismiss();
        }
        dialog = null;

        //NOTE Rxクラスは-superより先にdispose seem.
        disposables.dispose();
        super.onDetach();
    }

    public abstract int getLayoutResId();

    public abstract void initViews();

    public abstract void initData();
}
