/*
 * Retrofit declaration for the paged, keyword-filtered list of areas from sale/locals.
 */
package vn.tellenix.distributionsales.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import vn.tellenix.distributionsales.response.area.AreaResponse;

public interface AreaAPI {
    String sub = "sale/";

    @GET(sub+"locals")
    Call<AreaResponse> getListArea(@Query("keyword") String keyword, @Query("page") String page, @Query("limit") String limit);
}
