/*
 * Turns a semicolon-separated, CRLF-delimited CSV export into a product list with its products,
 * and writes such a list back to CSV. parse takes the list-level fields from the header and first
 * data row, then fromCsvLine builds one product per data row and keeps that row's raw cells in
 * csvValues. serialize walks the header again. Through getRow and getCellValue it fills the
 * columns the product model knows from the product and copies every other cell from the stored raw
 * values, so unknown columns survive a round trip. The header string stored on the list is the
 * shared state both directions depend on.
 */
package fr.fendato.android.hm2.data.distant.utils;

import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.entities.ProductList;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.entities.ProductWithImages;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class ProductCsvParser {
    /**
     * Shared instance; the parser keeps no per-call state beyond local variables.
     */
    public static final ProductCsvParser INSTANCE = new ProductCsvParser();

    public ProductCsvParser(){
    }

    /**
     * Returns null when the text has fewer than two lines or the header lacks NoOperationOrigine.
     * The list id and dates come from the first data row only, and a missing date column or
     * unparsable date leaves that date null.
     */
    public ProductListWithProducts parse(String csv){
        ProductListWithProducts productListWithProducts = new ProductListWithProducts();
        // Only CRLF separates rows, so text using bare LF comes back as a single line and parse
        // returns null.
        String[] lines = csv.split("\r\n");
        if (lines.length <= 1) return null;
        // The header must be stored before the loop below, because fromCsvLine re-splits it for
        // every row.
        productListWithProducts.getListProduct().setCsvHeader(lines[0]);
        // The -1 limit keeps trailing empty cells, so "a;b;" yields three cells and cell indexes
        // stay aligned with header indexes.
        String[] list = lines[0].split(";",-1);
        String[] line = lines[1].split(";",-1);
        int idx = Arrays.asList(list).indexOf("NoOperationOrigine");
        if (idx == -1) return null;
        productListWithProducts.getListProduct().setId(this.getCsvString(line[idx]));
        idx = Arrays.asList(list).indexOf("DateCreation");
        productListWithProducts.getListProduct().setDateCreation(idx != -1 ? getDate(this.getCsvString(line[idx])) : null);
        idx = Arrays.asList(list).indexOf("DateModification");
        productListWithProducts.getListProduct().setDateModification(idx != -1 ? getDate(this.getCsvString(line[idx])) : null);
        // Starts at 1 to skip the header; the first data row is read again here as a product, and
        // rows for which fromCsvLine returns null are dropped.
        for (int i = 1; i < lines.length; i++) {
            ProductWithImages product = fromCsvLine(productListWithProducts.getListProduct(), lines[i]);
            if (product != null)
                productListWithProducts.getProductsWithImages().add(product);
        }
        return productListWithProducts;
    }

    /**
     * Every column is located by name in the header. Returns null when NoLigneOperationOrigine or
     * NoArticle is absent from the header. The id and NoOrdre go through Integer.parseInt, so a
     * non-numeric value there throws instead of skipping the row.
     */
    private ProductWithImages fromCsvLine(ProductList listProducts, String line) {
        ProductWithImages productWithImages = new ProductWithImages();
        productWithImages.setProduct(new Product());

        String[] product = line.split(";", -1);
        String[] header = listProducts.getCsvHeader().split(";",-1);

        if (Arrays.asList(header).indexOf("NoLigneOperationOrigine") == -1) return null;
        if (Arrays.asList(header).indexOf("NoArticle") == -1) return null;
        productWithImages.getProduct().setId(Integer.parseInt(this.getCsvString(product[Arrays.asList(header).indexOf("NoLigneOperationOrigine")])));
        productWithImages.getProduct().setNoArticle(this.getCsvString(product[Arrays.asList(header).indexOf("NoArticle")]));
        productWithImages.getProduct().setLabel(this.getCsvString(product[Arrays.asList(header).indexOf("Article")]));
        productWithImages.getProduct().setComment(this.getCsvString(product[Arrays.asList(header).indexOf("commentaire")]));
        try {
            // The quantity is parsed as a float and rounded, e.g. "2.6" becomes 3. Any failure,
            // including a missing column (index -1), sets 0.
            float qtyDispo = Float.parseFloat(this.getCsvString(product[Arrays.asList(header).indexOf("Qte dispo")]));
            productWithImages.getProduct().setQtyAvailable(Math.round(qtyDispo));
        } catch (Exception e) {
            productWithImages.getProduct().setQtyAvailable(0);
        }
        productWithImages.getProduct().setExternalCode(this.getCsvString(product[Arrays.asList(header).indexOf("CodeExterne")]));
        productWithImages.getProduct().setGenCode(this.getCsvString(product[Arrays.asList(header).indexOf("Gencod")]));

        // Ties the product to its list through the id read in parse.
        productWithImages.getProduct().setCodeProductList(listProducts.getId());

        //Si le non de l'ordre existe, récupération de cet ordre
        if (Arrays.asList(header).indexOf("NoOrdre") != -1)
            productWithImages.getProduct().setNoOrdre(Integer.parseInt(this.getCsvString(product[Arrays.asList(header).indexOf("NoOrdre")])));

        //Récupération de toutes les données csv sous forme d'une chaîne pour la rejouer ensuite si nécessaire
        StringBuilder csvValues = new StringBuilder();
        // Cells are stored raw, quotes included, each followed by ';', so "a;b" is kept as "a;b;"
        // and re-splitting with -1 gives one extra empty trailing cell.
        for (String value : product) {
            csvValues.append(value).append(';');

        }
        productWithImages.getProduct().setCsvValues(csvValues.toString());
        return productWithImages;
    }

    /**
     * Removes one pair of surrounding double quotes, then turns doubled quotes into single ones,
     * so the cell "a""b" with its outer quotes becomes a"b. Null or empty input is returned
     * unchanged.
     */
    private String getCsvString(String value){
        if (value != null && !value.isEmpty()) {
            String res;
            if (value.startsWith("\"") && value.endsWith("\""))
                res = value.substring(1, value.length() - 1);
            else
                res = value;
            return res.replaceAll("\"\"", "\"");
        }
        return value;
    }

    /**
     * Writes the stored header, then one CRLF-terminated row per product, which matches the row
     * separator parse expects.
     */
    public String serialize(ProductListWithProducts productListWithProducts){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(productListWithProducts.getListProduct().getCsvHeader());
        stringBuilder.append("\r\n");
        for(ProductWithImages productWithImages: productListWithProducts.getProductsWithImages()){
            stringBuilder.append(getRow(productListWithProducts.getListProduct().getCsvHeader(), productWithImages));
            stringBuilder.append("\r\n");
        }
        return stringBuilder.toString();
    }

    /**
     * Produces exactly as many cells as the header has. For each column, a value from the product
     * model wins; otherwise the raw cell at the same index in csvValues is reused, so csvValues
     * must hold at least as many cells as the header.
     */
    private String getRow(String headerCsv, ProductWithImages product){
        StringBuilder stringBuilder = new StringBuilder();
        String[] headerSplited = headerCsv.split(";", -1);
        String[] line = product.getProduct().getCsvValues().split(";", -1);
        String[] csvValues = product.getProduct().getCsvValues().split(";", -1);
        for(int i=0; i<headerSplited.length; i++){
            String value = getCellValue(product, headerSplited[i]);
            if (value == null)
                value = csvValues[i];
            line[i] = value;
        }
        for(int i=0; i<headerSplited.length; i++){
            if (i > 0) stringBuilder.append(";");
            stringBuilder.append(line[i]);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns null for columns the model does not own, which tells getRow to keep the raw cell.
     * Known text fields map null to an empty string, and image columns give an empty string when
     * the product has fewer images than the column number.
     */
    private String getCellValue(ProductWithImages productWithImages, String header) {
        switch (header) {
            case "Article": return productWithImages.getProduct().getLabel() == null ? "" : productWithImages.getProduct().getLabel();
            case "commentaire": return productWithImages.getProduct().getComment() == null ? "" : productWithImages.getProduct().getComment();
            case "Qte dispo": return productWithImages.getProduct().getQtyAvailable() + "";
            case "CodeExterne": return productWithImages.getProduct().getExternalCode() == null ? "" : productWithImages.getProduct().getExternalCode();
            case "Gencod": return productWithImages.getProduct().getGenCode() == null ? "" : productWithImages.getProduct().getGenCode();
            case "ODLMODIFDESIGN": return productWithImages.getProduct().getOdlModifDesign() + "";
            case "NoOrdre": return productWithImages.getProduct().getNoOrdre() + "";
            case "image1":
            case "image2":
            case "image3":
                int idxImage = getIdxImageFromColumnName(header);
                return productWithImages.getImages().size() > idxImage ? productWithImages.getImages().get(idxImage).getUrl() : "";
            case "locImage1":
            case "locImage2":
            case "locImage3":
                int idxLoc = getIdxImageFromColumnName(header);
                return productWithImages.getImages().size() > idxLoc ? getGpsCoordStr(productWithImages.getImages().get(idxLoc)) : "";

        }
        return null;
    }

    /**
     * Reads the last character as a 1-based index, so "image3" or "locImage3" gives 2.
     */
    private int getIdxImageFromColumnName(String columnName) {
        String intValue = columnName.substring(columnName.length() - 1);
        return Integer.parseInt(intValue) - 1;
    }

    /**
     * The French locale writes commas as decimal separators, so latitude 48.5, longitude 2.25 and
     * altitude 35 become "48,500000/2,250000/35,000000".
     */
    private String getGpsCoordStr(Image image) {
        return String.format(Locale.FRANCE, "%f/%f/%f", image.getLatitude() , image.getLongitude(), image.getAltitude());
    }

    /**
     * Expects dd/MM/yyyy and returns null when the text does not match. A new formatter is built
     * on each call, so no formatter state is shared between callers.
     */
    private static Date getDate(String string) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
        try {
            return format.parse(string);
        } catch (ParseException e) {
            return null;
        }
    }

}
