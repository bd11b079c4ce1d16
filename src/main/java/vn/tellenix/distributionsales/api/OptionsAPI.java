/*
 * Retrofit declaration that reads an app option by key and administrator id from base/option,
 * outside the sale/ prefix.
 */
package vn.tellenix.distributionsales.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import vn.tellenix.distributionsales.optionapp.OptionResponse;

public interface OptionsAPI {
    @GET("base/option")
    Call<OptionResponse> getOptions(@Query("key") String key, @Query("administrator_id") String administrator_id);
}
