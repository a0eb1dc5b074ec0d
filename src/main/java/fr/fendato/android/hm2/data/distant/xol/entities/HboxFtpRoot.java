/*
 * Root of the FTP listing response, gathering the unElement children that sit directly under
 * ArrayOfunElement, with no wrapper, into a list of HboxFtpFile.
 */
package fr.fendato.android.hm2.data.distant.xol.entities;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "ArrayOfunElement")
public class HboxFtpRoot {
  @ElementList(inline = true, name = "unElement")
  private List<HboxFtpFile> files;

  public List<HboxFtpFile> getFiles() {
    return this.files;
  }
}
