package listeners;

// Marker of the dashboard activity
public interface NavigationHost {
}
