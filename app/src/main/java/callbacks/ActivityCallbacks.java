package callbacks;

/* Marks the application form activity (its receiving-time rows update its "any" check box) */
public interface ActivityCallbacks {
}
