package fr.fendato.android.hm2.utilitaires;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.EnumMap;
import java.util.Map;

public class EanCodeBar {

    private EanCodeBar() {}

    /**
     * Returns null for null or empty input, or when neither the chosen format nor CODE_128 can
     * encode the text. All-digit input of length 7 or 12 gets its check digit first; other text
     * passes unchanged.
     */
    public static Bitmap getEanBarCode(String codeBar) {
        final Writer writer = new MultiFormatWriter();
        int largeur = 450;
        int hauteur = 65;
        if (codeBar != null && codeBar.matches("[0-9]+")) {
            codeBar=barCodeWithCheckSum(codeBar);
        }
        if (codeBar == null || codeBar.equals("")) return null; // pas de code barre valide

        BarcodeFormat barcodeFormat = BarcodeFormat.EAN_13;
        // en fonction de la longueur de la chaine on va pouvoir determiner le type de code à afficher
        // à ce stade, on veut un codeBar complet avec la clé.. normallement !
        int longeur = codeBar.length();
        // Length picks the symbology: 8 gives EAN-8, 13 gives EAN-13, anything else gives CODE_128
        // drawn 500 wide.
        switch (longeur) {
            case 8: // codeBar ean8
                barcodeFormat = BarcodeFormat.EAN_8;
                break;
            case 13: // code ean13
                barcodeFormat = BarcodeFormat.EAN_13;
                break;
            default:
                barcodeFormat = BarcodeFormat.CODE_128;
                largeur=500;
                break;
        }

        // on rajoute une marge de 1 au créateur de codeBar
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 1);

        BitMatrix mat = null;
        Bitmap bitmap = null;
        try {
            mat = writer.encode(codeBar, barcodeFormat, largeur, hauteur , hints );
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap= barcodeEncoder.createBitmap(mat);

        } catch (Exception e) {
            // If EAN encoding rejects the content, for example over a wrong check digit, the same
            // text is retried as CODE_128.
            try {
                barcodeFormat=BarcodeFormat.CODE_128;
                largeur=500;
                mat = writer.encode(codeBar, barcodeFormat, largeur, hauteur , hints );
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                bitmap= barcodeEncoder.createBitmap(mat);

            } catch (Exception exception) {
                return null;
            }
        }
        return bitmap;
    }

    public static String barCodeWithCheckSum(String codeBar) {
        if (codeBar==null ||!codeBar.matches("[0-9]+")) {
            return null;
        }
        int longueur = codeBar.length();
        // Only 7 or 12 digits get a digit appended; other digit strings come back as given.
        if (longueur == 7 || longueur == 12) {
            codeBar += String.valueOf(eanBarCodecheckSum(codeBar));
        }
        return codeBar;
    }


    /**
     * Example for 1234567: digits 1,3,5,7 weigh 3 (48), and 2,4,6 weigh 1 (12). The sum is 60, so
     * the check digit is 0, giving 12345670.
     */
    private static int eanBarCodecheckSum(String barCode) {
        int cle = 0;
        // poids 3 pour le chiffre le plus à droite, puis alternance 1 / 3
        for (int i = 0; i < barCode.length(); i++) {
            cle += (Integer.parseInt("" + barCode.charAt(i))) * (((barCode.length() - 1 - i) % 2 == 0) ? 3 : 1);
        }
        cle = 10 - (cle % 10);
        // A sum that is a multiple of 10 yields 10, which maps to the check digit 0.
        if (cle == 10) cle=0;
        return cle;
    }
}
