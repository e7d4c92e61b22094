/*
 * Three distinct int constants that tag header, line and item kinds.
 */
package instime.respina24.Services.ContactUs;

public interface ViewType {
    int HEADER = 1;
    int LINE = 2;
    int ITEM = 3;
}
