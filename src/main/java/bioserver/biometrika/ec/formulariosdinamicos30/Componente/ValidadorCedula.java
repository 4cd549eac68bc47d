package bioserver.biometrika.ec.formulariosdinamicos30.Componente;

public class ValidadorCedula {

    String cedula = "";

    public ValidadorCedula(String cedula)
    {
        this.cedula = cedula;
    }

    public String validandoCedula()
    {
        if (cedula.length() < 10 || cedula.length() > 10) {
            return "Cedula incorrecta";
        } else {
            if (!cedula.matches("[0-9]+")) {
                return "Cedula incorrecta";
            } else {
                // Los dos primeros digitos del código de Cédula no corresponden a
                // ningún código de una Provincia.
                if (!verificadorProvincias(cedula))
                {
                    return "Cedula incorrecta";
                }
                else
                {
                    if(!verificadorNumero(cedula))
                    {
                        return "Cedula incorrecta";
                    }
                    else
                    {
                        return "CEDULA CORRECTA";
                    }
                }
            }
        }
    }

    /* Valida el dígito verificador de la cédula */
    public boolean verificadorNumero(String cedula) {
        /*
         * Todo documento (cedula) tiene el siguiente formato : PPCNNNNNNV
         * Donde:
         * PP = Pertenece a la Provincia que fue emitida
         * C = Tercer digito
         * NNNNNN = Numero Secuencial
         * V = Digito Verificador
         * Los dígitos de las posiciones 1, 3, 5, 7 y 9 se multiplican por 2
         * (restando 9 si el producto es >= 10) y los de las posiciones 2, 4, 6
         * y 8 se suman tal cual. El dígito verificador es lo que le falta a esa
         * suma para llegar a la siguiente decena (0 si ya es múltiplo de 10).
         */
        int numero1 = Character.getNumericValue(cedula.charAt(0));
        int numero2 = Character.getNumericValue(cedula.charAt(1));
        int numero3 = Character.getNumericValue(cedula.charAt(2));
        int numero4 = Character.getNumericValue(cedula.charAt(3));
        int numero5 = Character.getNumericValue(cedula.charAt(4));
        int numero6 = Character.getNumericValue(cedula.charAt(5));
        int numero7 = Character.getNumericValue(cedula.charAt(6));
        int numero8 = Character.getNumericValue(cedula.charAt(7));
        int numero9 = Character.getNumericValue(cedula.charAt(8));
        int numero10 = Character.getNumericValue(cedula.charAt(9));
        int suma1 = numero1 * 2;
        if (suma1 >= 10) {
            suma1 -= 9;
        }
        int suma2 = numero2;
        int suma3 = numero3 * 2;
        if (suma3 >= 10) {
            suma3 -= 9;
        }
        int suma4 = numero4;
        int suma5 = numero5 * 2;
        if (suma5 >= 10) {
            suma5 -= 9;
        }
        int suma6 = numero6;
        int suma7 = numero7 * 2;
        if (suma7 >= 10) {
            suma7 -= 9;
        }
        int suma8 = numero8;
        int suma9 = numero9 * 2;
        if (suma9 >= 10) {
            suma9 -= 9;
        }
        int sumaTotal = suma1 + suma2 + suma3 + suma4 + suma5 + suma6 + suma7
                + suma8 + suma9;
        int division = sumaTotal / 10;
        int numeroVerificador;
        if (numero10 == 0) {
            numeroVerificador = (division * 10) - sumaTotal;
        }
        /* Se aplica un 10 menos el resultado de unidades para saber su diferencia */
        else {
            numeroVerificador = ((division * 10) + 10) - sumaTotal;
        }
        if (numeroVerificador == numero10) {
            return true;
        } else {
            return false;
        }
    }

    public boolean verificadorProvincias(String cedula) {
        /*
         * Verifica que los dos primeros dígitos correspondan con el
         * código de alguna provincia.
         */
        int provincia = Integer.parseInt(cedula.substring(0, 2));
        if (provincia >= 1 && provincia <= 24) {
            return true;
        } else {
            return false;
        }
    }

}
