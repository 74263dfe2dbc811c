/*
 * Feeds a list view one row per Elements entry, using the platform's two-line list item: the
 * symbol goes in the first line and the name in the second, both drawn white. Rows are recycled,
 * so getView rebinds every field of a reused view. The constructor stores the list reference as
 * given.
 */
package com.priravel.www.elementstocompound;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the search drawer's element list: the element's symbol over its name.
 */
public class AdapterElements extends BaseAdapter {
    private ArrayList<Elements> elements;
    private Context context;

    public AdapterElements(ArrayList<Elements> elements, Context context) {
        this.elements = elements;
        this.context = context;
    }

    @Override
    public int getCount() {
        return elements.size();
    }

    @Override
    public Object getItem(int i) {
        return elements.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row already has this layout, so a row is inflated only when there is none to
        // reuse; attachToRoot is false because the list adds the row itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, viewGroup, false);
        }
        TextView symbol = (TextView) view.findViewById(android.R.id.text1);
        TextView name = (TextView) view.findViewById(android.R.id.text2);
        symbol.setText(elements.get(i).getElementSymbol());
        name.setText(elements.get(i).getElementName());
        symbol.setTextColor(Color.WHITE);
        name.setTextColor(Color.WHITE);
        return view;
    }
}
