/*
 * File helpers for the app's external storage: they turn files into shareable Uris, resolve
 * content Uris back to paths, create, copy, rename, write and delete files, and launch share
 * choosers. getUri feeds both shareFile variants, and deleteFileFromStorage is the single delete
 * step reused by deleteDirectoryFiles and writeFile. Documents-directory files are located by
 * getFilePath and both shareFile methods, pictures by generateImagePath. Failures are mostly
 * reported through a false or null return or a Toast rather than an exception, except getFilePath
 * and writeFile, which throw IOException.
 */
package fr.fendato.android.hm2.utilitaires;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import fr.fendato.android.hm2.Hm2App;
import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.entities.ProductList;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Classe utilitaire pour les fichiers.
 */
public class FileUtils {
    // Private constructor, can't be instanciable
    private FileUtils() { }

    /**
     * Builds a content Uri through the FileProvider whose authority is the application package
     * name, so the provider must be declared in the manifest under exactly that authority.
     */
    public static Uri getUri(Context context, File file){
        try {
            return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName(), file);
        }
        catch (Exception e){
            return Uri.fromFile(file);
        }
    }

    /**
     * Returns the DATA column of the first row for the Uri, or null when the resolver returns no
     * cursor, the column is absent or the cursor has no rows.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String res = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        try (Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null)) {
            if (cursor == null)
                return res;
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // The result of moveToFirst is not checked; on an empty cursor the following getString
            // throws and the catch block turns that into null.
            cursor.moveToFirst();
            res = cursor.getString(column_index);
        }
        catch (Exception e) {
            // the path can't be resolved
            return null;
        }
        return res;
    }

    // rename file in sdcard
    static boolean renameFileInSdCard(Context context, String storageDirStr, String oldFileName, String newFileName){
        File oldFile = new File(storageDirStr, oldFileName);
        File newFile = new File(storageDirStr, newFileName);

        if (!oldFile.exists()) {
            return false;
        }

        // A thumbnail named "<prefix><oldFileName>" in the same directory follows the main file,
        // becoming "<prefix><newFileName>".
        String thumbnailPrefix = context.getResources().getString(R.string.Thumbnail_Prefix);
        String thumbnailName = thumbnailPrefix + oldFileName;
        File oldThumbFile = new File(storageDirStr, thumbnailName);

        if(oldThumbFile.exists() && oldThumbFile.isFile()){
            File newThumbFile = new File(storageDirStr, thumbnailPrefix + newFileName);
            // A failed thumbnail rename only shows a Toast; the main file is still renamed.
            if (!oldThumbFile.renameTo(newThumbFile))
                Toast.makeText(context, R.string.erreur_renommage_thumbnail, Toast.LENGTH_LONG).show();
        }

        // The return value reflects only the main file's rename, not the thumbnail's.
        return oldFile.renameTo(newFile);
    }

    // create local file
    static File createLocalFile(String path, String fileName){
        String outFileName = new File(path, fileName).getAbsolutePath();

        return createLocalFile(outFileName);
    }

    static File createLocalFile(String fileName)
    {
        File outFile = new File(fileName);
        File parentDir = outFile.getParentFile();

        // Parent directories are created only when the file does not exist yet; if mkdirs fails,
        // null is returned before anything is written.
        if(!outFile.exists() && parentDir != null && !parentDir.exists())
        {
            boolean success = parentDir.mkdirs();
            if(!success) return null;
        }

        // Opening the writer with append false creates the file or truncates an existing one to
        // zero bytes, so the caller always gets an empty file.
        try (FileWriter resultWriter = new FileWriter(outFile, false)) {
            resultWriter.flush();
        }
        catch (IOException e) {
            return null;
        }
        return outFile;
    }

    public static boolean deleteFileFromStorage(String filePath){
        boolean result = false;
        try {
            File file = new File(filePath);
            // A missing file gives false without any delete attempt.
            result = file.exists() && file.delete();
        } catch (SecurityException | NullPointerException e) {
            Utils.printStackTrace(e);
        }

        return result;
    }

    public static String generateImagePath(String article) {
        // The random UUID makes every call return a distinct name, e.g.
        // ".../HM2_<article>_<uuid>.jpg" in the app's external pictures directory.
        return Hm2App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "HM2_" + article + "_" + UUID.randomUUID().toString() + ".jpg";
    }

    public static boolean copyFile(File sourceFile, File destFile) {
        try (FileInputStream fis = new FileInputStream(sourceFile);
             FileOutputStream fos = new FileOutputStream(destFile))
        {
            FileChannel source = fis.getChannel();
            FileChannel destination = fos.getChannel();
            // The destination stream truncates destFile first, and any exception while opening or
            // transferring yields false.
            source.transferTo(0, source.size(), destination);
        }
        catch(Exception ex) {
            return false;
        }

        return true;
    }

    public static void deleteDirectoryFiles(Context context, File directory){
        if (directory.exists()) {
            // Children are handled depth-first so a subdirectory is emptied before its own
            // deletion is attempted; the directory passed in is emptied but kept.
            for (File f : directory.listFiles()) {
                if (f.isDirectory())
                    deleteDirectoryFiles(context, f);

                if (!deleteFileFromStorage(f.getAbsolutePath()))
                    Toast.makeText(context, "2131886157 " + f.getAbsolutePath(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Get the file in external files dir
     *
     * @param context the application context
     * @param fileName the name of the file
     * @return the file path
     * @throws IOException if the external files dir is not available
     */
    public static String getFilePath(Context context, String fileName) throws IOException  {
        File extFileDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // getExternalFilesDir returns null when shared storage is unavailable, which is turned
        // into a checked exception here.
        if(extFileDir == null)
            throw new IOException(Environment.DIRECTORY_DOCUMENTS+" is not available");

        return new File(extFileDir.getAbsolutePath(), fileName).getAbsolutePath();
    }

    public static void shareFile(Context context, String fileName) {
        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        File sharedFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath(), fileName);
        if(sharedFile.exists()) {
            intentShareFile.setType("application/text");
            intentShareFile.putExtra(Intent.EXTRA_STREAM, getUri(context, sharedFile));
            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, fileName);
            // The chooser is started with FLAG_ACTIVITY_NEW_TASK so a non-Activity context can
            // launch it.
            context.startActivity(Intent.createChooser(intentShareFile, context.getString(R.string.share)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        else {
            Toast.makeText(context, context.getString(R.string.file_not_found) + sharedFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }

    public static void shareFile(Context context, List<ProductList> productLists) {
        ArrayList<Uri> uriList = new ArrayList<>();
        for(ProductList list : productLists){
            // Each list maps to "<list name>.csv" in the Documents directory; the Uri is added
            // whether or not that file exists.
            File sharedFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath(), list.getName()+".csv");
            uriList.add(FileUtils.getUri(context, sharedFile));
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)));
    }

    public static void writeFile(String path, String data) throws IOException {
        File productListFile = new File(path);
        // createNewFile returns false when the file already exists; that file is then deleted, and
        // if the delete fails the write is abandoned with an IOException.
        if(!productListFile.createNewFile() && !FileUtils.deleteFileFromStorage(path)) throw new IOException("can't delete file "+productListFile.getAbsolutePath());
        // The text is encoded as CP1252 rather than the platform default charset.
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(productListFile), "CP1252"))) {
            writer.write(data);
        }
    }
}
