/*
 * Exercises the product screen of list L1 under Robolectric: how rows render, search by text and
 * by barcode, the filter for products without images, sorting, adding photos to selected products
 * from the camera and the picker, and a send that ends in logout. setUp logs in through saved
 * preferences and inserts three products, with Cerise marked as edited and one image linked to
 * Pomme. It then opens MainActivity and taps into L1 through TestSupport.openList. The helpers
 * read labels from the RecyclerView's child views and count each product's images through the
 * image DAO on the IO thread.
 */
package fr.fendato.android.hm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import fr.fendato.android.hm2.data.local.AppDbHelper;
import fr.fendato.android.hm2.data.local.AppPreferencesHelper;
import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    private MainActivity activity;
    private ProductsFrag frag;
    /**
     * The image linked to Pomme (product 1) in setUp; the camera test checks that its path has
     * left Pomme's images.
     */
    private Image pomme;

    @Before
    public void setUp() throws Exception {
        TestSupport.startXol();
        TestSupport.resetApp();
        AppPreferencesHelper.INSTANCE.setUserName("martin");
        AppPreferencesHelper.INSTANCE.setUserPassword("secret");
        AppPreferencesHelper.INSTANCE.setFirstUserLogin(false);
        // Marked as edited before it is inserted; the first test checks that only its row shows
        // R.id.imageView.
        Product edited = TestSupport.product(3, "L1", "Cerise", "3000000000031", 3);
        edited.setEdited();
        TestSupport.insertList("L1", "Serre 1",
                TestSupport.product(1, "L1", "Pomme", "3000000000017", 2),
                TestSupport.product(2, "L1", "Banane", "3000000000024", 1),
                edited);
        pomme = TestSupport.insertImage("pomme.jpg", 1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        frag = TestSupport.openList(activity, "L1");
        // The default order follows noOrdre, not insertion order: Banane 1, Pomme 2, Cerise 3.
        waitForLabels("Banane", "Pomme", "Cerise");
    }

    private RecyclerView rows() {
        return frag.getView().findViewById(R.id.products_list);
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        // Reads the child views that are laid out, not the adapter's data, so the result is the
        // rows on screen.
        for (int i = 0; i < rows().getChildCount(); i++) {
            labels.add(((TextView) rows().getChildAt(i).findViewById(R.id.textView2)).getText().toString());
        }
        return labels;
    }

    private void waitForLabels(String... expected) throws Exception {
        TestSupport.waitUntil(() -> labels().equals(Arrays.asList(expected)));
    }

    private View row(int position) {
        return rows().getChildAt(position);
    }

    private List<Image> images(int productId) throws Exception {
        // Room refuses queries on the main thread, so the DAO call runs through TestSupport.io and
        // blocks until it has a result.
        return TestSupport.io(() -> AppDbHelper.getInstance().imageDao().getListImagesForProduct(productId).blockingGet());
    }

    private int imageCount(int productId) throws Exception {
        return images(productId).size();
    }

    @Test
    public void productsShowWithLetterOrPhotoCountAndEditedMark() throws Exception {
        // Banane has no image, so it shows its initial "B" and no count. Pomme's picture loads
        // asynchronously and its count reads 1.
        View banane = row(0);
        View pomme = row(1);
        assertEquals("B", ((TextView) banane.findViewById(R.id.icon_text)).getText().toString());
        assertEquals(View.VISIBLE, banane.findViewById(R.id.icon_text).getVisibility());
        assertEquals(View.GONE, banane.findViewById(R.id.image_count).getVisibility());
        TestSupport.waitUntil(() -> pomme.findViewById(R.id.icon_profile).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) pomme.findViewById(R.id.image_count)).getText().toString());
        assertEquals(View.GONE, pomme.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void searchByTextAndByScannedBarcode() throws Exception {
        assertNotNull(frag.mySearchView);
        // Only "Banane" contains "ne"; with submit false the list filters as typed.
        frag.mySearchView.setQuery("ne", false);
        waitForLabels("Banane");

        // The scanner's answer is fed back as a scan would send it. 3000000000031 is Cerise's
        // gencode, so the search box then holds that code and only Cerise stays.
        TestSupport.allowCamera();
        shadowOf(activity).clickMenuItem(R.id.menu_barcode);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActBarCodeScanner.class.getName(), scan.getComponent().getClassName());
        Intent result = new Intent().putExtra("SCAN_RESULT", "3000000000031").putExtra("SCAN_RESULT_FORMAT", "EAN_13");
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        waitForLabels("Cerise");
        assertEquals("3000000000031", frag.mySearchView.getQuery().toString());
    }

    @Test
    public void filterProductsWithoutImage() throws Exception {
        // Pomme is the only product with an image, so the filter hides it; the second click shows
        // it again.
        shadowOf(activity).clickMenuItem(R.id.menu_productwithoutimage);
        waitForLabels("Banane", "Cerise");
        shadowOf(activity).clickMenuItem(R.id.menu_productwithoutimage);
        waitForLabels("Banane", "Pomme", "Cerise");
    }

    @Test
    public void sortsAndTheChoiceIsRemembered() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.menu_sort);
        // Item 1 of the dialog orders rows by label (Banane, Cerise, Pomme) and stores
        // isListSorted; item 0 goes back to noOrdre order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForLabels("Banane", "Cerise", "Pomme");
        assertTrue(AppPreferencesHelper.INSTANCE.isListSorted());

        // Leaving and reopening the list shows that the order comes from preferences, not from the
        // old fragment.
        activity.onBackPressed();
        frag = TestSupport.openList(activity, "L1");
        waitForLabels("Banane", "Cerise", "Pomme");

        shadowOf(activity).clickMenuItem(R.id.menu_sort);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitForLabels("Banane", "Pomme", "Cerise");
    }

    /**
     * A long click enters selection mode, and its select-all box selects all three rows. With a
     * selection, fab_send opens the camera and gallery buttons; the send test, which has no
     * selection, does not get them.
     */
    private void selectAllAndOpenFabs() throws Exception {
        row(0).performLongClick();
        TestSupport.waitUntil(() -> activity.findViewById(R.id.checkSelectAll) != null);
        activity.findViewById(R.id.checkSelectAll).performClick();
        frag.getView().findViewById(R.id.fab_send).performClick();
        TestSupport.waitUntil(() -> frag.getView().findViewById(R.id.fab_cam).getVisibility() == View.VISIBLE);
    }

    @Test
    public void selectedProductsGetOnePhotoFromCameraAndFromPicker() throws Exception {
        // insertImage gives these links orders 2 and 3, after the order 1 of the setUp image, so
        // Pomme has three photos.
        TestSupport.insertImage("pomme2.jpg", 1);
        TestSupport.insertImage("pomme3.jpg", 1);
        activity.onBackPressed();
        frag = TestSupport.openList(activity, "L1");
        waitForLabels("Banane", "Pomme", "Cerise");
        TestSupport.allowCamera();
        selectAllAndOpenFabs();
        frag.getView().findViewById(R.id.fab_cam).performClick();
        // Banane and Cerise go from 0 to 1 image, while Pomme stays at 3.
        TestSupport.takePhoto(activity);
        // Pomme had three photos: the new one takes the place of photo 1.
        TestSupport.waitUntil(() -> imageCount(2) == 1 && imageCount(3) == 1 && imageCount(1) == 3
                && images(1).stream().noneMatch(image -> image.getImagePath().equals(pomme.getImagePath())));

        File picked = new File(activity.getCacheDir(), "picked.jpg");
        TestSupport.writeJpeg(picked);
        // allowCamera cleared the media list earlier, so the album lists only this file, at
        // position 0.
        MediaProvider.add(picked.getAbsolutePath());
        selectAllAndOpenFabs();
        frag.getView().findViewById(R.id.fab_gallery).performClick();
        // pickInAlbum clicks grid position 0 and returns how many paths the album sent back.
        assertEquals(1, TestSupport.pickInAlbum(activity, 1));
        // The picked photo brings Banane and Cerise to 2; Pomme stays at 3.
        TestSupport.waitUntil(() -> imageCount(2) == 2 && imageCount(3) == 2 && imageCount(1) == 3);
    }

    @Test
    public void sendIsRefusedByTheLicenceAndLogsOut() throws Exception {
        // No row is selected here, so the click leads to LoginActivity instead of opening the
        // photo buttons.
        frag.getView().findViewById(R.id.fab_send).performClick();
        // peek leaves the intent queued, so the next line can take it.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
