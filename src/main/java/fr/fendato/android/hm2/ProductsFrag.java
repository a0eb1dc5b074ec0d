/*
 * Fragment that lists the products of one product list through data binding, backed by a
 * ProductsViewModel that it creates in onCreateView and starts in onStart. Text typed in the menu
 * search view, a toggle for products without images, a sort dialog and a barcode scan all filter
 * or reorder what the view model loads. Selecting an item opens a contextual action mode, where
 * floating buttons attach camera or gallery images to the selected products. Results from other
 * activities and permission prompts come back by request code and are routed to the view model or
 * the adapter.
 */
package fr.fendato.android.hm2;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import fr.fendato.android.hm2.data.local.AppPreferencesHelper;
import fr.fendato.android.hm2.databinding.FragProductsBinding;
import fr.fendato.android.hm2.ui.ProductsAdapter;
import fr.fendato.android.hm2.viewmodels.ProductsViewModel;
import fr.fendato.android.hm2.viewmodels.utils.SnackbarMessage;

import java.util.List;

public class ProductsFrag extends Fragment {


    /**
     * Argument key holding the id of the product list to edit; read in onCreateView and handed to
     * the view model.
     */
    public static final String LIST_ID_EXTRA = "ListId";
    /**
     * Intent extra key that carries the clicked product's id to ProductDetailActivity.
     */
    public static final String EXTRA_PRODUCT_ID = "productId";
    /**
     * With RESULT_OK, this code makes onActivityResult add camera images to the currently selected
     * products.
     */
    public static final int REQUEST_CAMERA = 0;
    /**
     * Code for returning from the product detail screen, after which edited images are refreshed
     * in the adapter.
     */
    public static final int REQUEST_PRODUCT_DETAILS = 1;
    //VM
    private ProductsViewModel myViewModel;
    /**
     * Inflated in onCreateView; the action mode callback later uses it to wire the camera and
     * gallery buttons.
     */
    FragProductsBinding mBinding;
    /**
     * Non-null only while the contextual mode is shown; onDestroyActionMode resets it so the next
     * selection starts a new mode.
     */
    private ActionMode actionMode;
    private ActionModeCallback actionModeCallback;
    private ProductsAdapter mAdapter;
    ActionBar myActionBar;
    /**
     * Null until onCreateOptionsMenu has run, which is why the filter toggle falls back to an
     * empty query.
     */
    SearchView mySearchView;


    /**
     * Kept from onCreateOptionsMenu so the search listeners and the barcode result can look up
     * menu items later.
     */
    private Menu myMenu;


    /**
     * Flips the "without image" flag first, then reloads with the current search text, so the
     * image filter and the text filter always apply together; the clicked item's title and icon
     * are then set to match the new state. Both the options menu and the action mode menu call
     * this.
     */
    private void toggleProductWithoutImageMenu(MenuItem item) {
        myViewModel.setSelectedWithoutImage(!myViewModel.isSelectedWithoutImage());
        String searchText;
        if (mySearchView != null)
            searchText = mySearchView.getQuery().toString();
        else
            searchText = "";

        if (myViewModel.isSelectedWithoutImage()) {
            myViewModel.loadProductsFilteredAndWithoutImages(searchText);
            item.setTitle(R.string.products_menu_filter_pictures_only);
            item.setIcon(R.drawable.ic_product_without_image);
        } else {
            myViewModel.loadProducts(searchText);
            item.setTitle(R.string.products_menu_filter_pictures_disabled);
            item.setIcon(R.drawable.ic_product_withandwithout_image);
        }
    }

    /**
     * Toggles one row and derives the action mode from the resulting count: with 0 selected the
     * mode is finished, which runs onDestroyActionMode; with for example 3 selected the title
     * becomes "3" and invalidate() makes onPrepareActionMode refresh the filter item.
     */
    private void toggleSelection(int position) {
        mAdapter.toggle(position);

        int count = mAdapter.getSelectedProducts().size();
        if (count == 0) {
            actionMode.finish();
            mAdapter.setMultiSelectionMode(false);
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
            mAdapter.setMultiSelectionMode(true);
        }
    }


    /**
     * Click handler passed to the adapter: opens the detail activity for the product's id and
     * waits for a result so images edited there can be refreshed on return.
     */
    private ProductsAdapter.ProductCallback fragmentCallBack =
            product -> {
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);

                //On passe par le DTO
                intent.putExtra(EXTRA_PRODUCT_ID, product.productWithImageObserbable.get().getProduct().getId());
                startActivityForResult(intent, REQUEST_PRODUCT_DETAILS);
            };

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView, so the view model used here already exists.
        myViewModel.start(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //===========================================================================REGION INIT
        myViewModel = ViewModelProviders.of(this).get(ProductsViewModel.class);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        this.setHasOptionsMenu(true);

        //Init de l'adapter
        mAdapter = new ProductsAdapter(fragmentCallBack,
                pos ->
                {
                    // The action mode starts lazily on the first selection. actionModeCallback is
                    // assigned just below, but the lambda reads the field only when a selection
                    // happens, so it is set by then.
                    if (actionMode == null)
                        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
                    toggleSelection(pos);
                });
        actionModeCallback = new ActionModeCallback();

        //Bouton retour dans la barre d'action
        myActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // The host activity may have no support action bar, so the up button is enabled only when
        // one exists.
        if (null != myActionBar)
            myActionBar.setDisplayHomeAsUpEnabled(true);
        //========================================================================END REGION


        mBinding = DataBindingUtil.inflate(inflater, R.layout.frag_products, container, false);
        mBinding.setViewmodel(myViewModel);
        mBinding.productsList.setAdapter(mAdapter);


        //===========================================================================REGION OBSERVE
        // Pour gérer la liste en tri perm
        myViewModel.itemsLiveData.observe(this, list -> {
            // Each emitted list fully replaces itemViewModels. The sort is applied again when
            // isSorted is true, so a permanent sort by article number and label survives every
            // reload.
            myViewModel.itemViewModels.clear();
            myViewModel.itemViewModels.addAll(list);
            if (myViewModel.isSorted.get())
                myViewModel.sortByNumArticleAndLabel();
        });

        //Edit de la liste en cours
        if (getArguments()!=null && getArguments().getString(LIST_ID_EXTRA) != null) {
            // Tells the view model which list to load when the fragment was opened with a list id.
            myViewModel.setIdProductList(getArguments().getString(LIST_ID_EXTRA));
        }

        // Each message is a string resource id and is shown as a long snackbar on the fragment's
        // root view.
        myViewModel.getSnackbarMessage().observe(this, (SnackbarMessage.SnackbarObserver) snackbarMessageResourceId -> {
            Snackbar.make(getView(), snackbarMessageResourceId, Snackbar.LENGTH_LONG)
                    .show();
        });

        // On logout the login screen is opened and the host activity is finished, so back does not
        // return here.
        myViewModel.logOutEvent.observe(this, v -> {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        });

        //Action après envoi de la liste
        myViewModel.actionAfterSendingEvent.observe(this, products -> {
            // The preference is compared with two string resources. "Ask" shows a confirmation
            // naming the list, "auto delete" deletes at once, and any other value leaves the list
            // in place.
            String actionAfterSend = AppPreferencesHelper.INSTANCE.getActionAfterSend();

            if (actionAfterSend.equals(getContext().getResources().getString(R.string.actionApresEnvoiASK_FOR_DELETION))) {
                // The dialog is not cancelable, so only OK (delete) or Cancel (keep) closes it.
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.confirmation))
                        .setMessage(getString(R.string.confirmation_supp_ApresEnvoi, products.getListProduct().getName()))
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            myViewModel.deleteProducList(products);
                        })

                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                            dialog.dismiss();
                        })

                        .create()
                        .show();

            } else if (actionAfterSend.equals(getContext().getResources().getString(R.string.actionApresEnvoiAUTO_DELETE))) {
                myViewModel.deleteProducList(products);
            }
        });

        //Retour actibite préecedente aprs que l'utilisateur est supprimé une liste
        myViewModel.deleteListCompleteEvent.observe(this, v -> {
            // Once the list is deleted, the host goes back, because this screen no longer has data
            // to show.
            getActivity().onBackPressed();
        });
        //=============================================================================END REGION


        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // myMenu must be stored before initSearchView, which reads it.
        inflater.inflate(R.menu.products_frag_menu, menu);
        myMenu = menu;
        initSearchView();
    }

    private void initSearchView() {
        final MenuItem item = myMenu.findItem(R.id.menu_search);
        mySearchView = (SearchView) item.getActionView();

        // Expanding the search hides the barcode and cloud items and opens the text field;
        // collapsing shows them again.
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                myMenu.findItem(R.id.menu_barcode).setVisible(false);
                myMenu.findItem(R.id.menu_cloud).setVisible(false);

                mySearchView.setIconified(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                myMenu.findItem(R.id.menu_barcode).setVisible(true);
                myMenu.findItem(R.id.menu_cloud).setVisible(true);

                return true;
            }
        });


        mySearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke reloads through the same branch as the image toggle, so the
                // current image filter is kept while typing.
                if (!myViewModel.isSelectedWithoutImage())
                    myViewModel.loadProducts(newText);
                else
                    myViewModel.loadProductsFilteredAndWithoutImages(newText);

                return false;
            }
        });

        // Closing the search view collapses its menu item, which runs onMenuItemActionCollapse and
        // restores the hidden items.
        mySearchView.setOnCloseListener(item::collapseActionView);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        //Mise à jour du menu selon le mode image
        if (!myViewModel.isSelectedWithoutImage()) {
            // Re-syncs the filter item with the view model flag each time the menu is prepared,
            // for example after the menu is rebuilt.
            menu.findItem(R.id.menu_productwithoutimage).setTitle(R.string.products_menu_filter_pictures_disabled);
            menu.findItem(R.id.menu_productwithoutimage).setIcon(R.drawable.ic_product_withandwithout_image);
        } else {
            menu.findItem(R.id.menu_productwithoutimage).setTitle(R.string.products_menu_filter_pictures_only);
            menu.findItem(R.id.menu_productwithoutimage).setIcon(R.drawable.ic_product_without_image);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Traitement de retour en selection mode multiimage
        if (resultCode != Activity.RESULT_OK) {
            // Any non-OK result is ignored for every request code, including a cancelled scan or a
            // detail screen closed without saving.
            return;
        }

        switch (requestCode) {
            case REQUEST_CAMERA:
                // The selected products receive the camera images; finishing the mode then clears
                // the selection.
                myViewModel.addImageMultiProductFromCamera(mAdapter.getSelectedProducts());
                actionMode.finish();
                break;
            case REQUEST_PRODUCT_DETAILS:
                // The detail screen can report a single edited product id (default -1 means none)
                // and a list of edited image ids, and both can apply to one result.
                int idEditedProd = data.getIntExtra("editedProductId", -1);
                List<Integer> listEdit = data.getIntegerArrayListExtra(DialogGallery.EXTRA_EDITED_IMAGES);
                if (listEdit != null && !listEdit.isEmpty())
                    //Traitement cas seletcion d'image par multi id
                    mAdapter.refreshImagesById(listEdit);
                if (idEditedProd != -1)//Traitement image simple par id produit
                    mAdapter.refreshByProductId(idEditedProd);

                break;
            case IntentIntegrator.REQUEST_CODE:
                // ZXing parses the scan result; it returns null when the result is not its own.
                IntentResult  resultCodeBar = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (resultCodeBar != null) {
                    // Contents starting with "]" lose their first three characters, so "]D2"
                    // followed by digits keeps only the digits.
                    String barcode = resultCodeBar.getContents();


                    //Gestion produit sayantles codes a barre ]D2
                    if (barcode.startsWith("]"))
                        barcode = barcode.substring(3);


                    // The code is shown as the search text without submitting it, products are
                    // loaded by that code, and the search item is expanded so the filter stays
                    // visible.
                    mySearchView.setQuery(barcode, false);
                    myViewModel.loadProductsByGenCode(barcode);

                    myMenu.findItem(R.id.menu_search).expandActionView();
                }
                break;
            // Images chosen in the gallery arrive as the "intent_path" list and are attached to
            // the selected products, then the mode ends.
            case 27:
                myViewModel.addImagesMultiProductFromGallery(mAdapter.getSelectedProducts(),
                        data.getParcelableArrayListExtra("intent_path"));
                actionMode.finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each case checks the CAMERA permission again instead of reading grantResults. Code 46
        // resumes the barcode scan, 47 the camera and 48 the gallery; if the permission is
        // refused, nothing happens.
        switch (requestCode) {
            case 46://Demande de permission pour la camra (depuis menu code a barre)
                if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    startBarCodeScan();
                }
                break;

            case 47://Demande de permission pour la camra (depus menu actionmode )
                if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    myViewModel.startCamera(this);
                }
                break;
            case 48://Demande de permission pour la camra (depus menu actionmode )
                if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    myViewModel.onGalleryClicked(this);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_barcode://Traitement de la recherche par cdu code a barre
                // The scan needs the camera: without the permission a request is made with code
                // 46, and onRequestPermissionsResult resumes the scan.
                if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Demande les permissions necessaires pour le CAMERA
                    requestPermissions(new String[]{android.Manifest.permission.CAMERA},
                            46);
                } else {
                    startBarCodeScan(); // La caméra est autorisé , demarrage de la vue scannage code a barre
                }
                break;

            case R.id.menu_productwithoutimage: // Switch mode produits sans image
                toggleProductWithoutImageMenu(item);
                break;

            case R.id.menu_sort:
                dialogSortOptions();
                break;
        }
        // super is reached for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }


    // Demarrage de a vue du scanenr code a barre
    private void startBarCodeScan() {
        // Built for a support fragment, so the scan result comes back to this fragment's
        // onActivityResult under IntentIntegrator.REQUEST_CODE.
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        //customiser le scanner
        integrator.setCaptureActivity(ActBarCodeScanner.class);

        // Only one-dimensional barcode formats are scanned, in the app's own capture activity,
        // with the orientation left free.
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        integrator.setBeepEnabled(true);
        integrator.setOrientationLocked(false);
        integrator.setPrompt(getString(R.string.Prompt_scanCulture));
        integrator.initiateScan();
    }

    /**
     * Drives the contextual mode that the first selection opens and that finishes once the
     * selection is empty.
     */
    private class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The view model learns that selection mode is on, and the button listeners are
            // attached again each time a mode is created.
            myViewModel.onSelectionModeChangeState(true);

            mBinding.fabCam.setOnClickListener(view -> {

                // When the camera is not granted, storage and camera are requested together with
                // code 47; otherwise the camera starts at once.
                if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    android.Manifest.permission.CAMERA},
                            47);
                } else {
                    myViewModel.startCamera(ProductsFrag.this);
                }
            });

            mBinding.fabGallery.setOnClickListener(view -> {

                // The gallery button also checks the camera permission and uses code 48, so both
                // buttons need the same grant.
                if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    android.Manifest.permission.CAMERA},
                            48);
                } else {
                    myViewModel.onGalleryClicked(ProductsFrag.this);
                }
            });

            mode.getMenuInflater().inflate(R.menu.menu_action_mode, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            // getItem(0) is expected to be the image filter item of menu_action_mode; its title
            // and icon follow the same flag as the options menu.
            if (!myViewModel.isSelectedWithoutImage()) {
                menu.getItem(0).setTitle(R.string.products_menu_filter_pictures_disabled);
                menu.getItem(0).setIcon(R.drawable.ic_product_withandwithout_image);
            } else {
                menu.getItem(0).setTitle(R.string.products_menu_filter_pictures_only);
                menu.getItem(0).setIcon(R.drawable.ic_product_without_image);
            }
            // false reports that the menu was not changed by this method.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int itemId = item.getItemId();
            switch (itemId) {

                case R.id.productwithoutimage1: // Switch mode
                    toggleProductWithoutImageMenu(item);
                    break;
                case R.id.checkSelectAll: // Tout sélectionner
                    toggleSelectAll();
                    break;
            }
            return true;
        }


        // On sotr de l'action MODE, on désellectionne tout
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears the selection at once and again on the list's next frame through post, and
            // resets actionMode so a later selection opens a new mode.
            myViewModel.onSelectionModeChangeState(false);
            mAdapter.unSelectAll();
            actionMode = null;
            mBinding.productsList.post(() -> mAdapter.unSelectAll());
            mAdapter.setMultiSelectionMode(false);
        }

        /**
         * Selects every row. With an empty list the count is 0 and the mode ends; otherwise the
         * title shows the total, for example "12".
         */
        private void toggleSelectAll() {
            mAdapter.selectAll();

            int count = mAdapter.getSelectedProducts().size();
            if (count == 0) {
                actionMode.finish();
            } else {
                actionMode.setTitle(String.valueOf(count));
                actionMode.invalidate();
            }
        }
    }


    /**
     * Non-cancelable dialog whose preselected row comes from preferences (1 when sorted, 0
     * otherwise). Tapping a row sorts immediately, and OK only closes the dialog.
     */
    private void dialogSortOptions() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.trier_par))
                .setCancelable(false)
                .setSingleChoiceItems(R.array.sortOptions,
                        AppPreferencesHelper.INSTANCE.isListSorted() ? 1 : 0,
                        (dialog, which) -> {

                            if (which == 0) {
                                myViewModel.sortByDefaultOrder();
                            } else {
                                myViewModel.sortByNumArticleAndLabel();
                            }
                        })

                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                })

                .create()
                .show();
    }
}
