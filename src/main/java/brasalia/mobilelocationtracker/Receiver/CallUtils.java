package brasalia.mobilelocationtracker.Receiver;

/**
 * Call helpers for the tracker screen; CallerActivity only creates one.
 */
public class CallUtils {
}
