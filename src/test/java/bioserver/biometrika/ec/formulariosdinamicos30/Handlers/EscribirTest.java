/*
 * Exercises Escribir's file writers under Robolectric and reads each result back through
 * AlmacenExterno. It covers the plain and test logs, which get a stamped header plus one stamped
 * line per call, and the debug log, which drops empty segments. It also covers the restart counter
 * kept in dddd.txt, appending and overwriting data writers, and a device-ID file that keeps only
 * its first value.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bioserver.biometrika.ec.formulariosdinamicos30.AlmacenExterno;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EscribirTest {

    /**
     * Eight digits, an underscore and six digits: the stamp shape used by the header and by every
     * log line.
     */
    private static final String SELLO = "\\d{8}_\\d{6}";

    @Test
    public void logsConEncabezadoYLineasFechadas() throws Exception {
        // Creates the log folder first, unlike the device-ID test, which writes with no folder
        // made beforehand.
        AlmacenExterno.carpeta("BIOMETRIKA/D2MOVILFORMS");
        // A successful Log call returns an empty string.
        assertEquals("", Escribir.Log("uno"));
        Escribir.Log("dos");
        String log = AlmacenExterno.leer("BIOMETRIKA/D2MOVILFORMS/Logd2MovilForms.txt");
        // The first call adds a "Powered By Biometrika." header with its own stamp, and each call
        // then adds one stamped "]-->" line.
        assertTrue(log, log.matches("Powered By Biometrika\\. " + SELLO + "\n" + SELLO + " \\]--> uno\n" + SELLO + " \\]--> dos\n"));
        // LogPrueba writes the same format to a separate file, which starts with its own header.
        Escribir.LogPrueba("tres");
        String prueba = AlmacenExterno.leer("BIOMETRIKA/D2MOVILFORMS/LogdPrueba.txt");
        assertTrue(prueba, prueba.matches("Powered By Biometrika\\. " + SELLO + "\n" + SELLO + " \\]--> tres\n"));
    }

    @Test
    public void logNuevoCreaSuCarpetaYOmiteLosSegmentosVacios() throws Exception {
        // With empty subfunction and data, those segments are left out of the line rather than
        // printed empty.
        Escribir.EscribirLogNew("ListaValores", "", "", "sin datos");
        Escribir.EscribirLogNew("f", "sub", "d=1", "completo");
        // Month and suffix are matched as letters with optional dots, so the pattern accepts
        // locale-dependent names.
        String fecha = "Fecha: \\d{4}/\\p{L}+/\\d{2} \\d{2}:\\d{2}:\\d{2} \\p{L}+\\.?\\p{L}*\\.? - ";
        String log = AlmacenExterno.leer("BIOMETRIKA/D2MOVILFORMS/Logd2MovilFormsDebug.txt");
        assertTrue(log, log.matches("----- Biométrika Archivo de Log MOVILFORMS ---\n"
                + fecha + "Función: ListaValores - Mensaje: sin datos\n"
                + fecha + "Función: f - Subfunción: sub - Datos: d=1 - Mensaje: completo\n"));
    }

    @Test
    public void contadorDeReinicios() throws Exception {
        // Each call raises the count stored in dddd.txt and returns it as text, starting from 1
        // when the file is absent.
        assertEquals("1", Escribir.Reinicios());
        assertEquals("2", Escribir.Reinicios());
        assertEquals("3", Escribir.Reinicios());
        assertEquals("3\n", AlmacenExterno.leer("dddd.txt"));
        // Content that is not a number makes the next call return "-1".
        AlmacenExterno.escribir("dddd.txt", "x\n");
        assertEquals("-1", Escribir.Reinicios());
    }

    @Test
    public void escritoresDeDatos() throws Exception {
        AlmacenExterno.carpeta("BIOMETRIKA/D2MOVILFORMS/TEMP");
        // informacionTabla appends one line per call to TEMP/<name>.txt.
        Escribir.informacionTabla("fila1", "tabla");
        Escribir.informacionTabla("fila2", "tabla");
        assertEquals("fila1\nfila2\n", AlmacenExterno.leer("BIOMETRIKA/D2MOVILFORMS/TEMP/tabla.txt"));

        // registroUsuario overwrites its file, so only the last user remains.
        Escribir.registroUsuario("ana");
        Escribir.registroUsuario("luis");
        assertEquals("luis\n", AlmacenExterno.leer("BIOMETRIKA/D2MOVILFORMS/ResgistroUsuario.txt"));

        // verificadorEnrolador appends at the storage root.
        Escribir.verificadorEnrolador("uno");
        Escribir.verificadorEnrolador("dos");
        assertEquals("uno\ndos\n", AlmacenExterno.leer("verificadorEnrolador.txt"));
    }

    @Test
    public void idDelDispositivoGuardaElPrimeroAunSinCarpeta() throws Exception {
        // Returns "" and writes even though BIOMETRIKA/TEMP was not created; the second ID does
        // not replace the first.
        assertEquals("", Escribir.registrarIdDispositivo("id-1"));
        Escribir.registrarIdDispositivo("id-2");
        assertEquals("id-1\n", AlmacenExterno.leer("BIOMETRIKA/TEMP/RegistroIdDispositivo.txt"));
    }
}
