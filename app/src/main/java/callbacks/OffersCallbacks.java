package callbacks;

// Marker of the fragment that hosts the loan-type list
public interface OffersCallbacks {
}
