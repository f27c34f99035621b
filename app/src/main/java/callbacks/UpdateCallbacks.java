package callbacks;

// Marker of the activity that hosts the in-app update
public interface UpdateCallbacks {
}
