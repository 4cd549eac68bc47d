/*
 * Defines the on-device SQLite database that holds one asistentes table, created the first time
 * the helper opens the database; the schema version is fixed at 1.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Auxiliars.AsistenciaDB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AsistenciaSQLITE extends SQLiteOpenHelper{
    private static final String DB_NAME = "asistencia.sqlite";
    /**
     * Because identificacion is UNIQUE, a second insert with the same value fails, and leido
     * starts at 0 unless the row sets it.
     */
    private static final String TABLE_CREATE = "CREATE TABLE asistentes(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "identificacion TEXT NOT NULL UNIQUE, " +
            "nombre TEXT, " +
            "fechaNac TEXT," +
            "estadoCiv TEXT," +
            "usuario TEXT," +
            "leido INTEGER DEFAULT 0 )";
    public AsistenciaSQLITE(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
