/*
 * Shows FAQ entries filtered by a category chosen in a spinner. initViews fills the spinner with
 * one label per BoardCategoryType value, in enum order, and every selection sends a FAQ request
 * for that category. FaqCallback receives this activity, whose public faqItems list and faqAdapter
 * are what the recycler view displays.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.BoardCategoryType;
import com.garlevio.rebless.models.RequestFAQModel;
import com.garlevio.rebless.view.FAQAdapter;

import app.common.ApiHeaders;
import app.mypage.callback.FaqCallback;

import app.net.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class FAQActivity extends BaseCompatActivity {

    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, FAQActivity.class);
    }

    @BindView(R.id.faq_category_spinner) public Spinner mFaqCategorySpinner;
    @BindView(R.id.faq_recycler_view) public RecyclerView mFaqRecyclerView;

    /**
     * Backing list handed to faqAdapter; it holds the rows the recycler view shows.
     */
    public ArrayList<MultiItemEntity> faqItems = new ArrayList<>();
    /**
     * A copy of all enum values in declaration order; this order sets the order of the spinner
     * labels.
     */
    public ArrayList<BoardCategoryType> categoryTypes = new ArrayList<BoardCategoryType>(Arrays.asList(BoardCategoryType.values()));
    public ArrayList<String> categoryLabels = new ArrayList<>();
    /**
     * Starts as ALL and is replaced on every spinner selection.
     */
    public BoardCategoryType selectedCategory = BoardCategoryType.ALL;


    public ArrayAdapter categoryAdapter;
    public FAQAdapter faqAdapter;

    @Override
    public void initViews() {
        mToolbarTitle.setText(R.string.title_faq);


        Resources res = getResources();
        // One label per category, in the same order as categoryTypes, so spinner position i shows
        // the label of categoryTypes.get(i).
        for(int i=0; i<categoryTypes.size(); i++) {
            BoardCategoryType cat = categoryTypes.get(i);
            categoryLabels.add(cat.getText(res));
        }
        categoryAdapter = new ArrayAdapter<String>(currentActivity, R.layout.row_spinner, categoryLabels);
        mFaqCategorySpinner.setAdapter(categoryAdapter);
        mFaqCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The position is turned back into a category by BoardCategoryType.invoke, which
                // has to agree with the enum order used to build the labels.
                selectedCategory = BoardCategoryType.invoke(position);
                RequestFAQModel requestParams =
                        new RequestFAQModel(selectedCategory.value);

                Map<String, String> headers = ApiHeaders.getHeaders();

                // Each selection starts a new request, and FaqCallback handles each response.
                ApiClient.getInstance().getFaq(ApiHeaders.toRequestBody(requestParams), headers)
                        .enqueue(new FaqCallback(FAQActivity.this, FAQActivity.this));


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The adapter wraps faqItems, so the callback fills that same list.
        faqAdapter = new FAQAdapter(faqItems);
        mFaqRecyclerView.setLayoutManager(new LinearLayoutManager(currentActivity, LinearLayoutManager.VERTICAL, false));
        mFaqRecyclerView.setAdapter(faqAdapter);


        // Selects the first category; the actual load goes through onItemSelected, not directly
        // from here.
        mFaqCategorySpinner.setSelection(0);

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_faq;
    }

    @Override
    public void initData() {
    }
}
