/*
 * Opens the local SQLite file tablahijo.sqlite at schema version 1 and, when the file is first
 * created, builds its single table tablahijo.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields.FomrHijoDB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CamposFormSQLITE extends SQLiteOpenHelper {

    private static final String DB_NAME = "tablahijo.sqlite";
    /**
     * SQLite assigns id; the other six columns have no NOT NULL constraint and accept null.
     */
    private static final String TABLE_CREATE = "CREATE TABLE tablahijo(id INTEGER PRIMARY KEY AUTOINCREMENT,idrow INTEGER,idtransaccion TEXT, idcampo TEXT, idemp TEXT, información TEXT, propiedades TEXT)";


    public CamposFormSQLITE(Context contexto){super(contexto, DB_NAME, null, 1);}


    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Runs only when the database file does not exist yet, so a changed TABLE_CREATE does not
        // reach a database already on the device.
        db.execSQL(TABLE_CREATE);

    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }



}
