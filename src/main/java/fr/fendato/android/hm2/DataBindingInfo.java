/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package fr.fendato.android.hm2;

public class DataBindingInfo {
}
