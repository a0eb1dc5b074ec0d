package fr.fendato.android.hm2.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.util.List;

/**
 * Class for entity Image: a photo file, its address on the server once sent, and where it was
 * taken.
 */
@Entity
public class Image {

    @PrimaryKey(autoGenerate = true)
    private int idImage;

    private String imagePath;

    private String url;

    private double latitude;

    private double longitude;

    private double altitude;

    public int getIdImage() {
        return idImage;
    }

    public void setIdImage(int idImage) {
        this.idImage = idImage;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /**
     * True when an image with the same id is in the list.
     */
    public boolean containedBy(List<Image> images) {
        for (Image image : images) {
            if (image.getIdImage() == idImage) {
                return true;
            }
        }
        return false;
    }
}
