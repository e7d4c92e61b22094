package instime.respina24.Tools.Util;

/**
 * Iranian national code (code meli): ten digits, the last a check digit over the first nine.
 */
public class ValidateNationalCode {

    public static boolean isValidNationalCode(String code) {
        code = Keyboard.convertPersianNumberToEngNumber(code);
        if (!code.matches("[0-9]{10}"))
            return false;
        int sum = 0;
        for (int i = 0; i < 9; i++)
            sum += (code.charAt(i) - '0') * (10 - i);
        int remainder = sum % 11;
        int check = code.charAt(9) - '0';
        return remainder < 2 ? check == remainder : check == 11 - remainder;
    }
}
