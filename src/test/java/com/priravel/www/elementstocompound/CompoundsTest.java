/*
 * Drives MainActivity through table cells, ion cells, long presses, the search field and the
 * drawer list, then reads the resulting dialogs, toasts and started intents. Two taps form a pair
 * and open the compound dialog. compoundsShown reads its rows back as plain text, one line each,
 * with subscripts flattened by Html.fromHtml. The last two tests bypass the screen and call
 * ElementCombiner directly on hand-made elements and ions to pin its balancing rules.
 */
package com.priravel.www.elementstocompound;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.priravel.www.elementstocompound.DialogFragment.ElementInformationDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Compounds from two picks, element details with their links, and search.
public class CompoundsTest extends AppTest {
    /**
     * Cell indexes are atomic number minus one: H is 1, Na 11, Cl 17, Fe 26.
     */
    private static final int H = 0, HE = 1, B = 4, O = 7, NA = 10, MG = 11, CL = 16, CA = 19, FE = 25;
    /**
     * These are positions in the ions grid in the order MainActivity lays them out; Ammonium at 0
     * matches MainScreenTest.
     */
    private static final int AMMONIUM = 0, HYDROXIDE = 2, NITRATE = 3, SULFATE = 16;

    /**
     * Fails unless the newest dialog is a CompoundDialogClass that is showing; the text returned
     * is each row followed by a newline.
     */
    private String compoundsShown() {
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof CompoundDialogClass);
        assertTrue(dialog.isShowing());
        return allText(dialog.findViewById(R.id.compound_list));
    }

    @Test
    public void twoPicksListTheCompoundsWithTheirNames() {
        launchAfterTutorial();
        // After a pair's second tap, the next tap starts a new pair, and the sequence below relies
        // on that.
        tapCell(NA);
        tapCell(CL);
        assertEquals("NaCl Sodium Chloride\n", compoundsShown());

        tapCell(FE);
        tapCell(O);
        String oxides = compoundsShown();
        assertTrue(oxides, oxides.contains("FeO Iron(II) Oxide"));
        // Iron's two positive numbers each give a formula against oxygen's -2: +2 gives FeO, and
        // +3 gives LCM 6, hence Fe2O3.
        assertTrue(oxides, oxides.contains("Fe2O3 Iron(III) Oxide"));

        // element + ion, ion + element, ion + ion
        tapCell(CA);
        tapIon(HYDROXIDE);
        assertEquals("Ca(OH)2 Calcium Hydroxide\n", compoundsShown());
        tapIon(AMMONIUM);
        tapCell(CL);
        assertEquals("NH4Cl Ammonium Chloride\n", compoundsShown());
        tapIon(AMMONIUM);
        tapIon(NITRATE);
        assertEquals("NH4NO3 Ammonium Nitrate\n", compoundsShown());
        // An ion with a count above 1 is in parentheses, first or second.
        tapIon(AMMONIUM);
        tapIon(SULFATE);
        // Ammonium +1 and sulfate -2 balance at LCM 2, so two ammoniums are written (NH4)2.
        assertEquals("(NH4)2SO4 Ammonium Sulfate\n", compoundsShown());
    }

    @Test
    public void aPairsRulesDoNotChangeTheElements() {
        launchAfterTutorial();
        // Beside oxygen hydrogen is +1; beside magnesium it is -1 again.
        tapCell(H);
        tapCell(O);
        tapCell(MG);
        tapCell(H);
        String hydrides = compoundsShown();
        // Magnesium +2 with hydrogen -1 gives LCM 2, hence MgH2 first, even though the H-O pair
        // just before used hydrogen at +1.
        assertTrue(hydrides, hydrides.startsWith("MgH2\n"));
        // The long press opens the details fragment under the tag "element_info"; its oxidation
        // line still lists both numbers after the pairs above.
        cell(H).performLongClick();
        idle();
        DialogFragment details = (DialogFragment) activity().getSupportFragmentManager().findFragmentByTag("element_info");
        assertTrue(text(details.getDialog(), R.id.element_info_data).contains("Oxidation numbers: [-1, 1]"));
    }

    @Test
    public void sameCellTwiceOrNobleGasGiveNoCompound() {
        launchAfterTutorial();
        // Taken before any tap, so the ion check below can tell whether a new dialog appeared.
        Dialog before = latestDialog();
        tapCell(NA);
        tapCell(NA);
        assertEquals("Select Two Different Elements", ShadowToast.getTextOfLatestToast());
        tapIon(HYDROXIDE);
        tapIon(HYDROXIDE);
        assertEquals(before, latestDialog());
        tapCell(HE);
        tapCell(CL);
        assertEquals("No Reaction\n", compoundsShown());
    }

    @Test
    public void longPressShowsDetailsWhoseLinksOpenTheWebView() {
        launchAfterTutorial();
        cell(FE).performLongClick();
        idle();
        DialogFragment details = (DialogFragment) activity().getSupportFragmentManager().findFragmentByTag("element_info");
        assertNotNull(details.getDialog());
        assertTrue(details.getDialog().isShowing());
        assertEquals("Iron (Fe)", text(details.getDialog(), R.id.element_info_title));
        String data = text(details.getDialog(), R.id.element_info_data);
        assertTrue(data, data.contains("Atomic number: 26"));
        assertTrue(data, data.contains("Oxidation numbers: [2, 3]"));

        tap(details.getDialog().findViewById(R.id.element_video_link));
        // The started intent is only recorded, so the test builds WebViewActivity itself from that
        // intent and checks the URL its WebView loaded.
        Intent started = shadowOf(activity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        String link = started.getStringExtra("link");
        assertTrue(link, link.startsWith("https://") && link.contains("Iron"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals(link, shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }

    @Test
    public void webViewWithoutLinkSaysSoAndCloses() {
        // The intent carries no "link" extra; the activity shows a toast and is finishing once
        // setup returns.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)).setup().get();
        assertEquals("Sorry, but the link does not exists", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    private String detailsShown() {
        ElementInformationDialogFragment details = (ElementInformationDialogFragment)
                activity().getSupportFragmentManager().findFragmentByTag("element_info");
        return text(details.getDialog(), R.id.element_info_title);
    }

    @Test
    public void searchSuggestionAndDrawerListOpenTheDetails() {
        launchAfterTutorial();
        tap(activity().findViewById(R.id.search_icon_imageview));
        AutoCompleteTextView search = (AutoCompleteTextView) activity().findViewById(R.id.search_of_element);
        assertTrue(search.hasFocus());
        search.setText("Sodi");
        idle();
        // One suggestion is left; picking it calls the listener the drop-down calls on a tap.
        assertEquals(1, search.getAdapter().getCount());
        // A throwaway ListView carries the filtered adapter, so the listener gets a parent whose
        // item 0 is the one suggestion.
        ListView suggestions = new ListView(activity());
        suggestions.setAdapter(search.getAdapter());
        search.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        idle();
        assertEquals("Sodium (Na)", detailsShown());

        ListView list = (ListView) activity().findViewById(R.id.nav_listview);
        // Position and id 16 is chlorine, because the drawer adapter lists elements in
        // atomic-number order.
        list.performItemClick(null, CL, CL);
        idle();
        assertEquals("Chlorine (Cl)", detailsShown());
    }

    // The balancing rules of ElementCombiner, through its entry points.
    private static ArrayList<String> combine(Elements first, Elements second) {
        return new ElementCombiner(RuntimeEnvironment.getApplication()).oxidationEntryFunction(first, second);
    }

    /**
     * Only symbol, group, electronegativity and the semicolon-separated oxidation list vary. The
     * symbol fills two slots, and every other field is the same constant for all elements built
     * here.
     */
    private static Elements element(String symbol, String group, String electronegativity, String oxidation) {
        return new Elements("0", symbol, symbol, "1", group, electronegativity, oxidation, "000000", "", "", "0", "", "", "", "", "", "", "", "", "");
    }

    @Test
    public void balancesChargesToTheLeastCommonMultiple() {
        Elements al = element("Al", "metal", "1.61", "3"), o = element("O", "nonmetal", "3.44", "-2");
        // Al +3 and O -2 have LCM 6, so 6/3 = 2 aluminium and 6/2 = 3 oxygen; a known formula gets
        // its name appended.
        assertEquals("[Al<sub><small>2</small></sub>O<sub><small>3</small></sub> Aluminum Oxide]", combine(al, o).toString());
        // Same signs are not balanced; each distinct pair appears once, in either order.
        Elements s = element("S", "nonmetal", "2.58", "-2; 4; 6");
        // S -2 beside O -2 share a sign, so they come out unbalanced as SO; +4 gives LCM 4 and
        // SO2, and +6 gives LCM 6 and SO3.
        assertEquals("[SO, SO<sub><small>2</small></sub> Sulfur Dioxide, SO<sub><small>3</small></sub> Sulfur Trioxide]",
                combine(s, o).toString());
    }

    @Test
    public void groupRulesFixTheOxidationNumber() {
        Elements cl = element("Cl", "halogen", "3.16", "-1; 1; 3");
        // An alkali metal is always +1 and an alkaline earth metal +2, whatever else it lists.
        assertEquals("[NaCl Sodium Chloride]", combine(element("Na", "alkali metal", "0.93", "-1; 1; 2"), cl).toString());
        // Ca +2 and Cl -1 give CaCl2. Chlorine's positive numbers beside calcium's +2 share a sign
        // and give the unbalanced ClCa, in argument order.
        assertEquals("[CaCl<sub><small>2</small></sub> Calcium Chloride, ClCa]",
                combine(cl, element("Ca", "alkaline earth metal", "1.0", "2; 3")).toString());
        // Hydrogen is +1 beside a more electronegative partner and -1 beside a less electronegative one.
        Elements h = element("H", "nonmetal", "2.2", "-1; 1");
        // O at 3.44 outranks H at 2.2, so H is +1, and LCM 2 gives H2O.
        assertEquals("[H<sub><small>2</small></sub>O Water]", combine(h, element("O", "nonmetal", "3.44", "-2")).toString());
        // B at 2.04 is below 2.2, so H is -1 against B +3; LCM 3 gives H3B, which has no name.
        assertEquals("[H<sub><small>3</small></sub>B]", combine(element("H", "nonmetal", "2.2", "-1; 1"), element("B", "metalloid", "2.04", "3")).toString());
        // Beside an ion, whose electronegativity is unknown, hydrogen keeps both numbers.
        PolyatomicIons sulfate = new PolyatomicIons("SO4", "Sulfate", "-2", "SO4");
        // H -1 with sulfate -2 share a sign, giving the unbalanced HSO4; H +1 with -2 gives H2SO4.
        assertEquals("[HSO<sub><small>4</small></sub>, H<sub><small>2</small></sub>SO<sub><small>4</small></sub> Sulfuric Acid]",
                new ElementCombiner(RuntimeEnvironment.getApplication()).oxidationEntryFunction(element("H", "nonmetal", "2.2", "-1; 1"), sulfate).toString());
    }
}
