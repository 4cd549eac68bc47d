/*
 * Stand-in for the forms web service that UpdateApp calls, which can't be had here: a small HTTP
 * server on 127.0.0.1. It answers VerificaVersionBKJSON from the request and the latest version it
 * was started with, and serves the .apk file it was given.
 *
 *   java stubs/ServidorFormularios.java <port> <latest version> <apk file>
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ServidorFormularios {

    /** The service's path under the server URL, as UtilitiesClass.URLD2WEB names it. */
    static final String SERVICIO = "/d2Web/ServicioFormularios.asmx/";
    static final String DESCARGAS = "/descargas/";

    public static HttpServer iniciar(int puerto, String ultimaVersion, File apk) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        servidor.createContext(SERVICIO + "VerificaVersionBKJSON", ex -> verificaVersion(ex, ultimaVersion));
        servidor.createContext(DESCARGAS, ex -> {
            if (!ex.getRequestMethod().equals("GET") || !ex.getRequestURI().getPath().endsWith(".apk")) {
                responder(ex, 404, "text/plain", new byte[0]);
            } else {
                responder(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
            }
        });
        servidor.start();
        return servidor;
    }

    private static void verificaVersion(HttpExchange ex, String ultimaVersion) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            responder(ex, 405, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> p = formulario(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String transaccion = ex.getRequestHeaders().getFirst("BtkHsh");
        String dispositivo = ex.getRequestHeaders().getFirst("BtkDsp");
        int respuesta;
        String mensaje;
        String auxiliar = "";
        String falta = null;
        for (String nombre : new String[]{"empresa", "aplicacion", "versionActual", "idDev"}) {
            if (falta == null && p.getOrDefault(nombre, "").isEmpty()) {
                falta = nombre;
            }
        }
        if (falta != null || transaccion == null || dispositivo == null) {
            respuesta = 2;
            mensaje = "Falta el parametro " + (falta != null ? falta : transaccion == null ? "BtkHsh" : "BtkDsp");
        } else if (comparar(ultimaVersion, p.get("versionActual")) > 0) {
            respuesta = 0;
            mensaje = p.get("aplicacion") + " " + ultimaVersion + " disponible para " + p.get("empresa");
            auxiliar = "http://" + ex.getRequestHeaders().getFirst("Host") + DESCARGAS + p.get("aplicacion") + "-" + ultimaVersion + ".apk";
        } else {
            respuesta = 1;
            mensaje = "La version " + p.get("versionActual") + " es la ultima";
        }
        String json = "{\"Respuesta\":" + respuesta + ",\"Mensaje\":\"" + json(mensaje) + "\",\"TransaccionId\":\""
                + json(transaccion == null ? "" : transaccion) + "\",\"Auxiliar\":\"" + json(auxiliar) + "\"}";
        responder(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Compares dotted versions number by number: 4.0.10 is newer than 4.0.9; a part that is no number counts as 0. */
    static int comparar(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(numero(x, i), numero(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int numero(String[] partes, int i) {
        try {
            return i < partes.length ? Integer.parseInt(partes[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> formulario(String cuerpo) {
        Map<String, String> p = new HashMap<>();
        for (String par : cuerpo.split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                p.put(URLDecoder.decode(par.substring(0, igual), StandardCharsets.UTF_8),
                        URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static String json(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void responder(HttpExchange ex, int estado, String tipo, byte[] cuerpo) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(estado, cuerpo.length == 0 ? -1 : cuerpo.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(cuerpo);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("uso: java stubs/ServidorFormularios.java <puerto> <ultima version> <archivo apk>");
            System.exit(2);
        }
        HttpServer s = iniciar(Integer.parseInt(args[0]), args[1], new File(args[2]));
        System.out.println("Servicio de formularios en http://127.0.0.1:" + s.getAddress().getPort() + SERVICIO);
    }
}
