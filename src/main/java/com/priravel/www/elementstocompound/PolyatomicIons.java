/*
 * Immutable holder of four strings, a symbol, name, charge and htmlSymbol, set once by the
 * constructor and read back only through getters.
 */
package com.priravel.www.elementstocompound;

public class PolyatomicIons {

    private final String ionSymbol;

    private final String ionName;

    private final String ionCharge;

    private final String htmlSymbol;

    /**
     * Arguments come in symbol, name, charge, htmlSymbol order; each lands in the field of the
     * same name.
     */
    public PolyatomicIons(String ionSymbol, String ionName, String ionCharge, String htmlSymbol) {
        this.ionName = ionName;
        this.ionSymbol = ionSymbol;
        this.ionCharge = ionCharge;
        this.htmlSymbol = htmlSymbol;
    }

    public String getHtmlSymbol() {
        return htmlSymbol;
    }

    public String getIonName() {
        return ionName;
    }

    public String getIonSymbol() {
        return ionSymbol;
    }

    public String getIonCharge() {
        return ionCharge;
    }
}
