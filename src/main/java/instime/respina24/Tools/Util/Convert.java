package instime.respina24.Tools.Util;

/**
 * Text with Persian or Arabic digits, written with ASCII digits.
 */
public class Convert {

    public static String Convertnumber2english(String text) {
        return Keyboard.convertPersianNumberToEngNumber(text);
    }
}
