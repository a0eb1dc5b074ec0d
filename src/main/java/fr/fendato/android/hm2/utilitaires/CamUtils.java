/*
 * Runs the camera flow: startCamera creates a temporary JPEG in the app's external pictures
 * directory, keeps it in photoFile, and launches the image-capture intent that writes into it.
 * Later, savePictureAs moves that capture to a chosen destination through
 * ImageFileUtils.rotateAndCompressImage, deletes the temporary file and points photoFile at the
 * result. savePictureAs therefore needs an earlier startCamera call on the same instance. The
 * static helpers write a bitmap as JPEG and copy the listed EXIF tags with the orientation reset
 * to normal, or map the EXIF orientation to degrees.
 */
package fr.fendato.android.hm2.utilitaires;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import fr.fendato.android.hm2.Hm2App;
import fr.fendato.android.hm2.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

/**
 * Utilities pour gérer l'appareil photo
 */
public final class CamUtils {

    private static final String TAG = "CamUtils";
    /**
     * Capture file shared between startCamera and savePictureAs; null until startCamera first
     * creates a file, and left unchanged when startCamera returns early.
     */
    private File photoFile;

    /**
     * Tag names that transform copies from the source EXIF to the written file; tags not in this
     * list are not carried over.
     */
    private static final String[] EXIFS_ATTRIBUTES = {
            "Artist", "BitsPerSample", "Compression", "Copyright", "DateTime",
            "ImageDescription", "ImageLength", "ImageWidth", "JPEGInterchangeFormat", "JPEGInterchangeFormatLength",
            "Make", "Model", "Orientation", "PhotometricInterpretation", "PlanarConfiguration",
            "PrimaryChromaticities", "ReferenceBlackWhite", "ResolutionUnit", "RowsPerStrip",
            "SamplesPerPixel", "Software", "StripByteCounts", "StripOffsets", "TransferFunction",
            "WhitePoint", "XResolution", "YCbCrCoefficients", "YCbCrPositioning", "YCbCrSubSampling",
            "YResolution", "ApertureValue", "BrightnessValue", "CFAPattern", "ColorSpace", "ComponentsConfiguration",
            "CompressedBitsPerPixel", "Contrast", "CustomRendered", "DateTimeDigitized", "DateTimeOriginal",
            "DeviceSettingDescription", "DigitalZoomRatio", "ExifVersion", "ExposureBiasValue", "ExposureIndex",
            "ExposureMode", "ExposureProgram", "ExposureTime", "FNumber", "FileSource", "Flash",
            "FlashEnergy", "FlashpixVersion", "FocalLength", "FocalLengthIn35mmFilm", "FocalPlaneResolutionUnit",
            "FocalPlaneXResolution", "FocalPlaneYResolution", "GainControl", "ISOSpeedRatings", "ImageUniqueID",
            "LightSource", "MakerNote", "MaxApertureValue", "MeteringMode", "NewSubfileType",
            "OECF", "PixelXDimension", "PixelYDimension", "RelatedSoundFile", "Saturation",
            "SceneCaptureType", "SceneType", "SensingMethod", "Sharpness", "ShutterSpeedValue",
            "SpatialFrequencyResponse", "SpectralSensitivity", "SubfileType", "SubSecTime", "SubSecTimeDigitized",
            "SubSecTimeOriginal", "SubjectArea", "SubjectDistance", "SubjectDistanceRange", "SubjectLocation",
            "UserComment", "WhiteBalance", "GPSAltitude", "GPSAltitudeRef", "GPSAreaInformation", "GPSDOP",
            "GPSDateStamp", "GPSDestBearing", "GPSDestBearingRef", "GPSDestDistance", "GPSDestDistanceRef",
            "GPSDestLatitude", "GPSDestLatitudeRef", "GPSDestLongitude", "GPSDestLongitudeRef", "GPSDifferential",
            "GPSImgDirection", "GPSImgDirectionRef", "GPSLatitude", "GPSLatitudeRef", "GPSLongitude",
            "GPSLongitudeRef", "GPSMapDatum", "GPSMeasureMode", "GPSProcessingMethod", "GPSSatellites",
            "GPSSpeed", "GPSSpeedRef", "GPSStatus", "GPSTimeStamp", "GPSTrack",
            "GPSTrackRef", "GPSVersionID", "InteroperabilityIndex", "ThumbnailImageLength", "ThumbnailImageWidth",
            "DNGVersion", "DefaultCropSize", "ThumbnailImage", "PreviewImageStart", "PreviewImageLength",
            "AspectFrame", "SensorBottomBorder", "SensorLeftBorder", "SensorRightBorder", "SensorTopBorder",
            "ISO", "JpgFromRaw"
    };

    public void startCamera(Context context, Fragment fragment, int requestCodeCamera) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The null check comes first so getPackageManager is never called on a null context; with
        // no camera app the method returns without any message.
        if (context == null || cameraIntent.resolveActivity(context.getPackageManager()) == null) {
            return;
        }

        try {
            // Assigned before the Uri is built, because savePictureAs later reads this field as
            // its source.
            photoFile = createImageFile();
        } catch (IOException e) {
            // The exception message is formatted into the update_error string and shown as a long
            // toast.
            Toast.makeText(context, context.getString(R.string.update_error, e.getMessage()),
                    Toast.LENGTH_LONG).show();
            return;
        }

        // The camera app writes into this Uri; when none can be built, the camera is not launched.
        Uri photoFileUri = FileUtils.getUri(context, photoFile);
        if (photoFileUri == null) {
            Toast.makeText(context, context.getString(R.string.msg_error_crop_image),
                    Toast.LENGTH_LONG).show();
            return;
        }

        // EXTRA_OUTPUT makes the camera save the full image into photoFile instead of returning a
        // small thumbnail.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri);

        // Without a fragment, context must be an Activity for this cast; the result then comes
        // back to that activity with requestCodeCamera.
        if (fragment == null) {
            ((Activity) context).startActivityForResult(cameraIntent, requestCodeCamera);
        } else {
            // The result is delivered to the fragment's onActivityResult with the same request
            // code.
            fragment.startActivityForResult(cameraIntent, requestCodeCamera);
        }
    }


    /**
     * crée l'image à la nouvelle destination et corrige la rotation si besoin
     *
     * @throws IOException si il échoue la rotation
     */
    public void savePictureAs(File fileDestination, int quality) throws IOException {

        // An existing destination is deleted first; if that fails, the IOException leaves the
        // temporary capture in place.
        if (fileDestination.exists()) {
            //le fichier existe, il faut le supprimer s'il est supprimable
            if (!FileUtils.deleteFileFromStorage(fileDestination.getAbsolutePath())) {
                throw new IOException("File " + fileDestination.getPath() + " already exists" +
                        " and can't be delete");
            }
        }

        // Reads the temporary capture and writes the rotated, compressed image to fileDestination.
        File renamed = ImageFileUtils.rotateAndCompressImage(photoFile.getAbsolutePath(), fileDestination, quality);
        // on peut deleter le fichier temporaire
        if (!FileUtils.deleteFileFromStorage(photoFile.getAbsolutePath())) {
            // non critique, une erreur ne doit pas arreter le process
            Log.w(TAG, "could not delete file : " + photoFile.getAbsolutePath());
        }
        // From now on photoFile points at the saved file, so a repeated call would use it as its
        // source.
        photoFile = renamed;
    }


    /**
     * Rempli le fichier out passé en param avec l'image bitmap
     *
     * @param exif      les infos exifs
     * @param out       le fichier a remplir
     * @param quality   la qualité de compression JPEG
     * @param bitmap    le bitmap a écrire
     */
    static void transform(ExifInterface exif, File out, int quality, Bitmap bitmap) throws IOException {
        // Opening with append set to false truncates out to zero length, or creates it, before the
        // JPEG is written.
        try (FileWriter fileWriter = new FileWriter(out, false)) {
            fileWriter.flush();
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // quality is the JPEG quality from 0 to 100 given to Bitmap.compress.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        // Opens the freshly written JPEG so the source tags can be added to it.
        ExifInterface outExif = new ExifInterface(out.getAbsolutePath());
        for (String attribute : EXIFS_ATTRIBUTES) {
            String value = exif.getAttribute(attribute);
            // Tags absent from the source are skipped rather than written as empty.
            if (value != null) {
                outExif.setAttribute(attribute, value);
            }
        }
        // Orientation is overwritten after the copy so that viewers show the written pixels as
        // stored, without rotating them again.
        outExif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        // Without saveAttributes the setAttribute changes would stay in memory and never reach the
        // file.
        outExif.saveAttributes();
    }

    /**
     * @param exif information exif
     * @return la roation en degre de l'image
     */
    static int getOrientationDegrees(ExifInterface exif) {
        // A missing orientation tag counts as normal, giving 0 degrees.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        int rotate = 0;
        // ROTATE_90 gives 90 and ROTATE_270 gives 270; mirrored, transposed or undefined values
        // match no case and leave 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                rotate = 0;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
        }
        return rotate;
    }


    /**
     * crée un fichier temporaire et ramene son adresse
     *
     * @return l'adresse du fichier temporaire crée
     * @throws IOException si l'on ne peut pas crée le fichier
     */
    private static File createImageFile() throws IOException {
        // App-specific external pictures directory; if it is null, createTempFile falls back to
        // the default temporary directory.
        final File pictureDirectory = Hm2App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        final String fileName = "TMP_" + UUID.randomUUID().toString();
        // createTempFile adds its own unique part between the UUID prefix and the .jpg suffix and
        // creates the empty file.
        return File.createTempFile(fileName, ".jpg", pictureDirectory);
    }


}
