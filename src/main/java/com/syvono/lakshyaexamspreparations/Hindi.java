package com.syvono.lakshyaexamspreparations;

import android.database.Cursor;

/**
 * Subject screen like Politics, drawing its questions from its own table.
 */
public class Hindi extends Politics {
    @Override
    Cursor question(String number) {
        // Only the table differs; the rest of the screen is Politics.
        return dbHelper.getHindi(number);
    }
}
