/*
 * Holds this package's own permission-name constant, separate from android.Manifest.
 */
package brasalia.mobilelocationtracker;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "brasalia.mobilelocationtracker.permission.C2D_MESSAGE";
  }
}
