/*
 * Robolectric tests of the local database helper. Lists, products and images are inserted through
 * TestSupport and read back through the helper's DAOs. The tests cover text, barcode and
 * missing-image searches, image order, the removal of images left without links when products are
 * deleted, a live count of edited products, and the opening of a version 1 database file. setUp
 * resets the app and takes the shared helper instance. Every read runs inside TestSupport.io and
 * calls blockingGet on the DAO's result.
 */
package fr.fendato.android.hm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.fendato.android.hm2.data.local.AppDbHelper;
import fr.fendato.android.hm2.data.local.dao.ProductDao;
import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.entities.ProductWithImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private AppDbHelper db;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        db = AppDbHelper.getInstance();
    }

    /**
     * Maps products to their labels in the order the query returned them, so each assertion checks
     * both content and order.
     */
    private static List<String> labels(List<ProductWithImages> products) {
        List<String> labels = new ArrayList<>();
        for (ProductWithImages p : products) labels.add(p.getProduct().getLabel());
        return labels;
    }

    @Test
    public void syncWritesListsReadBackWithTheirProducts() throws Exception {
        // Pomme is inserted before Poire, yet getproducts returns Poire first, so the order of its
        // results does not follow insertion.
        TestSupport.insertList("L1", "Liste 1",
                TestSupport.product(2, "L1", "Pomme", "3000000000017", 2),
                TestSupport.product(1, "L1", "Poire", "3000000000024", 1));
        // A second list, whose product has a null barcode, checks that the lists come back
        // separately: two in all, with only L1's two products under L1.
        TestSupport.insertList("L2", "Liste 2", TestSupport.product(3, "L2", "Prune", null, 1));

        List<ProductListWithProducts> lists = TestSupport.io(() -> db.getProductListWithProductsWithImages().blockingGet());
        assertEquals(2, lists.size());
        ProductListWithProducts first = ProductListWithProducts.find(lists, "L1");
        assertEquals("Liste 1", first.getListProduct().getName());
        assertEquals(2, first.getProducts().size());
        assertEquals(Arrays.asList("Poire", "Pomme"), labels(TestSupport.io(() -> db.productDao().getproducts("L1").blockingGet())));
    }

    @Test
    public void productQueriesSearchByTextBarcodeAndMissingImage() throws Exception {
        TestSupport.insertList("L1", "Liste 1",
                TestSupport.product(1, "L1", "Pomme rouge", "3000000000017", 1),
                TestSupport.product(2, "L1", "Poire", "3000000000024", 2),
                TestSupport.product(3, "L1", "Pomme verte", "3000000000031", 3));
        TestSupport.insertImage("a.jpg", 1);
        ProductDao dao = db.productDao();

        // The caller puts the % wildcards into the pattern itself.
        assertEquals(Arrays.asList("Pomme rouge", "Pomme verte"), labels(TestSupport.io(() -> dao.searchProducts("L1", "%pomme%").blockingGet())));
        assertEquals(Arrays.asList("Poire"), labels(TestSupport.io(() -> dao.searchProductsByBarCode("L1", "3000000000024").blockingGet())));
        // Only product 1 got an image, so the two others come back. The filtered variant then
        // keeps Pomme verte alone, since Poire does not match the pattern.
        assertEquals(Arrays.asList("Poire", "Pomme verte"), labels(TestSupport.io(() -> dao.searchProductsWithoutImage("L1").blockingGet())));
        assertEquals(Arrays.asList("Pomme verte"), labels(TestSupport.io(() -> dao.searchProductsWithoutImageFiltred("L1", "%pomme%").blockingGet())));
        // The single image inserted for product 1 gives exactly one link on the product read by
        // id.
        assertEquals(1, TestSupport.io(() -> dao.getProductById(1).blockingGet()).getProductImageLink().size());
    }

    @Test
    public void imagesOfAProductComeInTheirOrder() throws Exception {
        TestSupport.insertList("L1", "Liste 1", TestSupport.product(1, "L1", "Pomme", null, 1));
        // Two images are inserted in turn for the same product, and the query must return them in
        // that order.
        Image first = TestSupport.insertImage("1.jpg", 1);
        Image second = TestSupport.insertImage("2.jpg", 1);
        List<Image> images = TestSupport.io(() -> db.imageDao().getListImagesForProduct(1).blockingGet());
        assertEquals(first.getIdImage(), images.get(0).getIdImage());
        assertEquals(second.getIdImage(), images.get(1).getIdImage());

        // loadImages takes the list read by getProductList and returns it with images attached to
        // each product, so the only product carries both.
        ProductListWithProducts list = TestSupport.io(() -> db.loadImages(db.productListDao().getProductList("L1").blockingGet()).blockingGet());
        assertEquals(2, list.getProductsWithImages().get(0).getImages().size());
    }

    @Test
    public void deletingProductsPurgesOrphanImagesAndTheirFiles() throws Exception {
        TestSupport.insertList("L1", "Liste 1",
                TestSupport.product(1, "L1", "Pomme", null, 1),
                TestSupport.product(2, "L1", "Poire", null, 2));
        Image own = TestSupport.insertImage("own.jpg", 1);
        // shared.jpg is linked to products 1 and 2, while own.jpg is linked to product 1 alone.
        Image shared = TestSupport.insertImage("shared.jpg", 1, 2);

        // Deleting product 1 must remove own.jpg's row and file, since nothing else links to it.
        // shared.jpg stays because product 2 still links it. Afterwards no image may be left
        // without a link.
        TestSupport.io(() -> db.deleteProductsAndCleanImages(Arrays.asList(db.productDao().getProductById(1).blockingGet().getProduct())).blockingGet());

        assertFalse(new File(own.getImagePath()).exists());
        assertTrue(new File(shared.getImagePath()).exists());
        List<Image> left = TestSupport.io(() -> db.imageDao().getListImagesForProduct(2).blockingGet());
        assertEquals(1, left.size());
        assertEquals(shared.getIdImage(), left.get(0).getIdImage());
        assertTrue(TestSupport.io(() -> db.imageDao().getImagesWithoutLinks().blockingGet()).isEmpty());
    }

    @Test
    public void editedProductsAreCounted() throws Exception {
        TestSupport.insertList("L1", "Liste 1",
                TestSupport.product(1, "L1", "Pomme", null, 1),
                TestSupport.product(2, "L1", "Poire", null, 2));
        // The lambda returns null only because TestSupport.io expects a value back.
        TestSupport.io(() -> {
            Product product = db.productDao().getProductById(1).blockingGet().getProduct();
            product.setEdited();
            db.productDao().update(product);
            return null;
        });
        List<Integer> counts = new ArrayList<>();
        // observeForever needs no lifecycle owner. Every emitted count is kept, so the waits can
        // check the latest value: 1 after the edit, 0 after the reset.
        db.getEditedProductsNumber().observeForever(counts::add);
        TestSupport.waitUntil(() -> !counts.isEmpty() && counts.get(counts.size() - 1) == 1);

        TestSupport.io(() -> {
            // Clearing the edited mark on all of L1's products must make the count drop back to 0.
            db.productDao().setAllAsUnChanged("L1");
            return null;
        });
        TestSupport.waitUntil(() -> counts.get(counts.size() - 1) == 0);
    }

    @Test
    public void aVersionOneDatabaseOpensThroughTheMigrations() throws Exception {
        TestSupport.resetApp();
        // The database file is deleted and rebuilt by hand with the version 1 tables and one row
        // in each of three of them. The next getInstance then opens a file that lacks the columns
        // read below.
        Hm2App.getContext().deleteDatabase("hm2-db");
        File file = Hm2App.getContext().getDatabasePath("hm2-db");
        // The databases directory may not exist yet when no database has been opened, so it is
        // created first.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE `ProductList` (`id` TEXT NOT NULL, `name` TEXT, `dateCreation` INTEGER, `url` TEXT, `dateModification` INTEGER, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `Product` (`id` INTEGER NOT NULL, `codeProductList` TEXT, `label` TEXT, `comment` TEXT, `qtyAvailable` INTEGER NOT NULL, `externalCode` TEXT, `noArticle` TEXT, `genCode` TEXT, `odlModifDesign` INTEGER NOT NULL, `state` INTEGER, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `Image` (`idImage` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagePath` TEXT, `url` TEXT)");
        old.execSQL("CREATE TABLE `ProductImageLink` (`idProduct` INTEGER NOT NULL, `idImage` INTEGER NOT NULL, `orderImage` INTEGER NOT NULL, PRIMARY KEY(`idProduct`, `idImage`), FOREIGN KEY(`idProduct`) REFERENCES `Product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`idImage`) REFERENCES `Image`(`idImage`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        old.execSQL("CREATE  INDEX `index_ProductImageLink_idImage` ON `ProductImageLink` (`idImage`)");
        old.execSQL("INSERT INTO ProductList (id, name) VALUES ('L1', 'Ancienne')");
        old.execSQL("INSERT INTO Product (id, codeProductList, label, qtyAvailable, odlModifDesign, state) VALUES (7, 'L1', 'Pomme', 3, 0, 1)");
        old.execSQL("INSERT INTO Image (imagePath) VALUES ('/x.jpg')");
        // setVersion writes the schema version that the open helper reads when it decides which
        // upgrades to run.
        old.setVersion(1);
        old.close();

        AppDbHelper migrated = AppDbHelper.getInstance();
        ProductListWithProducts list = TestSupport.io(() -> migrated.productListDao().getProductList("L1").blockingGet());
        assertEquals("Ancienne", list.getListProduct().getName());
        // For the rows that already existed, the columns missing in version 1 must read as
        // follows: onWebshop false, the product marked edited, and noOrdre 0.
        assertFalse(list.getListProduct().getOnWebshop());
        Product product = list.getProducts().get(0);
        assertEquals("Pomme", product.getLabel());
        assertTrue(product.isEdited());
        assertEquals(0, product.getNoOrdre());
        // Image had no latitude column in version 1. Reading 0 from it while imagePath is still
        // "/x.jpg" shows the column was added and the old row kept.
        Cursor cursor = TestSupport.io(() -> migrated.query("SELECT latitude, imagePath FROM Image", null));
        assertTrue(cursor.moveToFirst());
        assertEquals(0, cursor.getDouble(0), 0);
        assertEquals("/x.jpg", cursor.getString(1));
        cursor.close();
    }
}
