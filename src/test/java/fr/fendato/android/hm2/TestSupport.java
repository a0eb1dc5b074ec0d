/*
 * Shared fixture for the Robolectric tests. startXol starts an XolServer once per JVM on a port
 * the system picks, and publishes its URL and data folder as system properties. resetApp reaches
 * the app's static singletons by reflection: it closes the database, clears the preferences and
 * drops the cached XOL service, and cutNetwork swaps in a service that always fails. Other helpers
 * insert lists, products and images, play the part of the camera, album and other apps, and
 * waitUntil pumps the main looper while work on the IO executor and Rx threads finishes.
 */
package fr.fendato.android.hm2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import com.sangcomz.fishbun.AlbumActivity;

import org.robolectric.Robolectric;

import fr.fendato.android.hm2.data.UpdateLocal;
import fr.fendato.android.hm2.data.distant.xol.XolApi;
import fr.fendato.android.hm2.data.distant.xol.XolService;
import fr.fendato.android.hm2.data.local.AppDbHelper;
import fr.fendato.android.hm2.data.local.AppPreferencesHelper;
import fr.fendato.android.hm2.data.local.MergeResult;
import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.entities.ProductImageLink;
import fr.fendato.android.hm2.entities.ProductList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import xol.XolServer;

/**
 * Starts the XOL stand-in once for the JVM, and gives each test a fresh database and
 * preferences (the app keeps both in statics).
 */
final class TestSupport {
    private TestSupport() {
    }

    static Path startXol() throws Exception {
        // The property also serves as a once-only flag, so later setUp calls reuse the running
        // server and its folder.
        if (System.getProperty("xol.url") == null) {
            Path dir = Files.createTempDirectory("xol");
            // Port 0 lets the system choose a free port, which is read back through getAddress().
            HttpServer server = XolServer.start(0, dir);
            System.setProperty("xol.data", dir.toString());
            System.setProperty("xol.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        }
        // Files the tests write under this folder are what the server lists and serves, as XolTest
        // shows.
        return Paths.get(System.getProperty("xol.data"));
    }

    static void resetApp() throws Exception {
        Field instance = AppDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDbHelper db = (AppDbHelper) instance.get(null);
        // The database is kept in a static. It is nulled after closing so that the closed instance
        // is not handed to the next test.
        if (db != null) {
            db.close();
            instance.set(null, null);
        }
        Field preferences = AppPreferencesHelper.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        ((SharedPreferences) preferences.get(AppPreferencesHelper.INSTANCE)).edit().clear().commit();
        // A static field, so the receiver is null; clearing it also undoes cutNetwork.
        xolService().set(null, null);
    }

    private static Field xolService() throws Exception {
        Field service = XolApi.class.getDeclaredField("xolServices");
        service.setAccessible(true);
        return service;
    }

    /**
     * Until the next resetApp, every call to the XOL service fails as it does with no network.
     */
    static void cutNetwork() throws Exception {
        // The interceptor throws before any connection is made, and its message is the text the
        // screens and tests expect.
        OkHttpClient noNetwork = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("Pas de réseau");
        }).build();
        // Built with the server's base URL, the RxJava2 adapter and the scalar converter, then
        // stored in XolApi's static field, which resetApp clears.
        xolService().set(null, new Retrofit.Builder()
                .baseUrl(System.getProperty("xol.url"))
                .client(noNetwork)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(XolService.class));
    }

    /**
     * A single thread, so database work from a test runs in the order it is submitted.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    /**
     * Runs database work off the main thread, as Room requires, and waits for it.
     */
    static <T> T io(Callable<T> work) throws Exception {
        try {
            return IO.submit(work).get();
        } catch (ExecutionException e) {
            // Rethrows the task's own exception, so callers can catch HttpException or
            // RuntimeException directly. A cause that is not an Exception stays wrapped in
            // ExecutionException.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /**
     * Column header of the CSV list files, used for ProductList rows and for the files XolTest
     * writes.
     */
    static final String CSV_HEADER = "NoOperationOrigine;NoLigneOperationOrigine;NoArticle;Article;commentaire;Qte dispo;CodeExterne;Gencod;NoOrdre;image1;locImage1";

    static Product product(int id, String list, String label, String genCode, int noOrdre) {
        Product product = new Product(label, "comment " + id, id * 10, "EXT" + id, genCode, list);
        product.setId(id);
        product.setNoArticle("A" + id);
        product.setNoOrdre(noOrdre);
        // For product(1, "L1", "Pomme", "3000000000017", 2) this gives "L1;1;A1;Pomme;comment
        // 1;10;EXT1;3000000000017;2;;;". A null genCode leaves its field empty.
        product.setCsvValues(list + ";" + id + ";A" + id + ";" + label + ";comment " + id + ";" + id * 10 + ";EXT" + id + ";"
                + (genCode == null ? "" : genCode) + ";" + noOrdre + ";;;");
        return product;
    }

    /**
     * Writes a list and its products as a sync writes them.
     */
    static ProductList insertList(String id, String name, Product... products) {
        ProductList list = new ProductList();
        list.setId(id);
        list.setName(name);
        // A fixed creation date keeps the list the same in every run.
        list.setDateCreation(new Date(1700049600000L));
        list.setCsvHeader(CSV_HEADER);
        MergeResult result = new MergeResult();
        result.getInsertList().add(list);
        result.getInsert().addAll(Arrays.asList(products));
        // The merge runs on an Rx IO thread and has finished before the method returns.
        UpdateLocal.INSTANCE.updateDb(result).subscribeOn(Schedulers.io()).blockingAwait();
        return list;
    }

    /**
     * A small JPEG file in the app's pictures folder, linked to the products in this order.
     */
    static Image insertImage(String name, int... productIds) throws Exception {
        File file = new File(Hm2App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        writeJpeg(file);
        Image image = new Image();
        image.setImagePath(file.getAbsolutePath());
        AppDbHelper db = AppDbHelper.getInstance();
        return io(() -> {
            // insertImages returns the new row ids, and the first one becomes the image's id.
            image.setIdImage((int) db.imageDao().insertImages(image)[0]);
            for (int productId : productIds) {
                // The order is the product's link count plus one: Pomme, which already has the
                // setUp image, gets order 2 for the next one.
                int order = db.productImageLinkDAO().getProductImageLinkByProductId(productId).blockingGet().size() + 1;
                db.productImageLinkDAO().insert(new ProductImageLink(productId, image.getIdImage(), order));
            }
            return image;
        });
    }

    static void writeJpeg(File file) throws Exception {
        // An 8×8 red bitmap, enough for a real JPEG that image loaders can decode.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * The fragment the navigation host of the main screen shows.
     */
    static Fragment shown(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The host keeps its current destination in its child manager, under the host's own id.
        return host.getChildFragmentManager().findFragmentById(host.getId());
    }

    /**
     * Opens a list from the lists screen, as a tap on its row does.
     */
    static ProductsFrag openList(MainActivity activity, String listId) throws Exception {
        RecyclerView lists = activity.findViewById(R.id.list_products_list);
        waitUntil(() -> lists.getChildCount() > 0);
        // Matches the row text against the list id and clicks every match, since the loop has no
        // break.
        for (int i = 0; i < lists.getChildCount(); i++) {
            View row = lists.getChildAt(i);
            if (listId.equals(((TextView) row.findViewById(R.id.textView)).getText().toString())) {
                row.performClick();
            }
        }
        waitUntil(() -> shown(activity) instanceof ProductsFrag);
        return (ProductsFrag) shown(activity);
    }

    /**
     * A camera app and a media store on the device, and the permission to use the camera.
     */
    static void allowCamera() {
        // Registers MediaProvider under the media store authority and empties its list, so ids
        // start again at 1.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MediaProvider.IMAGES.clear();
        // Without an activity that resolves ACTION_IMAGE_CAPTURE, the app would find no camera to
        // start.
        installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "com.example.camera", "Camera");
        shadowOf((Application) Hm2App.getContext()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Another app on the device that answers this intent.
     */
    static void installApp(Intent intent, String packageName, String activityName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = activityName;
        shadowOf(Hm2App.getContext().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /**
     * Answers the camera intent the activity started as the camera app does: the photo written
     * where asked, then RESULT_OK.
     */
    static void takePhoto(Activity activity) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        // The data intent is null, as with camera apps that only write to EXTRA_OUTPUT. The file
        // goes into the pictures folder under the URI's last path segment.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /**
     * Picks the first images of the album the caller started, as a user does, and hands the
     * album's answer back to the caller. Returns how many the album gave.
     */
    static int pickInAlbum(Activity caller, int picks) {
        Intent albumIntent = shadowOf(caller).getNextStartedActivity();
        // Builds the album activity from the intent the caller started, so it sees the same
        // options.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        // Views are found by position: child 1 of the root is the grid and child 0 is the confirm
        // control, so a change to the album's layout breaks this.
        ViewGroup root = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        for (int i = 0; i < picks; i++) {
            grid.performItemClick(null, i, i);
        }
        root.getChildAt(0).performClick();
        // The album's result is handed to the caller as though the album had finished.
        Intent result = shadowOf(album).getResultIntent();
        shadowOf(caller).receiveResult(albumIntent, Activity.RESULT_OK, result);
        return result.getParcelableArrayListExtra(AlbumActivity.INTENT_PATH).size();
    }

    /**
     * The text of the Snackbar the activity shows, or null.
     */
    static String snackbarText(Activity activity) {
        // Looks the Snackbar's text view up by the design library's id; null means no Snackbar is
        // in the window.
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Runs the main looper until the condition holds, background work going on meanwhile.
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // A 10-second deadline. The condition is checked after each idle pass, so waitUntil(() ->
        // true) is exactly one pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The short sleep lets background threads move forward between looper passes.
            Thread.sleep(20);
        }
    }
}
