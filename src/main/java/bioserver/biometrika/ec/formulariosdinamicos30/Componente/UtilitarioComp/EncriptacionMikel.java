/*
 * Converts text to and from a character-substitution form. encriptando maps each listed letter to
 * a two-character code, each digit 0 to 9 to a letter and listed symbols to digits or marks, then
 * reverses the whole result; desencriptar reverses it back, splits at the encoded '%', and reads
 * two-character letter codes before it and single characters after it. The helpers are static
 * lookups with no shared state, each encode table paired with an inverse. A text round-trips only
 * in the layout letters, one '%', then at least one digit or symbol, because the decoder relies on
 * that order.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.UtilitarioComp;

public class EncriptacionMikel {


    /**
     * Builds the code left to right by character class, then reverses it. Example: "ab%12" gives
     * "mlmo" for the letters, '2' for '%' and 'b', 'B' for the digits, so "mlmo2bB" reversed
     * returns "Bb2omlm". Empty input returns an empty string; null input throws
     * NullPointerException at length().
     */
    public static String encriptando(String codigo){
        String encoded = "";
        for(int i = 0; i < codigo.length(); i++){
            Character c = codigo.charAt(i);
            // Character.isLetter also accepts accented and other-script letters, which
            // encriptarLetra maps to "", so a letter such as 'á' vanishes from the output.
            if(Character.isLetter(c)){
                encoded+=encriptarLetra(c);
            }else if(Character.isDigit(c)){
                // Digits become single letters, which keeps them apart from the digit outputs used
                // for symbols.
                encoded+=encriptarNumero(c);
            }else{
                // Everything that is neither letter nor digit, space included, goes through the
                // symbol table; unlisted symbols such as '#' pass through unchanged.
                encoded+=encriptarSimbolo(c);
            }
        }

        // Applied once to the whole code, so desencriptar must undo it before splitting.
        String encodedReverse = new StringBuilder(encoded).reverse().toString();

        return encodedReverse;
    }

    /**
     * Inverts encriptando for texts laid out as letters, '%', then digits and symbols. Continuing
     * the example, "Bb2omlm" reverses to "mlmo2bB", splits into "mlmo" and "bB", decodes to "ab"
     * and "12", and returns "ab%12".
     */
    public static String desencriptar(String codigo) {

        String decodedLetrasString= "";
        String decodedNumerosString= "";

        // Restores the left-to-right order that encriptando reversed last.
        String decodedreverse = new StringBuilder(codigo).reverse().toString();

        // '2' is the encoded '%': letter pairs come before it, numbers and symbols after
        String decodedletras = decodedreverse.split("2")[0];
        // split drops trailing empty parts, so a code with no '2', or with nothing after its first
        // '2' such as the encoding of "ab%", gives a one-element array and [1] throws
        // ArrayIndexOutOfBoundsException; text after a second '2' is not read.
        String decodedNumeros = decodedreverse.split("2")[1];
        // Steps by two because every letter code has two characters; an odd-length letter part
        // makes substring throw StringIndexOutOfBoundsException.
        for (int i = 0; i < decodedletras.length() ; i+=2) {
            // Each pair goes through decodeLetras; a pair outside its table comes back as a space.
            String s = decodedletras.substring(i,i+2);
            decodedLetrasString +=  decodeLetras(s);
        }
        // Characters after the '%' are read one by one and are not paired, so a letter code placed
        // here stays as its two characters: "a%b" comes back as "a%mo".
        for (int i = 0; i < decodedNumeros.length(); i++) {
            Character c = decodedNumeros.charAt(i);

            if(!Character.isDigit(c)){
                // A non-digit here is an encoded digit or one of '_', '?', '¿'; for example 'Z'
                // returns '8'.
                decodedNumerosString+= decodeNumeros(c);
            }else{
                // A digit here is an encoded symbol, for example '5' returns '$'.
                decodedNumerosString+= decodeSimbolos(c);
            }
        }
        // Puts back the '%' that split consumed, between the two decoded parts.
        return  decodedLetrasString+"%"+decodedNumerosString;
    }

    /**
     * Maps each digit to one letter, which decodeNumeros maps back; any other character is
     * returned unchanged.
     */
    public static Character encriptarNumero(Character c){
        switch (c){
            case '0':
                c = 'h';
                break;
            case '1':
                c = 'b';
                break;
            case '2':
                c = 'B';
                break;
            case '3':
                c = 'H';
                break;
            case '4':
                c = 'l';
                break;
            case '5':
                c = 'v';
                break;
            case '6':
                c = 's';
                break;
            case '7':
                c = 'z';
                break;
            case '8':
                c = 'Z';
                break;
            case '9':
                c = 'V';
                break;
            default:
                break;
        }
        return c;
    }
    /**
     * Returns a two-character code: lowercase letters get lowercase codes and each uppercase
     * letter gets the uppercase form of its lowercase partner's code, for example 'a' gives "ml"
     * and 'A' gives "ML". No code contains '2', so the decoder's split on '2' never cuts through a
     * letter pair.
     */
    public static String encriptarLetra(Character c){
        String encodedLetra="";;
        switch (c){

            case 'a':
                encodedLetra = "ml";
                break;
            case 'b':
                encodedLetra = "mo";
                break;
            case 'c':
                encodedLetra = "mp";
                break;
            case 'd':
                encodedLetra = "me";
                break;
            case 'e':
                encodedLetra = "mz";
                break;
            case 'f':
                encodedLetra = "il";
                break;
            case 'g':
                encodedLetra = "io";
                break;
            case 'h':
                encodedLetra = "ip";
                break;
            case 'i':
                encodedLetra = "ie";
                break;
            case 'j':
                encodedLetra = "iz";
                break;
            case 'k':
                encodedLetra = "kl";
                break;
            case 'l':
                encodedLetra = "ko";
                break;
            case 'm':
                encodedLetra = "kp";
                break;
            case 'n':
                encodedLetra = "ke";
                break;
            // 'ñ' and 'Ñ' get their own codes, placed between n and o as decodeLetras expects.
            case 'ñ':
                encodedLetra = "kz";
                break;
            case 'o':
                encodedLetra = "el";
                break;
            case 'p':
                encodedLetra = "eo";
                break;
            case 'q':
                encodedLetra = "ep";
                break;
            case 'r':
                encodedLetra = "ee";
                break;
            case 's':
                encodedLetra = "ez";
                break;
            case 't':
                encodedLetra = "ll";
                break;
            case 'u':
                encodedLetra = "lo";
                break;
            case 'v':
                encodedLetra = "lp";
                break;
            case 'w':
                encodedLetra = "le";
                break;
            case 'x':
                encodedLetra = "lz";
                break;
            case 'y':
                // 'y' and 'z' take a digit as second character; they still decode correctly
                // because the letter part is read in pairs.
                encodedLetra = "m1";
                break;
            case 'z':
                encodedLetra = "m3";
                break;
            case 'A':
                encodedLetra = "ML";
                break;
            case 'B':
                encodedLetra = "MO";
                break;
            case 'C':
                encodedLetra = "MP";
                break;
            case 'D':
                encodedLetra = "ME";
                break;
            case 'E':
                encodedLetra = "MZ";
                break;
            case 'F':
                encodedLetra = "IL";
                break;
            case 'G':
                encodedLetra = "IO";
                break;
            case 'H':
                encodedLetra = "IP";
                break;
            case 'I':
                encodedLetra = "IE";
                break;
            case 'J':
                encodedLetra = "IZ";
                break;
            case 'K':
                encodedLetra = "KL";
                break;
            case 'L':
                encodedLetra = "KO";
                break;
            case 'M':
                encodedLetra = "KP";
                break;
            case 'N':
                encodedLetra = "KE";
                break;
            case 'Ñ':
                encodedLetra = "KZ";
                break;
            case 'O':
                encodedLetra = "EL";
                break;
            case 'P':
                encodedLetra = "EO";
                break;
            case 'Q':
                encodedLetra = "EP";
                break;
            case 'R':
                encodedLetra = "EE";
                break;
            case 'S':
                encodedLetra = "EZ";
                break;
            case 'T':
                encodedLetra = "LL";
                break;
            case 'U':
                encodedLetra = "LO";
                break;
            case 'V':
                encodedLetra = "LP";
                break;
            case 'W':
                encodedLetra = "LE";
                break;
            case 'X':
                encodedLetra = "LZ";
                break;
            case 'Y':
                encodedLetra = "M1";
                break;
            case 'Z':
                encodedLetra = "M3";
                break;
            // A letter without a case here leaves encodedLetra empty, so it adds nothing to the
            // code.
            default:
                break;
        }
        return encodedLetra;
    }
    /**
     * Maps each listed symbol to one character; decodeSimbolos and decodeNumeros hold the inverse
     * entries.
     */
    public static Character encriptarSimbolo(Character c){
        switch (c){
            case ' ':
                c = '_';
                break;
            case '!':
                c = '6';
                break;
            case '@':
                c = '4';
                break;
            case '$':
                c = '5';
                break;
            // Only this mapping produces '2', which keeps the split marker unique, since digits
            // map to letters and letters map to codes without '2'.
            case '%':
                c = '2';
                break;
            case '&':
                c = '3';
                break;
            case '*':
                c = '7';
                break;
            case '+':
                c = '1';
                break;
            case '-':
                c = '0';
                break;
            case '/':
                c = '8';
                break;
            case '=':
                c = '9';
                break;
            case ',':
                c = '?';
                break;
            case '.':
                c = '¿';
                break;
            // Unlisted characters are returned as they came; the decode methods also leave them as
            // they are, so they round-trip unchanged unless they match an output of a listed
            // mapping.
            default:
                break;
        }
        return c;
    }
    /**
     * Called by desencriptar for non-digit characters after the '%': letters go back to digits
     * through the inverse of encriptarNumero, and '?', '_' and '¿' go back to ',', ' ' and '.'.
     * Its digit entries match decodeSimbolos.
     */
    public static Character decodeNumeros(Character c){
        switch (c){
            case '0':
                c = '-';
                break;
            case '1':
                c = '+';
                break;
            case '2':
                c = '%';
                break;
            case '3':
                c = '&';
                break;
            case '4':
                c = '@';
                break;
            case '5':
                c = '$';
                break;
            case '6':
                c = '!';
                break;
            case '7':
                c = '*';
                break;
            case '8':
                c = '/';
                break;
            case '9':
                c = '=';
                break;
            case '?':
                c = ',';
                break;
            case '_':
                c = ' ';
                break;
            case '¿':
                c = '.';
                break;
            // Inverse of encriptarNumero: for example 'h' returns '0' and 'V' returns '9'.
            case 'h':
                c = '0';
                break;
            case 'b':
                c = '1';
                break;
            case 'B':
                c = '2';
                break;
            case 'H':
                c = '3';
                break;
            case 'l':
                c = '4';
                break;
            case 'v':
                c = '5';
                break;
            case 's':
                c = '6';
                break;
            case 'z':
                c = '7';
                break;
            case 'Z':
                c = '8';
                break;
            case 'V':
                c = '9';
                break;
            default:
                break;
        }
        return c;
    }
    /**
     * Decodes a letter pair in two steps: the pair selects an index, then the index selects the
     * letter. Lowercase letters take even indexes 0 to 52 and uppercase letters odd indexes 1 to
     * 53, in alphabet order with ñ after n; for example "ko" gives 22 and 'l', "KO" gives 23 and
     * 'L'.
     */
    public static Character decodeLetras(String s) {
        // Stays -1 for any pair not listed, since the first switch has no default.
        int intPorcion =-1;
        switch (s){
            case "ml":
                intPorcion=0;
                break;
            case "mo":
                intPorcion=2;
                break;
            case "mp":
                intPorcion=4;
                break;
            case "me":
                intPorcion=6;
                break;
            case "mz":
                intPorcion=8;
                break;
            case "il":
                intPorcion=10;
                break;
            case "io":
                intPorcion=12;
                break;
            case "ip":
                intPorcion=14;
                break;
            case "ie":
                intPorcion=16;
                break;
            case "iz":
                intPorcion=18;
                break;
            case "kl":
                intPorcion=20;
                break;
            case "ko":
                intPorcion=22;
                break;
            case "kp":
                intPorcion=24;
                break;
            case "ke":
                intPorcion=26;
                break;
            case "kz":
                intPorcion=28;
                break;
            case "el":
                intPorcion=30;
                break;
            case "eo":
                intPorcion=32;
                break;
            case "ep":
                intPorcion=34;
                break;
            case "ee":
                intPorcion=36;
                break;
            case "ez":
                intPorcion=38;
                break;
            case "ll":
                intPorcion=40;
                break;
            case "lo":
                intPorcion=42;
                break;
            case "lp":
                intPorcion=44;
                break;
            case "le":
                intPorcion=46;
                break;
            case "lz":
                intPorcion=48;
                break;
            case "m1":
                intPorcion=50;
                break;
            case "m3":
                intPorcion=52;
                break;

            case "ML":
                intPorcion=1;
                break;
            case "MO":
                intPorcion=3;
                break;
            case "MP":
                intPorcion=5;
                break;
            case "ME":
                intPorcion=7;
                break;
            case "MZ":
                intPorcion=9;
                break;
            case "IL":
                intPorcion=11;
                break;
            case "IO":
                intPorcion=13;
                break;
            case "IP":
                intPorcion=15;
                break;
            case "IE":
                intPorcion=17;
                break;
            case "IZ":
                intPorcion=19;
                break;
            case "KL":
                intPorcion=21;
                break;
            case "KO":
                intPorcion=23;
                break;
            case "KP":
                intPorcion=25;
                break;
            case "KE":
                intPorcion=27;
                break;
            case "KZ":
                intPorcion=29;
                break;
            case "EL":
                intPorcion=31;
                break;
            case "EO":
                intPorcion=33;
                break;
            case "EP":
                intPorcion=35;
                break;
            case "EE":
                intPorcion=37;
                break;
            case "EZ":
                intPorcion=39;
                break;
            case "LL":
                intPorcion=41;
                break;
            case "LO":
                intPorcion=43;
                break;
            case "LP":
                intPorcion=45;
                break;
            case "LE":
                intPorcion=47;
                break;
            case "LZ":
                intPorcion=49;
                break;
            case "M1":
                intPorcion=51;
                break;
            case "M3":
                intPorcion=53;
                break;
        }
        // Starting value, kept for index -1, so an unknown pair decodes to a space.
        Character c =' ';
        // Maps the index back to its letter; each uppercase letter sits one above its lowercase
        // partner.
        switch (intPorcion){
            case 0:
                c='a';
                break;
            case 1:
                c='A';
                break;
            case 2:
                c='b';
                break;
            case 3:
                c='B';
                break;
            case 4:
                c='c';
                break;
            case 5:
                c='C';
                break;
            case 6:
                c='d';
                break;
            case 7:
                c='D';
                break;
            case 8:
                c='e';
                break;
            case 9:
                c='E';
                break;
            case 10:
                c='f';
                break;
            case 11:
                c='F';
                break;
            case 12:
                c='g';
                break;
            case 13:
                c='G';
                break;
            case 14:
                c='h';
                break;
            case 15:
                c='H';
                break;
            case 16:
                c='i';
                break;
            case 17:
                c='I';
                break;
            case 18:
                c='j';
                break;
            case 19:
                c='J';
                break;
            case 20:
                c='k';
                break;
            case 21:
                c='K';
                break;
            case 22:
                c='l';
                break;
            case 23:
                c='L';
                break;
            case 24:
                c='m';
                break;
            case 25:
                c='M';
                break;
            case 26:
                c='n';
                break;
            case 27:
                c='N';
                break;
            case 28:
                c='ñ';
                break;
            case 29:
                c='Ñ';
                break;
            case 30:
                c='o';
                break;
            case 31:
                c='O';
                break;
            case 32:
                c='p';
                break;
            case 33:
                c='P';
                break;
            case 34:
                c='q';
                break;
            case 35:
                c='Q';
                break;
            case 36:
                c='r';
                break;
            case 37:
                c='R';
                break;
            case 38:
                c='s';
                break;
            case 39:
                c='S';
                break;
            case 40:
                c='t';
                break;
            case 41:
                c='T';
                break;
            case 42:
                c='u';
                break;
            case 43:
                c='U';
                break;
            case 44:
                c='v';
                break;
            case 45:
                c='V';
                break;
            case 46:
                c='w';
                break;
            case 47:
                c='W';
                break;
            case 48:
                c='x';
                break;
            case 49:
                c='X';
                break;
            case 50:
                c='y';
                break;
            case 51:
                c='Y';
                break;
            case 52:
                c='z';
                break;
            case 53:
                c='Z';
                break;
            // Reached only for -1, which keeps the space set above.
            default:
                break;
        }
        return c;



    }
    /**
     * Inverse of encriptarSimbolo, used by desencriptar for digits after the '%': digits return to
     * the symbols they came from, and '_', '?' and '¿' return to space, comma and period. Any
     * other character comes back unchanged.
     */
    public static Character decodeSimbolos(Character c){
        switch (c){
            case '_':
                c = ' ';
                break;
            case '6':
                c = '!';
                break;
            case '4':
                c = '@';
                break;
            case '5':
                c = '$';
                break;
            case '2':
                c = '%';
                break;
            case '3':
                c = '&';
                break;
            case '7':
                c = '*';
                break;
            case '1':
                c = '+';
                break;
            case '0':
                c = '-';
                break;
            case '8':
                c = '/';
                break;
            case '9':
                c = '=';
                break;
            case '?':
                c = ',';
                break;
            case '¿':
                c = '.';
                break;
            default:
                break;
        }
        return c;

    }

}
