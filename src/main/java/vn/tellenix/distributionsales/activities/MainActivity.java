/*
 * Hosts the four main tabs (home, cart, order history, account) in one frame under a bottom
 * navigation bar. onCreate picks the starting tab from a saved menu id, or home when the saved
 * value is -1, and loads it onto the back stack; the navigation listener swaps tabs later without
 * touching the back stack. indexFragmentCurrent tracks the current tab as a Constant index and
 * sets the slide direction. onRestart saves the selected menu id and onCreate resets it to -1
 * after reading it. An Agent passed in the intent hides the bar and makes Back close the screen.
 */
package vn.tellenix.distributionsales.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.fragment.AccountFragment;
import vn.tellenix.distributionsales.fragment.HomeFragment;
import vn.tellenix.distributionsales.fragment.MyCartFragment;
import vn.tellenix.distributionsales.fragment.OrderHistoryFragment;
import vn.tellenix.distributionsales.helps.SharedPreferencesHelper;
import vn.tellenix.distributionsales.response.agent.Agent;
import vn.tellenix.distributionsales.utils.Constant;

public class MainActivity extends BaseActivity {

    private Fragment fragment;

    /**
     * Set by loadFragment and not read anywhere here.
     */
    private boolean loadFragment = false;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;
    /**
     * Non-null only when the intent carries EXTRA_AGENT; it is then passed to HomeFragment, hides
     * the bar on resume and makes Back finish at once.
     */
    Agent agent = null;
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        if (getIntent().hasExtra("EXTRA_AGENT")) {
            agent = (Agent) getIntent().getExtras().getSerializable("EXTRA_AGENT");
            // With an agent the saved tab is dropped, so the screen always starts on home.
            SharedPreferencesHelper.writeInteger(this, "EXTRA_FRAGMENT_CURRENT", -1);
        }
        // The saved value is a menu item id written by onRestart, so the switch below compares it
        // with R.id values and then stores the matching Constant index instead.
        indexFragmentCurrent = SharedPreferencesHelper.readInteger(this, "EXTRA_FRAGMENT_CURRENT", -1);
        if (indexFragmentCurrent == -1) {
            // The true argument is used only on this fresh-start path; every other HomeFragment
            // here gets false.
            fragment = new HomeFragment(agent, true);
            indexFragmentCurrent=Constant.FRAGMENT_HOME;
        } else {
            switch (indexFragmentCurrent) {
                case R.id.action_home:
                    fragment = new HomeFragment(agent, false);
                    // The listener is attached below, so this only moves the selection; the
                    // fragment is loaded by loadFragment at the end of onCreate.
                    bottomNavigation.setSelectedItemId(R.id.action_home);
                    indexFragmentCurrent = Constant.FRAGMENT_HOME;
                    break;
                case R.id.action_cart:
                    hideDialogLoading();
                    fragment = new MyCartFragment();
                    bottomNavigation.setSelectedItemId(R.id.action_cart);
                    indexFragmentCurrent = Constant.FRAGMENT_CART;
                    break;
                case R.id.action_history:
                    fragment = new OrderHistoryFragment();
                    bottomNavigation.setSelectedItemId(R.id.action_history);
                    indexFragmentCurrent = Constant.FRAGMENT_HISTORY;
                    break;
                case R.id.action_account:
                    fragment = new AccountFragment();
                    bottomNavigation.setSelectedItemId(R.id.action_account);
                    indexFragmentCurrent = Constant.FRAGMENT_ACCOUNT;
                    break;
            }
        }
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {

            int idSelect = item.getItemId();

            fragment = null;
            userLocal = getUserLocal();
            // The badge is cleared whenever the cart is empty, on any tab press, even when the
            // user is sent to login.
            if (userLocal.getMyCart().size() < 1)
                removeBadgeCart();

            // A signed-out user is sent to login and the shown fragment stays as it is.
            if (!userLocal.isLogin()) {
                startScreenLogin(this);

            } else {
                int index = 0;
                switch (idSelect) {
                    case R.id.action_home:
                        fragment = new HomeFragment(agent, false);
                        index = Constant.FRAGMENT_HOME;
                        break;
                    case R.id.action_cart:
                        fragment = new MyCartFragment();
                        index = Constant.FRAGMENT_CART;

                        break;
                    case R.id.action_history:
                        fragment = new OrderHistoryFragment();
                        index = Constant.FRAGMENT_HISTORY;

                        break;
                    case R.id.action_account:
                        fragment = new AccountFragment();
                        index = Constant.FRAGMENT_ACCOUNT;
                        break;
                }
                if (fragment != null) {
                    // Pressing the current tab does nothing, and the new fragment built above is
                    // discarded.
                    if (indexFragmentCurrent != index) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // Moving to a tab with a higher Constant index slides in from the right,
                        // and to a lower one from the left.
                        if (index > indexFragmentCurrent)
                            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                        else
                            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                        // No addToBackStack here, so tab switches do not grow the back stack that
                        // onBackPressed counts.
                        transaction.replace(R.id.frame_layout, fragment).commit();
                        indexFragmentCurrent = index;
                    }
                }
            }
            // Returning true lets the bar mark the pressed item as selected, even when the user
            // was sent to login.
            return true;
        });
        // Clears the saved tab after reading it, so only the next onCreate after an onRestart
        // restores it.
        SharedPreferencesHelper.writeInteger(MainActivity.this, "EXTRA_FRAGMENT_CURRENT", -1);
        // On the first start after login the bar and the first fragment appear after 2000 ms, and
        // loadedBanner is saved so later starts load at once.
        if (userLocal.isLogin() && !userLocal.loadedBanner) {
            new Handler().postDelayed(() -> {
                bottomNavigation.setVisibility(View.VISIBLE);
                userLocal.setLoadedBanner(true);
                writeUserLocal(userLocal);
                loadFragment(fragment);
            }, 2000);
        } else {
            bottomNavigation.setVisibility(View.VISIBLE);
            loadFragment(fragment);
        }
    }

    @Override
    public void onBackPressed() {

        // More than one back-stack entry, or an agent screen, closes the activity on the first
        // Back.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1 || agent!=null)
            finish();

        else {

            // Double tap the back button in order to exit
            if (doubleBackToExitPressedOnce) {
                // loadFragment adds one back-stack entry, so a count of exactly 1 means only the
                // first tab is stacked; then the saved tab is reset and the activity closes.
                if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    SharedPreferencesHelper.writeInteger(MainActivity.this, "EXTRA_FRAGMENT_CURRENT", -1);
                    finish();
                }
                return;
            }
            // The first Back only shows the toast; the flag resets after 2000 ms, so a second Back
            // must come within that window.
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }


    @Override
    protected void onRestart() {
        // Saves the selected menu id, which is what onCreate's switch compares against.
        SharedPreferencesHelper.writeInteger(MainActivity.this, "EXTRA_FRAGMENT_CURRENT", bottomNavigation.getSelectedItemId());
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened on every resume; nothing in this class closes it except the cart case of
        // onCreate's restore switch.
        showDialogLoading(this);
        userLocal = getUserLocal();
        // The badge count is the number of entries in the saved cart.
        if (userLocal.getMyCart().size() > 0)
            setBadgeCart(userLocal.getMyCart().size());
        else removeBadgeCart();
        if (agent !=null)
            hideNavigitonBottom();
    }

    /**
     * The one place a fragment goes onto the back stack; onBackPressed relies on that single
     * entry.
     */
    private void loadFragment(Fragment fragment) {

        loadFragment = true;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        transaction.addToBackStack(null);
        // The first start's delayed load may run after the state is saved or the screen is gone.
        transaction.commitAllowingStateLoss();
    }
    int indexFragmentCurrent=Constant.FRAGMENT_HOME;

    public int getIndexFragmentCurrent() {
        return indexFragmentCurrent;
    }

    public void setIndexFragmentCurrent(int indexFragmentCurrent) {
        this.indexFragmentCurrent = indexFragmentCurrent;
    }

    /**
     * Takes a Constant tab index; setting the selected item fires the navigation listener, which
     * does the swap, and unknown values are ignored.
     */
    public void transferTab(int idTab) {
        switch (idTab) {
            case Constant.FRAGMENT_HOME:
                bottomNavigation.setSelectedItemId(R.id.action_home);
                break;
            case Constant.FRAGMENT_CART:
                bottomNavigation.setSelectedItemId(R.id.action_cart);
                break;
            case Constant.FRAGMENT_HISTORY:
                bottomNavigation.setSelectedItemId(R.id.action_history);

                break;
            case Constant.FRAGMENT_ACCOUNT:
                bottomNavigation.setSelectedItemId(R.id.action_account);
                break;
        }

    }

    private View badge;

    public void setBadgeCart(int number) {

        BottomNavigationItemView itemView = bottomNavigation.findViewById(R.id.action_cart);
        // Only one badge view is kept; the old one is removed before a new one is inflated, so
        // badges do not stack up.
        if (badge != null)
            itemView.removeView(badge);
        badge = LayoutInflater.from(this).inflate(R.layout.layout_news_badge, itemView, false);
        TextView tvNumberItem = badge.findViewById(R.id.tvNumberItem);
        tvNumberItem.setText(number + "");
        itemView.addView(badge);
    }

    public void removeBadgeCart() {
        BottomNavigationItemView itemView = bottomNavigation.findViewById(R.id.action_cart);
        // The badge reference is kept, so a later setBadgeCart removes the same view again before
        // adding a new one.
        if (badge != null)
            itemView.removeView(badge);

    }

    public void hideNavigitonBottom() {
        bottomNavigation.setVisibility(View.GONE);
    }
}
