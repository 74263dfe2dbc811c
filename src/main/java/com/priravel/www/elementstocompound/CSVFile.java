package com.priravel.www.elementstocompound;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the comma separated raw resources: the polyatomic ions (symbol, name, charge, HTML symbol)
 * and the named compounds (formula, name).
 */
public class CSVFile {
    private InputStream inputStream;

    public CSVFile(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    // Every field of every line, in order, as one flat list.
    public ArrayList<String> readPolyatomic() {
        ArrayList<String> fields = new ArrayList<>();
        for (String[] row : readRows()) {
            for (String field : row) {
                fields.add(field);
            }
        }
        return fields;
    }

    // Formula to compound name.
    public HashMap<String, String> readCompounds() {
        HashMap<String, String> compounds = new HashMap<>();
        for (String[] row : readRows()) {
            if (row.length >= 2) {
                compounds.put(row[0], row[1]);
            }
        }
        return compounds;
    }

    private ArrayList<String[]> readRows() {
        ArrayList<String[]> rows = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    rows.add(line.trim().split(","));
                }
            }
            reader.close();
        } catch (IOException ex) {
            throw new RuntimeException("Error in reading CSV file: " + ex);
        }
        return rows;
    }
}
