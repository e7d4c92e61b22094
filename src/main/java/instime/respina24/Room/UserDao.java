/*
 * Declares the saved-passenger operations: insert, update, delete one or all, list all, and a
 * lookup that returns the stored passenger for a given codeMeli.
 */
package instime.respina24.Room;

import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.PassengerInfoDomestic;

import java.util.List;

/**
 * Saved passengers (table user_info).
 */
public abstract class UserDao {

    public abstract void insertUserInfo(PassengerInfoDomestic model);

    public abstract void deleteUserInfo(PassengerInfoDomestic model);

    public abstract void updateUserInfo(PassengerInfoDomestic model);

    public abstract void deleteAllUserInfo();

    public abstract List<PassengerInfoDomestic> getAllPassengersList();

    public abstract PassengerInfoDomestic existItemInDatabase(String codeMeli);
}
