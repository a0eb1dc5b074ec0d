/*
 * Robolectric tests of the product detail screen, reached from the products list of the main
 * activity. They check that fields show the stored product and that edits reach the database at
 * once, that photos from the camera and the picker stop at three, that dragging reorders photos,
 * and that deleting and cropping in the gallery dialog reach the database, the files and the
 * products screen. setUp stores a user and inserts list L1 with product 1. openDetail then drives
 * main, the list and a row click, and builds the detail screen from the captured intent. Results
 * travel back by hand through receiveResult on the shadows.
 */
package fr.fendato.android.hm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import fr.fendato.android.hm2.data.local.AppDbHelper;
import fr.fendato.android.hm2.data.local.AppPreferencesHelper;
import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.entities.ProductImageLink;
import fr.fendato.android.hm2.utilitaires.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * openDetail sets these four fields, and the helpers and backToProducts reuse them.
     */
    private MainActivity main;
    private ProductsFrag products;
    private Intent detailIntent;
    private ProductDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        TestSupport.startXol();
        TestSupport.resetApp();
        AppPreferencesHelper.INSTANCE.setUserName("martin");
        AppPreferencesHelper.INSTANCE.setUserPassword("secret");
        AppPreferencesHelper.INSTANCE.setFirstUserLogin(false);
        TestSupport.insertList("L1", "Serre 1", TestSupport.product(1, "L1", "Pomme", "300000000001", 1));
    }

    private void openDetail() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        products = TestSupport.openList(main, "L1");
        RecyclerView rows = products.getView().findViewById(R.id.products_list);
        TestSupport.waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // The row click makes main start the detail screen. Building detail from that captured
        // intent gives it the extras the list put in.
        detailIntent = shadowOf(main).getNextStartedActivity();
        detail = Robolectric.buildActivity(ProductDetailActivity.class, detailIntent).setup().get();
        // The fields fill only after the product loads, so nothing is checked before the label
        // shows.
        TestSupport.waitUntil(() -> text(R.id.et_label).equals("Pomme"));
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private Product stored() throws Exception {
        return TestSupport.io(() -> AppDbHelper.getInstance().productDao().getProductById(1).blockingGet().getProduct());
    }

    private int imageCount() throws Exception {
        return TestSupport.io(() -> AppDbHelper.getInstance().imageDao().getListImagesForProduct(1).blockingGet()).size();
    }

    private RecyclerView gallery() {
        return detail.findViewById(R.id.rv_Gallery_TaskImg);
    }

    @Test
    public void fieldsShowAndEditsAreSavedAtOnce() throws Exception {
        openDetail();
        // Opening the screen sets no result. A result appears only after an edit.
        assertNull(shadowOf(detail).getResultIntent());
        assertEquals("comment 1", text(R.id.et_commentaire));
        assertEquals("10", text(R.id.et_quantite));
        assertEquals("EXT1", text(R.id.et_externalcode));
        assertEquals("#A1", text(R.id.tvlabel));
        // The stored code has 12 digits and the screen shows 13. The extra 4 matches the EAN-13
        // check digit: odd positions sum to 3, even positions 1 times 3 gives 3, the total is 6,
        // and 10 minus 6 is 4.
        assertEquals("3000000000014", text(R.id.BarCodeText));
        // The barcode image is found as the sixth child of the barcode text's parent, and the test
        // only checks that a drawable was set.
        assertNotNull(((ImageView) ((ViewGroup) detail.findViewById(R.id.BarCodeText).getParent()).getChildAt(5)).getDrawable());

        ((EditText) detail.findViewById(R.id.et_label)).setText("Pomme rouge");
        ((EditText) detail.findViewById(R.id.et_commentaire)).setText("bio");
        ((EditText) detail.findViewById(R.id.et_quantite)).setText("25");
        ((EditText) detail.findViewById(R.id.et_externalcode)).setText("X9");
        // No save action is taken, so the database is polled until all four edited values have
        // arrived.
        TestSupport.waitUntil(() -> {
            Product p = stored();
            return "Pomme rouge".equals(p.getLabel()) && "bio".equals(p.getComment())
                    && p.getQtyAvailable() == 25 && "X9".equals(p.getExternalCode());
        });
        assertTrue(stored().isEdited());
        // The result carries the edited product's id, 1.
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("editedProductId", -1));
    }

    @Test
    public void upToThreePhotosFromCameraAndPicker() throws Exception {
        TestSupport.allowCamera();
        openDetail();
        // The chooser button reveals the camera and gallery buttons, so each add goes through it
        // first.
        detail.findViewById(R.id.fab_photo_chooser).performClick();
        detail.findViewById(R.id.fab_cam).performClick();
        TestSupport.takePhoto(detail);
        TestSupport.waitUntil(() -> gallery().getAdapter().getItemCount() == 1);
        assertEquals(1, imageCount());
        assertTrue(stored().isEdited());

        // Three images are written and added to MediaProvider, so the picker offers three.
        for (int i = 0; i < 3; i++) {
            File file = new File(detail.getCacheDir(), "picked" + i + ".jpg");
            TestSupport.writeJpeg(file);
            MediaProvider.add(file.getAbsolutePath());
        }
        detail.findViewById(R.id.fab_photo_chooser).performClick();
        detail.findViewById(R.id.fab_gallery).performClick();
        // One photo is already stored, so only two of the three picked are taken. That brings the
        // total to three.
        assertEquals(2, TestSupport.pickInAlbum(detail, 3));
        TestSupport.waitUntil(() -> gallery().getAdapter().getItemCount() == 3);
        assertEquals(3, imageCount());

        detail.findViewById(R.id.fab_photo_chooser).performClick();
        // With three photos, the camera button stays hidden when the chooser opens again.
        assertEquals(View.GONE, detail.findViewById(R.id.fab_cam).getVisibility());
    }

    @Test
    public void dragChangesThePhotoOrder() throws Exception {
        Image first = TestSupport.insertImage("1.jpg", 1);
        Image second = TestSupport.insertImage("2.jpg", 1);
        // Already edited, so the drop marks nothing and nothing else rebinds the rows.
        Product edited = stored();
        edited.setEdited();
        TestSupport.io(() -> {
            AppDbHelper.getInstance().productDao().update(edited);
            return null;
        });
        openDetail();
        TestSupport.waitUntil(() -> gallery().getChildCount() == 2);

        // The ItemTouchHelper is the gallery's first item decoration. Its private mCallback is
        // read by reflection so a drag can be played without touch events.
        ItemTouchHelper helper = (ItemTouchHelper) gallery().getItemDecorationAt(0);
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder dragged = gallery().findViewHolderForAdapterPosition(0);
        // onMove on item 0 onto position 1, then clearView, stand for a drag followed by its drop.
        callback.onMove(gallery(), dragged, gallery().findViewHolderForAdapterPosition(1));
        callback.clearView(gallery(), dragged);

        // Product 1's links are polled until the second image comes first, which shows the new
        // order was stored.
        TestSupport.waitUntil(() -> {
            List<ProductImageLink> links = TestSupport.io(() -> AppDbHelper.getInstance().productImageLinkDAO().getProductImageLinkByProductId(1).blockingGet());
            return links.get(0).getIdImage() == second.getIdImage() && links.get(1).getIdImage() == first.getIdImage();
        });
        gallery().findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the first cell opens the gallery at position 0, whatever the order before.
        assertEquals(0, shadowOf(detail).getNextStartedActivity().getIntExtra("myCurrentPosInList", -1));
    }

    /**
     * openGallery keeps the intent it captured so backToProducts can answer that same request.
     */
    private Intent galleryIntent;

    private DialogGallery openGallery(int position) throws Exception {
        gallery().getChildAt(position).performClick();
        galleryIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(DialogGallery.class.getName(), galleryIntent.getComponent().getClassName());
        DialogGallery dialog = Robolectric.buildActivity(DialogGallery.class, galleryIntent).setup().get();
        // The position text fills only after the dialog loads its images, so the helper waits for
        // it before returning.
        TestSupport.waitUntil(() -> ((TextView) dialog.findViewById(R.id.gallery_position)).getText().length() > 0);
        return dialog;
    }

    private void backToProducts(DialogGallery dialog) {
        // The results are handed down in order: the dialog's result goes to detail first, then
        // detail's result goes to main.
        shadowOf(detail).receiveResult(galleryIntent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        shadowOf(main).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
    }

    @Test
    public void galleryDeleteAndCropReachTheDatabaseAndTheProductsScreen() throws Exception {
        Image first = TestSupport.insertImage("1.jpg", 1);
        Image second = TestSupport.insertImage("2.jpg", 1);
        openDetail();
        TestSupport.waitUntil(() -> gallery().getChildCount() == 2);

        DialogGallery dialog = openGallery(1);
        // Clicking cell 1 shows "2/2": the position counts from one, over two images.
        assertEquals("2/2", ((TextView) dialog.findViewById(R.id.gallery_position)).getText().toString());
        dialog.findViewById(R.id.gallery_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitUntil(() -> shadowOf(dialog).getResultIntent() != null);
        assertEquals(1, imageCount());
        // Deletion removes the image's file as well as its row.
        assertTrue(!new File(second.getImagePath()).exists());
        backToProducts(dialog);
        TestSupport.waitUntil(() -> gallery().getAdapter().getItemCount() == 1);
        RecyclerView rows = products.getView().findViewById(R.id.products_list);
        // After the results return, the products row shows the new image count.
        TestSupport.waitUntil(() -> "1".equals(((TextView) rows.getChildAt(0).findViewById(R.id.image_count)).getText().toString()));

        // The crop intent is built with the same uri and type the dialog uses, and installApp
        // registers a handler for it, so the crop button has an app to start.
        Intent cropOfFirst = new Intent("com.android.camera.action.CROP")
                .setDataAndType(FileUtils.getUri(detail, new File(first.getImagePath())), "image/*");
        TestSupport.installApp(cropOfFirst, "com.example.crop", "Crop");
        DialogGallery cropDialog = openGallery(0);
        cropDialog.findViewById(R.id.gallery_crop).performClick();
        Intent crop = shadowOf(cropDialog).getNextStartedActivity();
        // The "output" extra tells where the crop result goes. Writing a JPEG there and returning
        // RESULT_OK stands in for the crop app.
        Uri output = crop.getParcelableExtra("output");
        TestSupport.writeJpeg(new File(output.getPath()));
        shadowOf(cropDialog).receiveResult(crop, Activity.RESULT_OK, new Intent());
        TestSupport.waitUntil(() -> shadowOf(cropDialog).getResultIntent() != null);
        // The dialog's result lists the ids of the edited images, with the cropped image's id
        // first.
        List<Integer> edited = shadowOf(cropDialog).getResultIntent().getIntegerArrayListExtra(DialogGallery.EXTRA_EDITED_IMAGES);
        assertEquals(first.getIdImage(), (int) edited.get(0));
        // The image row must end up pointing at a different path whose file exists. The crop is
        // kept as a new file rather than written over the old one.
        TestSupport.waitUntil(() -> {
            String path = TestSupport.io(() -> AppDbHelper.getInstance().imageDao().getListImagesForProduct(1).blockingGet()).get(0).getImagePath();
            return !path.equals(first.getImagePath()) && new File(path).exists();
        });
        assertTrue(stored().isEdited());
        backToProducts(cropDialog);
        // After a crop, detail's result carries an edited product id.
        assertNotEquals(-1, shadowOf(detail).getResultIntent().getIntExtra("editedProductId", -1));
    }
}
