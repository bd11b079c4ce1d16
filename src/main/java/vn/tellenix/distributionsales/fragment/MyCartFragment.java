/*
 * Shows the cart stored in the host activity's UserLocal as a list, with a total price, an item
 * count in the title and a cart badge. It lets the user change quantities, delete items, open a
 * product's detail or go on to order confirmation. Each resume and each swipe-to-refresh copies
 * the stored cart into productsCart and rebuilds the adapter and layout visibility from it.
 * Adapter callbacks recompute the total from productsCart and write the changed or deleted item
 * back into UserLocal through the activity, matching entries on product id and unit id.
 */
package vn.tellenix.distributionsales.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.activities.ConfirmOrderInfomationActivity;
import vn.tellenix.distributionsales.activities.DetailProductActivity;
import vn.tellenix.distributionsales.activities.MainActivity;
import vn.tellenix.distributionsales.adapter.MyCartAdapter;
import vn.tellenix.distributionsales.helps.FormatUtil;
import vn.tellenix.distributionsales.helps.PromotionHelper;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;
import vn.tellenix.distributionsales.utils.Constant;

/**
 * Must be hosted by MainActivity: onCreate casts getActivity() to it, and every cart read, write,
 * badge update and tab switch goes through that reference.
 */
public class MyCartFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.tvTitle)
    TextView tvTitile;

    @BindView(R.id.recyclerViewProduct)
    RecyclerView recyclerViewProduct;

    @BindView(R.id.recyclerViewProductInCart)
    RecyclerView recyclerViewProductInCart;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.layoutNoData)
    ViewGroup layoutNoData;

    @BindView(R.id.layoutHasData)
    ViewGroup layoutHasData;

    @BindView(R.id.layoutBottom)
    ViewGroup layoutBottom;

    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    @BindView(R.id.tvConfirmOrder)
    TextView tvConfirmOrder;

    MainActivity activity;
    private String mParam1;
    private String mParam2;
    RecyclerView.LayoutManager layoutManager;
    MyCartAdapter myCartAdapter;

    UserLocal userLocal;

    @BindView(R.id.layout_root)
    RelativeLayout layout_root;


    /**
     * Working copy of the stored cart that the adapter displays; initDataInCart replaces it with a
     * fresh list, and startScreenConfirmInfoOrder writes it back as the whole cart.
     */
    ArrayList<ProductDetail> productsCart;

    /**
     * Guard for the confirm button: it is cleared on a confirm click and set again 500 ms later,
     * so a second tap inside that window does nothing.
     */
    boolean enabled = true;

    Unbinder unbinder;

    @OnClick({R.id.layoutButtonBack, R.id.tvConfirmOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutButtonBack:
                activity.transferTab(Constant.FRAGMENT_HOME);
                break;
            case R.id.tvConfirmOrder:
                if (enabled) {
                    enabled = false;
                    // Re-enable the button after a short delay to avoid double submissions
                    view.postDelayed(() -> {
                        enabled = true;
                    }, 500L);
                    startScreenConfirmInfoOrder();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Throws ClassCastException if the host is not MainActivity; the reference is taken here
        // so it exists before any view callback uses it.
        activity = (MainActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_cart, container, false);
        // The Unbinder is kept so onDestroyView can null the bound view fields; those fields are
        // usable only between here and onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Walks the whole view tree from the root, so touching anywhere outside an EditText hides
        // the keyboard.
        setupUI(layout_root);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is stopped at once because the reload is synchronous: initDataInCart
            // only copies the stored cart.
            swipeRefreshLayout.setRefreshing(false);
            initDataInCart();
        });


    }

    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Returning false leaves the event unconsumed, so clicks and scrolling on the view
            // still work after the keyboard is hidden.
            view.setOnTouchListener((v, event) -> {
                hideKeyboard();
                return false;
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        tvTitile.setText(getString(R.string.my_cart));
        // The no-argument Handler uses the current thread's looper, which is the main thread in
        // onResume, so the loading dialog is hidden on it after Constant.TIME_HIDE_DIALOG ms.
        new Handler().postDelayed(
                () -> {
                    activity.hideDialogLoading();
                }, Constant.TIME_HIDE_DIALOG);

        // Reloading on every resume keeps the list in line with the stored cart each time the
        // fragment returns to the foreground.
        initDataInCart();

    }

    private void initDataInCart() {
        userLocal = activity.getUserLocal();
        productsCart = new ArrayList<>();
        // When there is no UserLocal or no cart, productsCart stays empty and the UI is left as it
        // was: no adapter is set and the layouts are not switched.
        if (userLocal != null && userLocal.getMyCart() != null) {
            productsCart.addAll(userLocal.getMyCart());
            updateUICart();
        }
    }

    private void setAdapterInCart() {
        // A new layout manager and adapter are built on every call, both tied to the productsCart
        // instance that initDataInCart has just created.
        layoutManager = new LinearLayoutManager(activity);
        myCartAdapter = new MyCartAdapter(activity, productsCart, onItemClick);

        recyclerViewProductInCart.setLayoutManager(layoutManager);
        recyclerViewProductInCart.setNestedScrollingEnabled(true);
        recyclerViewProductInCart.setHasFixedSize(true);

        recyclerViewProductInCart.setAdapter(myCartAdapter);

        // An empty cart shows only the no-data layout and removes the badge; otherwise the list
        // and bottom layouts are shown and the no-data layout is hidden.
        if (productsCart.size() == 0) {
            layoutHasData.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            activity.removeBadgeCart();

        } else {
            layoutBottom.setVisibility(View.VISIBLE);
            layoutHasData.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * The up, down and update callbacks follow one path: the total is recomputed from
     * productsCart, then updateMyCart persists the changed item. Because the total is read from
     * productsCart, the adapter must already have applied the change to that item before calling
     * back.
     */
    MyCartAdapter.OnItemClick onItemClick = new MyCartAdapter.OnItemClick() {
        @Override
        public void onClick(ProductDetail productDetail) {
            startScreenDetailProduct(productDetail);
        }

        @Override
        public void onUpClick(ProductDetail productDetail) {
            String totalPrice = String.valueOf(PromotionHelper.calculationPrice(productsCart));
            // The price is turned into a string, formatted by FormatUtil and given two spaces plus
            // the currency label VNĐ.
            tvTotalPrice.setText(FormatUtil.formatMonney(totalPrice) + "  VN\u0110");
            updateMyCart(productDetail);
        }

        @Override
        public void onDownClick(ProductDetail productDetail) {
            String totalPrice = String.valueOf(PromotionHelper.calculationPrice(productsCart));
            tvTotalPrice.setText(FormatUtil.formatMonney(totalPrice) + "  VN\u0110");
            updateMyCart(productDetail);
        }

        @Override
        public void onDeleteItem(ProductDetail productDetail) {

            String title = activity.getString(R.string.confirm_delete_item);
            String yes = activity.getString(R.string.yes);
            String no = activity.getString(R.string.no);

            activity.showDialogQuestionConfirm(title, yes, no,
                    () -> {
                        deleteProductInCart(productDetail);
                        if (productsCart.size() == 0) {
                            layoutBottom.setVisibility(View.GONE);
                            layoutHasData.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);

                            activity.removeBadgeCart();

                        } else {
                            layoutHasData.setVisibility(View.VISIBLE);
                            layoutBottom.setVisibility(View.VISIBLE);
                            layoutNoData.setVisibility(View.GONE);

                            myCartAdapter.notifyDataSetChanged();

                            String totalPrice = String.valueOf(PromotionHelper.calculationPrice(productsCart));
                            tvTotalPrice.setText(FormatUtil.formatMonney(totalPrice) + "  VN\u0110");

                            // The badge count comes from the stored cart rather than productsCart;
                            // the same delete has shortened both.
                            activity.setBadgeCart(userLocal.getMyCart().size());
                        }
                        // The title becomes the my_cart string followed by the count, so with 2
                        // items left it gets "(2)" appended.
                        tvTitile.setText(getString(R.string.my_cart) + "(" + productsCart.size() + ")");
                    });


        }

        @Override
        public void onUpdateItem(ProductDetail productDetail) {
            String totalPrice = String.valueOf(PromotionHelper.calculationPrice(productsCart));
            tvTotalPrice.setText(FormatUtil.formatMonney(totalPrice) + "  VN\u0110");

            updateMyCart(productDetail);

        }
    };

    private void startScreenDetailProduct(ProductDetail productDetail) {

        Intent intent = new Intent(activity, DetailProductActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_PRODUCT_IN_CART", productDetail);

        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Replaces every stored cart entry whose id equals the given item's id and whose unit id
     * matches with that item, then persists the whole UserLocal. The same product in two units
     * counts as two separate entries. If nothing matches, the cart is written back unchanged.
     */
    public void updateMyCart(ProductDetail productCart) {

        UserLocal userLocal = activity.getUserLocal();

        for (int i = 0; i < userLocal.getMyCart().size(); i++) {
            ProductDetail productDetail = userLocal.getMyCart().get(i);

            if (productDetail.getId().equals(productCart.getId()) && productDetail.getUnitId() == productCart.getUnitId()) {
                userLocal.getMyCart().set(i, productCart);
            }
        }
        activity.writeUserLocal(userLocal);

    }

    private void startScreenConfirmInfoOrder() {

        // The working list becomes the stored cart before the confirm activity starts, so the
        // persisted cart matches what this screen shows.
        userLocal.setMyCart(productsCart);
        activity.writeUserLocal(userLocal);

        Intent intent = new Intent(activity, ConfirmOrderInfomationActivity.class);
        startActivity(intent);
    }

    /**
     * Removes matching entries from the stored cart and removes the same index from productsCart.
     * This depends on both lists holding the same items in the same order, as initDataInCart
     * creates them.
     */
    public void deleteProductInCart(ProductDetail productDetail) {
        userLocal = activity.getUserLocal();

        if (userLocal != null && userLocal.getMyCart() != null) {

            for (int i = 0; i < userLocal.getMyCart().size(); i++) {
                ProductDetail productDetailUserLocal = userLocal.getMyCart().get(i);

                if (productDetailUserLocal.getId().equals(productDetail.getId()) && productDetailUserLocal.getUnitId() == (productDetail.getUnitId())) {
                    userLocal.getMyCart().remove(i);
                    productsCart.remove(i);
                }
            }
        }

        activity.writeUserLocal(userLocal);

    }


    private void updateUICart() {
        // Total, title count and badge are set only for a non-empty cart; for an empty cart
        // setAdapterInCart shows the no-data layout and removes the badge.
        if (productsCart != null && productsCart.size() > 0) {
            String totalPrice = String.valueOf(PromotionHelper.calculationPrice(productsCart));
            tvTotalPrice.setText(FormatUtil.formatMonney(totalPrice) + "  VN\u0110");
            tvTitile.setText(getString(R.string.my_cart) + "(" + productsCart.size() + ")");
            activity.setBadgeCart(productsCart.size());
        }
        setAdapterInCart();

    }
}
