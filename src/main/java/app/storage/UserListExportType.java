package app.storage;

import java.util.List;

import app.sow.KiposUser;

/**
 * Subclassing fixes the type argument List<? extends KiposUser>, and e() supplies it as the Type
 * Gson serializes with.
 */
public final class UserListExportType extends qc.a_2<List<? extends KiposUser>> {
    UserListExportType() {
    }
}
