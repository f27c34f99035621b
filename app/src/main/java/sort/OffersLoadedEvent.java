package sort;

import app.utils.EventResult;

// Event of a changed sort order: the offers list sorts again
public final class OffersLoadedEvent extends EventResult {
}
