/*
 * Robolectric tests of the main screen listing product lists. setUp stores a user, inserts lists
 * L1 and L2 with one product each, builds MainActivity and waits until both rows are bound. The
 * tests cover opening a list and going back, sharing one or several lists as CSV through a
 * chooser, and merging server lists with local ones by calling UpdateLocal's private merge. They
 * also cover the conflict dialog keeping or erasing local edits, network callbacks following the
 * activity lifecycle, and logout.
 */
package fr.fendato.android.hm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import fr.fendato.android.hm2.data.UpdateLocal;
import fr.fendato.android.hm2.data.local.AppDbHelper;
import fr.fendato.android.hm2.data.local.AppPreferencesHelper;
import fr.fendato.android.hm2.data.local.MergeResult;
import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.entities.ProductWithImages;
import fr.fendato.android.hm2.viewmodels.ListsViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * The controller is kept so the lifecycle test can pause, stop, start and resume the same
     * activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startXol();
        TestSupport.resetApp();
        AppPreferencesHelper.INSTANCE.setUserName("martin");
        AppPreferencesHelper.INSTANCE.setUserPassword("secret");
        AppPreferencesHelper.INSTANCE.setFirstUserLogin(false);
        TestSupport.insertList("L1", "Serre 1", TestSupport.product(1, "L1", "Pomme", null, 1));
        TestSupport.insertList("L2", "Serre 2", TestSupport.product(2, "L2", "Poire", null, 1));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestSupport.waitUntil(() -> rows().getChildCount() == 2);
    }

    private RecyclerView rows() {
        return activity.findViewById(R.id.list_products_list);
    }

    /**
     * Rows are matched on the list id shown in each row. If none matches, an AssertionError names
     * the missing id.
     */
    private View row(String listId) {
        for (int i = 0; i < rows().getChildCount(); i++) {
            View row = rows().getChildAt(i);
            if (listId.equals(((TextView) row.findViewById(R.id.textView)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + listId);
    }

    private Fragment shown() {
        return TestSupport.shown(activity);
    }

    @Test
    public void listsShowAndOpenTheirProducts() throws Exception {
        View row = row("L1");
        assertEquals("Serre 1", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
        assertEquals("15/11/2023", ((TextView) row.findViewById(R.id.textView3)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.textView)).getText().length() > 0);

        row.performClick();
        TestSupport.waitUntil(() -> shown() instanceof ProductsFrag);
        // The products fragment gets the clicked list's id as its argument.
        assertEquals("L1", shown().getArguments().getString(ProductsFrag.LIST_ID_EXTRA));
        // Going back from the products fragment returns to the lists fragment.
        activity.onBackPressed();
        TestSupport.waitUntil(() -> shown() instanceof ListsFrag);
    }

    @Test
    public void oneListIsSharedAsCsv() throws Exception {
        Image photo = TestSupport.insertImage("poire.jpg", 2);
        photo.setUrl("poire.jpg");
        photo.setLatitude(48.8566);
        photo.setLongitude(2.3522);
        photo.setAltitude(35);
        // The image's url and coordinates are stored so the CSV row carries them.
        TestSupport.io(() -> {
            AppDbHelper.getInstance().imageDao().update(photo);
            return null;
        });
        row("L2").findViewById(R.id.imageShare).performClick();
        // The file is named after the list's name and written to the app's external documents
        // directory.
        File csv = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Serre 2.csv");
        TestSupport.waitUntil(() -> csv.exists());
        // The chooser is started through the application, so it is read from the application's
        // shadow rather than the activity's.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Serre 2.csv", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The file is decoded as CP1252 and split on CRLF line ends.
        String[] lines = new String(Files.readAllBytes(csv.toPath()), "CP1252").split("\r\n");
        assertEquals(TestSupport.CSV_HEADER, lines[0]);
        // Fields are separated by semicolons. Each number has six decimals with a decimal comma,
        // and the coordinates are joined by slashes: 48.8566 gives "48,856600" and 35 gives
        // "35,000000".
        assertEquals("L2;2;A2;Poire;comment 2;20;EXT2;;1;poire.jpg;48,856600/2,352200/35,000000", lines[1]);
    }

    @Test
    public void selectedListsAreSharedTogether() throws Exception {
        // Long clicks select both rows, and with rows selected the share button shows.
        row("L1").performLongClick();
        row("L2").performLongClick();
        View fab = activity.findViewById(R.id.fabShare);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<?> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Both lists are sent together as one stream each, and L1's CSV is written too.
        assertEquals(2, streams.size());
        assertTrue(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Serre 1.csv").exists());
    }

    /**
     * Pomme is renamed and marked edited locally while the server copy renames it too. The merge
     * therefore meets a change on both sides.
     */
    private MergeResult conflictOnPomme() throws Exception {
        Product local = pomme();
        local.setLabel("Pomme locale");
        local.setEdited();
        TestSupport.io(() -> {
            AppDbHelper.getInstance().productDao().update(local);
            return null;
        });
        return mergeServerL1(new Date());
    }

    /**
     * The sync stops at the licence; its merge of the server's lists with the local ones runs past
     * it. The server's L1 has Pomme renamed "Pomme serveur".
     */
    private MergeResult mergeServerL1(Date modified) throws Exception {
        ProductListWithProducts server = new ProductListWithProducts();
        server.getListProduct().setId("L1");
        server.getListProduct().setName("Serre 1");
        server.getListProduct().setDateModification(modified);
        ProductWithImages pomme = new ProductWithImages();
        pomme.setProduct(TestSupport.product(1, "L1", "Pomme serveur", null, 1));
        server.getProductsWithImages().add(pomme);
        // merge is private, so it is found by its (List, List) signature and made accessible. The
        // server lists go first, the local ones second, and only L1's entry is kept.
        Method merge = UpdateLocal.class.getDeclaredMethod("merge", List.class, List.class);
        merge.setAccessible(true);
        // This getProductList overload takes no argument and returns the lists directly, with no
        // blockingGet.
        List<ProductListWithProducts> locals = TestSupport.io(() -> AppDbHelper.getInstance().productListDao().getProductList());
        return ((MergeResult) merge.invoke(UpdateLocal.INSTANCE, Collections.singletonList(server), locals)).findByProductList("L1");
    }

    @Test
    public void aServerListWithoutDateLeavesADatedLocalListAsItIs() throws Exception {
        ProductListWithProducts local = TestSupport.io(() -> AppDbHelper.getInstance().productListDao().getProductList("L1").blockingGet());
        local.getListProduct().setDateModification(new Date());
        TestSupport.io(() -> {
            AppDbHelper.getInstance().productListDao().update(local.getListProduct());
            return null;
        });
        // With a local list dated now and a server list with no date, L1 gets one entry in
        // getUpdateList and none in getUpdate.
        MergeResult result = mergeServerL1(null);
        assertEquals(1, result.getUpdateList().size());
        assertTrue(result.getUpdate().isEmpty());
    }

    private Product pomme() throws Exception {
        return TestSupport.io(() -> AppDbHelper.getInstance().productDao().getProductById(1).blockingGet().getProduct());
    }

    @Test
    public void conflictDialogKeepsOrErasesLocalChanges() throws Exception {
        // The view model is taken from the shown fragment's scope, so setting its value reaches
        // the dialog that fragment shows.
        ListsViewModel viewModel = ViewModelProviders.of(shown()).get(ListsViewModel.class);
        viewModel.currentConflictLiveData.setValue(conflictOnPomme());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button keeps the local label and clears the current conflict.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> true);
        assertNull(viewModel.currentConflictLiveData.getValue());
        assertEquals("Pomme locale", pomme().getLabel());

        viewModel.currentConflictLiveData.setValue(conflictOnPomme());
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button applies the server's product. A snackbar names the list, and the
        // label becomes "Pomme serveur".
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitUntil(() -> TestSupport.snackbarText(activity) != null);
        assertEquals(activity.getString(R.string.update_list_ok, "Serre 1"), TestSupport.snackbarText(activity));
        assertEquals("Pomme serveur", pomme().getLabel());
    }

    @Test
    public void networkWatchStopsWithTheScreenAndComesBackWithIt() throws Exception {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) Hm2App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        // Exactly one network callback is registered while the screen runs. Stopping removes it,
        // and starting again registers one, not a second.
        assertEquals(1, network.getNetworkCallbacks().size());
        controller.pause().stop();
        assertTrue(network.getNetworkCallbacks().isEmpty());
        controller.start().resume();
        assertEquals(1, network.getNetworkCallbacks().size());
    }

    @Test
    public void logoutFromTheMainMenu() throws Exception {
        // Logout clears the stored password, starts the login screen and finishes the main
        // activity.
        shadowOf(activity).clickMenuItem(R.id.menu_logout);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppPreferencesHelper.INSTANCE.getUserPassword());
        assertTrue(activity.isFinishing());
    }
}
