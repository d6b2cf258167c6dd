package com.syvono.lakshyaexamspreparations;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The question bank. The first createDataBase() builds it from the script questions.sql in the
 * assets: one table a subject, keyed by the question number that its screen draws, and the options
 * and answers tables that the subjects share through Option_Id and Q_id.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "questions.db";
    private final Context context;
    /**
     * createDataBase must fill this before the first open, because onCreate splits it and would
     * meet null otherwise.
     */
    private String script;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public void createDataBase() throws IOException {
        try (InputStream in = context.getAssets().open("questions.sql")) {
            // The script is read on every call, even when the database exists and onCreate will
            // not run.
            script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // onCreate runs the script only when the database is new.
        getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements must end in ';' and '\n'. A ';\r\n' ending does not split, and a ';' at a
        // line end inside a string literal would.
        for (String statement : script.split(";\n")) {
            // Whitespace-only pieces, such as the newline after the last statement, are not sent
            // to execSQL.
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getApta(String number) {
        // The number is matched as given. One past the last row, such as apta 3880, gives an empty
        // cursor, not null.
        return find("apta", "number", number);
    }

    public Cursor getSSC(String number) {
        return find("ssc", "number", number);
    }

    public Cursor getComputerKnowledge(String number) {
        return find("computer", "number", number);
    }

    public Cursor getPolitics(String number) {
        return find("politics", "number", number);
    }

    public Cursor getSamanyaGyanGK(String number) {
        return find("samanya_gyan_gk", "number", number);
    }

    public Cursor getHindi(String number) {
        return find("hindi", "number", number);
    }

    public Cursor getEconomy(String number) {
        return find("economy", "number", number);
    }

    public Cursor getIndianC(String number) {
        return find("indian_c", "number", number);
    }

    public Cursor getHistory_c(String number) {
        return find("history_c", "number", number);
    }

    public Cursor getGeography_c(String number) {
        return find("geography_c", "number", number);
    }

    public Cursor getquestion_options_info(String Option_Id) {
        return find("question_options_info", "Option_Id", Option_Id);
    }

    public Cursor getquestion_answer_info(String Q_id) {
        return find("question_answer_info", "Q_id", Q_id);
    }

    /**
     * String.valueOf turns a null key into "null", which no row has.
     */
    private Cursor find(String table, String column, String value) {
        // The caller owns the returned cursor and closes it. Every column of every matching row
        // comes back.
        return getReadableDatabase().query(table, null, column + " = ?",
                new String[]{String.valueOf(value)}, null, null, null);
    }
}
