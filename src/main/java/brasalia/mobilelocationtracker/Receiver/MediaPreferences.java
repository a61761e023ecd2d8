package brasalia.mobilelocationtracker.Receiver;

/**
 * Holds the log tag shared by the pin code screens and adapters.
 */
public class MediaPreferences {
    public static final String TAG = "MediaPreferences";
}
