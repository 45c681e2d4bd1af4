/*
 * Room entity for table account_default_avatar. It keeps one avatar string per account id, and
 * both columns start as empty strings.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "account_default_avatar")
public final class AccountAvatar {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "account_id")
    public String accountId = "";
    @ColumnInfo(name = "account_avatar")
    public String accountAvatar = "";

}
