/*
 * Shows a copy of the stored cart with its total and lets the user change quantities, delete
 * lines, pick a delivery address and add a note before placing the order. Every cart edit
 * recomputes the total and writes the whole list back to storage through updateMyCart, so
 * UserLocal and productsCart stay in step. The address is read from UserLocal on each resume and
 * again when ordering. createInvoice turns the address, note and cart into an Invoices object that
 * callApiCreateInvoice posts, and the stored cart is cleared only when the reply's success is not
 * "false".
 */
package vn.tellenix.distributionsales.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.adapter.MyCartAdapter;
import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.api.InvoicesApi;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.helps.FormatUtil;
import vn.tellenix.distributionsales.helps.JsonHelper;
import vn.tellenix.distributionsales.helps.PromotionHelper;
import vn.tellenix.distributionsales.response.account.Addresses;
import vn.tellenix.distributionsales.response.invoices.Invoices;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;
import vn.tellenix.distributionsales.response.productdetail.ProductPrices;
import vn.tellenix.distributionsales.utils.Constant;

/**
 * Confirms the stored cart: its lines, the total, the delivery address selected in UserLocal
 * (chosen through ListAddressActivity) and a note. Ordering posts sale/invoices; on success the
 * cart is emptied and the screen closes.
 */
public class ConfirmOrderInfomationActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvReceiver)
    TextView tvReceiver;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.recyclerViewProduct)
    RecyclerView recyclerViewProduct;
    @BindView(R.id.edtNote)
    EditText edtNote;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.layout_root)
    View layout_root;

    /**
     * Owned by this screen: the adapter displays it and updateMyCart stores it, so edits go
     * through this list and not the stored cart.
     */
    ArrayList<ProductDetail> productsCart;
    MyCartAdapter myCartAdapter;

    @OnClick({R.id.layoutButtonBack, R.id.layoutAddress, R.id.tvOrder})
    public void onClick(View view) {
        hideKeyboard();
        switch (view.getId()) {
            case R.id.layoutButtonBack:
                finish();
                break;
            case R.id.layoutAddress:
                // Started without a result; the choice is picked up in onResume.
                startActivity(new Intent(this, ListAddressActivity.class));
                break;
            case R.id.tvOrder:
                // Read from userLocal as it was last loaded, not from the address text shown on
                // screen.
                Addresses addresses = userLocal.getAddressesSelect();
                // Nothing is sent without a delivery address.
                if (addresses == null) {
                    showDialogConfirm(getString(R.string.select_delivery_address), getString(R.string.ok), null);
                    return;
                }
                // The loading dialog is shown before the invoice is built and stays up until the
                // call ends or the no-network dialog is dismissed.
                showDialogLoading(this);
                callApiCreateInvoice(createInvoice(addresses));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_infomation);
        ButterKnife.bind(this);
        setupUI(layout_root);

        // A new ArrayList, so removals here change only this list until updateMyCart writes it
        // back.
        productsCart = new ArrayList<>(getUserLocal().getMyCart());
        myCartAdapter = new MyCartAdapter(this, productsCart, onItemClick);
        recyclerViewProduct.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewProduct.setAdapter(myCartAdapter);
        // Computed once here so a total shows before any edit.
        updateTotalPrice();
    }

    /**
     * userLocal has been reloaded by BaseActivity.onResume, so an address chosen in
     * ListAddressActivity shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tvTitle.setText(getString(R.string.confirm_order_information));
        Addresses addresses = userLocal.getAddressesSelect();
        if (addresses != null) {
            // The receiver line joins the name and the phone with " - ".
            tvReceiver.setText(addresses.getReceiverName() + " - " + addresses.getPhone());
            tvAddress.setText(addresses.getAddressName());
        } else {
            tvReceiver.setText(getString(R.string.select_delivery_address));
            // The address line is cleared so a previous address does not remain after the
            // selection is gone.
            tvAddress.setText("");
        }
    }

    /**
     * Quantity changes and deletions made here are kept in the stored cart, as on the cart tab.
     */
    MyCartAdapter.OnItemClick onItemClick = new MyCartAdapter.OnItemClick() {
        // Tapping a line does nothing on this screen.
        @Override
        public void onClick(ProductDetail product) {
        }

        @Override
        public void onDownClick(ProductDetail product) {
            updateMyCart();
        }

        @Override
        public void onUpClick(ProductDetail product) {
            updateMyCart();
        }

        @Override
        public void onUpdateItem(ProductDetail product) {
            updateMyCart();
        }

        @Override
        public void onDeleteItem(ProductDetail product) {
            showDialogQuestionConfirm(getString(R.string.confirm_delete_item), getString(R.string.yes), getString(R.string.no),
                    () -> {
                        // The line is removed, the list redrawn, then the cart stored, so both the
                        // total and storage reflect the shorter list; answering no leaves
                        // everything unchanged.
                        productsCart.remove(product);
                        myCartAdapter.notifyDataSetChanged();
                        updateMyCart();
                    });
        }
    };

    private void updateMyCart() {
        updateTotalPrice();
        // The stored UserLocal is read again and only its cart is replaced, so its other fields
        // are written back as they were read.
        userLocal = getUserLocal();
        userLocal.setMyCart(productsCart);
        writeUserLocal(userLocal);
    }

    private void updateTotalPrice() {
        // The total comes from PromotionHelper over every cart line and is formatted with the
        // currency suffix.
        String totalPrice = String.valueOf(PromotionHelper.calculationPrice(productsCart));
        tvTotalPrice.setText(FormatUtil.formatMonney(totalPrice) + "  VN\u0110");
    }

    /**
     * The agent, the delivery contact and address, the note, and one line per cart line with the
     * selected unit and its wholesale price.
     */
    private Invoices createInvoice(Addresses addresses) {
        Invoices invoices = new Invoices();
        // Without an agent, the invoice carries no agent id.
        if (userLocal.getAgent() != null) invoices.setAgentId(userLocal.getAgent().getId());
        invoices.setFullname(addresses.getReceiverName());
        invoices.setPhonenumber(addresses.getPhone());
        invoices.setAddress(addresses.getAddressName());
        invoices.setDescription(edtNote.getText().toString());
        ArrayList<Invoices.InvoiceDetail> invoiceDetails = new ArrayList<>();
        for (ProductDetail productDetail : productsCart) {
            // A line whose selected price is not found is left out. Example: a three-line cart
            // with one unmatched line sends two details, and if no line matches, the list is sent
            // empty.
            ProductPrices productPrices = PromotionHelper.findPriceProductSelected(productDetail);
            if (productPrices == null) continue;
            // Each detail takes the product id, the selected unit, the line quantity and that
            // unit's wholesale price.
            invoiceDetails.add(new Invoices.InvoiceDetail(productDetail.getId(), productPrices.getUnitId(),
                    productDetail.getQuantity(), productPrices.getWholesalePrice()));
        }
        invoices.setInvoiceDetails(invoiceDetails);
        return invoices;
    }

    public void callApiCreateInvoice(Invoices invoices) {
        if (!isNetworkConnected()) {
            // Without a network, the loading dialog stays until OK is pressed, then hides after
            // Constant.TIME_HIDE_DIALOG.
            showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), () -> new Handler().postDelayed(() -> hideDialogLoading(), Constant.TIME_HIDE_DIALOG));
            return;
        }
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser())
                .create(InvoicesApi.class)
                .createInvoice(invoices)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideDialogLoading();
                        // Checked before the body is read, because reading consumes the error
                        // body that checkCodeResponse401 parses.
                        if (checkCodeResponse401(response.code(), response.errorBody())) return;
                        JSONObject jsonObject = JsonHelper.getInstance().convertBodyToJsonObject(response);
                        String success = JsonHelper.getInstance().getString(jsonObject, "success");
                        // Only the string "false" keeps the cart; the server's data text is shown
                        // and the screen stays open.
                        if (success.equals("false")) {
                            String msg = JsonHelper.getInstance().getString(jsonObject, "data");
                            showDialogConfirm(msg, getString(R.string.ok), null);
                        } else {
                            // The cart tab shows empty and the order is in History.
                            userLocal = getUserLocal();
                            // After UserLocal is read again, its cart is replaced by an empty list
                            // and its other fields are left as stored.
                            userLocal.setMyCart(new ArrayList<>());
                            writeUserLocal(userLocal);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The exception message is shown, and the cart is left as it was.
                        showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                        hideDialogLoading();
                    }
                });
    }
}
