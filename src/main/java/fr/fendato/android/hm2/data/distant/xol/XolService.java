/*
 * Retrofit declaration of the remote endpoints. Relative paths resolve against the base URL set in
 * XolApi, while methods taking @Url use the full address given by the caller. Every call except
 * getHortiboxFile sends the Basic value built in Licence as the Authorization header. Results are
 * RxJava Singles, plus a Maybe for the catalogue, and Response wrappers let callers read the HTTP
 * status instead of failing on non-2xx codes.
 */
package fr.fendato.android.hm2.data.distant.xol;

import fr.fendato.android.hm2.data.distant.xol.entities.HboxFtpRoot;
import fr.fendato.android.hm2.data.distant.xol.entities.HboxLicenceServiceRoot;
import fr.fendato.android.hm2.data.distant.xol.entities.HboxServiceRoot;
import fr.fendato.android.hm2.data.distant.xol.entities.WshopRoot;

import io.reactivex.Maybe;
import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface XolService {
    @GET("Hortibox")
    Single<HboxFtpRoot> getHortiboxFiles(@Header("Authorization") String key, @Query("chemin") String path);

    /**
     * Used as a credentials check; the body comes back as a raw string through the scalars
     * converter.
     */
    @GET("Compte")
    Single<String> authenticate(@Header("Authorization") String key);

    @GET
    @Headers("Content-Type:application/octet-stream")
    Single<ResponseBody> getHortiboxFile(@Url String url);

    @Headers("Content-Type: text/csv")
    @PUT
    Single<Response<String>> sendProducts(@Header("Authorization") String key, @Url String url, @Body RequestBody body);

    @DELETE
    Single<Response<String>> deleteFile(@Header("Authorization") String key, @Url String url);

    /**
     * Sends the device number and service id as query parameters; Licence.checkDevice reads the
     * matching device from the result.
     */
    @GET("LicenceDeviceService")
    Single<HboxLicenceServiceRoot> getLicenceDeviceService(@Header("Authorization") String key, @Query("numeroPeripherique") String numeroPeripherique, @Query("numeroService") long numeroService);

    @GET("Service")
    Single<HboxServiceRoot> getService(@Header("Authorization") String key);

    @PUT
    Single<Response<String>> sendImage(@Header("Authorization") String key, @Url String url, @Body RequestBody body);

    @PUT
    Single<Response<String>> updateWebShop(@Header("Authorization") String key, @Url String url, @Body RequestBody body);

    @GET("Catalogue")
    Maybe<Response<WshopRoot>> getWebshopCatalogue(@Header("Authorization") String key);

}
