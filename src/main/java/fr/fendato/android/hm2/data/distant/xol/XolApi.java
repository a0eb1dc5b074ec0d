/*
 * Builds a single Retrofit client for XolService on the first call and returns the same one
 * afterwards. The base URL is read from the xol.url system property, with a built-in default.
 * Bodies are decoded as plain strings or Simple XML, and calls return RxJava 2 types.
 */
package fr.fendato.android.hm2.data.distant.xol;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class XolApi {
    private static XolService xolServices = null;

    private XolApi(){}

    public static XolService getInstance() {
        if (xolServices == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // The logging interceptor is attached at level NONE, so nothing is logged unless this
            // level is changed.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .build();

            xolServices = new Retrofit.Builder()
                    .baseUrl(System.getProperty("xol.url", "https://www.catalog-service.example/api/"))
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .build()
                    .create(XolService.class);
        }

        return xolServices;
    }

}
