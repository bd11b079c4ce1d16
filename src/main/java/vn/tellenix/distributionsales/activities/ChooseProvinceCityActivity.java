/*
 * Shows the province and city names from a string-array resource in a vertical list and hands the
 * tapped name back to the caller as an activity result. The list is loaded once in onCreate, and
 * the adapter reports taps through itemClick.
 */
package vn.tellenix.distributionsales.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.adapter.ProvinceAdapter;

/**
 * Lists Vietnam's provinces and cities. A tap returns RESULT_OK with the name under
 * "EXTRA_PROVINCE"; Back returns nothing.
 */
public class ChooseProvinceCityActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerViewProvince)
    RecyclerView recyclerViewProvince;

    ProvinceAdapter provinceAdapter;
    ArrayList<String> provinces;

    @OnClick({R.id.layoutButtonBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutButtonBack:
                finish();
                break;
        }
    }

    /**
     * Created with the activity, before onCreate passes it to the adapter; the position argument
     * is not used.
     */
    ProvinceAdapter.ItemClick itemClick = new ProvinceAdapter.ItemClick() {
        @Override
        public void onItemClick(String province, int position) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_PROVINCE", province);
            // RESULT_OK is set only here, so leaving by Back gives the caller RESULT_CANCELED with
            // no data.
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_province_city);
        ButterKnife.bind(this);

        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList for the
        // adapter.
        provinces = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.provinces_cities)));
        provinceAdapter = new ProvinceAdapter(this, provinces, itemClick);
        recyclerViewProvince.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewProvince.setAdapter(provinceAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvTitle.setText(getString(R.string.choose_province_city));
    }
}
