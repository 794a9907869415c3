/*
 * Captures List<? extends KiposUser> so Gson can build a typed user list when parsing imports.
 */
package app.storage;

import java.util.List;

import app.sow.KiposUser;
import com.google.gson.reflect.TypeToken;

public final class UserListImportType extends TypeToken<List<? extends KiposUser>> {
    UserListImportType() {
    }
}
