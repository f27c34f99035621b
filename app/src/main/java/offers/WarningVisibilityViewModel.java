package offers;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.y_2;

public final class WarningVisibilityViewModel extends o0_2 {
    public final y_2 seWarningVisible;

    public final y_2 nlWarningVisible;

    public WarningVisibilityViewModel() {
        Boolean bool = Boolean.FALSE;
        this.seWarningVisible = new y_2(bool);
        this.nlWarningVisible = new y_2(bool);
    }
}
