/*
 * Static data-binding adapters that layouts reach by attribute name. They cover two-way int text,
 * visibility by product state, feeding lists to RecyclerView adapters, Glide images, letter
 * avatars, a press-to-reveal password field and EAN barcodes. The int text pair uses
 * Integer.MIN_VALUE to mean empty text in both directions.
 */
package fr.fendato.android.hm2.ui;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.utilitaires.EanCodeBar;
import fr.fendato.android.hm2.utilitaires.MaterialColorPalette;
import fr.fendato.android.hm2.viewmodels.ProductItemViewModel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * setInt and getInt used to transform TextView or EditText from Int to Text
 */
public class BindingUtils {

    private BindingUtils() {

    }

    /**
     * Reads the int back for two-way binding. Empty text gives Integer.MIN_VALUE, which setInt
     * turns back into empty text. Unparsable text such as "12a", or a number beyond int range,
     * gives 0. For an EditText the cursor is first moved to the end.
     */
    @InverseBindingAdapter(attribute = "android:text")
    public static int getInt(TextView view) {
        String valStr = view.getText().toString();
        if (valStr.isEmpty()) {
            return Integer.MIN_VALUE;
        }
        try {
            if (view instanceof EditText) {
                ((EditText) view).setSelection(valStr.length());
            }
            return Integer.parseInt(valStr);
        } catch (NumberFormatException numFormatEx) {
            return 0;
        }
    }

    /**
     * Integer.MIN_VALUE is shown as an empty field, the inverse of getInt; 0 and negatives are
     * shown in decimal.
     */
    @BindingAdapter("android:text")
    public static void setInt(TextView view, int num) {
        if (num == Integer.MIN_VALUE) {
            view.setText("");
        } else {
            view.setText(String.valueOf(num));
        }
    }

    @BindingAdapter("visibleGone")
    public static void showHide(View view, Product.StateEnum state) {
        // Only EDITED and REEDITED show the view; any other state, null included, uses GONE so it
        // takes no layout space.
        boolean show = state == Product.StateEnum.EDITED || state == Product.StateEnum.REEDITED;
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("productLists")
    public static void setProductLists(RecyclerView recyclerView, List<ProductListWithProducts> productLists) {
        // Assumes the adapter is a ProductListsAdapter; a missing adapter or a null list is
        // ignored.
        ProductListsAdapter adapter = (ProductListsAdapter) recyclerView.getAdapter();
        if (adapter != null && productLists != null) {
            adapter.setProductLists(productLists);
        }
    }

    @BindingAdapter("products")
    public static void setProducts(RecyclerView recyclerView, List<ProductItemViewModel> products) {
        ProductsAdapter adapter = (ProductsAdapter) recyclerView.getAdapter();
        // Unlike setProductLists, a null list is passed on; only a missing adapter is skipped.
        if (adapter != null) {
            adapter.setProducts(products);
        }
    }

    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView imageView, Image image) {
        if (image == null)
            return;
        // A half-size thumbnail shows first, then the image is center-cropped with corners rounded
        // at a 90-pixel radius.
        Glide.with(imageView.getContext())
                .load(image.getImagePath())
                .thumbnail(0.5f)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(90)))
                .into(imageView);
    }

    @BindingAdapter("firstLetter")
    public static void setFirstLetter(TextView textView, String text) {
        if (text == null || text.isEmpty()) {
            textView.setText("");
            return;
        }
        // Keeps the first char, so "Milk" shows "M"; null or empty text clears the view instead.
        textView.setText(text.substring(0, 1));
    }

    @BindingAdapter("imageColor")
    public static void setColorLetter(ImageView imageView, String text) {
        if (text == null)
            return;
        imageView.setColorFilter(MaterialColorPalette.getColor(text));
    }

    @BindingAdapter("displayOnTouched")
    public static void setTouchListener(View view, EditText editText) {
        // While pressed, the EditText shows plain text; on release the password mask comes back,
        // and the cursor is put at the end after each switch.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                editText.setTransformationMethod(null);
                editText.setSelection(editText.getText().length());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                editText.setTransformationMethod(new PasswordTransformationMethod());
                editText.setSelection(editText.getText().length());
                v.performClick();
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        });
    }

    @BindingAdapter({"barCodeImg", "barCodeText"})
    public static void setImageSrc(ImageView imageView, String text, TextView textView) {
        if (text != null && !text.equals("")) {
            try {
                NumberFormat formatter = DecimalFormat.getIntegerInstance();
                // A comma decimal becomes a dot, and the number is rounded to an integer string
                // with grouping commas and no-break spaces stripped, so "3,7" becomes "4". The
                // label shows it with its checksum.
                text = formatter.format(Double.parseDouble(text.replace(",", "."))).replace("\u00A0", "").replace(",", "");
                imageView.setImageBitmap(EanCodeBar.getEanBarCode(text));
                textView.setText(EanCodeBar.barCodeWithCheckSum(text));
            } catch (Exception e) {
                imageView.setImageBitmap(EanCodeBar.getEanBarCode(text));
                textView.setText(text);
            }
        }

    }

}
