/*
 * Static helpers that write text to files under the external storage root. They share no state,
 * and each call opens and closes its own writers. Many follow one pattern: build a fixed path,
 * create an empty UTF-8 file if it is missing, then open it in append mode and add texto as one
 * line. They return "" on success and the exception message on failure. Some overwrite the file
 * instead or create parent folders first. Reinicios keeps a numeric counter, and EscribirLogNew
 * only logs its errors and returns nothing.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Handlers;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Escribir {

    /**
     * For transaccionid "T1" the file is .../d2MovilForms/Marcaciones/T1/MapT1.txt. No folders are
     * created here, so if folder T1 is missing, creating the file throws and its message is
     * returned.
     */
    public static String escribirMapa(String texto, String transaccionid){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/d2MovilForms/Marcaciones/" + transaccionid + "/Map" + transaccionid + ".txt";
        Log.d("pathMapa", filePathString);
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        // An existing file is kept as it is; this step only makes sure the append below has a file
        // to open.
        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }
        // If the path is a directory, nothing is written and "" is still returned.
        if(f.exists() && !f.isDirectory()) {
            try {
                // The FileWriter flag true appends, so every call adds one line after the earlier
                // ones.
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }

    /**
     * With idemp "E7" and transaccionid "T1", the target is MARCACIONES/E7/T1/T1.txt. Both folders
     * must already exist, or creating the file fails and its message is returned.
     */
    public static String Marcacion(String texto, String transaccionid,String idemp){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/BIOMETRIKA/D2MOVILFORMS/MARCACIONES/" + idemp+"/"+transaccionid + "/" + transaccionid + ".txt";
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }
        if(f.exists() && !f.isDirectory()) {
            try {
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }

    /**
     * One fixed settings file that grows by one line per call; nothing here clears earlier lines.
     */
    public static String configuracionesBootService(String texto){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/BIOMETRIKA/D2MOVILFORMS/CONFIGURACIONBOOT/SettingsBoot.txt";
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }
        if(f.exists() && !f.isDirectory()) {
            try {
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }

    /**
     * nombreArchivo gets ".txt" appended, so "tabla" writes to TEMP/tabla.txt. The TEMP folder is
     * not created here.
     */
    public static String informacionTabla(String texto,String nombreArchivo){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/BIOMETRIKA/D2MOVILFORMS/TEMP/"+nombreArchivo+".txt";
        //Create a new file for output to the  dir
        File f = new File(filePathString);

        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }
        if(f.exists() && !f.isDirectory()) {
            try {
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }

    /**
     * The file ends up holding only the latest texto: an existing file is deleted and then
     * recreated by the append-mode writer.
     */
    public static String registroUsuario(String texto){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/BIOMETRIKA/D2MOVILFORMS/ResgistroUsuario.txt";
        //Create a new file for output to the  dir
        File f = new File(filePathString);

        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }
        if(f.exists() && !f.isDirectory()) {
            // Deleting before opening in append mode is what stops earlier content from surviving.
            f.delete();
            try {
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }

    /**
     * Replaces the whole content of usuarioregistrado.txt with texto on each call.
     */
    public static String usuarioRegistrado(String texto){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/BIOMETRIKA/D2MOVILFORMS/TEMP/usuarioregistrado.txt";
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        //Make sure the directory exists.
        if(!f.exists()) {
            // The folder is only created when the file is missing; an existing file implies the
            // folder is already there.
            File fD = new File(path + "/BIOMETRIKA/D2MOVILFORMS/TEMP");
            fD.mkdirs();
        }
        try {
            // false truncates, so the file holds exactly one write.
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(filePathString, false)));
            out.println(texto);
            out.close();
        } catch (IOException e) {
            return e.getMessage();
        }

        return "";
    }

    /**
     * nombreArchivo is used as given, with no extension added, inside MARCACIONESBOOT, which must
     * already exist.
     */
    public static String Marcaciones2(String texto, String nombreArchivo ){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String pathMarcBoot =  path + "/BIOMETRIKA/D2MOVILFORMS/MARCACIONESBOOT";
        String filePathString = pathMarcBoot +"/"+nombreArchivo;
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }
        if(f.exists() && !f.isDirectory()) {
            try {
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }

    /**
     * A new file receives texto in the same UTF-8 writer that creates it, and an existing file has
     * texto appended. Either way texto is written once per call.
     */
    public static String verificadorEnrolador(String texto){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/verificadorEnrolador.txt";
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.println(texto);
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        } else if(!f.isDirectory()) {
            try {
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }
    /**
     * Same create-or-append behaviour as verificadorEnrolador, targeting Lista.txt at the storage
     * root.
     */
    public static String ValoresLista(String texto){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/Lista.txt";
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.println(texto);
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        } else if(!f.isDirectory()) {
            try {
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }
    /**
     * texto is both the file name and the appended line. A new file first gets a header line and
     * then texto, so it starts with two lines.
     */
    public static String Marcaciones(String texto, String transaccionid){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/d2Web1/Marcaciones/" + transaccionid + "/" + texto + ".txt";
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.println("Powered By Biometrika. ");
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }
        if(f.exists() && !f.isDirectory()) {
            try {
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }

    /**
     * Keeps a counter in dddd.txt and returns it as text. A missing file is created holding 1, and
     * "1" is returned, or "0" when it can't be created. Otherwise the first line is read,
     * incremented and written back over the file; for example, 4 becomes 5 and "5" is returned.
     * An empty or non-numeric first line makes parseInt throw, and the outer catch turns that into
     * "-1". An IOException while reading or writing leaves "0".
     */
    public static String Reinicios(){

        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            String filePathString = path + "/dddd.txt";
            String ret = "0";
            //Create a new file for output to the  dir
            File f = new File(filePathString);
            if (!f.exists()) {
                try {
                    PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                    writer.println(1);
                    writer.close();
                } catch (Exception ex) {
                    return ret;
                }
                return "1";
            }
            if (f.exists() && !f.isDirectory()) {
                try {
                    String line;
                    BufferedReader br = new
                            BufferedReader(new FileReader(filePathString));
                    line = br.readLine();
                    br.close();

                    //incrementa el contador guardado
                    int iLine = Integer.parseInt(line) + 1;

                    // false overwrites, so the file always holds a single number.
                    PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(filePathString, false)));
                    out.println(iLine);
                    out.flush();
                    out.close();
                    ret = String.valueOf(iLine);

                } catch (IOException e) {

                }
            }
            return ret;
        }catch (Exception ex){
            return "-1";
        }
    }



    /**
     * Each line is prefixed with a timestamp and " ]--> ". A newly created file starts with a
     * header line that carries the time of creation.
     */
    public static String LogPrueba(String texto){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/BIOMETRIKA/D2MOVILFORMS/LogdPrueba.txt";
        // The formatter applies its own default time zone to the Calendar's instant, giving a
        // stamp in the form yyyyMMdd_HHmmss.
        TimeZone timeZone = TimeZone.getTimeZone("EST");
        Calendar calendar = Calendar.getInstance(timeZone);
        String pattern = "yyyyMMdd_HHmmss";
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String timeStamp = simpleDateFormat.format(calendar.getTime());
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.println("Powered By Biometrika. " + timeStamp);
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }
        if(f.exists() && !f.isDirectory()) {
            try {
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(timeStamp + " ]--> " + texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }

    /**
     * Writes texto only when the file did not exist yet, because the append sits inside the
     * creation branch. Later calls return "" and leave the first value unchanged.
     */
    public static String registrarIdDispositivo(String texto){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/BIOMETRIKA/TEMP/RegistroIdDispositivo.txt";
        String folderPath = path + "/BIOMETRIKA/TEMP";
        File Folder = new File(folderPath);

        // Creating the folder first lets the PrintWriter below create the file instead of failing
        // on a missing parent.
        if (!Folder.exists()) { //si la carpeta no existe entonces la crea
            Folder.mkdirs();
        }
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
            if(f.exists() && !f.isDirectory()) {
                try {
                    PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                    out.println(texto);
                    out.close();
                } catch (IOException e) {
                    return e.getMessage();
                }
            }
        }
        return "";
    }

    /**
     * Same timestamped format as LogPrueba, written to Logd2MovilForms.txt.
     */
    public static String Log(String texto){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/BIOMETRIKA/D2MOVILFORMS/Logd2MovilForms.txt";
        TimeZone timeZone = TimeZone.getTimeZone("EST");
        Calendar calendar = Calendar.getInstance(timeZone);
        String pattern = "yyyyMMdd_HHmmss";
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String timeStamp = simpleDateFormat.format(calendar.getTime());
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.println("Powered By Biometrika. " + timeStamp);
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }
        if(f.exists() && !f.isDirectory()) {
            try {
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(timeStamp + " ]--> " + texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }

    /**
     * Builds one log line and also sends it to logcat. Any failure, including a null argument, is
     * caught and logged, and nothing reaches the file.
     */
    public static void  EscribirLogNew(String funcionName, String subfuncion, String datos, String mensaje){

        try {

            // MMMM gives the full month name and aa the AM/PM marker, both in the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MMMM/dd HH:mm:ss aa");
            String currentDateandTime = sdf.format(new Date());

            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            String filePathString = path + "/BIOMETRIKA/D2MOVILFORMS/Logd2MovilFormsDebug.txt";
            String texto = "Fecha: " + currentDateandTime + " - ";

            //Agrego la funcion si existe
            texto += (!funcionName.equals("") ? "Función: " + funcionName + " - " : "");

            //Agrego la subfuncion si existe
            texto += (!subfuncion.equals("") ? "Subfunción: " + subfuncion + " - ": "");

            //Agrego los datos si existe
            texto += (!datos.equals("") ? "Datos: " + datos + " - ": "");

            //Agrego el mensaje
            texto += "Mensaje: " + mensaje;

            Log.i("Escribir", texto);
            //Create a new file for output to the  dir
            File f = new File(filePathString);
            // The header line is written only when the file is created; every later call adds just
            // the log line.
            if (!f.exists()) {
                //Make sure the directory exists
                File fD = new File(path + "/BIOMETRIKA/D2MOVILFORMS");
                fD.mkdirs();

                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println("----- Biométrika Archivo de Log MOVILFORMS ---");
                out.println(texto);
                out.close();
            }
            else{
                try {
                    // Existing files are appended with an explicit UTF-8 encoding, so accented
                    // text is written in that encoding.
                    PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePathString, true), StandardCharsets.UTF_8)));
                    out.println(texto);
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    Log.i("Escribir", e.toString());
                }
            }
        }
        catch (Exception ex){
            Log.i("Escribir", ex.toString());
        }
    }

    /**
     * The file is always deleted and rebuilt, so it contains only the latest texto. The TEMP
     * folder must already exist.
     */
    public static String registroNombreUsuario(String texto){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/BIOMETRIKA/D2MOVILFORMS/TEMP/RegistroNombreUsuario.txt";
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        if (f.exists()) {
            f.delete();
        }

        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }
        if(f.exists() && !f.isDirectory()) {
            try {
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }

    /**
     * version becomes part of the file name, so "2" gives d2TiposFormularios2.txt. Repeated calls
     * append to that file.
     */
    public static String tiposFormularios(String texto, String version){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/d2TiposFormularios" + version + ".txt";
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }
        if(f.exists() && !f.isDirectory()) {
            try {
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }

    /**
     * Appends to d2.xml, so repeated calls join their texts one after another in the same file.
     */
    public static String escribirXML(String texto){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();

        String filePathString = path + "/d2.xml";
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        if(!f.exists()) {
            try {
                PrintWriter writer = new PrintWriter(filePathString, "UTF-8");
                writer.close();
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }
        if(f.exists() && !f.isDirectory()) {
            try {
                PrintWriter out = new PrintWriter(new BufferedWriter( new FileWriter(filePathString, true)));
                out.println(texto);
                out.close();
            } catch (IOException e) {
                return e.getMessage();
            }
        }
        return "";
    }
    /**
     * Overwrites respuesta.txt with texto, creating the LOG folder when the file is missing.
     */
    public static String Respuesta(String texto){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/BIOMETRIKA/D2MOVILFORMS/LOG/respuesta.txt";
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        //Make sure the directory exists.
        if(!f.exists()) {
            File fD = new File(path + "/BIOMETRIKA/D2MOVILFORMS/LOG");
            fD.mkdirs();
        }
        try {
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(filePathString, false)));
            out.println(texto);
            out.close();
        } catch (IOException e) {
            return e.getMessage();
        }

        return "";
    }
    /**
     * Creates or truncates a marker file named after the version, so Ver "3" gives APK/v3.txt
     * holding one empty line.
     */
    public static String EscribirComponenteActualizado(String Ver){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePathString = path + "/BIOMETRIKA/D2MOVILFORMS/APK/v"+Ver+".txt";
        //Create a new file for output to the  dir
        File f = new File(filePathString);
        //Make sure the directory exists.
        if(!f.exists()) {
            File fD = new File(path + "/BIOMETRIKA/D2MOVILFORMS/APK");
            fD.mkdirs();
        }
        try {
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(filePathString, false)));
            out.println("");
            out.close();
        } catch (IOException e) {
            return e.getMessage();
        }

        return "";
    }


}
