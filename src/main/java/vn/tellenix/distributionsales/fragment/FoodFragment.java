/*
 * Shows one catalogue's products as a paged list and lets the user open a product's detail screen
 * or put it straight into the cart. onActivityCreated, the pull-to-refresh listener and refresh
 * each reset the list to page 1 and call one of two loaders. When an Agent was passed in, that
 * loader is callApiGetListProductByAgent; otherwise it is callApiGetListProduct with the user's
 * local ids. Scrolling to the last fully visible row calls loadMore, which appends a null
 * placeholder row, raises page and calls the same loader. The response swaps the placeholder for
 * the new items, and cancelLoadMore undoes both on failure. The products list, page and isLoading
 * are shared by all of these paths.
 */
package vn.tellenix.distributionsales.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.activities.BaseActivity;
import vn.tellenix.distributionsales.activities.DetailProductActivity;
import vn.tellenix.distributionsales.activities.MainActivity;
import vn.tellenix.distributionsales.adapter.ProductAdapter;
import vn.tellenix.distributionsales.api.ProductApi;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.helps.PromotionHelper;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.agent.Agent;
import vn.tellenix.distributionsales.response.categories.Catelog;
import vn.tellenix.distributionsales.response.product.Product;
import vn.tellenix.distributionsales.response.product.ProductResponse;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;
import vn.tellenix.distributionsales.response.productdetail.ProductDetailResponse;
import vn.tellenix.distributionsales.response.productdetail.ProductPrices;
import vn.tellenix.distributionsales.utils.Constant;

public class FoodFragment extends Fragment {
    @BindView(R.id.layoutNoData)
    ViewGroup layoutNoData;
    @BindView(R.id.layoutHasdata)
    ViewGroup layoutHasdata;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Backing list handed to each new ProductAdapter; while a next page is loading its last entry
     * is null, and its size is what loadMore compares against page * limit.
     */
    ArrayList<Product> products;
    ProductAdapter productAdapter;
    /**
     * Set only by the two-argument constructor; the no-argument one leaves both catelog and agent
     * null.
     */
    Catelog catelog;
    /**
     * One-based number of the last page requested; loadMore raises it and cancelLoadMore lowers it
     * again.
     */
    int page = 1;
    /**
     * Replaced by 10 in initData, which runs before the first request in every flow here, so 3 is
     * never sent.
     */
    int limit = 3;
    /**
     * True while a scroll-triggered page is pending; checked in onScrolled so reaching the end
     * asks only once.
     */
    boolean isLoading = false;
    MainActivity activity;
    /**
     * Read once in onCreate from the host; updateMyCart reads a fresh copy instead.
     */
    UserLocal userLocal;
    Agent agent = null;

    public FoodFragment() {
        // Required empty public constructor
    }

    public FoodFragment(Catelog catelog, Agent agent) {
        this.catelog = catelog;
        this.agent = agent;
    }


    public static FoodFragment newInstance(Agent agent, String value) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity, or the cast throws ClassCastException; every dialog,
        // cart and network call below goes through it.
        activity = (MainActivity) getActivity();
        userLocal = activity.getUserLocal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewContent = inflater.inflate(R.layout.fragment_food, container, false);
        ButterKnife.bind(this, viewContent);
        return viewContent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After a 1.5 s delay the pull-to-refresh hides its spinner at once, then rebuilds the
        // list from page 1 with a new adapter; the loaders hide the spinner again on response.
        swipeRefreshLayout.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
            swipeRefreshLayout.setRefreshing(false);
            initData();
            setAdapter();
            productAdapter.notifyDataSetChanged();
            ArrayList<Integer> localIds = (ArrayList<Integer>) userLocal.getLocalIds();
            if (agent != null) {
                // For an agent the list holds a single local id, the agent's, in place of the
                // user's local ids.
                ArrayList<Integer> listAgentId = new ArrayList<>();
                listAgentId.add(agent.getLocalId());
                callApiGetListProductByAgent(String.valueOf(catelog.getId()), listAgentId, agent.getAgentLevelId(), String.valueOf(page), String.valueOf(limit));
            } else if (catelog != null)
                callApiGetListProduct(String.valueOf(catelog.getId()), localIds, String.valueOf(page), String.valueOf(limit));


        }, 1500));

        // Order matters: initData creates the list and resets page and limit, so setAdapter must
        // follow for the adapter to wrap that new list; the scroll listener reads products at
        // scroll time, so it sees later lists too.
        initData();
        initScrollListener();
        setAdapter();
        // Both loaders hide this dialog in each response and failure path.
        activity.showDialogLoading(getContext());
        ArrayList<Integer> localIds = (ArrayList<Integer>) userLocal.getLocalIds();
        if (agent != null) {
            ArrayList<Integer> listAgentId = new ArrayList<>();
            listAgentId.add(agent.getLocalId());
            callApiGetListProductByAgent(String.valueOf(this.catelog.getId()), listAgentId, agent.getAgentLevelId(), String.valueOf(page), String.valueOf(limit));
        } else if (this.catelog != null && this.catelog.getId() != null)
            callApiGetListProduct(String.valueOf(this.catelog.getId()), localIds, String.valueOf(page), String.valueOf(limit));

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onActivityCreated in the lifecycle, so this also hides the dialog shown
        // there, possibly before the first page has arrived.
        activity.hideDialogLoading();
    }

    private void initData() {
        // A new list rather than a clear of the old one, so the previous adapter keeps its own
        // list and setAdapter must be called next.
        this.products = new ArrayList<>();
        this.page = 1;
        this.limit = 10;
    }

    private void setAdapter() {
        productAdapter = null;
        // The boolean passed to the adapter is true exactly when the signed-in user has an agent.
        if (userLocal.getAgent() != null)
            productAdapter = new ProductAdapter(activity, products, onProductClick, true);
        else
            productAdapter = new ProductAdapter(activity, products, onProductClick, false);
        recyclerView.setAdapter(productAdapter);
        recyclerView.setHasFixedSize(true);
        productAdapter.notifyDataSetChanged();
        // Besides the direct call, a second notify goes through runOnUiThread, which runs it at
        // once on the UI thread or posts it there from any other.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                productAdapter.notifyDataSetChanged();
            }
        });
    }

    ProductAdapter.OnProductClick onProductClick = new ProductAdapter.OnProductClick() {
        @Override
        public void onProductClick(Product product, int position) {
            if (product != null) {
                startScreenDetailProduct(product);
            }
        }

        @Override
        public void onBuyNow(Product product, int position) {
            // The cart holds product details, so the detail is fetched at the agent's level and
            // added in its first unit.
            String level = userLocal.getAgent() != null && userLocal.getAgent().getId() != null ? String.valueOf(userLocal.getAgent().getAgentLevelId()) : null;
            RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
            RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(ProductApi.class)
                    .getDetailProduct(String.valueOf(product.getId()), level).enqueue(new Callback<ProductDetailResponse>() {
                @Override
                public void onResponse(Call<ProductDetailResponse> call, Response<ProductDetailResponse> response) {
                    // When the 401 check reports true the handler stops and nothing is added.
                    if (activity.checkCodeResponse401(response.code(), response.errorBody())) return;
                    // A failed response, or no price found by PromotionHelper, ends the handler
                    // without a message or a cart change.
                    ProductPrices price = response.isSuccessful() ? PromotionHelper.findPriceProductSelected(response.body().getData()) : null;
                    if (price == null) return;
                    // The chosen price's unit is written into the detail before it is stored, so
                    // the cart entry carries that unit.
                    response.body().getData().setUnitId(price.getUnitId());
                    updateMyCart(response.body().getData());
                    Toast.makeText(activity, "This product is added to your cart.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<ProductDetailResponse> call, Throwable t) {
                    // A network failure shows the throwable's message; nothing reaches the cart.
                    activity.showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                }
            });
        }
    };

    /**
     * Appends to the cart held in the activity's UserLocal, sets the badge to the new cart size
     * and writes the UserLocal back; this method does no merging of repeats.
     */
    public void updateMyCart(ProductDetail productDetail) {
        // get from local
        UserLocal userLocal = activity.getUserLocal();
        userLocal.getMyCart().add(productDetail);

        // set badge cart
        activity.setBadgeCart(userLocal.getMyCart().size());

        // update userlocal
        activity.writeUserLocal(userLocal);
    }


    /**
     * Passes the product and, for an agent list, the agent; the request code lets onActivityResult
     * switch to the cart tab when the detail screen ends with RESULT_OK.
     */
    private void startScreenDetailProduct(Product product) {
        Intent intent = new Intent(activity, DetailProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_PRODUCT", product);
        if (agent != null) bundle.putSerializable("EXTRA_AGENT", agent);
        intent.putExtras(bundle);
        startActivityForResult(intent, Constant.REQUES_CODE_DETAIL_PRODUCT);
    }

    /**
     * Loads one page of the catalogue for the user's local ids, with page and limit sent as
     * strings. Offline, it first rolls back any pending placeholder, then shows the no-internet
     * dialog; its OK clears isLoading and hides the loading dialog after
     * Constant.TIME_HIDE_DIALOG.
     */
    public void callApiGetListProduct(String idCategory, ArrayList<Integer> localIds, String page, String limit) {
        if (!activity.isNetworkConnected()) {
            cancelLoadMore();
            activity.showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), new BaseActivity.OnPositiveAction() {
                @Override
                public void onPositiveClick() {
                    isLoading = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.hideDialogLoading();
                        }
                    }, Constant.TIME_HIDE_DIALOG);
                }
            });
        } else {
            RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());

            RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser())
                    .create(ProductApi.class)
                    .getListProduct(idCategory, localIds, page, limit)
                    .enqueue(new Callback<ProductResponse>() {
                        @Override
                        public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                            // Every response first stops both spinners, even a 401.
                            swipeRefreshLayout.setRefreshing(false);
                            activity.hideDialogLoading();
                            if (activity.checkCodeResponse401(response.code(), response.errorBody())) return;
                            if (!response.isSuccessful()) {
                                // an unsuccessful response carries no parsed body
                                String message = response.body() != null ? response.body().getMsg() : response.message();
                                cancelLoadMore();
                                activity.showDialogConfirm(message, getString(R.string.ok), () -> isLoading = false);
                            } else {
                                // On page 1 the list is empty and new rows go in at 0. For a later
                                // page the last entry is the placeholder: with 10 rows plus the
                                // placeholder (11), removing it leaves 10, row 10 is reported
                                // removed, and 10 new products are reported inserted at rows 10 to
                                // 19.
                                int curSize = 0;
                                if (products.size() > 0) {
                                    products.remove(products.size() - 1);
                                    curSize = products.size()/*having removed last item, the size is new*/;
                                    productAdapter.notifyItemRemoved(curSize);
                                }
                                ArrayList<Product> newProducts = (ArrayList<Product>) response.body().getData();
                                products.addAll(newProducts);
                                // The empty layout shows only when the combined list is still
                                // empty, which can happen only when page 1 came back with no
                                // products.
                                if (products.size() > 0) {
                                    layoutNoData.setVisibility(View.GONE);
                                    layoutHasdata.setVisibility(View.VISIBLE);
                                } else {
                                    layoutNoData.setVisibility(View.VISIBLE);
                                    layoutHasdata.setVisibility(View.GONE);
                                }
                                productAdapter.notifyItemRangeInserted(curSize, newProducts.size());
                                isLoading = false;
                            }
                        }

                        @Override
                        public void onFailure(Call<ProductResponse> call, Throwable t) {
                            // The error dialog shows the throwable's message; a failed next page
                            // gives back its placeholder and page.
                            cancelLoadMore();
                            activity.showDialogConfirm(t.getMessage(), getString(R.string.ok), () -> isLoading = false);
                            activity.hideDialogLoading();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });

        }
    }

    /**
     * Same flow as callApiGetListProduct, but the query is built as a map and the local id list
     * carries only the agent's id.
     */
    public void callApiGetListProductByAgent(String idCategory, ArrayList<Integer> listLocalId, String agentLevelId, String page, String limit) {
        if (!activity.isNetworkConnected()) {
            cancelLoadMore();
            activity.showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), new BaseActivity.OnPositiveAction() {
                @Override
                public void onPositiveClick() {
                    isLoading = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.hideDialogLoading();
                        }
                    }, Constant.TIME_HIDE_DIALOG);
                }
            });
        } else {
            RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());

            ProductApi productApi = RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser())
                    .create(ProductApi.class);
            // catalogue_id, page and limit always go into the query map; listLocalId is sent as a
            // separate argument.
            Map<String, String> params = new HashMap<>();
            params.put("catalogue_id", idCategory);
            // agent level is optional
            if (!agentLevelId.equals("null") && !agentLevelId.equals("")) {
                // The text "null" counts as no level, the same as an empty string.
                params.put("agent_level_id", agentLevelId);
            }
            params.put("page", page);
            params.put("limit", limit);
            productApi.getListProductByAgent(params, listLocalId)
                    .enqueue(new Callback<ProductResponse>() {
                        @Override
                        public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                            swipeRefreshLayout.setRefreshing(false);
                            activity.hideDialogLoading();
                            if (activity.checkCodeResponse401(response.code(), response.errorBody())) return;
                            if (!response.isSuccessful()) {
                                // an unsuccessful response carries no parsed body
                                String message = response.body() != null ? response.body().getMsg() : response.message();
                                cancelLoadMore();
                                activity.showDialogConfirm(message, getString(R.string.ok), () -> isLoading = false);
                            } else {
                                // Same placeholder swap as in callApiGetListProduct.
                                int curSize = 0;
                                if (products.size() > 0) {
                                    products.remove(products.size() - 1);
                                    curSize = products.size()/*having removed last item, the size is new*/;
                                    productAdapter.notifyItemRemoved(curSize);
                                }
                                ArrayList<Product> newProducts = (ArrayList<Product>) response.body().getData();
                                products.addAll(newProducts);
                                if (products.size() > 0) {
                                    layoutNoData.setVisibility(View.GONE);
                                    layoutHasdata.setVisibility(View.VISIBLE);
                                } else {
                                    layoutNoData.setVisibility(View.VISIBLE);
                                    layoutHasdata.setVisibility(View.GONE);
                                }
                                productAdapter.notifyItemRangeInserted(curSize, newProducts.size());
                                isLoading = false;
                            }
                        }

                        @Override
                        public void onFailure(Call<ProductResponse> call, Throwable t) {
                            // cancelLoadMore rolls back first, and isLoading stays set until the
                            // user dismisses the error, so scrolling cannot request again in the
                            // meantime.
                            cancelLoadMore();
                            activity.showDialogConfirm(t.getMessage(), getString(R.string.ok), () -> isLoading = false);
                            activity.hideDialogLoading();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the detail screen moves the user to the cart tab; any other result
        // leaves this list as it is.
        if (requestCode == Constant.REQUES_CODE_DETAIL_PRODUCT && resultCode == Activity.RESULT_OK) {
            activity.transferTab(Constant.FRAGMENT_CART);
        }
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    // Fires when the last fully visible row is the last list entry. With an empty
                    // list both sides are -1, but loadMore then asks for nothing, since 0 is below
                    // page * limit.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == products.size() - 1) {
                        //bottom of list!
                        loadMore();
                        // Blocks further page requests until a successful response clears the
                        // flag, or the user closes the error of a failed one.
                        isLoading = true;
                    }
                }
            }
        });
    }

    private void loadMore() {
        // A full page means more may follow. With limit 10, after page 1 returns 10 items, 10 >= 1
        // * 10 and page 2 is requested; if page 1 returned 7, 7 < 10 and no request is made.
        if (products.size() >= page * limit) {
            // The null entry is a loading placeholder row at the end of the list. The next page
            // response removes it before adding its items, or cancelLoadMore on a failure, so a null
            // can appear only while a page request is outstanding.
            products.add(null);
            productAdapter.notifyItemInserted(products.size() - 1);

            // Raised before the call so the request asks for the next page; cancelLoadMore lowers
            // it if the request fails.
            page++;
            ArrayList<Integer> localIds = (ArrayList<Integer>) userLocal.getLocalIds();
            if (agent != null) {
                ArrayList<Integer> listAgentId = new ArrayList<>();
                listAgentId.add(agent.getLocalId());
                callApiGetListProductByAgent(String.valueOf(this.catelog.getId()), listAgentId, agent.getAgentLevelId(), String.valueOf(page), String.valueOf(limit));
            } else
                callApiGetListProduct(String.valueOf(catelog.getId()), localIds, String.valueOf(page), String.valueOf(limit));

        }
    }

    /**
     * A next page that did not come takes back its placeholder row and its page number, so that
     * a later scroll to the end asks for it again.
     */
    private void cancelLoadMore() {
        // The null check makes this a no-op when no page is pending, as on a failed first load, so
        // page then stays at 1. Example: a failed page 2 drops the placeholder and returns page to
        // 1.
        if (products.size() > 0 && products.get(products.size() - 1) == null) {
            products.remove(products.size() - 1);
            productAdapter.notifyItemRemoved(products.size());
            page--;
        }
    }

    /**
     * Reloads from page 1 like the pull-to-refresh. If activity is still null it is fetched from
     * the host, and in that case no loading dialog is shown.
     */
    public void refresh() {
        if (activity != null)
            this.activity.showDialogLoading(activity); else activity = (MainActivity) getActivity();
        initData();
        setAdapter();
        productAdapter.notifyDataSetChanged();

        ArrayList<Integer> localIds = (ArrayList<Integer>) userLocal.getLocalIds();
        if (agent != null) {
            ArrayList<Integer> listAgentId = new ArrayList<>();
            listAgentId.add(agent.getLocalId());
            callApiGetListProductByAgent(String.valueOf(catelog.getId()), listAgentId, agent.getAgentLevelId(), String.valueOf(page), String.valueOf(limit));
        } else if (catelog != null)
            callApiGetListProduct(String.valueOf(catelog.getId()), localIds, String.valueOf(page), String.valueOf(limit));
    }
}
