/*
 * Builds the possible compounds of two elements or polyatomic ions and returns them as text with
 * HTML sub and small tags around the counts. The constructor loads a map of known compounds from
 * the raw compounds resource. Each public oxidationEntryFunction overload wraps any ion as an
 * Elements and calls oxidationBalancing. That method picks oxidation numbers and finds, for each
 * pair of numbers, the counts that cancel the charges. It writes each formula in both orders, then
 * formats it through compareCompound and editTheString, adding any text stored for it in the map.
 * The elements' oxidation lists are changed during balancing and put back before it returns.
 */
package com.priravel.www.elementstocompound;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*This class does all the grunt work of balancing equations based on the ion charges. The saved compounds are taken from the raw compounds resource.
* */
public class ElementCombiner {
    /**
     * Holds the result of the latest oxidationBalancing call; each call assigns a new list, so a
     * list returned earlier is not changed by later calls.
     */
    private ArrayList<String> listOfCompounds;
    private HashMap<String,String> compoundsMap; //Will store all compounds for easy access.

    //Constructor method.
    ElementCombiner(Context context){
        // The stream goes to CSVFile, and its readCompounds result becomes compoundsMap, whose
        // keys compareCompound compares with plain formula strings such as "Al2O3".
        Context appContext = context.getApplicationContext();
        InputStream unSplitCompounds = appContext.getResources().openRawResource(R.raw.compounds);
        CSVFile myCompounds = new CSVFile(unSplitCompounds);
        compoundsMap = myCompounds.readCompounds();
    }

    //Iterates through compounds file to see if the equation can be simplified.
    private String compareCompound (String compound1, String compound2){
        // Matches either order of the formula and returns on the first key found; if both orders
        // are keys, which one wins depends on HashMap iteration order. With no match, only
        // compound1, the element1-first order, is formatted, with no extra text.
        for (Map.Entry<?,?> entry : compoundsMap.entrySet()) {
            if (entry.getKey().equals(compound1) || entry.getKey().equals(compound2)) {
               // The regex splits at every boundary between a digit and a non-digit, so "Al2O3"
               // gives ["Al", "2", "O", "3"] and "(SO4)2" gives ["(SO", "4", ")", "2"].
               String divideStrings[] = entry.getKey().toString().split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
               return editTheString(divideStrings) + " " + entry.getValue();
            }
        }

        //ReturnDefaultString if not equal to any in saved compounds.
        return editTheString (compound1.split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)"));
    }

    //Edits the string to show subscripts.
    private String editTheString(String[] splitString) { //This splits the compound by numbers and adds subscript.
        // Odd indexes are wrapped in sub and small tags, and even indexes are kept as they are;
        // each fixed-length branch gives the same text the general loop below would. A formula
        // that starts with a digit leaves its first digits unwrapped.
        if (splitString.length == 2) {
            return splitString[0]+ "<sub><small>" + splitString[1] + "</small></sub>";
        }
        else if (splitString.length == 3){
            return splitString[0]+ "<sub><small>" + splitString[1] + "</small></sub>" + splitString[2];
        }
        else if (splitString.length == 4){
            return splitString[0]+ "<sub><small>" + splitString[1] + "</small></sub>" +  splitString[2]+ "<sub><small>" + splitString[3] + "</small></sub>";
        }
        else if (splitString.length == 6){
            return splitString[0]+ "<sub><small>" + splitString[1] + "</small></sub>" +  splitString[2] + "<sub><small>" + splitString[3] + "</small></sub>" + splitString[4] + "<sub><small>" + splitString[5] + "</small></sub>";
        }
        else if (splitString.length == 8){
            return splitString[0]+ "<sub><small>" + splitString[1] + "</small></sub>" +  splitString[2]+ "<sub><small>" + splitString[3] + "</small></sub>" +  splitString[4]+ "<sub><small>" + splitString[5] + "</small></sub>" +  splitString[6]+ "<sub><small>" + splitString[7] + "</small></sub>";
        }
        else{
            // Covers every other length, such as 1 for a formula without digits, which comes back
            // unchanged.
            StringBuilder edited = new StringBuilder();
            for (int i = 0; i < splitString.length; i++) {
                edited.append(i % 2 == 0 ? splitString[i] : "<sub><small>" + splitString[i] + "</small></sub>");
            }
            return edited.toString();
        }
    }

    //Takes into account the possible ions that can come from the elements.
    //Polyatomic ions are wrapped into Elements objects before balancing; parentheses are used for them.
    public ArrayList<String> oxidationEntryFunction(Elements element1, Elements element2){
        return oxidationBalancing(element1, element2, false, false);
    }
    public ArrayList<String> oxidationEntryFunction(Elements element1, PolyatomicIons element2){
        // The ion's other fields become the text "null", so its group block matches none of the
        // group rules in oxidationBalancing.
        Elements polyIon2 = new Elements(element2.getIonSymbol(), element2.getIonName(), element2.getIonCharge());

        return oxidationBalancing(element1, polyIon2, false, true);
    }

    public ArrayList<String> oxidationEntryFunction(PolyatomicIons element1, PolyatomicIons element2){
        // Both are ions, so either one is wrapped in parentheses when its count is above 1.
        Elements polyIon1 = new Elements(element1.getIonSymbol(), element1.getIonName(), element1.getIonCharge());
        Elements polyIon2 = new Elements(element2.getIonSymbol(), element2.getIonName(), element2.getIonCharge());

        // This is the only call that sets parentheses1, and it also sets parentheses2, which the
        // formula branches in oxidationBalancing rely on.
        return oxidationBalancing(polyIon1, polyIon2, true, true);
    }

    //Balances the charges of the two elements and builds every distinct compound from their oxidation numbers.
    private ArrayList<String> oxidationBalancing(Elements element1, Elements element2, boolean parentheses1, boolean parentheses2) {
        boolean presence = false;
        ArrayList<String> builtCompounds = new ArrayList<>();
        listOfCompounds = new ArrayList<>();
        // positiveProduct counts units of element1 and negativeProduct units of element2, whatever
        // their signs; both are reset for every pair of oxidation numbers.
        int positiveProduct = 1;
        int negativeProduct = 1;


        // This check runs before any oxidation list is copied or changed, so nothing needs to be
        // put back on this early return.
        if (element1.getGroupBlock().equals("noble gas") || element2.getGroupBlock().equals("noble gas")) {
            listOfCompounds.add("No Reaction");
            return listOfCompounds;
        }


        // Only the first matching rule applies, so if both are alkali metals only element1 is
        // fixed. setOxidationSets replaces the caller's list in place, so the lists are kept here
        // and put back before returning: the rules hold for this balancing only.
        ArrayList<Integer> oxidationNumbers1 = new ArrayList<>(element1.getOxidationNumbers());
        ArrayList<Integer> oxidationNumbers2 = new ArrayList<>(element2.getOxidationNumbers());
        // A fixed oxidation number leaves a list of one entry, so the pair loop below runs once
        // for each number of the other element.
        if (element1.getGroupBlock().equals("alkali metal")) {
            element1.setOxidationSets(+1);
        }else if (element2.getGroupBlock().equals("alkali metal")) {
            element2.setOxidationSets(1);
        }else if (element1.getGroupBlock().equals("alkaline earth metal")) {
            element1.setOxidationSets(2);
        }else if (element2.getGroupBlock().equals("alkaline earth metal")) {
            element2.setOxidationSets(2);
        }else if (element1.getElementSymbol().equals("H")){
            // This is skipped when the partner's electronegativity is the text "null", as for an
            // ion, and hydrogen then keeps its full list. Otherwise hydrogen takes +1 when it is
            // less electronegative, and -1 when it is equal or more.
            if (!element2.getElectroNegativity().equals("null")) {
                if (Double.parseDouble(element1.getElectroNegativity()) < Double.parseDouble(element2.getElectroNegativity())) {
                    element1.setOxidationSets(+1);
                } else element1.setOxidationSets(-1);
            }
        }else if (element2.getElementSymbol().equals("H")){
            if (!element1.getElectroNegativity().equals("null")) {
                if (Double.parseDouble(element2.getElectroNegativity()) < Double.parseDouble(element1.getElectroNegativity())) {
                    element2.setOxidationSets(+1);
                } else element2.setOxidationSets(-1);
            }
        }

        //Preliminary simplification of Equation
        for (int x = 0; x < element1.getOxidationNumbers().size(); x++){
            for (int y = 0; y < element2.getOxidationNumbers().size(); y++) {
                // Only opposite signs are balanced: each step adds one more unit of whichever
                // element has the sign opposite to the running total. Take +3 and -2: the total of
                // 1 becomes -1 with element2 count 2, then 2 with element1 count 2, then 0 with
                // element2 count 3, giving Al2O3.
                if ((element1.getOxidationNumbers().get(x) > 0 && element2.getOxidationNumbers().get(y) < 0) || (element1.getOxidationNumbers().get(x) < 0 && element2.getOxidationNumbers().get(y) > 0)){

                    int totalChargeOfReaction = element1.getOxidationNumbers().get(x) + element2.getOxidationNumbers().get(y);
                    positiveProduct = 1;
                    negativeProduct = 1;

                    while (totalChargeOfReaction != 0) {
                        if (totalChargeOfReaction > 0) {
                            if (element1.getOxidationNumbers().get(x) < 0){
                                totalChargeOfReaction = totalChargeOfReaction + element1.getOxidationNumbers().get(x);
                                positiveProduct += 1;
                            }else{
                                totalChargeOfReaction = totalChargeOfReaction + element2.getOxidationNumbers().get(y);
                                negativeProduct +=1;
                            }

                        }else { //Total charge of reaction is a negative number.
                            if (element1.getOxidationNumbers().get(x) > 0){
                                totalChargeOfReaction = totalChargeOfReaction + element1.getOxidationNumbers().get(x);
                                positiveProduct += 1;
                            }else{
                                totalChargeOfReaction = totalChargeOfReaction + element2.getOxidationNumbers().get(y);
                                negativeProduct += 1;
                            }
                        }

                    }
                }

                //Charges of the same sign are not balanced.
                else {
                    // A zero or a same-sign pair keeps counts of one, so that pair yields the two
                    // symbols joined with no digits.
                    positiveProduct = 1;
                    negativeProduct = 1;
                }

                String compound;
                String reversedCompound;
                // An ion as element1 is wrapped in parentheses when its count is above 1, e.g.
                // "(NH4)2SO4".
                String symbol1 = parentheses1 && positiveProduct > 1 ? "(" + element1.getElementSymbol() + ")" : element1.getElementSymbol();
                // A count of 1 is never written; reversedCompound puts element2 first and serves
                // the duplicate check and the map lookup.
                if (positiveProduct == 1 && negativeProduct == 1) {
                    compound = element1.getElementSymbol() + element2.getElementSymbol();
                    reversedCompound = element2.getElementSymbol() + element1.getElementSymbol();
                }
                else if (positiveProduct == 1) {
                    // With element1's count at 1, symbol1 is the bare symbol anyway, so only the
                    // second ion can get parentheses here.
                    if (parentheses2) {
                        compound = element1.getElementSymbol() + "(" + element2.getElementSymbol() + ")" + negativeProduct;
                        reversedCompound = "(" + element2.getElementSymbol() + ")" + negativeProduct + element1.getElementSymbol();
                    }
                    else {
                        compound = element1.getElementSymbol() + element2.getElementSymbol() + negativeProduct;
                        reversedCompound = element2.getElementSymbol() + negativeProduct + element1.getElementSymbol();
                    }
                }
                else if (negativeProduct == 1) {
                    compound = symbol1 + positiveProduct + element2.getElementSymbol();
                    reversedCompound = element2.getElementSymbol() + symbol1 + positiveProduct;
                }
                else {
                    if (parentheses2) {
                        compound = symbol1 + positiveProduct + "(" + element2.getElementSymbol() + ")" + negativeProduct;
                        reversedCompound = "(" + element2.getElementSymbol() + ")" + negativeProduct + symbol1 + positiveProduct;
                    }
                    else {
                        // parentheses2 is false here, so parentheses1 is false too, and the bare
                        // symbol equals symbol1.
                        compound = element1.getElementSymbol() + positiveProduct + element2.getElementSymbol() + negativeProduct;
                        reversedCompound = element2.getElementSymbol() + negativeProduct + element1.getElementSymbol() + positiveProduct;
                    }

                }

                //Skips compounds that were already produced in either order.
                for (int index = 0; index < builtCompounds.size(); index++) {
                    if (builtCompounds.get(index).equals(compound) || builtCompounds.get(index).equals(reversedCompound)) {
                        presence = true;
                    }
                }

                if (!presence) {
                    builtCompounds.add(compound);
                    builtCompounds.add(reversedCompound);
                    listOfCompounds.add(compareCompound(compound, reversedCompound));
                }
                presence = false;
            }

        }

        // Refills the same list objects with the copies taken before the rules, so the rules hold
        // for this call only.
        element1.getOxidationNumbers().clear();
        element1.getOxidationNumbers().addAll(oxidationNumbers1);
        element2.getOxidationNumbers().clear();
        element2.getOxidationNumbers().addAll(oxidationNumbers2);
        return listOfCompounds;
    }
}
