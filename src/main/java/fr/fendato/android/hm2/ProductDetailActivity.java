package fr.fendato.android.hm2;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import fr.fendato.android.hm2.databinding.ActivityProductDetailBinding;
import fr.fendato.android.hm2.ui.ItemMoveCallback;
import fr.fendato.android.hm2.ui.ProductDetailsImagesAdapter;
import fr.fendato.android.hm2.ui.StartDragListener;
import fr.fendato.android.hm2.viewmodels.ProductDetailViewModel;
import fr.fendato.android.hm2.viewmodels.utils.SnackbarMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Détail d'un produit : champs modifiables, code-barres, et jusqu'à trois photos.
 */
public class ProductDetailActivity extends AppCompatActivity implements StartDragListener {
    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_ALBUM = 27;

    private ProductDetailViewModel viewModel;
    private ActivityProductDetailBinding binding;
    private ProductDetailsImagesAdapter imagesAdapter;
    private ItemTouchHelper touchHelper;
    private int productId;
    private final ArrayList<Integer> editedImagesIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail);
        viewModel = ViewModelProviders.of(this).get(ProductDetailViewModel.class);
        binding.setViewModel(viewModel);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.fabCam.setOnClickListener(v -> viewModel.onCamClicked(this));
        binding.fabGallery.setOnClickListener(v -> viewModel.onGaleryClicked(this));

        viewModel.productWithImagesMutableLiveData.observe(this, productWithImages -> {
            viewModel.productWithImagesObservableField.set(productWithImages);
            imagesAdapter = new ProductDetailsImagesAdapter(productWithImages, this);
            touchHelper = new ItemTouchHelper(new ItemMoveCallback(imagesAdapter) {
                @Override
                public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    viewModel.updateImageOrder(productWithImages);
                }
            });
            touchHelper.attachToRecyclerView(binding.rvGalleryTaskImg);
            binding.rvGalleryTaskImg.setAdapter(imagesAdapter);
        });
        viewModel.refreshMenuEvent.observe(this, v -> {
            if (imagesAdapter != null) imagesAdapter.notifyDataSetChanged();
            invalidateOptionsMenu();
        });
        viewModel.onProductEditedEvent.observe(this, v -> sendResult());
        viewModel.getSnackbarMessage().observe(this, (SnackbarMessage.SnackbarObserver) message ->
                Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show());

        productId = getIntent().getIntExtra(ProductsFrag.EXTRA_PRODUCT_ID, -1);
        viewModel.init(productId);
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                viewModel.addImageProductFromCamera();
                break;
            case REQUEST_ALBUM:
                List<Uri> images = data.getParcelableArrayListExtra("intent_path");
                viewModel.addImagesProductFromGallery(images);
                break;
            case REQUEST_GALLERY:
                List<Integer> edited = data.getIntegerArrayListExtra(DialogGallery.EXTRA_EDITED_IMAGES);
                if (edited != null) editedImagesIds.addAll(edited);
                viewModel.reloadImagesAndLinks();
                sendResult();
                break;
            default:
                break;
        }
    }

    /**
     * Le produit modifié et les photos changées, pour l'écran des produits.
     */
    private void sendResult() {
        Intent result = new Intent();
        result.putExtra("editedProductId", productId);
        result.putIntegerArrayListExtra(DialogGallery.EXTRA_EDITED_IMAGES, editedImagesIds);
        setResult(RESULT_OK, result);
    }
}
