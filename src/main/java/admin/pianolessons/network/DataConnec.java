/*
 * @Url takes an absolute address per call, so one interface method serves every unit page.
 */
package admin.pianolessons.network;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Url;

/**
 * Fetches a whole page, by its full URL, as a String.
 */
public interface DataConnec {
    @GET
    Call<String> getDataHTML(@Url String url);
}
