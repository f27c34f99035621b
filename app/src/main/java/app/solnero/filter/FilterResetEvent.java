package app.solnero.filter;

import utils.EventResult;

public final class FilterResetEvent extends EventResult {}
