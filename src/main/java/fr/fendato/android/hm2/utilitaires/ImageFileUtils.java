/*
 * Prepares camera pictures: rotateAndCompressImage reads the EXIF orientation, rotates the pixels
 * when needed through rotateBitmap, and hands the bitmap to CamUtils.transform to write a
 * compressed file. rotateBitmap also rewrites the source file's EXIF orientation to normal while
 * copying its GPS tags back. getImageWithGeoLoc separately reads EXIF position data into an Image
 * entity. Bitmaps are recycled as soon as each step is done to limit memory use.
 */
package fr.fendato.android.hm2.utilitaires;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.media.ExifInterface;
import android.util.Log;

import fr.fendato.android.hm2.entities.Image;

import java.io.File;
import java.io.IOException;

public class ImageFileUtils {
    // Private constructor, can't be instanciable
    private ImageFileUtils() { }

    private static Bitmap rotateBitmap(String path, int rotation) {
        // The original EXIF is captured before any rewrite so its GPS values can be copied into
        // the rewritten tags.
        ExifInterface exif = getExifInterface(path);

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = false;
        // RGB_565 stores two bytes per pixel, halving memory compared with ARGB_8888 at the cost
        // of alpha.
        option.inPreferredConfig = Bitmap.Config.RGB_565;
        option.inDither = true;

        Bitmap bitmap = BitmapFactory.decodeFile(path, option);
        Bitmap bitmapShow = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);

        // Rotating by 90 or 270 degrees swaps the dimensions, e.g. 4000x3000 becomes 3000x4000.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapShow, 0, 0, bitmapShow.getWidth(), bitmapShow.getHeight(), matrix, true);

        bitmap.recycle();
        bitmapShow.recycle();

        ExifInterface newExif = getExifInterface(path);
        if(newExif != null) {
            // The orientation tag is reset because the pixels are now rotated; keeping the old tag
            // would rotate the image again in any viewer that honours it.
            newExif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            if (exif != null && exif.getLatLong() != null) {
                newExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
                newExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
                newExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
                newExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
            }
        }

        try {
            if(newExif != null) {
                // Only the source file's EXIF is saved; the returned bitmap is not written to disk
                // here.
                newExif.saveAttributes();
            }
        } catch(IOException e) {
            Utils.printStackTrace(e);
        }

        return rotatedBitmap;
    }

    private static ExifInterface getExifInterface(String filePath) {
        File exifFile = new File(filePath);
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(exifFile.getAbsolutePath());
        } catch (IOException e) { Utils.printStackTrace(e); }

        return exif;
    }

    public static File rotateAndCompressImage(String originPath, File destinationFile, int percent){
        Bitmap temp = BitmapFactory.decodeFile(originPath);
        Bitmap output = temp;
        try {
            ExifInterface exif = new ExifInterface(originPath);
            int rotate = CamUtils.getOrientationDegrees(exif);
            if (rotate != 0)
                output = rotateBitmap(originPath, rotate);
            CamUtils.transform(exif, destinationFile, percent, output);
        } catch (Exception e) {
            // Errors are only logged, and destinationFile is returned regardless, so it may not
            // have been written.
            Log.w("Constraints", "an error occured : " + e.getMessage());
        } finally {
            // decodeFile gives null for a missing or undecodable image; then output is null too.
            if (temp != null) {
                temp.recycle();
                output.recycle();
            }
        }

        return destinationFile;
    }

    public static Image getImageWithGeoLoc(String path){
        Image image = new Image();

        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            // An unreadable file yields an Image with none of its location fields set.
            return image;
        }

        if(exifInterface.getLatLong() != null){
            // A missing altitude tag gives the default 0.
            image.setAltitude(exifInterface.getAltitude(0));
            // getLatLong returns latitude at index 0 and longitude at index 1.
            image.setLatitude(exifInterface.getLatLong()[0]);
            image.setLongitude(exifInterface.getLatLong()[1]);
        }

        return image;
    }
}
