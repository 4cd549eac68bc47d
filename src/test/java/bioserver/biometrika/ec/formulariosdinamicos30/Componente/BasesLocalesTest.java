/*
 * Opens each local SQLite helper on a fresh sandbox database and checks its table, columns and
 * rules by inserting rows and reading them back.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import bioserver.biometrika.ec.formulariosdinamicos30.Componente.Auxiliars.AsistenciaDB.AsistenciaSQLITE;
import bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields.FomrHijoDB.CamposFormSQLITE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasesLocalesTest {

    @Test
    public void asistentesConIdentificacionUnica() {
        // getWritableDatabase creates the schema on first open, so each test starts from an empty
        // table.
        SQLiteDatabase db = new AsistenciaSQLITE(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues fila = new ContentValues();
        fila.put("identificacion", "1710034065");
        fila.put("nombre", "Ana");
        // insertOrThrow raises on a constraint failure instead of returning -1, which the
        // duplicate check below relies on.
        db.insertOrThrow("asistentes", null, fila);
        try (Cursor c = db.rawQuery("SELECT nombre, leido FROM asistentes WHERE identificacion = ?", new String[]{"1710034065"})) {
            assertTrue(c.moveToFirst());
            assertEquals("Ana", c.getString(0));
            // leido was never supplied, yet the row must read back as 0.
            assertEquals(0, c.getInt(1));
        }
        // Same identificacion with another nombre: the second insert must be rejected.
        fila.put("nombre", "Otra");
        try {
            db.insertOrThrow("asistentes", null, fila);
            fail("identificacion repetida");
        } catch (SQLiteConstraintException esperado) {
            // the UNIQUE rule holds
        }
    }

    @Test
    public void camposDelFormularioHijo() {
        SQLiteDatabase db = new CamposFormSQLITE(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues fila = new ContentValues();
        fila.put("idrow", 3);
        fila.put("idtransaccion", "TX9");
        // The column name carries an accented letter and must match the schema exactly; the pipe
        // is stored as plain text.
        fila.put("información", "a|b");
        db.insertOrThrow("tablahijo", null, fila);
        try (Cursor c = db.rawQuery("SELECT idrow, información FROM tablahijo WHERE idtransaccion = ?", new String[]{"TX9"})) {
            assertTrue(c.moveToFirst());
            assertEquals(3, c.getInt(0));
            assertEquals("a|b", c.getString(1));
        }
    }
}
