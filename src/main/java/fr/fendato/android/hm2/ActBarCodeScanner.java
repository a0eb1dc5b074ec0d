package fr.fendato.android.hm2;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Ecran de lecture du code-barres, lancé par IntentIntegrator ; le résultat revient à l'écran des
 * produits.
 */
public class ActBarCodeScanner extends CaptureActivity {
}
