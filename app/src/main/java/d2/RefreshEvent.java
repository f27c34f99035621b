package d2;

import x2.EventResult;

public final class RefreshEvent extends EventResult {
}
