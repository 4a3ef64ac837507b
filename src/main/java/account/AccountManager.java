package account;

import app.dao.BookMarkDao;
import app.dao.PreferenceStore;

/**
 * The signed-in session as the data layer sees it: the bookmark table and the user's preference
 * store (token, user id, session id). DatabaseComponent implements it.
 */
public interface AccountManager {

    BookMarkDao getDatabaseHandle();

    PreferenceStore getRepositoryProvider();
}
