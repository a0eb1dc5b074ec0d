/*
 * Integer ids for bindable property names, equal to the keys in DataBinderMapperImpl's id-to-name
 * table. Note viewmodel (2) and viewModel (5) are distinct ids.
 */
package fr.fendato.android.hm2;

public class BR {
    public static final int _all = 0;
    public static final int callback = 6;
    public static final int comment = 8;
    public static final int externalCode = 3;
    public static final int images = 1;
    public static final int label = 9;
    public static final int productImageLink = 7;
    public static final int productList = 11;
    public static final int qtyAvailable = 4;
    public static final int state = 10;
    public static final int viewModel = 5;
    public static final int viewmodel = 2;
}
