/*
 * Shows the home screen: the catalogue tabs over a pager, optional onboarding slides, and the
 * entry to the notifications. onCreate caches the hosting MainActivity and its UserLocal.
 * onViewCreated uses both, first for the onboarding slides and then for the catalogue request.
 * When the request succeeds, the callback refills catelogs and installs a new CatelogPagerAdapter,
 * which reads catelogs and agent only when pages are built. A successful return from the
 * notifications screen asks MainActivity to switch to the cart tab.
 */
package vn.tellenix.distributionsales.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.activities.BaseActivity;
import vn.tellenix.distributionsales.activities.MainActivity;
import vn.tellenix.distributionsales.activities.NotificationActivity;
import vn.tellenix.distributionsales.adapter.SlidingImageAdapter;
import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.api.CategoriesApi;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.Onboard;
import vn.tellenix.distributionsales.response.agent.Agent;
import vn.tellenix.distributionsales.response.categories.Catelog;
import vn.tellenix.distributionsales.response.categories.CatelogResponse;
import vn.tellenix.distributionsales.utils.Constant;

/**
 * Home tab: the catalogues as tabs over a ViewPager, one FoodFragment(catelog, agent) per page,
 * the onboarding images on a fresh start of MainActivity, and the entry to the notifications.
 */
public class HomeFragment extends Fragment {
    /**
     * Set by HomeFragment_ViewBinding during ButterKnife.bind in onCreateView, and null before
     * that.
     */
    @BindView(R.id.viewPagerOnboard)
    ViewPager viewPagerOnboard;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Assigned in onCreate, so every later lifecycle method and the Retrofit callbacks use it
     * without a null check.
     */
    MainActivity activity;
    UserLocal userLocal;
    /**
     * The agent of MainActivity's agent mode, or null.
     */
    Agent agent = null;
    /**
     * True only on a fresh start of MainActivity; the onboarding images show then.
     */
    boolean showOnboard = false;
    /**
     * The one list CatelogPagerAdapter reads. Each successful fetch refills it in place rather
     * than replacing it.
     */
    ArrayList<Catelog> catelogs = new ArrayList<>();

    /**
     * Android recreates fragments through this constructor, and a recreated instance then has
     * agent null and showOnboard false.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * The values are held only in fields, not in the arguments Bundle, so they do not survive
     * recreation.
     */
    public HomeFragment(Agent agent, boolean showOnboard) {
        this.agent = agent;
        this.showOnboard = showOnboard;
    }

    @OnClick({R.id.layoutNotification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutNotification:
                Intent intent = new Intent(activity, NotificationActivity.class);
                // Started from the fragment, not the activity, so the result is delivered to this
                // fragment's onActivityResult.
                startActivityForResult(intent, Constant.REQUES_CODE_NOTIFICATION);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be MainActivity.
        activity = (MainActivity) getActivity();
        userLocal = activity.getUserLocal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false: container supplies only layout parameters, and the fragment
        // manager attaches the view itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (showOnboard) setOnboard();
        // Linked before any adapter exists. TabLayout follows later adapter changes and builds its
        // tabs once setAdapter runs after the response.
        tabLayout.setupWithViewPager(viewPager);
        callApiGetListCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides a loading dialog the activity may still be showing each time this fragment returns
        // to the front.
        activity.hideDialogLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A re-order made from the notifications has filled the cart.
        if (requestCode == Constant.REQUES_CODE_NOTIFICATION && resultCode == Activity.RESULT_OK) {
            activity.transferTab(Constant.FRAGMENT_CART);
        }
    }

    /**
     * Shows the onboarding images stored in the user's OptionApp, none before the options load.
     */
    private void setOnboard() {
        // Each URL is ApiUtils.BASE_URL_UPLOAD followed directly by the slide's image path.
        ArrayList<String> images = new ArrayList<>();
        if (userLocal.getOptionApp() != null) {
            for (Onboard onboard : userLocal.getOptionApp().getOnboards()) {
                images.add(ApiUtils.BASE_URL_UPLOAD + onboard.getImage());
            }
        }
        // With no slides, the pager is left as the layout declares it.
        if (images.size() > 0) {
            viewPagerOnboard.setAdapter(new SlidingImageAdapter(activity, images));
            viewPagerOnboard.setVisibility(View.VISIBLE);
        }
    }

    private void setAdapter() {
        // A fresh adapter on each call, built on the child fragment manager so the FoodFragment
        // pages belong to this fragment. Replacing the adapter makes TabLayout rebuild its tabs.
        viewPager.setAdapter(new CatelogPagerAdapter(getChildFragmentManager()));
    }

    public void callApiGetListCategories() {
        // When offline no request is sent, and catelogs and the pager keep their earlier content.
        // Pressing OK hides the loading dialog after Constant.TIME_HIDE_DIALOG.
        if (!activity.isNetworkConnected()) {
            activity.showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), new BaseActivity.OnPositiveAction() {
                @Override
                public void onPositiveClick() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.hideDialogLoading();
                        }
                    }, Constant.TIME_HIDE_DIALOG);
                }
            });
            return;
        }
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser())
                .create(CategoriesApi.class)
                .getListCategories("1", "1", "100")
                .enqueue(new Callback<CatelogResponse>() {
                    @Override
                    public void onResponse(Call<CatelogResponse> call, Response<CatelogResponse> response) {
                        // Hidden first, so the dialog goes away on every outcome, including the
                        // early return for 401.
                        activity.hideDialogLoading();
                        // A 401 is left entirely to the activity, and nothing else is shown.
                        if (activity.checkCodeResponse401(response.code(), response.errorBody())) return;
                        if (!response.isSuccessful()) {
                            // Retrofit leaves body() null for a non-2xx status, so in that case
                            // the HTTP reason phrase is shown.
                            String message = response.body() != null ? response.body().getMsg() : response.message();
                            activity.showDialogConfirm(message, getString(R.string.ok), null);
                        } else {
                            // Cleared and refilled before the new adapter is set, so getCount and
                            // getPageTitle already see the new list.
                            catelogs.clear();
                            catelogs.addAll(response.body().getData());
                            setAdapter();
                        }
                    }

                    @Override
                    public void onFailure(Call<CatelogResponse> call, Throwable t) {
                        // Reached on a connection failure, a timeout or a body that cannot be
                        // parsed; the exception's message is shown as it is.
                        activity.showDialogConfirm(t.getMessage(), activity.getString(R.string.ok), null);
                        activity.hideDialogLoading();
                    }
                });
    }

    /**
     * One FoodFragment per catalogue, titled with the catalogue's title.
     */
    class CatelogPagerAdapter extends FragmentStatePagerAdapter {

        CatelogPagerAdapter(FragmentManager fragmentManager) {
            // Only the page on screen is resumed, and pages out of range are destroyed with their
            // state saved.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Called only for pages without saved state. Every page gets the same agent, which is
            // null outside agent mode.
            return new FoodFragment(catelogs.get(position), agent);
        }

        @Override
        public int getCount() {
            // No catalogues means no pages and no tabs.
            return catelogs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TabLayout uses this as the tab text.
            return catelogs.get(position).getTitle();
        }
    }
}
