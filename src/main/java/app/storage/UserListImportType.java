package app.storage;

import java.util.List;

import app.sow.KiposUser;

/**
 * Subclassing fixes the type argument List<? extends KiposUser>, and e() supplies it as the Type
 * passed to Gson.
 */
public final class UserListImportType extends qc.a_2<List<? extends KiposUser>> {
    UserListImportType() {
    }
}
