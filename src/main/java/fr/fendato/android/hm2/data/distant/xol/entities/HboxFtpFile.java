/*
 * Maps one unElement node of an FTP listing response through Simple XML. Dates and path are kept
 * as raw strings and turned into a Date, a URL or a name only when read. The non-strict root
 * ignores any other child element.
 */
package fr.fendato.android.hm2.data.distant.xol.entities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "unElement")
public class HboxFtpFile {
  @Element
  private String dateModification;
  @Element
  private String dateCreation;
  @Element(name = "cheminWEB")
  private String cheminWeb;
  @Element(name = "nom")
  private String fileName;

  /**
   * Parses two-digit day, month, four-digit year and 24-hour time in the French locale; text in
   * any other form returns null instead of throwing.
   */
  public Date getDateModification() {
    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.FRANCE);
    try {
      return dateFormat.parse(this.dateModification);
    } catch (ParseException e) {
      return null;
    }
  }

  public Date getDateCreation() {
    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.FRANCE);
    try {
      return dateFormat.parse(this.dateCreation);
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * Joins the two parts as they are, so cheminWeb must already end with a path separator.
   */
  public String getUrl() {
    return this.cheminWeb + this.fileName;
  }

  public boolean isCsv() {
    return this.fileName != null && this.fileName.endsWith(".csv");
  }

  /**
   * Removes every ".csv" occurrence, not only the suffix; getUrl and isCsv still use the full
   * name.
   */
  public String getFileName() {
    return this.fileName == null ? null : this.fileName.replace(".csv", "");
  }


}
