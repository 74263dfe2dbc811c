/*
 * Shows a dialog fragment describing one element: a title of name and symbol, an HTML block of its
 * properties, and two buttons that start WebViewActivity with a URL in the "link" extra.
 * newInstance sets the element and the orientation directly on the fields, so only a fragment made
 * that way has content. onCreate and onCreateView both guard against the null element of a
 * restored copy. onStart then sizes the window from the orientation captured at creation.
 */
package com.priravel.www.elementstocompound.DialogFragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.priravel.www.elementstocompound.Elements;
import com.priravel.www.elementstocompound.R;
import com.priravel.www.elementstocompound.WebViewActivity;

/**
 * Shows one element's data; its two links open in WebViewActivity.
 */
public class ElementInformationDialogFragment extends DialogFragment {
    private Elements element;
    private int orientation;

    /**
     * Callers must use this factory; a fragment from the bare constructor has a null element and
     * shows nothing.
     */
    public static ElementInformationDialogFragment newInstance(Elements element, int orientation) {
        ElementInformationDialogFragment fragment = new ElementInformationDialogFragment();
        fragment.element = element;
        fragment.orientation = orientation;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The element is not kept across a recreated activity, so a restored copy closes itself.
        if (element == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning no view pairs with the dismissal in onCreate, so a restored copy never reads
        // the null element.
        if (element == null) {
            return null;
        }
        // The no-title request has to come before the view returned here becomes the dialog's
        // content, which DialogFragment does only after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.element_information_layout, container, false);
        ((TextView) view.findViewById(R.id.element_info_title)).setText(element.getElementName() + " (" + element.getElementSymbol() + ")");
        // Labels are bold HTML and Html.fromHtml strips the tags, so readers see plain lines such
        // as "Atomic number: 26". Values are concatenated as the getters return them; iron's
        // oxidation numbers, for example, print as "[2, 3]".
        String data = "<b>Atomic number:</b> " + element.getAtomicNumber()
                + "<br><b>Atomic mass:</b> " + element.getAtomicMass() + " u"
                + "<br><b>Group:</b> " + element.getGroupBlock()
                + "<br><b>Electronegativity:</b> " + element.getElectroNegativity()
                + "<br><b>Oxidation numbers:</b> " + element.getOxidationNumbers()
                + "<br><b>Electron configuration:</b> " + element.getElectronConfiguration()
                + "<br><b>Density:</b> " + element.getDensity() + " g/cm<sup>3</sup>"
                + "<br><b>Phase:</b> " + element.getPhase()
                + "<br><b>Melting point:</b> " + element.getMeltingPoint() + " K"
                + "<br><b>Boiling point:</b> " + element.getBoilingPoint() + " K"
                + "<br><b>Appearance:</b> " + element.getAppearance()
                + "<br><b>Crystal structure:</b> " + element.getCrystalStructure()
                + "<br><b>Year of discovery:</b> " + element.getYearOfDiscovery()
                + "<br><b>History:</b> " + element.getNameHistory();
        ((TextView) view.findViewById(R.id.element_info_data)).setText(Html.fromHtml(data));
        view.findViewById(R.id.element_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        linkButton(view, R.id.element_image_link, element.getImageLink());
        linkButton(view, R.id.element_video_link, element.getYoutubeLink());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Landscape gives the details the whole screen; portrait keeps the dialog's own height.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // setLayout takes effect here because super.onStart has shown the dialog; the width
            // fills the screen in both orientations.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    orientation == Configuration.ORIENTATION_LANDSCAPE ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The link is captured when the button is wired, so each click sends the value read in
     * onCreateView under the "link" extra.
     */
    private void linkButton(View view, int id, final String link) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("link", link);
                startActivity(intent);
            }
        });
    }
}
