/*
 * Calculates the molar mass of a formula typed into a dialog and charts each element's share of
 * it. On the calculate click, modifyStringExpression inserts '*' and '+' between symbols, counts
 * and groups. elementParser then swaps each symbol for its atomic mass from the elements list, and
 * eval computes the arithmetic; each stage is shown on its own line. Only after eval succeeds does
 * createDiagram re-read the raw input into per-element tokens, which countUniqueSets weights by
 * mass and passes to a PieChartDialog. onCreate binds the views and the click handler that onClick
 * needs, so it must run before any click.
 */
package com.priravel.www.elementstocompound;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public class MolarMassCalculator extends Dialog implements View.OnClickListener {

    /**
     * Host activity, used as the ads context and as the owner of the chart dialog.
     */
    private Activity activity;

    /**
     * Lookup table searched by elementMassParser; each entry supplies a symbol and its atomic mass
     * as a string, which is spliced into the arithmetic expression.
     */
    private ArrayList<Elements> elements;

    private Button calculateMass;

    /**
     * In order, these show the rewritten formula, the same formula with masses substituted, and
     * the numeric result or an error message.
     */
    private TextView resultMass1, resultMass2, resultMass3;

    private EditText inputCompound;

    private ImageView molarBack;

    private AdView mAdView;

    /**
     * Only stores the activity and the element list; views and the click listener are bound later,
     * in onCreate.
     */
    public MolarMassCalculator(Activity activity, ArrayList<Elements> elements) {
        super(activity);
        this.activity = activity;
        this.elements = elements;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.molar_calculator_layout_form);
        // Clears the default dialog window background so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        molarBack = findViewById(R.id.molar_back);
        molarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MolarMassCalculator.this.dismiss();
            }
        });

        MobileAds.initialize(activity, "ca-app-pub-0000000000000000~0000000000");

        calculateMass = findViewById(R.id.calculate_molar_mass);
        resultMass1 = findViewById(R.id.result_molar_mass_step_one);
        resultMass2 = findViewById(R.id.result_molar_mass_step_two);
        resultMass3 = findViewById(R.id.result_molar_mass_step_three);
        inputCompound = findViewById(R.id.molar_calculation_input);
        // The dialog itself handles the calculate button; see onClick.
        calculateMass.setOnClickListener(this);
    }

    // Splits the compound into element tokens (with their counts), repeating tokens
    // that sit inside a multiplied group, and shows the per-element chart.
    private void createDiagram(String compound) {

        // Holds the current element token and is reassigned for each symbol found.
        String sub = "";

        // Holds one entry per token occurrence. A token inside a multiplied group is added once
        // per multiplier, so Collections.frequency later yields its total count.
        ArrayList<String> elementTokens = new ArrayList<>();
        // These fields hold the group state shared by both loops. parenFlag marks that a
        // multiplied group exists, the two indices bound it, and freqSub holds its one- or
        // two-digit multiplier as text. Each later '(' or ')' overwrites them, so they describe
        // the last group the scan reaches.
        boolean parenFlag = false;
        int parenLeftInd = 0, parenRightInd = 0;
        String freqSub = "";
        // The first pass looks only at parentheses. For "Ca(OH)2" it leaves parenLeftInd 2,
        // parenRightInd 5, parenFlag true and freqSub "2".
        for (int i = 0; i < compound.length(); i++) {
            if (compound.charAt(i) == '(') {
                parenLeftInd = i;
                parenFlag = true;
            } else if (compound.charAt(i) == ')') {
                // A ')' with a digit after it closes a multiplied group. The multiplier takes a
                // second digit when there is one, so "(NH4)12" gives "12".
                if ((i + 1) < compound.length() && (compound.charAt(i + 1) >= '0' && compound.charAt(i + 1) <= '9')) {
                    parenRightInd = i;
                    freqSub = compound.substring((i + 1), (i + 2));
                    if (((i + 2) < compound.length() && (compound.charAt(i + 2) >= '0' && compound.charAt(i + 2) <= '9'))) {
                        freqSub = compound.substring((i + 1), (i + 3));
                    }
                } else {
                    // A ')' with no count multiplies nothing, so the group flag is cleared and its
                    // tokens are added once.
                    parenFlag = false;
                    parenRightInd = i;
                }
            }
        }

        // The second pass reads each uppercase letter as the start of a token: a capital, an
        // optional lowercase letter, and up to two count digits. A token strictly between the
        // group bounds while parenFlag is set goes through insideOfParenthesis; any other token is
        // added once. For "Ca(OH)2" this gives "Ca" once, then "O" twice and "H" twice.
        for (int i = 0; i < compound.length(); i++) {
            if (compound.charAt(i) >= 'A' && compound.charAt(i) <= 'Z') {
                // Two-letter symbol: the token spans two, three or four characters depending on
                // how many count digits follow, as in "Na", "Cl2" or "Fe12".
                if ((i + 1) < compound.length() && (compound.charAt(i + 1) >= 'a' && compound.charAt(i + 1) <= 'z')) {
                    if ((i + 2) < compound.length() && (compound.charAt(i + 2) >= '0' && compound.charAt(i + 2) <= '9')) {
                        if ((i + 3) < compound.length() && (compound.charAt(i + 3) >= '0' && compound.charAt(i + 3) <= '9')) {
                            if (i > parenLeftInd && i < parenRightInd) {
                                if (!parenFlag || (i <= parenLeftInd) || (i >= parenRightInd)) {
                                    sub = compound.substring(i, (i + 4));
                                    elementTokens.add(sub);
                                } else {
                                    sub = compound.substring(i, (i + 4));
                                    insideOfParenthesis(sub, freqSub, elementTokens);
                                }
                            } else {
                                if (!parenFlag || (i <= parenLeftInd) || (i >= parenRightInd)) {
                                    sub = compound.substring(i, (i + 4));
                                    elementTokens.add(sub);
                                } else {
                                    sub = compound.substring(i, (i + 4));
                                    insideOfParenthesis(sub, freqSub, elementTokens);
                                }
                            }
                        } else {
                            if (!parenFlag || (i <= parenLeftInd) || (i >= parenRightInd)) {
                                sub = compound.substring(i, (i + 3));
                                elementTokens.add(sub);
                            } else {
                                sub = compound.substring(i, (i + 3));
                                insideOfParenthesis(sub, freqSub, elementTokens);
                            }
                        }
                    } else {
                        if (!parenFlag || (i <= parenLeftInd) || (i >= parenRightInd)) {
                            sub = compound.substring(i, (i + 2));
                            elementTokens.add(sub);
                        } else {
                            sub = compound.substring(i, (i + 2));
                            insideOfParenthesis(sub, freqSub, elementTokens);
                        }
                    }
                } else if ((i + 1) < compound.length() && (compound.charAt(i + 1) >= '0' && compound.charAt(i + 1) <= '9')) {
                    if ((i + 2) < compound.length() && (compound.charAt(i + 2) >= '0' && compound.charAt(i + 2) <= '9')) {
                        if (!parenFlag || (i <= parenLeftInd) || (i >= parenRightInd)) {
                            sub = compound.substring(i, (i + 3));
                            elementTokens.add(sub);
                        } else {
                            sub = compound.substring(i, (i + 3));
                            insideOfParenthesis(sub, freqSub, elementTokens);
                        }
                    } else {
                        if (!parenFlag || (i <= parenLeftInd) || (i >= parenRightInd)) {
                            sub = compound.substring(i, (i + 2));
                            elementTokens.add(sub);
                        } else {
                            sub = compound.substring(i, (i + 2));
                            insideOfParenthesis(sub, freqSub, elementTokens);
                        }
                    }
                } else {
                    // Bare one-letter symbol, such as the O in "H2O".
                    if (!parenFlag || (i <= parenLeftInd) || (i >= parenRightInd)) {
                        sub = compound.substring(i, (i + 1));
                        elementTokens.add(sub);
                    } else {
                        sub = compound.substring(i, (i + 1));
                        insideOfParenthesis(sub, freqSub, elementTokens);
                    }
                }
            } else if ((compound.charAt(i) >= '0' && compound.charAt(i) <= '9')
                    && ((i - 1) < 0 || (compound.charAt(i - 1) == '+' || compound.charAt(i - 1) == '-'))) {
                // A leading one- or two-digit coefficient multiplies everything up to the next ')',
                // '+', '-' or the end
                freqSub = compound.substring(i, (i + 1));
                // Takes a second digit for a two-digit coefficient, as in "12H2O". That second
                // digit does not match the coefficient test itself, because the character before
                // it is a digit.
                if ((i + 1) < compound.length() && (compound.charAt(i + 1) >= '0' && compound.charAt(i + 1) <= '9')) {
                    freqSub = compound.substring(i, (i + 2));
                }
                int parenthesesIndex = i;
                boolean flag = false;
                // Walks from the coefficient to the first ')', '+' or '-', or to the last
                // character, and sets the group end one past it. Reaching the last index always
                // stops the loop. For "2H2O" it stops at index 3, giving parenRightInd 4.
                while (!flag) {
                    if (((compound.charAt(parenthesesIndex) == ')') || (compound.charAt(parenthesesIndex) == '+')
                            || (compound.charAt(parenthesesIndex) == '-')) || ((parenthesesIndex + 1) == compound.length())) {
                        parenRightInd = parenthesesIndex + 1;
                        flag = true;
                    }
                    parenthesesIndex++;
                }
                // The group opens at the coefficient, so for "2H2O" the tokens "H2" and "O" are
                // each added twice.
                parenLeftInd = i;
                parenFlag = true;
            }
        }

        // Hands the full token list to countUniqueSets, which weights it and opens the chart.
        countUniqueSets(elementTokens);
    }

    /**
     * Weights each distinct token by its mass and its number of occurrences, then opens the chart.
     * Tokens keep their count digits, so the same element with different counts stays under
     * separate keys, such as "H3" and "H" in "CH3COOH". A RuntimeException from eval is not caught
     * here and reaches onClick's catch.
     */
    private void countUniqueSets(ArrayList<String> arr) {
        HashMap<String, Double> elementMap = new HashMap<>();

        // The set removes duplicates so each key is computed once; the counts still come from the
        // full list.
        HashSet<String> uniqueValues = new HashSet<String>(arr);
        for (String key : uniqueValues) {
            // For "H2" seen once, elementParser yields "<mass of H>*2", then "*1" is appended; in
            // "2H2O" the "*2" frequency doubles it again.
            elementMap.put(key, eval(elementParser(key) + "*" + Collections.frequency(arr, key)));
        }
        PieChartDialog pieChartDialog = new PieChartDialog(activity, elementMap);
        // The animation style is set on the window attributes before show() displays the dialog.
        pieChartDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        pieChartDialog.show();
    }

    /**
     * Appends the token freq times; freq is the multiplier text that createDiagram captured. If
     * freq is not a number, parseInt throws NumberFormatException, which onClick's catch handles.
     */
    private void insideOfParenthesis(String element, String freq, ArrayList<String> arr) {
        for (int i = 0; i < Integer.parseInt(freq); i++) {
            arr.add(element);
        }
    }

    /**
     * Only when evaluation succeeds is the raw input tokenized for the chart. The result line is
     * set last, so any RuntimeException along the way leaves the error message instead.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.calculate_molar_mass) {
            LinearLayout molarDashBoard = findViewById(R.id.molar_mass_dashboard);
            molarDashBoard.setVisibility(View.VISIBLE);
            String compound = inputCompound.getText().toString();
            // The raw input is kept because createDiagram tokenizes the formula without the
            // operators that modifyStringExpression inserts.
            String backupCompound = inputCompound.getText().toString();
            findViewById(R.id.divider_one).setVisibility(View.VISIBLE);
            findViewById(R.id.divider_two).setVisibility(View.VISIBLE);
            compound = modifyStringExpression(compound);
            resultMass1.setText("Step 1: " + compound);
            String stringExpression = elementParser(compound);
            resultMass2.setText("Step 2: " + stringExpression);
            // The expression must be non-empty, which needs at least one uppercase symbol in the
            // input. Each character must also fall in ASCII 40 to 57, which covers '(' ')' '*' '+'
            // ',' '-' '.' '/' and the digits. An unknown symbol is spliced in as "null" by string
            // concatenation, so its letters fail this check.
            boolean isCorrectFormat = false;
            if (!stringExpression.isEmpty()) {
                isCorrectFormat = true;
                for (int i = 0; i < stringExpression.length(); i++) {
                    if ((stringExpression.charAt(i) < 40 || stringExpression.charAt(i) > 57)) {
                        isCorrectFormat = false;
                    }
                }
            }
            if (isCorrectFormat) {
                try {
                    // The evaluator rejects what the character check lets through, such as "H2O)",
                    // so nothing is charted before it has a result.
                    String molarMass = significantNumberFormatter(eval(stringExpression));
                    createDiagram(backupCompound);
                    resultMass3.setText("Result: " + molarMass + " g/mol");
                } catch (RuntimeException e) {
                    resultMass3.setText("Not in the correct format. Please try again");
                }
            } else {
                resultMass3.setText("Not in the correct format. Please try again");
            }
        }
    }

    /**
     * Always prints two decimal places, uses DecimalFormat's default half-even rounding, and drops
     * the leading zero below 1: 18.0153 gives "18.02" and 0.5 gives ".50".
     */
    private String significantNumberFormatter(double value) {
        DecimalFormat df2 = new DecimalFormat("#.00");
        return df2.format(value);
    }

    // Replaces element symbols with their atomic masses; returns "" if no symbol was found.
    private String elementParser(String value) {
        // Stays empty until the first substitution and afterwards mirrors value; it is what gets
        // returned.
        String tempString = "";
        // Each substitution sets i to 0, and the loop increment then resumes at index 1. Index 0
        // is always handled on the first step, so the scan repeats until no capital letters
        // remain.
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) >= 'A' && value.charAt(i) <= 'Z') {
                // Two-letter symbol: a following capital gets "+" and a following digit gets "*",
                // so a raw token such as "Cl2" becomes "Cl*2". Input already rewritten by
                // modifyStringExpression has its operators in place and matches neither case.
                if ((i + 1) < value.length() && (value.charAt(i + 1) >= 'a' && value.charAt(i + 1) <= 'z')) {
                    if (value.length() > (i + 2) && value.charAt(i + 2) >= 'A' && value.charAt(i + 2) <= 'Z') {
                        tempString = value.substring(0, i + 2) + "+" + value.substring(i + 2);
                        value = tempString;
                    } else if (value.length() > (i + 2) && value.charAt(i + 2) >= '0' && value.charAt(i + 2) <= '9') {
                        tempString = value.substring(0, i + 2) + "*" + value.substring(i + 2);
                        value = tempString;
                    }
                    Log.d("TESTING_1", tempString);
                    // Replaces the symbol with its atomic-mass string, so "H*2+O" ends as "<mass
                    // of H>*2+<mass of O>"; an unknown symbol becomes the text "null".
                    value = value.substring(0, i) + elementMassParser(value.substring(i, (i + 2))) + value.substring(i + 2);
                    tempString = value;
                    i = 0;
                } else {
                    // One-letter symbol: the same operator insertion, then the single character is
                    // replaced.
                    if (value.length() > (i + 1) && value.charAt(i + 1) >= 'A' && value.charAt(i + 1) <= 'Z') {
                        value = value.substring(0, i + 1) + "+" + value.substring(i + 1);
                    } else if (value.length() > (i + 1) && value.charAt(i + 1) >= '0' && value.charAt(i + 1) <= '9') {
                        value = value.substring(0, i + 1) + "*" + value.substring(i + 1);
                    }
                    value = value.substring(0, i) + elementMassParser(value.substring(i, (i + 1))) + value.substring(i + 1);
                    tempString = value;
                    i = 0;
                }
            }
        }
        return tempString;
    }

    /**
     * Linear search by exact symbol match. If symbols repeat, the last match wins; null is
     * returned when none matches.
     */
    private String elementMassParser(String value) {
        String tempValue = null;
        for (int j = 0; j < elements.size(); j++) {
            if (value.equals(elements.get(j).getElementSymbol())) {
                tempValue = elements.get(j).getAtomicMass();
            }
        }
        return tempValue;
    }

    /**
     * Turns a formula into arithmetic with the symbols still in place. Pass one puts "*" between a
     * letter and its count, and "+" after that count when a symbol follows. One or two digits at
     * the start or after '+' are a coefficient, and its compound, up to the next '+', is wrapped in
     * parentheses. "H2O" becomes "H*2+O" and "2H2O+NaCl" becomes "2*(H*2+O)+NaCl".
     */
    private String modifyStringExpression(String expression) {
        String rewritten = expression;
        for (int i = 0; i < rewritten.length(); i++) {
            if (rewritten.charAt(i) >= '0' && rewritten.charAt(i) <= '9') {
                if ((i - 1) >= 0 && (rewritten.charAt(i - 1) >= 'A' && rewritten.charAt(i - 1) <= 'Z' ||
                        rewritten.charAt(i - 1) >= 'a' && rewritten.charAt(i - 1) <= 'z')) {
                    rewritten = rewritten.substring(0, i) + "*" + rewritten.substring(i);
                    // Moves i onto the count's first digit, past the inserted '*'.
                    i++;
                    // A count may have two digits, so the symbol that follows is looked for after both.
                    if ((i + 1) < rewritten.length() && (rewritten.charAt(i + 1) >= '0' && rewritten.charAt(i + 1) <= '9')) {
                        i++;
                    }
                    if ((i + 1) < rewritten.length() && (rewritten.charAt(i + 1) >= 'A' && rewritten.charAt(i + 1) <= 'Z')) {
                        rewritten = rewritten.substring(0, i + 1) + "+" + rewritten.substring(i + 1);
                    }
                    // Steps back one so the loop increment lands on the count's last digit, which
                    // matches neither branch because a '*' or a digit precedes it.
                    i--;
                } else if ((i - 1) < 0 || rewritten.charAt((i - 1)) == '+') {
                    // A coefficient may have two digits, so the parenthesis opens after both.
                    if ((i + 1) < rewritten.length() && (rewritten.charAt(i + 1) >= '0' && rewritten.charAt(i + 1) <= '9')) {
                        i++;
                    }
                    // The group opens right after the coefficient, so "2H2O" becomes "2(H2O".
                    String withParen = rewritten.substring(0, i + 1) + "(" + rewritten.substring(i + 1);
                    rewritten = withParen;
                    // Closes the group before the first '+' found from the coefficient onward, or
                    // after the last character when there is none. For "2H2O+NaCl" the ')' goes in
                    // front of the '+'.
                    for (int j = i; j < withParen.length(); j++) {
                        if ((j + 1) == withParen.length()) {
                            rewritten = withParen + ")";
                        } else if (withParen.charAt(j) == '+') {
                            rewritten = withParen.substring(0, j) + ")" + withParen.substring(j);
                            break;
                        }
                    }
                }
            }
        }
        // Pass two: a "(" after a letter gets a "+" before it. After a count, which pass one wrote
        // as "*" and digit, it also gets "+"; after any other digit it gets "*", so "2(" becomes
        // "2*(" and "Fe*2(" becomes "Fe*2+(".
        for (int i = 0; i < rewritten.length(); i++) {
            if (rewritten.charAt(i) == '(') {
                if ((i - 1) >= 0 && (rewritten.charAt(i - 1) >= 'A' && rewritten.charAt(i - 1) <= 'Z' ||
                        rewritten.charAt(i - 1) >= 'a' && rewritten.charAt(i - 1) <= 'z')) {
                    rewritten = rewritten.substring(0, i) + "+" + rewritten.substring(i);
                } else if ((i - 1) >= 0 && (rewritten.charAt(i - 1) >= '0' && rewritten.charAt(i - 1) <= '9')) {
                    if ((i - 2) >= 0 && rewritten.charAt(i - 2) == '*') {
                        rewritten = rewritten.substring(0, i) + "+" + rewritten.substring(i);
                    } else {
                        rewritten = rewritten.substring(0, i) + "*" + rewritten.substring(i);
                    }
                }
            }
        }
        // Pass three: a ")" followed by a symbol gets "+" and one followed by a digit gets "*". A
        // symbol after that count gets "+", so "Ca(OH)2" ends as "Ca+(OH)*2" and "(NH4)2SO4" as
        // "(NH*4)*2+SO*4".
        for (int i = 0; i < rewritten.length(); i++) {
            if (rewritten.charAt(i) == ')') {
                if ((i + 1) < rewritten.length() && (rewritten.charAt(i + 1) >= 'A' && rewritten.charAt(i + 1) <= 'Z')) {
                    rewritten = rewritten.substring(0, i + 1) + "+" + rewritten.substring(i + 1);
                } else if ((i + 1) < rewritten.length() && (rewritten.charAt(i + 1) >= '0' && rewritten.charAt(i + 1) <= '9')) {
                    rewritten = rewritten.substring(0, i + 1) + "*" + rewritten.substring(i + 1);
                    // j starts after the inserted '*' and skips every digit of the count. For
                    // "(NH*4)*2SO*4" it stops at 'S', where the '+' goes.
                    int j = i + 2;
                    while (j < rewritten.length() && rewritten.charAt(j) >= '0' && rewritten.charAt(j) <= '9') {
                        j++;
                    }
                    if (j < rewritten.length() && (rewritten.charAt(j) >= 'A' && rewritten.charAt(j) <= 'Z')) {
                        rewritten = rewritten.substring(0, j) + "+" + rewritten.substring(j);
                    }
                }
            }
        }
        return rewritten;
    }

    /**
     * Evaluates arithmetic on doubles by recursive descent. Precedence runs from '+' and '-',
     * through '*' and '/', up to factors, each level applied left to right, so "8-3-2" gives 3.
     * Trailing input and unknown characters or function names throw RuntimeException. A malformed
     * number such as "1.2.3" makes Double.parseDouble throw NumberFormatException, which is also a
     * RuntimeException.
     */
    private static double eval(final String str) {
        return new Object() {
            // pos is the index of ch, the current character; ch is -1 once pos passes the end.
            int pos = -1, ch;

            void nextChar() {
                ch = (++pos < str.length()) ? str.charAt(pos) : -1;
            }

            // Skips spaces, then consumes ch only if it matches.
            boolean eat(int charToEat) {
                while (ch == ' ') nextChar();
                if (ch == charToEat) {
                    nextChar();
                    return true;
                }
                return false;
            }

            double parse() {
                nextChar();
                double x = parseExpression();
                // Rejects anything left over after a full expression, such as a stray ')'.
                if (pos < str.length()) throw new RuntimeException("Unexpected: " + (char) ch);
                return x;
            }

            double parseExpression() {
                double x = parseTerm();
                for (; ; ) {
                    if (eat('+')) x += parseTerm();
                    else if (eat('-')) x -= parseTerm();
                    else return x;
                }
            }

            double parseTerm() {
                double x = parseFactor();
                for (; ; ) {
                    if (eat('*')) x *= parseFactor();
                    else if (eat('/')) x /= parseFactor();
                    else return x;
                }
            }

            // Handles unary signs, groups, numbers and functions, then an optional '^' whose
            // exponent is itself a factor. So "2^3^2" is 2^9 = 512 and "-2^2" is -4.
            double parseFactor() {
                if (eat('+')) return parseFactor();
                if (eat('-')) return -parseFactor();
                double x;
                int startPos = this.pos;
                if (eat('(')) {
                    x = parseExpression();
                    // The result of eat(')') is not checked, so an unclosed group such as "(2+3"
                    // still evaluates to 5.
                    eat(')');
                } else if ((ch >= '0' && ch <= '9') || ch == '.') {
                    while ((ch >= '0' && ch <= '9') || ch == '.') nextChar();
                    x = Double.parseDouble(str.substring(startPos, this.pos));
                } else if (ch >= 'a' && ch <= 'z') {
                    while (ch >= 'a' && ch <= 'z') nextChar();
                    // A run of lowercase letters names a function applied to the next factor. sin,
                    // cos and tan take degrees, so "sin30" is 0.5 up to rounding.
                    String func = str.substring(startPos, this.pos);
                    x = parseFactor();
                    if (func.equals("sqrt")) x = Math.sqrt(x);
                    else if (func.equals("sin")) x = Math.sin(Math.toRadians(x));
                    else if (func.equals("cos")) x = Math.cos(Math.toRadians(x));
                    else if (func.equals("tan")) x = Math.tan(Math.toRadians(x));
                    else throw new RuntimeException("Unknown function: " + func);
                } else {
                    throw new RuntimeException("Unexpected: " + (char) ch);
                }
                if (eat('^')) x = Math.pow(x, parseFactor());
                return x;
            }
        }.parse();
    }
}
