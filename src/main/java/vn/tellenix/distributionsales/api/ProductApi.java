/*
 * Retrofit declarations for product lists filtered by catalog or by agent, for one product's
 * detail at an agent level, and for the details of several products at once.
 */
package vn.tellenix.distributionsales.api;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import vn.tellenix.distributionsales.response.product.ProductResponse;
import vn.tellenix.distributionsales.response.productdetail.ListProductDetails;
import vn.tellenix.distributionsales.response.productdetail.ProductDetailResponse;

public interface ProductApi {
    String sub = "sale/";

    @GET(sub+"products")
    Call<ProductResponse> getListProduct(@Query("catalogue_id") String catalogue_id, @Query("local_id[]") ArrayList<Integer> local_id, @Query("page") String page, @Query("limit") String limit);

    /**
     * The map supplies the other query parameters by name, so callers choose which filters to
     * send.
     */
    @GET(sub+"products")
    Call<ProductResponse> getListProductByAgent(@QueryMap Map<String, String> options, @Query("local_id[]") ArrayList<Integer> local_id);

    @GET(sub+"products/{id}")
    Call<ProductDetailResponse> getDetailProduct(@Path("id") String id, @Query("agent_level_id") String level_id);

    /**
     * product_ids[] repeats once per id in the same way as local_id[], so one request returns
     * details for all of them.
     */
    @GET(sub+"products/getList")
    Call<ListProductDetails> getDetailProducts(@Query("product_ids[]") ArrayList<Integer> product_ids, @Query("agent_id") String agent_id);
}
