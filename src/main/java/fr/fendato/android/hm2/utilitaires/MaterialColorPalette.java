/*
 * Gives each article identifier a stable display colour from a fixed palette of 19 Material
 * 500-shade ARGB values. The first request for an identifier takes the next palette slot in
 * round-robin order and records it; later requests for the same identifier return the recorded
 * colour. The mapping lives in static lists, so it lasts as long as the class stays loaded and is
 * shared by every caller.
 */
package fr.fendato.android.hm2.utilitaires;

import java.util.ArrayList;
import java.util.List;

public class MaterialColorPalette {
    // Private constructor, can't be instanciable
    private MaterialColorPalette() { }

    /**
     * Parallel to effectedColors: the identifier at position i owns the palette index stored at
     * position i of that list.
     */
    private static List<String> effectedIdArticles = new ArrayList<>();
    private static List<Integer> effectedColors = new ArrayList<>();
    /**
     * Last palette index handed out; it is incremented before use, so the first new identifier
     * gets index 1 (LIGHT_GREEN_500), not 0.
     */
    private static int colorIndex = 0;
    private static final int BROWN_500 = 0xFF795548;
    private static final int DEEP_PURPLE_500 = 0xFF673AB7;
    private static final int INDIGO_500 = 0xFF3F51B5;
    private static final int BLUE_500 = 0xFF2196F3;
    private static final int LIGHT_BLUE_500 = 0xFF03A9F4;
    private static final int CYAN_500 = 0xFF00BCD4;
    private static final int TEAL_500 = 0xFF009688;
    private static final int GREEN_500 = 0xFF4CAF50;
    private static final int LIGHT_GREEN_500 = 0xFF8bc34a;
    private static final int LIME_500 = 0xFFcddc39;
    private static final int YELLOW_500 = 0xFFffeb3b;
    private static final int AMBER_500 = 0xFFffc107;
    private static final int ORANGE_500 = 0xFFff9800;
    private static final int DEEP_ORANGE_500 = 0xFFFF5722;
    private static final int BLUE_GREY_500 = 0xFF607d8b;
    private static final int GREY_500 = 0xFF9e9e9e;
    private static final int PURPLE_500 = 0xFF9c27b0;
    private static final int PINK_500 = 0xFFe91e63;
    private static final int RED_500 = 0xFFf44336;

    /**
     * The order here, not the constant declarations, fixes the order in which colours are handed
     * out.
     */
    private static final List<Integer> MATERIAL_PALETTES = new ArrayList<>();

    static {
        MATERIAL_PALETTES.add(BLUE_GREY_500);
        MATERIAL_PALETTES.add(LIGHT_GREEN_500);
        MATERIAL_PALETTES.add(PINK_500);
        MATERIAL_PALETTES.add(PURPLE_500);
        MATERIAL_PALETTES.add(INDIGO_500);
        MATERIAL_PALETTES.add(DEEP_ORANGE_500);
        MATERIAL_PALETTES.add(GREEN_500);
        MATERIAL_PALETTES.add(LIGHT_BLUE_500);
        MATERIAL_PALETTES.add(DEEP_PURPLE_500);
        MATERIAL_PALETTES.add(CYAN_500);
        MATERIAL_PALETTES.add(TEAL_500);
        MATERIAL_PALETTES.add(YELLOW_500);
        MATERIAL_PALETTES.add(RED_500);
        MATERIAL_PALETTES.add(BROWN_500);
        MATERIAL_PALETTES.add(AMBER_500);
        MATERIAL_PALETTES.add(GREY_500);
        MATERIAL_PALETTES.add(LIME_500);
        MATERIAL_PALETTES.add(BLUE_500);
        MATERIAL_PALETTES.add(ORANGE_500);
    }

    public static int getColor(String idArticle){
        // Lookups are linear scans of the identifier list.
        if(effectedIdArticles.contains(idArticle))
            return MATERIAL_PALETTES.get(effectedColors.get(effectedIdArticles.indexOf(idArticle)));
        else{
            colorIndex++;
            // Wraps after the last slot: with 19 colours the 18th new identifier gets index 18,
            // the 19th gets index 0 (BLUE_GREY_500) and the 20th gets index 1 again, so
            // identifiers share colours beyond 19.
            if(colorIndex>=MATERIAL_PALETTES.size())
                colorIndex = 0;
            effectedIdArticles.add(idArticle);
            effectedColors.add(colorIndex);
            return MATERIAL_PALETTES.get(colorIndex);
        }
    }
}
