package fr.fendato.android.hm2;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.utilitaires.FileUtils;
import fr.fendato.android.hm2.viewmodels.DialogGalleryViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Galerie des photos d'un produit : parcourir, supprimer, recadrer.
 */
public class DialogGallery extends AppCompatActivity {
    public static final String EXTRA_EDITED_IMAGES = "listEditedImagesByID";
    private static final int REQUEST_CROP = 2;

    private DialogGalleryViewModel viewModel;
    private ImageView imageView;
    private TextView positionText;
    private int position;
    private int productId;
    private File cropFile;
    private final ArrayList<Integer> editedImagesIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gallery);
        imageView = findViewById(R.id.gallery_image);
        positionText = findViewById(R.id.gallery_position);
        position = getIntent().getIntExtra("myCurrentPosInList", 0);
        productId = getIntent().getIntExtra("myCurrentProductId", -1);

        viewModel = ViewModelProviders.of(this).get(DialogGalleryViewModel.class);
        viewModel.imageList.observe(this, images -> showImage());
        viewModel.onDeletePicture.observe(this, idImage -> imageEdited(idImage));
        viewModel.imageDialog.observe(this, ids -> showImage());

        findViewById(R.id.gallery_previous).setOnClickListener(v -> move(-1));
        findViewById(R.id.gallery_next).setOnClickListener(v -> move(1));
        findViewById(R.id.gallery_delete).setOnClickListener(v -> askDelete());
        findViewById(R.id.gallery_crop).setOnClickListener(v -> startCrop());

        viewModel.initImagesListAsync(productId);
    }

    private void move(int step) {
        List<Image> images = viewModel.getImageList();
        if (images == null || images.isEmpty()) return;
        position = (position + step + images.size()) % images.size();
        showImage();
    }

    private void showImage() {
        List<Image> images = viewModel.getImageList();
        if (images == null || images.isEmpty()) {
            imageView.setImageDrawable(null);
            positionText.setText("");
            return;
        }
        position = Math.max(0, Math.min(position, images.size() - 1));
        positionText.setText((position + 1) + "/" + images.size());
        Glide.with(this).load(images.get(position).getImagePath()).into(imageView);
    }

    private void askDelete() {
        List<Image> images = viewModel.getImageList();
        if (images == null || images.isEmpty()) return;
        final Image image = images.get(position);
        new AlertDialog.Builder(this)
                .setTitle(R.string.photo_delete)
                .setMessage(R.string.photo_delete_everywhere)
                .setPositiveButton(R.string.photo_delete_all_products, (dialog, which) -> {
                    viewModel.deletePicture(productId, image, false);
                    showImage();
                })
                .setNegativeButton(R.string.photo_delete_this_product, (dialog, which) -> {
                    viewModel.deletePicture(productId, image, true);
                    showImage();
                })
                .setNeutralButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Confie le recadrage à l'application de recadrage de l'appareil.
     */
    private void startCrop() {
        List<Image> images = viewModel.getImageList();
        if (images == null || images.isEmpty()) return;
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        try {
            cropFile = File.createTempFile("CROP_", ".jpg", getExternalCacheDir());
        } catch (IOException e) {
            Toast.makeText(this, R.string.msg_error_crop_image, Toast.LENGTH_LONG).show();
            return;
        }
        cropIntent.setDataAndType(FileUtils.getUri(this, new File(images.get(position).getImagePath())), "image/*");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("output", Uri.fromFile(cropFile));
        if (cropIntent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, R.string.msg_error_crop_image, Toast.LENGTH_LONG).show();
            return;
        }
        startActivityForResult(cropIntent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && cropFile != null) {
            Image image = viewModel.saveCroppedImage(Uri.fromFile(cropFile), position);
            if (image != null) imageEdited(image.getIdImage());
        }
    }

    private void imageEdited(int idImage) {
        if (!editedImagesIds.contains(idImage)) editedImagesIds.add(idImage);
        Intent result = new Intent();
        result.putIntegerArrayListExtra(EXTRA_EDITED_IMAGES, editedImagesIds);
        setResult(RESULT_OK, result);
        showImage();
    }
}
