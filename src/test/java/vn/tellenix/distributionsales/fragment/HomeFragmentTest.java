/*
 * Tests the Home tab's pager of catalogue pages (FoodFragment) inside MainActivity. userWithAgent
 * and firstProductRow are public and used by other tests; firstPage is package-private. page()
 * finds the FoodFragment of a catalogue id among HomeFragment's child fragments, and firstPage
 * waits until that page has products and a laid-out row. The tests cover prices and Buy now, the
 * empty state for an agent area with no products, and paging on scroll, including an offline
 * attempt. They also check that pages made with or without their arguments load or stay empty as
 * expected.
 */
package vn.tellenix.distributionsales.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.activities.DetailProductActivity;
import vn.tellenix.distributionsales.activities.MainActivity;
import vn.tellenix.distributionsales.activities.NotificationActivity;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.agent.Agent;
import vn.tellenix.distributionsales.response.categories.Catelog;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;

/** J10: the Home tab shows the home catalogues, each page listing its products, and the notifications entry. */
public class HomeFragmentTest extends AppTest {

    /** A logged-in salesperson ordering for the stand-in's first agent (level 1). */
    public static UserLocal userWithAgent() {
        // The agent is the first row of the server's agents table, parsed with Gson as a reply
        // would be.
        UserLocal user = loggedInUser();
        user.setAgent(new Gson().fromJson(server.table("agents").get(0), Agent.class));
        return user;
    }

    /** The loaded page of the Home tab showing catalogue 1. */
    static FoodFragment firstPage(MainActivity main) {
        // Waits for three things: the page exists, its product list is filled, and its
        // RecyclerView has laid out a row, since callers read getChildAt(0).
        waitFor(() -> page(main, 1) != null && page(main, 1).products.size() > 0 && page(main, 1).recyclerView.getChildCount() > 0);
        return page(main, 1);
    }

    /** The first product row of catalogue 1 on the Home tab, once loaded. */
    public static View firstProductRow(MainActivity main) {
        return firstPage(main).recyclerView.getChildAt(0);
    }

    private static FoodFragment page(MainActivity main, int catalogue) {
        // Returns null while Home is absent from frame_layout or not yet added, so waitFor can
        // keep polling.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        if (home == null || !home.isAdded()) return null;
        for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments())
            if (f instanceof FoodFragment && ((FoodFragment) f).catelog.getId() == catalogue) return (FoodFragment) f;
        return null;
    }

    @Test
    public void homeListsCataloguesAndProductsAndBuyNowFillsTheCart() {
        storeUser(userWithAgent());
        MainActivity main = launch(MainActivity.class);
        FoodFragment food = firstPage(main);

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        // The first tab is the drinks catalogue.
        assertEquals("Đồ uống", tabs.getTabAt(0).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewPagerOnboard).getVisibility());
        // the stand-in's three onboarding images, stored by the options call
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPagerOnboard)).getAdapter().getCount());
        // catalogue 1 for agent 1's area, at level 1 prices
        assertEquals(4, food.products.size());
        View row = food.recyclerView.getChildAt(0);
        assertEquals("Nước suối 500ml", ((TextView) row.findViewById(R.id.tvNameProduct)).getText().toString());
        // Prices are shown with comma grouping and the VNĐ suffix, at the agent's level.
        assertEquals("90,000 VNĐ", ((TextView) row.findViewById(R.id.tvPriceProduct)).getText().toString());

        row.findViewById(R.id.tvBuyNow).performClick();
        // Buy now stores one line for product 1 in unit 1 with quantity 1, and the badge follows
        // the cart size.
        waitFor(() -> storedUser().getMyCart().size() == 1);
        ProductDetail line = storedUser().getMyCart().get(0);
        assertEquals(1, (int) line.getId());
        assertEquals(1, line.getUnitId());
        assertEquals(1, line.getQuantity());
        assertEquals("1", ((TextView) main.findViewById(R.id.tvNumberItem)).getText().toString());

        // a product row opens its detail
        row.performClick();
        Intent detail = nextStarted();
        assertEquals(DetailProductActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getSerializableExtra("EXTRA_PRODUCT"));

        // the notifications entry; a re-order made there switches to the cart tab
        main.findViewById(R.id.layoutNotification).performClick();
        Intent notifications = nextStarted();
        assertEquals(NotificationActivity.class.getName(), notifications.getComponent().getClassName());
        // receiveResult delivers RESULT_OK for the notifications intent back to Main, as a
        // re-order there would.
        shadowOf(main).receiveResult(notifications, Activity.RESULT_OK, new Intent());
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof MyCartFragment);
        assertEquals(R.id.action_cart, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void nothingSoldInTheAgentsAreaShowsTheEmptyState() {
        UserLocal user = userWithAgent();
        // With the agent's local id moved to 99, catalogue 1 has no products, so its page shows
        // layoutNoData and hides layoutHasdata.
        user.getAgent().setLocalId(99);
        storeUser(user);
        // The agent is also passed as EXTRA_AGENT, so Main opens in agent mode with that agent.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("EXTRA_AGENT", user.getAgent()));
        waitFor(() -> page(main, 1) != null && page(main, 1).layoutNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page(main, 1).layoutHasdata.getVisibility());
    }

    @Test
    public void scrollingToTheEndOfAFullPageLoadsTheNext() {
        storeUser(loggedInUser());
        MainActivity main = launch(MainActivity.class);
        // Catalogue 2 fills a first page of ten, which is what makes scrolling to its end ask for
        // more.
        waitFor(() -> page(main, 2) != null && page(main, 2).products.size() == 10);
        FoodFragment food = page(main, 2);
        // offline, the next page is not lost: a later scroll to the end loads it
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // Scrolling to the last row while offline must show the no-internet dialog.
        food.recyclerView.scrollToPosition(9);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // Scrolling back to the top and waiting until row 0 is laid out lets the next scroll to
        // row 9 reach the end again.
        food.recyclerView.scrollToPosition(0);
        waitFor(() -> food.recyclerView.getChildAdapterPosition(food.recyclerView.getChildAt(0)) == 0);
        food.recyclerView.scrollToPosition(9);
        // An eleventh product with no null slot shows that the second page arrived; its first item
        // is checked by title.
        waitFor(() -> food.products.size() == 11 && !food.products.contains(null));
        assertEquals("Bánh tráng trộn", food.products.get(10).getTitle());
    }

    @Test
    public void aPageAnnouncesAllItsProductsAndARemadePageSurvivesAPull() throws Exception {
        storeUser(loggedInUser());
        MainActivity main = launch(MainActivity.class);
        // pages as the pager makes them, with and without an agent, and one as the system remakes
        // it through the empty constructor
        Catelog dryFood = new Gson().fromJson(server.table("catalogues").get(1), Catelog.class);
        Agent agent = new Gson().fromJson(server.table("agents").get(0), Agent.class);
        // Two pages are built with a catalogue, one without and one with an agent, and each should
        // load ten products; remade has no catalogue, as when the system restores a page.
        FoodFragment[] pages = {new FoodFragment(dryFood, null), new FoodFragment(dryFood, agent)};
        FoodFragment remade = new FoodFragment();
        main.getSupportFragmentManager().beginTransaction().add(pages[0], null).add(pages[1], null).add(remade, null).commitNow();
        // A one-element array lets the anonymous observer add to the count.
        int[] announced = {0};
        for (FoodFragment food : pages)
            food.productAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    announced[0] += itemCount;
                }
            });
        waitFor(() -> pages[0].products.size() == 10 && pages[1].products.size() == 10);
        // Twenty inserted items means both pages announced every product through
        // onItemRangeInserted.
        assertEquals(20, announced[0]);

        // SwipeRefreshLayout keeps its listener in the private mListener field, so reflection is
        // used to fire a pull directly on the remade page.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(remade.swipeRefreshLayout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds after the pull, the page without a catalogue still holds no products.
        assertEquals(0, remade.products.size());
    }
}
