/*
 * Checks the XOL client and the sync code against the local XolServer. The Retrofit entities parse
 * listings, services, licences, webshop updates and catalogues, and an empty folder and bad
 * credentials fail. The sync logs out when the licence refuses it, the CSV loader parses and skips
 * lists, and deleting a list removes its server file, with or without network. setUp starts the
 * server, resets the app, takes the XolService and saves martin/secret; key holds the auth value
 * for that pair. Files the tests write under data are what the server serves.
 */
package fr.fendato.android.hm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.fendato.android.hm2.data.UpdateLocal;
import fr.fendato.android.hm2.data.distant.xol.XolApi;
import fr.fendato.android.hm2.data.distant.xol.XolService;
import fr.fendato.android.hm2.data.distant.xol.entities.HboxFtpFile;
import fr.fendato.android.hm2.data.distant.xol.entities.HboxLicenceDeviceService;
import fr.fendato.android.hm2.data.distant.xol.entities.WshopListCatalogues;
import fr.fendato.android.hm2.data.local.AppDbHelper;
import fr.fendato.android.hm2.data.local.AppPreferencesHelper;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.utilitaires.Utils;
import fr.fendato.android.hm2.viewmodels.ListsViewModel;
import fr.fendato.android.hm2.viewmodels.ProductsViewModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.stream.XMLStreamException;

import io.reactivex.Maybe;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class XolTest {
    private Path data;
    private XolService xol;
    /**
     * Computed when the test object is built, from the same login and password that setUp saves.
     */
    private final String key = Utils.getAuthB64("martin", "secret");

    @Before
    public void setUp() throws Exception {
        data = TestSupport.startXol();
        TestSupport.resetApp();
        xol = XolApi.getInstance();
        AppPreferencesHelper.INSTANCE.setUserName("martin");
        AppPreferencesHelper.INSTANCE.setUserPassword("secret");
    }

    @Test
    public void entitiesReadTheServerAnswers() throws Exception {
        // Anything placed under interne/edispo/out shows up in the server's listing of that
        // folder.
        Path folder = Files.createDirectories(data.resolve("interne/edispo/out"));
        Files.write(folder.resolve("Serre 1.csv"), "a;b".getBytes(StandardCharsets.UTF_8));

        // Each blocking call goes through TestSupport.io, so it runs off the main thread and its
        // exception comes back unwrapped.
        List<HboxFtpFile> files = TestSupport.io(() -> xol.getHortiboxFiles(key, "interne/edispo/out").blockingGet()).getFiles();
        HboxFtpFile file = files.get(0);
        assertTrue(file.isCsv());
        // The listed name drops the .csv extension: "Serre 1.csv" becomes "Serre 1".
        assertEquals("Serre 1", file.getFileName());
        assertTrue(file.getDateModification() != null);
        assertEquals("a;b", TestSupport.io(() -> xol.getHortiboxFile(file.getUrl()).blockingGet().string()));

        // Service 1013 is not in the service list, and the licence found for "device" has no
        // tablet number.
        assertFalse(TestSupport.io(() -> xol.getService(key).blockingGet()).getListeService().contains(1013));
        HboxLicenceDeviceService licence = TestSupport.io(() -> xol.getLicenceDeviceService(key, "device", 1013).blockingGet())
                .getLicencesDevice().find("device");
        assertNull(licence.getNumeroTablette());

        RequestBody xml = RequestBody.create(MediaType.parse("text/plain"),
                "<webServiceHOL><catalogue><numeroExterne>L7</numeroExterne></catalogue></webServiceHOL>");
        // The update answers 200, and the catalogue numbered L7 then appears in the webshop's
        // list.
        assertEquals(200, TestSupport.io(() -> xol.updateWebShop(key, System.getProperty("xol.url") + "Catalogue?miseAJourLigne=true/", xml).blockingGet()).code());
        assertTrue(WshopListCatalogues.contains(TestSupport.io(() -> xol.getWebshopCatalogue(key).blockingGet()).body().getListeCatalogue().getCatalogues(), "L7"));
    }

    @Test
    public void emptyFolderAndBadCredentialsFail() throws Exception {
        try {
            // Listing interne/vide fails while the answer is parsed: the RuntimeException wraps an
            // XMLStreamException.
            TestSupport.io(() -> xol.getHortiboxFiles(key, "interne/vide").blockingGet());
            throw new AssertionError("listed");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof XMLStreamException);
        }
        try {
            // An empty password gets a 401, which io rethrows as the HttpException itself.
            TestSupport.io(() -> xol.authenticate(Utils.getAuthB64("martin", "")).blockingGet());
            throw new AssertionError("accepted");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    @Test
    public void syncIsRefusedByTheLicenceAndLogsOut() throws Exception {
        // Creating the view model starts the sync on its own. The refusal raises logOutEvent,
        // clears the saved password and ends loading.
        ListsViewModel viewModel = new ListsViewModel(RuntimeEnvironment.getApplication());
        AtomicBoolean loggedOut = new AtomicBoolean();
        // observeForever needs no lifecycle owner; the flag is set on the main looper, which
        // waitUntil pumps.
        viewModel.logOutEvent.observeForever(v -> loggedOut.set(true));
        TestSupport.waitUntil(loggedOut::get);
        assertNull(AppPreferencesHelper.INSTANCE.getUserPassword());
        assertFalse(viewModel.isLoading.get());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void syncReadsTheListFilesAndLeavesOutOneWithoutProducts() throws Exception {
        Path folder = Files.createDirectories(data.resolve("interne/edispo/out"));
        // Written in CP1252 with CRLF lines, so reading "Pêche" back checks how the loader decodes
        // the file; the row gives one product.
        Path list = Files.write(folder.resolve("Serre 3.csv"), (TestSupport.CSV_HEADER + "\r\nL3;1;A1;Pêche;;5;;;1;;\r\n").getBytes("CP1252"));
        // A header with no rows gives a list with no products, which the loader drops, so only
        // Serre 3 comes back.
        Path empty = Files.write(folder.resolve("Serre 4.csv"), (TestSupport.CSV_HEADER + "\r\n").getBytes("CP1252"));
        // The sync stops at the licence; its load of the server's files runs past it.
        Method loader = UpdateLocal.class.getDeclaredMethod("hortiboxLoader", String.class);
        loader.setAccessible(true);
        try {
            List<ProductListWithProducts> lists = TestSupport.io(() -> ((Maybe<List<ProductListWithProducts>>) loader.invoke(UpdateLocal.INSTANCE, key)).blockingGet());
            assertEquals(1, lists.size());
            assertEquals("Serre 3", lists.get(0).getListProduct().getName());
            assertEquals("Pêche", lists.get(0).getProducts().get(0).getLabel());
        } finally {
            Files.delete(list);
            Files.delete(empty);
        }
    }

    @Test
    public void deletingAListDeletesItsFileOnTheServer() throws Exception {
        // The server file carries the list's name, so deleting "Liste 9" must remove "Liste
        // 9.csv".
        Path file = Files.createDirectories(data.resolve("interne/edispo/out")).resolve("Liste 9.csv");
        Files.write(file, "x".getBytes(StandardCharsets.UTF_8));
        TestSupport.insertList("L9", "Liste 9", TestSupport.product(1, "L9", "Pomme", null, 1));
        ProductListWithProducts list = TestSupport.io(() -> AppDbHelper.getInstance().productListDao().getProductList("L9").blockingGet());

        ProductsViewModel viewModel = new ProductsViewModel(RuntimeEnvironment.getApplication());
        AtomicBoolean deleted = new AtomicBoolean();
        viewModel.deleteListCompleteEvent.observeForever(v -> deleted.set(true));
        viewModel.deleteProducList(list);
        TestSupport.waitUntil(deleted::get);
        assertFalse(Files.exists(file));
        // The list is also gone from the local database.
        assertTrue(TestSupport.io(() -> AppDbHelper.getInstance().productListDao().getProductList()).isEmpty());

        // Without network the list is still deleted here, and the failure is shown.
        TestSupport.insertList("L8", "Liste 8", TestSupport.product(2, "L8", "Poire", null, 1));
        ProductListWithProducts other = TestSupport.io(() -> AppDbHelper.getInstance().productListDao().getProductList("L8").blockingGet());
        // The network is cut only after the insert, which touches the database alone.
        TestSupport.cutNetwork();
        viewModel.deleteProducList(other);
        TestSupport.waitUntil(() -> viewModel.getSnackbarMessage().getValue() != null);
        // The interceptor's message reaches snackbarMessage, and the local delete still happens.
        assertEquals("Pas de réseau", viewModel.getSnackbarMessage().getValue());
        assertTrue(TestSupport.io(() -> AppDbHelper.getInstance().productListDao().getProductList()).isEmpty());
    }
}
