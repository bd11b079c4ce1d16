/*
 * Retrofit declaration for the paged catalog list under sale/products/catalogs, with is_home
 * passed through as a query value.
 */
package vn.tellenix.distributionsales.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import vn.tellenix.distributionsales.response.categories.CatelogResponse;

public interface CategoriesApi {
    String sub = "sale/products/";

    @GET(sub+"catalogs")
    Call<CatelogResponse> getListCategories(@Query("is_home") String is_home, @Query("page") String page, @Query("limit") String limit);
}
