/*
 * Callback through which a chosen PhotoFilter is reported.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields.filters;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public interface FilterListener {
    void onFilterSelected(PhotoFilter photoFilter);
}
