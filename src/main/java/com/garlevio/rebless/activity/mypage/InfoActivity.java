/*
 * Shows company information as a key/value list that is fetched once, when the screen is built.
 * initViews sets up an adapter over infoItems with blank header and footer rows. It then requests
 * the information with a language header derived from the stored language, and InfoCallback
 * receives this activity.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.common.KeyValueModel;
import com.garlevio.rebless.view.InfoAdapter;

import app.common.ApiHeaders;
import app.mypage.callback.InfoCallback;

import java.util.ArrayList;
import java.util.Map;

import app.net.ApiClient;

public class InfoActivity extends BaseCompatActivity {

    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, InfoActivity.class);
    }

    @BindView(R.id.info_recycler_view) public RecyclerView mInfoRecyclerView;
    /**
     * Rows of the list; this is the list passed to infoAdapter.
     */
    public ArrayList<KeyValueModel> infoItems = new ArrayList<>();

    public InfoAdapter infoAdapter;

    @Override
    public void initViews() {

        mToolbarTitle.setText(getString(R.string.info_check));

        infoAdapter = new InfoAdapter(R.layout.row_info, infoItems);
        LinearLayout headerView = new LinearLayout(currentActivity);
        // The header and footer are empty views that only add vertical space above and below the
        // rows.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ApiClient.dpToPx(currentActivity, 40)));
        LinearLayout footView = new LinearLayout(currentActivity);
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ApiClient.dpToPx(currentActivity, 40)));

        infoAdapter.addHeaderView(headerView);
        infoAdapter.addFooterView(footView);



        mInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mInfoRecyclerView.setAdapter(infoAdapter);


        Map<String, String> headers = ApiHeaders.getHeaders();


        String language = ApiHeaders.getString("language", "");
        String lang = "x-lang";

        // Only a stored "en" selects "en"; any other value, or none, selects "ko-kr".
        String selectedLang = "ko-kr";
        if(language.equals("en")) {
            selectedLang = "en";
        }
        // Sent as the x-lang header together with the common headers.
        headers.put(lang, selectedLang);

        // Unlike the other screens' requests, this one has no body; only headers are sent.
        ApiClient.getInstance().getCompanyInfo(headers)
                .enqueue(new InfoCallback(InfoActivity.this, InfoActivity.this));

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_info;
    }

    @Override
    public void initData() {


    }
}
