package app.solnero.filter;

import utils.EventResult;

public final class FilterApplyEvent extends EventResult {}
