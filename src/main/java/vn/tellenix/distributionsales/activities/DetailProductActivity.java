/*
 * Shows one product's detail screen and lets an agent user pick a price unit, set a quantity and
 * add the product to a locally stored cart. The product id comes from the launching intent, either
 * a listed product or a cart entry, and each onResume fetches fresh detail from the product API. A
 * successful response replaces productDetail, restores the unit carried over from before, syncs
 * quantity with any matching cart entry and then redraws the name, price, unit, promotion and
 * button states. The cart lives in the user-local object and is written back after every change.
 * Price, quantity, unit and cart controls are shown only when the user has an agent.
 */
package vn.tellenix.distributionsales.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.adapter.ChooseUnitAdapter;
import vn.tellenix.distributionsales.api.ProductApi;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.helps.FormatUtil;
import vn.tellenix.distributionsales.helps.PromotionHelper;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.Promotion;
import vn.tellenix.distributionsales.response.agent.Agent;
import vn.tellenix.distributionsales.response.product.Product;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;
import vn.tellenix.distributionsales.response.productdetail.ProductDetailResponse;
import vn.tellenix.distributionsales.response.productdetail.ProductGif;
import vn.tellenix.distributionsales.response.productdetail.ProductPrices;
import vn.tellenix.distributionsales.utils.Constant;

public class DetailProductActivity extends BaseActivity {

    @BindView(R.id.layoutCloseDetailProduct)
    ViewGroup layoutCloseDetailProduct;

    @BindView(R.id.recyclerViewProduct)
    RecyclerView recyclerViewProduct;

    @BindView(R.id.tvNameProductSelected)
    TextView tvNameProductSelected;

    @BindView(R.id.imgProduct) ImageView imgProduct;

    @BindView(R.id.tvDescription) TextView tvDescription;

    @BindView(R.id.tvPromotion) TextView tvPromotion;

    @BindView(R.id.layoutProductPromotion) ViewGroup layoutProductPromotion;
    @BindView(R.id.imgProductPromotion) ImageView imgProductPromotion;

    @BindView(R.id.tvNamePromotion) TextView tvNamePromotion;

    @BindView(R.id.tvUnitPromotion) TextView tvUnitPromotion;
    @BindView(R.id.tvQuantityPromotion) TextView tvQuantityPromotion;

    @BindView(R.id.tvNamePriceSelected) TextView tvNamePriceSelected;

    @BindView(R.id.tvUnitProduct) TextView tvUnitProduct;

    @BindView(R.id.tvAddToCart) TextView tvAddToCart;

    @BindView(R.id.tvViewCart) TextView tvViewCart;

    @BindView(R.id.nestedScrollView) NestedScrollView nestedScrollView;

    @BindView(R.id.layout_bottom) LinearLayout layout_bottom;
    @BindView(R.id.layout_quality) LinearLayout layout_quality;
    @BindView(R.id.layout_unit) LinearLayout layout_unit;

    @BindView(R.id.tvQuantity) EditText tvQuantity;

    @BindView(R.id.tvUpNumber) TextView tvUpNumber;
    @BindView(R.id.tvDownNumber) TextView tvDownNumber;

    @BindView(R.id.layout_root) ConstraintLayout layout_root;

    /**
     * Bottom sheet for unit selection; it is created in showDialogChooseUnit and dismissed by that
     * sheet's own callbacks.
     */
    BottomSheetDialog dialog;

    ChooseUnitAdapter chooseUnitAdapter = null;

    /**
     * Starts as the cart entry passed in the intent, if there is one, and is replaced by the API
     * response object on each successful fetch.
     */
    ProductDetail productDetail;
    /**
     * The price row whose wholesale price, unit and promotion are displayed; null hides the price,
     * unit and bottom bar.
     */
    ProductPrices priceProductSelected;
    Product productSelected;
    Agent agent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_product);
        ButterKnife.bind(this);
        // Show Dialog Loading
        showDialogLoading(this);
        layout_root.setVisibility(View.GONE);
        setDataIntent();
        setEventListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refetches the product, so cart quantities changed elsewhere are picked up
        // again.
        setupUI(layout_root);
        setLayoutData();
        // Runs right after the request is queued, before any response, so views are hidden early
        // when there is no agent; displayLayoutData only re-shows them for agent users.
        displayLayout();
    }

    private void displayLayout() {
        // Users without an agent only see the product's name, image and description.
        if (userLocal.getAgent() == null) {
            layout_bottom.setVisibility(View.GONE);
            tvNamePriceSelected.setVisibility(View.GONE);
            layout_quality.setVisibility(View.GONE);
            tvPromotion.setVisibility(View.GONE);
            layout_unit.setVisibility(View.GONE);
        }
        updateBackgroundButtonViewCart();
    }

    private void setDataIntent() {
        Bundle extras = getIntent().getExtras();
        if (getIntent().hasExtra("EXTRA_PRODUCT")) {
            productSelected = (Product) extras.getSerializable("EXTRA_PRODUCT");
        }
        if (getIntent().hasExtra("EXTRA_AGENT")) {
            agent = (Agent) extras.getSerializable("EXTRA_AGENT");
        }
        if (getIntent().hasExtra("EXTRA_PRODUCT_IN_CART")) {
            productDetail = (ProductDetail) extras.getSerializable("EXTRA_PRODUCT_IN_CART");
        }
    }

    private void setLayoutData() {
        // Expects either EXTRA_PRODUCT with an id or EXTRA_PRODUCT_IN_CART, and prefers the listed
        // product when both are present.
        if (productSelected != null && productSelected.getId() != null) {
            callApiGetDetailProduct(productSelected.getId().toString());
        } else {
            callApiGetDetailProduct(productDetail.getId().toString());
        }
    }

    @OnClick({
            R.id.layoutCloseDetailProduct,
            R.id.layoutChooseUnit,
            R.id.tvAddToCart,
            R.id.tvViewCart,
            R.id.tvDownNumber,
            R.id.tvUpNumber
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutCloseDetailProduct:
                finish();
                break;
            case R.id.layoutChooseUnit:
                showDialogChooseUnit();
                break;
            case R.id.tvAddToCart: {
                // A product with no price rows for the agent's level cannot be added, and the user
                // gets a confirmation dialog instead.
                if (productDetail.getProductPrices().size() > 0) {
                    updateMyCart(productDetail);
                    updateBackgroundButtonViewCart();
                    Toast.makeText(view.getContext(), getString(R.string.this_product_is_added_your_cart), Toast.LENGTH_SHORT).show();
                } else {
                    showDialogConfirm("Không có giá theo cấp đại lý", "OK", null);
                }
                break;
            }
            case R.id.tvViewCart: {
                // RESULT_OK tells the caller to open the cart after this screen closes.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            }
            case R.id.tvDownNumber:
                // Both stepper buttons pass the field itself, so the quantity they read and write
                // is the same object that is displayed.
                downQuantityProduct(productDetail);
                break;
            case R.id.tvUpNumber: {
                upQuantityProduct(productDetail);
                break;
            }
            default:
                break;
        }
    }

    private void setEventListener() {
        // Event Listener for Edit text
        tvQuantity.addTextChangedListener(new TextWatcher() {
            // Set on each edit to the previous text; no other code here reads it.
            String quality = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                quality = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().trim().equals("")) {
                    // Values of 2 or more enable the minus button, while 1, 0 or a negative value
                    // is rewritten to "1". For example, typing "0" becomes "1" and disables minus.
                    int quantity = Integer.parseInt(s.toString());
                    if (quantity > 1) {
                        tvDownNumber.setEnabled(true);
                    } else {
                        // The watcher is detached while the text is rewritten, because setText
                        // would otherwise call back into this same method.
                        tvQuantity.removeTextChangedListener(this);
                        tvQuantity.setText("1");
                        // Keeps the cursor at the end after the text is replaced programmatically.
                        tvQuantity.setSelection(tvQuantity.getText().toString().length());
                        tvQuantity.addTextChangedListener(this);
                        tvDownNumber.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Covers clearing the field, which onTextChanged skips because the text is empty.
                // A blank field becomes "1", so later Integer.parseInt calls on the field always
                // get a number.
                if (s.toString().trim().equals("") || s.toString().trim().equals("0")) {
                    tvQuantity.removeTextChangedListener(this);
                    tvQuantity.setText("1");
                    tvQuantity.setSelection(tvQuantity.getText().toString().length());
                    tvQuantity.addTextChangedListener(this);
                }
            }
        });
    }

    private void updateProductData() {
        if (productDetail != null) {
            // PromotionHelper picks the default price row for the freshly loaded detail, before
            // any unit is chosen in the sheet.
            priceProductSelected = PromotionHelper.findPriceProductSelected(productDetail);

            if (userLocal != null && userLocal.getMyCart() != null && userLocal.getMyCart().size() > 0) {
                for (int i = 0; i < userLocal.getMyCart().size(); i++) {
                    ProductDetail productInCart = userLocal.getMyCart().get(i);
                    // Matching needs the same product id and non-zero units on both sides; a unit
                    // id of 0 means no unit has been set yet.
                    if ((productDetail.getId().equals(productInCart.getId())) && productDetail.getUnitId() != 0 && productInCart.getUnitId() != 0) {
                        if (productDetail.getUnitId() == userLocal.getMyCart().get(i).getUnitId()) {
                            productDetail.setUnitId(userLocal.getMyCart().get(i).getUnitId());
                            // The fresh detail takes over the cart's quantity and then replaces
                            // the cart entry, so the cart holds the same instance this screen
                            // edits afterwards.
                            productDetail.setQuantity(userLocal.getMyCart().get(i).getQuantity());
                            userLocal.getMyCart().set(i, productDetail);
                            writeUserLocal(userLocal);
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void displayPromotionProduct() {
        // Both promotion views start hidden, so any unknown promotion type, missing promotion or
        // user without an agent leaves them hidden.
        tvPromotion.setVisibility(View.GONE);
        layoutProductPromotion.setVisibility(View.GONE);
        String strPromotion = "";

        if (userLocal.getAgent() == null || userLocal.getAgent().getId() == null)
            return;
        if (priceProductSelected != null && priceProductSelected.getPromotion() != null && priceProductSelected.getPromotion().getId() != null) {
            Promotion promotion = priceProductSelected.getPromotion();
            // Get String for Promotion
            strPromotion = PromotionHelper.getStringPromotion(DetailProductActivity.this, promotion);

            if (promotion.getPromotionType() != null) {
                // The three discount types show only the text, and the two gift types add the gift
                // product panel when a gift is attached.
                switch (promotion.getPromotionType()) {
                    case "percent_discount_by_amount":
                    case "discount_by_quantity":
                    case "discount_by_amount":
                        tvPromotion.setVisibility(View.VISIBLE);
                        tvPromotion.setText(strPromotion);
                        layoutProductPromotion.setVisibility(View.GONE);
                        break;
                    case "gif_product_by_quantity":
                    case "gif_product_by_amount":
                        tvPromotion.setVisibility(View.VISIBLE);
                        tvPromotion.setText(strPromotion);
                        if (promotion.getProductGif() != null) {
                            layoutProductPromotion.setVisibility(View.VISIBLE);
                            displayGifPromotion(promotion.getProductGif());
                        }
                        break;
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    void displayGifPromotion(ProductGif productGif) {
        if (productGif != null && productGif.getProductId() != null) {
            tvNamePromotion.setText(productGif.getTitle());
            tvUnitPromotion.setText(getResources().getString(R.string.unit) + " " +productGif.getUnitName());
            tvQuantityPromotion.setText(getResources().getString(R.string.quantity)+ " " +1);
            String fileImage = productGif.getImage();
            if (!TextUtils.isEmpty(fileImage)) {
                // Image file names are relative, so the upload base URL is prefixed; a failed load
                // shows the not-found drawable.
                Glide.with(this)
                        .load(ApiUtils.BASE_URL_UPLOAD + fileImage)
                        .error(R.drawable.image_not_found)
                        .into(imgProductPromotion);
            }
        }
    }

    private void setDataProductSelected() {
        // Order matters only for display: the button state, then the main fields, then the
        // promotion, all based on the current priceProductSelected.
        updateBackgroundButtonAddCart();
        displayLayoutData();
        displayPromotionProduct();
    }

    @SuppressLint({"SetTextI18n", "ObsoleteSdkInt"})
    private void displayLayoutData() {
        if (productDetail != null) {
            tvNameProductSelected.setText(productDetail.getTitle());
            String description = productDetail.getDescription();
            if (description != null) {
                // FROM_HTML_MODE_COMPACT exists from API 24 on, and older devices use the
                // deprecated single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvDescription.setText(Html.fromHtml(description));
                }
            }

            // Loaded without an emptiness check, so a missing image name still requests the bare
            // base URL and falls back to the error drawable.
            Glide.with(this)
                    .load(ApiUtils.BASE_URL_UPLOAD + productDetail.getImage())
                    .error(R.drawable.image_not_found)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgProduct);

            // Only disables minus at quantity 1; it is re-enabled by the stepper or the text
            // watcher.
            if (productDetail.getQuantity() == 1) {
                tvDownNumber.setEnabled(false);
            }

            if (priceProductSelected != null) {
                // A null wholesale price shows as 0, and the price is rounded to whole units
                // before formatting. For example, 12345.6 becomes 12346.
                int price = (int) Math.round(priceProductSelected.getWholesalePrice() != null ? priceProductSelected.getWholesalePrice() : 0);
                String strPrice = FormatUtil.formatMonney("" + price);
                tvNamePriceSelected.setText(strPrice + "  VNĐ");
                tvUnitProduct.setText(getString(R.string.unit) + " " + priceProductSelected.getUnitName());
                tvUnitProduct.setVisibility(View.VISIBLE);
                // A price row is enough to show the unit text, but the price, quantity and
                // add-to-cart bar need an agent id as well.
                if (userLocal.getAgent() != null && userLocal.getAgent().getId() != null) {
                    tvNamePriceSelected.setVisibility(View.VISIBLE);
                    layout_bottom.setVisibility(View.VISIBLE);
                    layout_quality.setVisibility(View.VISIBLE);
                    layout_unit.setVisibility(View.VISIBLE);
                }
            } else {
                layout_unit.setVisibility(View.GONE);
                layout_bottom.setVisibility(View.GONE);
                tvNamePriceSelected.setVisibility(View.GONE);
            }

            // Hide Dialog Loading
            hideDialogLoading();
            layout_root.setVisibility(View.VISIBLE);
        }

    }

    public void updateMyCart(ProductDetail productDetail) {
        if (productDetail != null) {
            // Records the chosen unit on the screen's detail before the cart lookup, since
            // isCheckProductCart matches entries by unit.
            this.productDetail.setUnitId(priceProductSelected.getUnitId());

            UserLocal userLocal = getUserLocal();
            if (userLocal.getMyCart().size() == 0) {
                // With an empty cart the typed quantity is taken as is, and the detail object
                // itself is added to the cart.
                productDetail.setQuantity(Integer.parseInt(tvQuantity.getText().toString()));
                userLocal.getMyCart().add(productDetail);
            } else {
                // isCheckProductCart either merges into a matching entry or reports no match, in
                // which case a new entry is appended.
                if (!isCheckProductCart(productDetail)) {
                    productDetail.setQuantity(Integer.parseInt(tvQuantity.getText().toString()));
                    userLocal.getMyCart().add(productDetail);
                }
            }
            // Persists the cart whether an entry was added, merged or left unchanged.
            writeUserLocal(userLocal);
        }
    }

    private boolean isCheckProductCart(ProductDetail productDetail) {
        // Reads the cart through the field userLocal, not the instance fetched in updateMyCart.
        for (int i = 0; i < userLocal.getMyCart().size(); i++) {
            ProductDetail productInCart = userLocal.getMyCart().get(i);
            if (productInCart.getId().equals(productDetail.getId())) {
                // When both unit ids are set, a matching unit gets the typed quantity added. For
                // example, a cart line with quantity 3 plus a typed 4 becomes 7.
                if (productInCart.getUnitId() != 0 && productDetail.getUnitId() != 0) {
                    // Same product in another unit is a separate cart entry
                    if (productInCart.getUnitId() != productDetail.getUnitId()) {
                        continue;
                    }
                    productInCart.setQuantity(productInCart.getQuantity() + Integer.parseInt(tvQuantity.getText().toString()));
                    userLocal.getMyCart().set(i, productInCart);
                }
                // Returns true for any id match whose units are not both set, in which case the
                // cart quantity is left unchanged and nothing is appended.
                return true;
            }
        }
        return false;
    }

    @SuppressLint("SetTextI18n")
    public void updateBackgroundButtonViewCart() {
        UserLocal userLocal = getUserLocal();
        if (userLocal.getMyCart().size() > 0) {
            tvViewCart.setBackgroundResource(R.drawable.shape_background_yelow_has_action);
            // The label carries the entry count, for example "(3)" with three cart lines; it
            // counts lines, not total quantity.
            tvViewCart.setText(getString(R.string.view_cart) + "(" + userLocal.getMyCart().size() + ")");
            tvViewCart.setEnabled(true);
        } else {
            tvViewCart.setBackgroundResource(R.drawable.shape_background_alto_has_action);
            tvViewCart.setText(getString(R.string.view_cart) + "(" + userLocal.getMyCart().size() + ")");
            tvViewCart.setEnabled(false);
        }
    }

    public void updateBackgroundButtonAddCart() {
        UserLocal userLocal = getUserLocal();
        // Without an agent id the button is always grey and disabled, whatever prices the product
        // has.
        if (userLocal.getAgent() == null || userLocal.getAgent().getId() == null) {
            tvAddToCart.setBackgroundResource(R.drawable.shape_background_alto_has_action);
            tvAddToCart.setText(getString(R.string.add_to_cart));
            tvAddToCart.setEnabled(false);
            return;
        }
        if (productDetail != null && !productDetail.getProductPrices().isEmpty()) {
            tvAddToCart.setBackgroundResource(R.drawable.shape_background_yelow_has_action);
            tvAddToCart.setText(getString(R.string.add_to_cart));
            tvAddToCart.setEnabled(true);
        } else {
            tvAddToCart.setBackgroundResource(R.drawable.shape_background_alto_has_action);
            tvAddToCart.setText(getString(R.string.add_to_cart));
            tvAddToCart.setEnabled(false);
        }
    }

    @SuppressLint("SetTextI18n")
    private void upQuantityProduct(ProductDetail productDetail) {
        hideKeyboard();
        tvQuantity.clearFocus();
        // Syncs the model from the field first, because typed edits are not written back to
        // productDetail by the watcher.
        productDetail.setQuantity(Integer.parseInt(tvQuantity.getText().toString()));
        int quantity = productDetail.getQuantity();
        quantity = quantity + 1;
        tvDownNumber.setEnabled(true);
        productDetail.setQuantity(quantity);
        // setText fires the watcher, which re-checks the minus button state for the new value.
        tvQuantity.setText(String.valueOf(this.productDetail.getQuantity()));
    }

    @SuppressLint("SetTextI18n")
    private void downQuantityProduct(ProductDetail productDetail) {
        hideKeyboard();
        tvQuantity.clearFocus();
        productDetail.setQuantity(Integer.parseInt(tvQuantity.getText().toString()));
        int quantity = productDetail.getQuantity();
        // The quantity never drops below 1. For example, 2 goes to 1 and disables minus, while 1
        // stays 1.
        if (quantity > 1)
            quantity -= 1;

        if (quantity == 1) {
            tvDownNumber.setEnabled(false);
        }
        productDetail.setQuantity(quantity);
        tvQuantity.setText(String.valueOf(this.productDetail.getQuantity()));
    }

    // Dialog choose Unit
    private void showDialogChooseUnit() {
        View view = getLayoutInflater().inflate(R.layout.menu_option_choose_unit, null);
        RecyclerView recyclerViewChooseUnit = view.findViewById(R.id.recyclerViewChooseUnit);
        ViewGroup layoutCloseChooseUnit = view.findViewById(R.id.layoutCloseChooseUnit);

        // Resets the selection to the helper's default before the sheet opens, so a choice made
        // earlier is not kept if the sheet is closed without picking.
        priceProductSelected = PromotionHelper.findPriceProductSelected(productDetail);

        chooseUnitAdapter = new ChooseUnitAdapter(
                DetailProductActivity.this,
                productDetail,
                (data, position) -> {
                    // Picking a row makes it the displayed price and redraws the button, the
                    // fields and the promotion. The unit id is copied to productDetail only when
                    // the item is added to the cart.
                    this.priceProductSelected = data;
                    setDataProductSelected();
                    // The dialog field is assigned below, but the lambda reads it only when a row
                    // is tapped, after the sheet is shown.
                    dialog.dismiss();
                }
        );
        recyclerViewChooseUnit.setAdapter(chooseUnitAdapter);

        layoutCloseChooseUnit.setOnClickListener(v -> dialog.dismiss());

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();
    }

    // Call Api For Detail Product
    public void callApiGetDetailProduct(String productId) {
        // Offline, the request is skipped; confirming the dialog hides the loading dialog after
        // Constant.TIME_HIDE_DIALOG, while the root layout stays hidden.
        if (!isNetworkConnected()) {
            // Show Dialog Confirm
            showDialogConfirm(
                    getString(R.string.no_internet),
                    getString(R.string.ok),
                    () -> new Handler().postDelayed(this::hideDialogLoading, Constant.TIME_HIDE_DIALOG)
            );
            return;
        }

        // Rebuilds the client with the current token before use, so a token changed since the last
        // call is applied.
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        final ProductApi apiRepository = RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(ProductApi.class);
        // The agent's level id is sent so that prices come back for that level; without an agent,
        // null is passed.
        String level = userLocal.getAgent() != null && userLocal.getAgent().getId() != null ? String.valueOf(userLocal.getAgent().getAgentLevelId()) : null;
        Call<ProductDetailResponse> call = apiRepository.getDetailProduct(productId, level);
        call.enqueue(new Callback<ProductDetailResponse>() {
            @Override
            public void onResponse(Call<ProductDetailResponse> call, Response<ProductDetailResponse> response) {
                runOnUiThread(() -> {
                    // The screen is revealed and loading hidden before the status checks, so error
                    // dialogs appear over the visible layout.
                    layout_root.setVisibility(View.VISIBLE);
                    hideDialogLoading();

                    // checkCodeResponse401 handles an expired session, and nothing else happens
                    // for that response.
                    if (checkCodeResponse401(response.code(), response.errorBody())) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        // Uses the body's message when a body exists, otherwise the HTTP status
                        // message.
                        String message = response.body() != null ? response.body().getMsg() : response.message();
                        showDialogConfirm(message, getString(R.string.ok), null);
                    } else {
                        int unitId = 0;

                        // The old detail's unit must be saved now, because the assignment below
                        // replaces the object and the response carries no chosen unit.
                        if (productDetail != null && productDetail.getUnitId() != 0) {
                            unitId = productDetail.getUnitId();
                        }

                        productDetail = response.body().getData();

                        if (productDetail != null) {
                            // Restores the saved unit, or 0 when none was set, so that
                            // updateProductData can match the right cart line.
                            productDetail.setUnitId(unitId);
                            updateProductData();
                            setDataProductSelected();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<ProductDetailResponse> call, Throwable throwable) {
                // show dialog confirm, then close the screen
                showDialogConfirm(throwable.getMessage(), getString(R.string.ok), () -> {
                    finish();
                });
                hideDialogLoading();
            }
        });

    }

}
