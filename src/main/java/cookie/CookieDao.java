/*
 * Declares Room access to stored cookies: a bulk upsert, a read of every row, and a delete of
 * every row.
 */
package cookie;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.ArrayList;

@Dao
public interface CookieDao {

    /**
     * A row with the same domain, name and path as an incoming cookie is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<CookieEntity> cookies);

    @Query("SELECT * FROM client_cookie")
    ArrayList<CookieEntity> getAll();

    @Query("DELETE FROM client_cookie")
    void clear();
}
