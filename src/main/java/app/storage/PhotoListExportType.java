package app.storage;

import java.util.List;

import app.sow.KiposUserPhoto;

/**
 * Subclassing fixes the type argument List<? extends KiposUserPhoto>, and e() supplies it as the
 * Type Gson serializes with.
 */
public final class PhotoListExportType extends qc.a_2<List<? extends KiposUserPhoto>> {
    PhotoListExportType() {
    }
}
