package instime.respina24.Tools.Const;

/**
 * The app key and secret sent with every request. These are the values used until a saved config
 * is read; UpdatesApi, CalendarApi and the search APIs overwrite them with the decrypted config.
 */
public class KeyConst {

    public static String appKey = "android";

    public static String appSecret = "android";
}
