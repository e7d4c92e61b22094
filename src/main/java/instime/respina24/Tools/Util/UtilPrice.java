/*
 * Turns rial amounts, given as numbers or as strings that may hold comma separators, into display
 * text. Several variants round up to a whole number and then divide by ten to get toman, using
 * long division that drops the last digit. The result is printed with thousands grouping and, in
 * some variants, a currency word. If parsing fails, a string variant returns its input with the
 * rial word appended, or returns it unchanged for the WithOutType variants.
 */
package instime.respina24.Tools.Util;

import java.text.NumberFormat;
import java.util.Locale;

public class UtilPrice {

    public static String convertToToman(String  mPrice){
        try {
            String price = mPrice.replace(",", "");
            double roundInt = Math.ceil(Double.valueOf(price));

            NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
            // Example: "12,345.2" becomes 12345.2, ceil gives 12346, and long division by 10 gives
            // 1234. That prints as 1,234 plus the toman word, using the device locale's digits and
            // grouping.
            return format.format((Math.round(roundInt)/10))+" تومان";
        }catch (Exception e){
            return mPrice+" ریال";
        }
    }

    public static String convertToToman(double s) {
        try {
            Long roundInt = Math.round(Math.ceil( s));
            NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
            return numberInstance.format(roundInt / 10) + " تومان";
        } catch (Exception e) {
            return s+" ریال";
        }
    }


    /**
     * Unlike convertToToman, this formats the rounded value without dividing by ten and uses US
     * grouping.
     */
    public static String convertToToman2(String s) {
        try {
            String price = s.replace(",", "");
            double ceil = Math.ceil(Double.valueOf(price));
            Long round = Math.round(ceil);
            NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
            return numberInstance.format(round) + " تومان";
        } catch (Exception e) {
            return s+" ریال";
        }
    }

    public static String convertToTomanWithOutType(double price){
        try {
            double roundInt = Math.ceil(price);
            NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
            return numberInstance.format(Math.round(roundInt)/10);
        }catch (Exception e){
            return  String.valueOf(price);
        }
    }
    public static String convertToTomanWithOutType(String price){
        try {
            double roundInt = Math.ceil(Double.parseDouble(price));
            NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
            return numberInstance.format(Math.round(roundInt)/10);
        }catch (Exception e){
            return  String.valueOf(price);
        }
    }


    /**
     * Rounds up and groups the digits, with no division and no unit. Input that is not a number
     * comes back unchanged.
     */
    public static String getFormattedWithOutType(String s) {
        try {
            Long roundInt = Math.round(Math.ceil(Double.parseDouble(s)));
            NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);

            return numberInstance.format(roundInt);
        } catch (Exception e) {
            return String.valueOf(s);
        }
    }

    public static String getFormattedToman(double s) {
        try {
            Long roundInt = Math.round(Math.ceil(s));
            NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.getDefault());
            return numberInstance.format(roundInt) + " تومان";
        } catch (Exception e) {
            return s+" ریال";
        }
    }

    /**
     * Long.valueOf accepts only integers, so an input such as "1,200.5" fails and is returned as
     * given with the rial word added.
     */
    public static String getFinalPriceRial(String price){
        try {
            String plainPrice = price.replace(",", "");
            return NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(plainPrice)) +" ریال";
        }catch (Exception e){
            return  price+" ریال";
        }

    }




}
