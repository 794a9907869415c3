/*
 * Captures List<? extends KiposUser> so Gson serializes users with their full generic list type.
 */
package app.storage;

import java.util.List;

import app.sow.KiposUser;
import com.google.gson.reflect.TypeToken;

public final class UserListExportType extends TypeToken<List<? extends KiposUser>> {
    UserListExportType() {
    }
}
