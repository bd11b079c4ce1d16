/*
 * Retrofit declarations for creating invoices, listing them by page, reading one invoice and
 * changing its status. Creation sends the Invoices object as the whole request body, converted to
 * JSON by the Gson converter on the shared Retrofit instance.
 */
package vn.tellenix.distributionsales.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import vn.tellenix.distributionsales.response.BaseResponse;
import vn.tellenix.distributionsales.response.invoices.DetailInvoiceResponse;
import vn.tellenix.distributionsales.response.invoices.Invoices;
import vn.tellenix.distributionsales.response.invoicesresponse.ListInvoiceResponse;

public interface InvoicesApi {
    String sub = "sale/";

    @POST(sub+"invoices")
    Call<ResponseBody> createInvoice(@Body Invoices invoices);

    @GET(sub+"invoices")
    Call<ListInvoiceResponse> getListInvoice(@Query("page") String page, @Query("limit") String limit);

    /**
     * Status changes use a PUT with form fields on the same path that getDetailInvoice reads with
     * GET.
     */
    @PUT(sub+"invoices/{id}")
    @FormUrlEncoded
    Call<BaseResponse> updateStatusInvoice(@Path("id") String id, @Field("status") String status);

    /**
     * Same PUT as the two-argument overload, plus a cancellation_reason form field. Java picks
     * between the overloads by argument count.
     */
    @PUT(sub+"invoices/{id}")
    @FormUrlEncoded
    Call<BaseResponse> updateStatusInvoice(@Path("id") String id, @Field("status") String status, @Field("cancellation_reason") String reason);

    @GET(sub+"invoices/{id}")
    Call<DetailInvoiceResponse> getDetailInvoice(@Path("id") String id);

}
