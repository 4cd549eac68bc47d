/*
 * Writes form XML files with the DOM generators, parses them back with the SAX handlers, and
 * checks every field, including values with & and <, and that no descriptor is left open on the
 * file. The 12-field GeneradorDOM output is read with the 14-field component handler, whose
 * missing fields read as empty text. One types file is read by two handlers, the Comp one lacking
 * ayudaDescripcion.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import bioserver.biometrika.ec.formulariosdinamicos30.AlmacenExterno;
import bioserver.biometrika.ec.formulariosdinamicos30.Handlers.GeneradorDOM;
import bioserver.biometrika.ec.formulariosdinamicos30.Handlers.GeneradorTiposFormularios;
import bioserver.biometrika.ec.formulariosdinamicos30.Handlers.HandlerTiposFormularios;
import bioserver.biometrika.ec.formulariosdinamicos30.Handlers.TiposFormularioXML;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.helpers.DefaultHandler;

@RunWith(RobolectricTestRunner.class)
public class FormularioXmlTest {

    /**
     * Field order shared by the generarDocument arguments and the campos getters.
     */
    private static final String[] COMPONENTE = {"id", "valor", "input", "tipo", "lista", "multi", "captura",
            "obligatorio", "validador", "hijo", "entrega", "recibe", "ayuda", "punto"};

    /** The value of one field for both entries; the second needs escaping. */
    private static ArrayList<String> c(String campo) {
        // For example, c("valor") gives valor1 and valor & <2>.
        return new ArrayList<>(List.of(campo + "1", campo + " & <2>"));
    }

    /**
     * Picks entry i of each field: esperado(1, "id", "tipo") gives id & <2> and tipo & <2>.
     */
    private static String[] esperado(int i, String... campos) {
        String[] v = new String[campos.length];
        for (int j = 0; j < campos.length; j++) {
            v[j] = c(campos[j]).get(i);
        }
        return v;
    }

    /**
     * A new SAX parser per call reads FORMULARIOS/<nombre>.xml into the handler, which is returned
     * for its list.
     */
    private static <H extends DefaultHandler> H leer(String nombre, H handler) throws Exception {
        SAXParserFactory.newInstance().newSAXParser()
                .parse(AlmacenExterno.archivo("BIOMETRIKA/D2MOVILFORMS/FORMULARIOS/" + nombre + ".xml"), handler);
        return handler;
    }

    private static String[] campos(FormularioXMLComp f) {
        return new String[]{f.getiD(), f.getValor(), f.getInput(), f.getInputType(), f.getValoresLista(), f.getMultiLine(),
                f.getCapturaEnviar(), f.getObligatorio(), f.getValidador(), f.getFormHijo(), f.getEntregaDato(),
                f.getRecibirDato(), f.getAyudaDescripcion(), f.getPuntoReferencia()};
    }

    /** No descriptor of this process is left open on the written file. */
    private static void cerrado(String nombre) throws Exception {
        // toRealPath resolves links so the path matches readSymbolicLink output, and it fails if
        // the file was not written.
        Path xml = AlmacenExterno.archivo("BIOMETRIKA/D2MOVILFORMS/FORMULARIOS/" + nombre + ".xml").toPath().toRealPath();
        // Each /proc/self/fd entry links to a file this process holds open, so this needs a Linux
        // /proc.
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    // Descriptors closed between listing and reading throw IOException and are
                    // skipped; the assertion message is the file name.
                    assertNotEquals(nombre, xml, Files.readSymbolicLink(fd));
                } catch (IOException yaCerrado) {
                }
            }
        }
    }

    @Before
    public void carpeta() {
        AlmacenExterno.carpeta("BIOMETRIKA/D2MOVILFORMS/FORMULARIOS");
    }

    @Test
    public void componentesIdaYVuelta() throws Exception {
        GeneradorDOMComp g = new GeneradorDOMComp();
        // Each c(...) list is one field for both entries, given in COMPONENTE order.
        g.generarDocument(c("id"), c("valor"), c("input"), c("tipo"), c("lista"), c("multi"), c("captura"),
                c("obligatorio"), c("validador"), c("hijo"), c("entrega"), c("recibe"), c("ayuda"), c("punto"));
        // Writes FORMULARIOS/ventas.xml, the path that leer and cerrado use.
        g.generarXML("ventas");
        cerrado("ventas");
        List<FormularioXMLComp> leidos = leer("ventas", new ComponentesHandlerComp()).getFormularioXMLs();
        // Two entries, because each field list holds two values.
        assertEquals(2, leidos.size());
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(esperado(i, COMPONENTE), campos(leidos.get(i)));
        }

        GeneradorDOM h = new GeneradorDOM();
        h.generarDocument(c("id"), c("valor"), c("input"), c("tipo"), c("lista"), c("multi"), c("captura"),
                c("obligatorio"), c("validador"), c("hijo"), c("entrega"), c("recibe"));
        h.generarXML("compras");
        cerrado("compras");
        leidos = leer("compras", new ComponentesHandlerComp()).getFormularioXMLs();
        assertEquals(2, leidos.size());
        for (int i = 0; i < 2; i++) {
            String[] e = esperado(i, COMPONENTE);
            // Indices 12 and 13 are ayuda and punto, which GeneradorDOM is not given.
            e[12] = "";
            e[13] = "";
            assertArrayEquals(e, campos(leidos.get(i)));
        }
    }

    @Test
    public void tiposDeFormularioIdaYVuelta() throws Exception {
        GeneradorTiposFormularios g = new GeneradorTiposFormularios();
        g.generarDocument(c("id"), c("nombre"), c("version"), c("mensaje"), c("bot"), c("boton"), c("ayudaUsuario"),
                c("mapa"), c("recurrente"), c("web"), c("listar"), c("tabla"), c("enviar"), c("ayudaDescripcion"));
        g.generarXML("tipos");
        cerrado("tipos");
        // The same file is parsed twice, once per handler.
        List<TiposFormularioXML> tipos = leer("tipos", new HandlerTiposFormularios()).getFormularioXMLs();
        List<TiposFormularioXMLComp> tiposComp = leer("tipos", new HandlerTiposFormulariosComp()).getFormularioXMLs();
        assertEquals(2, tipos.size());
        assertEquals(2, tiposComp.size());
        for (int i = 0; i < 2; i++) {
            TiposFormularioXML t = tipos.get(i);
            assertArrayEquals(esperado(i, "id", "nombre", "version", "mensaje", "bot", "boton", "ayudaUsuario", "mapa",
                    "recurrente", "web", "listar", "tabla", "enviar", "ayudaDescripcion"), new String[]{t.getiD(),
                    t.getNombre(), t.getVersion(), t.getPresentarMensaje(), t.getD2bot(), t.getUsarBoton(),
                    t.getAyudaUsuario(), t.getEnviarMapa(), t.getFormularioRecurrente(), t.getD2Web(),
                    t.getListarFormularios(), t.getAñadirTabla(), t.getEnviarInformacion(), t.getAyudaDescripcion()});
            TiposFormularioXMLComp u = tiposComp.get(i);
            // The Comp handler reads 13 fields, all but ayudaDescripcion.
            assertArrayEquals(esperado(i, "id", "nombre", "version", "mensaje", "bot", "boton", "ayudaUsuario", "mapa",
                    "recurrente", "web", "listar", "tabla", "enviar"), new String[]{u.getiD(), u.getNombre(),
                    u.getVersion(), u.getPresentarMensaje(), u.getD2bot(), u.getUsarBoton(), u.getAyudaUsuario(),
                    u.getEnviarMapa(), u.getFormularioRecurrente(), u.getD2Web(), u.getListarFormularios(),
                    u.getAñadirTabla(), u.getEnviarInformacion()});
        }
    }
}
