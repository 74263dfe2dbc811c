/*
 * Holds the data of one periodic-table element, or of a polyatomic ion made to look like one, for
 * balancing in ElementCombiner. Nearly all values are kept as strings. The ion constructor sets
 * every field it is not given to the text "null", which ElementCombiner tests with equals rather
 * than a null check. The oxidation numbers are the one mutable list, and getOxidationNumbers hands
 * out that same list. Changes made through it or through setOxidationSets therefore change this
 * object.
 */
package com.priravel.www.elementstocompound;

import java.util.ArrayList;

/*This class represents an element of the periodic table, or a polyatomic ion wrapped as an element.
* Its values can be retrieved using their respective getters.
*
* This class is used in the ElementCombiner class which does the grunt work of balancing equations and returning the final compound.
* */
public class Elements {

    private final String elementSymbol;
    private final String elementName;
    private final String atomicNumber;
    private final String groupBlock;
    private final String electroNegativity;
    private final String atomicMass;
    private final String nameHistory;
    private final String imageLink;
    private final String density;
    private final String electronConfiguration;
    private final String yearOfDiscovery;
    private final String phase;
    private final String meltingPoint;
    private final String boilingPoint;
    private final String appearance;
    private final String crystalStructure;
    private final String youtubeLink;
    /**
     * This one list object lasts for the element's whole life; setOxidationSets and
     * ElementCombiner's restore step change its contents but never replace it.
     */
    private ArrayList<Integer> oxidationNumbers;
    private String color;
    private String fullElectronConfiguration;

    //Constructor method for polyatomic ions.
    public Elements(String elementSymbol, String ionName, String charge) {
        this.atomicNumber = "null";
        this.elementSymbol = elementSymbol;
        this.elementName = ionName;
        this.groupBlock = "null";
        this.electroNegativity = "null";
        this.atomicMass = "null";
        this.color = "null";
        this.oxidationNumbers = new ArrayList<>();
        // The charge must be a plain integer string such as "-2" or "+1", or Integer.parseInt
        // throws NumberFormatException; an ion starts with this one oxidation number.
        oxidationNumbers.add(Integer.parseInt(charge));
        this.nameHistory = "null";
        this.imageLink = "null";
        this.density = "null";
        this.electronConfiguration = "null";
        this.yearOfDiscovery = "null";
        this.phase = "null";
        this.meltingPoint = "null";
        this.boilingPoint = "null";
        this.appearance = "null";
        this.crystalStructure = "null";
        this.fullElectronConfiguration = "null";
        this.youtubeLink = "null";
    }

    //Constructor method for elements; oxidation numbers are separated by "; ".
    public Elements (String atomicNumber, String elementSymbol, String elementName, String atomicMass, String groupBlock, String electroNegativity, String oxidationNumberString, String color, String nameHistory,
    String imageLink, String density, String electronConfiguration, String yearOfDiscovery, String phase, String meltingPoint, String boilingPoint, String appearance, String crystalStructure, String fullElectronConfiguration, String youtubeLink){
        this.atomicNumber = atomicNumber;
        this.elementSymbol = elementSymbol;
        this.elementName = elementName;
        this.groupBlock = groupBlock;
        this.electroNegativity = electroNegativity;
        this.atomicMass = atomicMass;
        this.color = color;
        this.oxidationNumbers = new ArrayList<>();
        this.nameHistory = nameHistory;
        this.imageLink = imageLink;
        this.density = density;
        this.electronConfiguration = electronConfiguration;
        this.yearOfDiscovery = yearOfDiscovery;
        this.phase = phase;
        this.meltingPoint = meltingPoint;
        this.boilingPoint = boilingPoint;
        this.appearance = appearance;
        this.crystalStructure = crystalStructure;
        this.fullElectronConfiguration = fullElectronConfiguration;
        this.youtubeLink = youtubeLink;

        // Splits on a semicolon followed by a space, so "3; 2; -1" gives [3, 2, -1] in that order.
        // "3;2" stays one piece, and parseInt throws NumberFormatException on it.
        String[] oxidationSplit = oxidationNumberString.split("; ");
        for (String numberString : oxidationSplit){
            oxidationNumbers.add(Integer.parseInt(numberString));
        }
    }

    public String getFullElectronConfiguration() {
        return fullElectronConfiguration;
    }

    /**
     * Replaces the color given at construction; no other field has a setter.
     */
    public void updateColor(String color) {
        this.color = color;
    }

    //Will set a specific oxidation numbers and delete earlier oxidation datasets.
    public void setOxidationSets(int set){
        // Clears the existing list instead of assigning a new one, so any list already taken from
        // getOxidationNumbers now holds only this value; ElementCombiner copies the numbers first
        // so it can put them back.
        oxidationNumbers.clear();
        oxidationNumbers.add(set);
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public String getCrystalStructure() {
        return crystalStructure;
    }

    public String getAppearance() {
        return appearance;
    }

    public String getElectronConfiguration() {
        return electronConfiguration;
    }

    public String getDensity() {
        return density;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getNameHistory() {
        return nameHistory;
    }

    /**
     * Returns the field itself, not a copy, so a caller that clears or adds to it changes this
     * element's oxidation numbers.
     */
    public ArrayList<Integer> getOxidationNumbers() {
        return oxidationNumbers;
    }

    public String getColor() {
        return color;
    }

    public String getAtomicNumber() {
        return atomicNumber;
    }

    public String getElementSymbol(){
        return elementSymbol;
    }

    public String getElementName() {
        return elementName;
    }

    public String getGroupBlock() {
        return groupBlock;
    }

    public String getElectroNegativity(){
        return electroNegativity;
    }

    public String getAtomicMass(){
        return atomicMass;
    }

    public String getYearOfDiscovery() {
        return yearOfDiscovery;
    }

    public String getPhase() {
        return phase;
    }

    public String getMeltingPoint() {
        return meltingPoint;
    }

    public String getBoilingPoint() {
        return boilingPoint;
    }
}
