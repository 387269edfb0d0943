package giuseppe.salvi.icos.library;

/**
 * ICOSPhone's base class. ICOSPhone takes nothing from it here; the permissions its calls need
 * are declared in the app's manifest.
 */
public class Permission {
}
